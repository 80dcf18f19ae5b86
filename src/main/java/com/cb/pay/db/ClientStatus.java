package com.cb.pay.db;

/**
 * Phone-side state of a payment order, stored by its code.
 */
public enum ClientStatus {
    PAYING(0),
    PAYSUCCESS(1),
    PAYFAIL(2),
    PAYCANCEL(3);

    private final int code;

    ClientStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
