/*
 * Stores a do-not-disturb flag and two timestamps in the SPrefsUtil store named app_common_data,
 * shared through one lazily built instance. Each getter reads the key its matching save writes and
 * passes false or 0 as the default.
 */
package com.library.common.user

import com.library.common.App
import com.library.common.utils.SPrefsUtil

class CommonDataStore {

    companion object {
        /**
         * Built on first access, so App.getContext() must already be usable by then.
         */
        val instance by lazy { CommonDataStore() }
        fun get() = instance
    }

    private val sprefsName = "app_common_data"
    private val sPrefsUtil = SPrefsUtil(App.getContext(), sprefsName)

    fun saveDisturbStatus(status: Boolean) {
        sPrefsUtil.putBoolean("disturb_status", status)
    }

    fun getDisturbStatus(): Boolean {
        return sPrefsUtil.getBoolean("disturb_status", false)
    }

    fun saveFutureTime(time: Long) {
        // The key reads feature_time, not future_time, and getFutureTime uses the same spelling,
        // so change both together.
        sPrefsUtil.putLong("feature_time", time)
    }

    fun getFutureTime(): Long {
        return sPrefsUtil.getLong("feature_time", 0)
    }

    fun saveNotificationTime(time: Long) {
        sPrefsUtil.putLong("notification_time", time)
    }


    /**
     * Reads the key that saveNotificationTime writes.
     */
    fun getLastNotificationTime(): Long {
        return sPrefsUtil.getLong("notification_time", 0)
    }
}
