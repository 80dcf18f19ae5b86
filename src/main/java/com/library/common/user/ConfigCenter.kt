/*
 * Keeps app configuration values in the SPrefsUtil store named app_config, behind one lazily
 * created shared instance. Scalar values are written under fixed keys, and some have getters with
 * fallback defaults. List values are first turned into JSON strings through GsonUtils before they
 * are stored.
 */
package com.library.common.user

import com.library.common.App
import com.library.common.utils.GsonUtils
import com.library.common.utils.SPrefsUtil

class ConfigCenter {

    private val sprefsName = "app_config"
    /**
     * Created along with the instance, so App.getContext() must be ready before ConfigCenter.get()
     * is first called.
     */
    private val sPrefsUtil = SPrefsUtil(App.getContext(), sprefsName)

    companion object {
        val instance by lazy { ConfigCenter() }
        fun get() = instance
    }

    fun saveShowDiscover(isshow: Boolean) {
        sPrefsUtil.putBoolean("is_show_discover", isshow)
    }

    fun saveAgoraId(agora: String?) {
        sPrefsUtil.putString("agora_id", agora)
    }

    fun saveFBReport(open: Boolean) {
        sPrefsUtil.putBoolean("open_fb_report", open)
    }

    fun getLockAlbumPrice(): Int {
        // Passes 10 as the default price.
        return sPrefsUtil.getInt("lock_album_price", 10)
    }

    fun saveLockAlbumPrice(price: Int) {
        sPrefsUtil.putInt("lock_album_price", price)
    }

    fun getMsgNoticeDuration(): Int {
        // Passes 10 as the default duration.
        return sPrefsUtil.getInt("msg_notice_duration", 10)
    }

    fun saveMsgNoticeDuration(duration: Int) {
        sPrefsUtil.putInt("msg_notice_duration", duration)
    }

    fun getOfficeAccount(): String {
        // Passes the string "-1" as the default account.
        return sPrefsUtil.getString("office_account", "-1")
    }

    fun saveOfficeAccount(account: String?) {
        sPrefsUtil.putString("office_account", account)
    }

    fun getToWhatsAppUrl(): String? {
        // Declared nullable, but it passes an empty string as its default.
        return sPrefsUtil.getString("whats_app_url", "")
    }

    fun saveWhatsAppUrl(url: String) {
        sPrefsUtil.putString("whats_app_url", url)
    }

    fun saveMatchingBottomWord(data: List<String>?) {
        // A null list returns early, so the value stored before stays unchanged.
        data ?: return
        // parse returns null if Gson throws, and that null is then passed on to putString.
        val json = GsonUtils.parse(data)
        sPrefsUtil.putString("matching_bottom_word", json)
    }

    fun saveMatchingRotationWord(data: List<String>?) {
        data ?: return
        val json = GsonUtils.parse(data)
        sPrefsUtil.putString("matching_rotation_word", json)
    }

    fun saveGenderSelectionWord(data: List<String>?) {
        data ?: return
        val json = GsonUtils.parse(data)
        // The key is matching_selection_word, which does not match the method's name.
        sPrefsUtil.putString("matching_selection_word", json)
    }

}
