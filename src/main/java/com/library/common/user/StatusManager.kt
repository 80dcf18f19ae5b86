/*
 * Keeps per-user status flags in the SPrefsUtil store named app_status_file, through one lazily
 * created instance. Notification closing is tracked by calendar day: saveCloseNotifyTime records
 * today's TimeUtil.getYmdTime string, and todayCloseNotify compares that saved string with the
 * current one.
 */
package com.library.common.user

import com.library.common.App
import com.library.common.utils.SPrefsUtil
import com.library.common.utils.TimeUtil

class StatusManager {

    private val sprefsName = "app_status_file"
    private val sPrefsUtil = SPrefsUtil(App.getContext(), sprefsName)

    companion object {

        val instance by lazy { StatusManager() }

        fun get() = instance

    }

    fun hasAutoClearConversation(): Boolean {
        val result = sPrefsUtil.getBoolean("auto_clear_conversation", false)
        return result
    }

    fun autoClearConversation(auto: Boolean) {
        sPrefsUtil.putBoolean("auto_clear_conversation", auto)
    }

    fun saveCloseNotifyTime() {
        // Stores a date string, not milliseconds, so the check later is per day.
        val time = TimeUtil.getYmdTime(System.currentTimeMillis())
        sPrefsUtil.putString("close_notify", time)
    }

    fun todayCloseNotify(): Boolean {
        val time = TimeUtil.getYmdTime(System.currentTimeMillis())
        // Returns true only while the current date string equals the saved one. The check turns
        // false once the date changes.
        return time == sPrefsUtil.getString("close_notify", "")
    }

    fun saveOpenMessageTop(open: Boolean) {
        sPrefsUtil.putBoolean("message_top_up", open)
    }

    fun isOpenMessageTop(): Boolean {
        // Passes true as the default, so message top-up is on until it is turned off.
        return sPrefsUtil.getBoolean("message_top_up", true)
    }
}
