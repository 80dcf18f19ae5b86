package com.cb.router.service.sign;

/**
 * Events of the day box dialog.
 */
public interface IDayBoxCallback {

    /** The box was opened or failed to open: its config should be loaded again. */
    void onRefreshDayBoxConfig();
}
