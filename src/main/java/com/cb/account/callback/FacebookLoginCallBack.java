/*
 * Receives one of three outcomes: cancellation, an error message, or a success token.
 */
package com.cb.account.callback;

public interface FacebookLoginCallBack {
    void onCancel();

    void onError(String message);

    void onSuccess(String token);
}
