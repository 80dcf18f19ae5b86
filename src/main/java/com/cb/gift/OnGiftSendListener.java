/*
 * Callbacks for a gift send: new balance or an error code.
 */
package com.cb.gift;

public interface OnGiftSendListener {
    void onSuccess(int balance);

    void onFailure(String errorCode);
}
