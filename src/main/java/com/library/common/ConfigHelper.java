package com.library.common;

import com.library.common.user.ConfigCenter;

/**
 * In-memory copy of the server configuration for the running process, filled by MainPresenter from
 * the config request. The official account and album price start from the values ConfigCenter
 * kept from the last run; the intervals are in milliseconds.
 */
public final class ConfigHelper {

    private static volatile ConfigHelper instance;

    /** Agora app id for the video and messaging engines. */
    public String agora_app_id = "";
    /** Whether purchases are also reported to Facebook. */
    public boolean isFbReport = false;
    /** Wait before an unanswered call is forwarded. */
    public long mCallForWardingInterval = 0L;
    /** Interval between two per-minute charges of a call. */
    public long mDeductionInterval = 60_000L;
    /** Wait before the first charge of a call. */
    public long mFirstDeductionInterval = 0L;
    /** Interval between two call heartbeats. */
    public long mHeartBeatInterval = 0L;
    /** Coins to unlock a private album. */
    public int mAlbumPrice;
    /** Peer id of the official account. */
    public String officialAccount;

    private ConfigHelper() {
        if (App.getContext() != null) {
            officialAccount = ConfigCenter.Companion.get().getOfficeAccount();
            mAlbumPrice = ConfigCenter.Companion.get().getLockAlbumPrice();
        } else {
            officialAccount = "-1";
            mAlbumPrice = 10;
        }
    }

    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }
}
