package com.cb.router.service.sign;

/**
 * Events of the watch-an-ad dialogs.
 */
public interface ILookAdDialogCallback {

    /** The dialog was closed. */
    void onCloseDialog();
}
