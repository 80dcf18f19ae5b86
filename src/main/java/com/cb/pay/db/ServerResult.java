package com.cb.pay.db;

/**
 * Server-side result of a payment order: not checked yet, confirmed paid, or not paid.
 */
public enum ServerResult {
    NO_HANDLER(0),
    SUCCESS(1),
    FAIL(2);

    private final int code;

    ServerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
