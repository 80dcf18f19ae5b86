/*
 * Callback for a translation's outcome: failure with no detail, or success carrying text.
 */
package com.library.common.translate;

public interface TranslateCallBack {
    void translateFailed();

    void translateOnSuccess(String text);
}
