/*
 * Keeps the signed-in user's profile, token, settings and per-user counters in the BasePrefs
 * preferences file behind a lazily created shared instance. Login state is just the presence of a
 * token. logout wipes the file but carries four values across the wipe. Some keys embed the
 * current uid, so the same call reads different data after a different user signs in. The anchor
 * lists are flat strings of "#"-terminated entries that the add methods append to and the check
 * methods search.
 */
package com.library.common.user;

import android.text.TextUtils;

import com.library.common.App;
import com.library.common.utils.SPrefsUtil;

public class UserManager {
    public static UserManager userManager;
    public final SPrefsUtil sPrefsUtil;

    public UserManager() {
        sPrefsUtil = new SPrefsUtil(App.getContext(), "BasePrefs");
    }

    /**
     * Double-checked lazy creation; App.getContext() must be usable by the first call.
     */
    public static UserManager instance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    /**
     * 退出清空数据
     */
    public void logout() {
        // These are read before clear because clear removes them. Every key not read here,
        // including the token, uid and count times, is lost on logout.
        boolean showDiscover = isShowDiscover();
        String msgedAnchor = getMsgedAnchor();
        String calledAnchor = getCalledAnchor();
        String videoedAnchor = getVideoedAnchor();

        // Order matters: clear runs first, then the four saved values are written back.
        sPrefsUtil.clear();

        saveShowDiscover(showDiscover);
        setCalledAnchor(calledAnchor);
        setVideoedAnchor(videoedAnchor);
        setMsgedAnchor(msgedAnchor);
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // Any non-empty token counts as logged in; nothing else is checked.
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return sPrefsUtil.getString("user_token", "");
    }

    public void saveToken(String token) {
        sPrefsUtil.putString("user_token", token);
    }

    //用户ID
    public String getUid() {
        return sPrefsUtil.getString("user_id", "");
    }

    public void saveUid(String id) {
        sPrefsUtil.putString("user_id", id);
    }

    //用户头像
    public void saveAvatar(String avatar) {
        sPrefsUtil.putString("user_photo", avatar);
    }

    public String getAvatar() {
        return sPrefsUtil.getString("user_photo", "");
    }

    //用户名字
    public void saveName(String name) {
        sPrefsUtil.putString("user_name", name);
    }

    public String getName() {
        return sPrefsUtil.getString("user_name", "");
    }

    //用户性别
    public void saveGender(int gender) {
        sPrefsUtil.putInt("user_gender", gender);
    }

    public int getGender() {
        // Returns 3 when no gender has been saved, including right after logout.
        return sPrefsUtil.getInt("user_gender", 3);
    }

    //用户角色
    public void saveRole(int gender) {
        sPrefsUtil.putInt("user_role", gender);
    }

    /**
     * Returns 1 until saveRole stores a value.
     */
    public int getRole() {
        return sPrefsUtil.getInt("user_role", 1);
    }

    //用户介绍
    public String getIntroduction() {
        return sPrefsUtil.getString("user_introduction", "");
    }

    public void saveIntroduction(String introduction) {
        sPrefsUtil.putString("user_introduction", introduction);
    }

    //用户年龄
    public int getAge() {
        // Returns -1 when no age is stored.
        return sPrefsUtil.getInt("user_age", -1);
    }

    public void saveAge(int age) {
        sPrefsUtil.putInt("user_age", age);
    }

    // 用户所在城市
    public void saveCity(String city) {
        sPrefsUtil.putString("user_city", city);
    }

    public String getCity() {
        return sPrefsUtil.getString("user_city", "");
    }

    // 用户分享链接
    public void saveShareLink(String shareLink) {
        sPrefsUtil.putString("user_share_link", shareLink);
    }

    public String getShareLink() {
        return sPrefsUtil.getString("user_share_link", "");
    }

    //国家名称国家区号的保存
    public void saveCountryName(String cityName) {
        sPrefsUtil.putString("user_country_name", cityName);
    }

    public String getCountryName() {
        return sPrefsUtil.getString("user_country_name", "");
    }

    public void saveCountryCode(String code) {
        sPrefsUtil.putString("user_country_code", code);
    }

    public String getCountryCode() {
        return sPrefsUtil.getString("user_country_code", "");
    }

    public void saveDebugModel(boolean isDebug) {
        sPrefsUtil.putBoolean("debug_model", isDebug);
    }

    public boolean isDebugModel() {
        return sPrefsUtil.getBoolean("debug_model", false);
    }

    //60s奖励
    public boolean isShow60s() {
        // The key keeps its trailing underscore, so reads and writes must use exactly this string.
        return sPrefsUtil.getBoolean("user_is_reward_", false);
    }

    public void saveIsShow60s(boolean isShow) {
        sPrefsUtil.putBoolean("user_is_reward_", isShow);
    }

    // 首页提示: 新主播
    public void saveShowNewRecommend(boolean isShow) {
        sPrefsUtil.putBoolean("new_user_recommend_", isShow);
    }

    //服务器地址
    public String getServiceUrl() {
        return sPrefsUtil.getString("service_url", "");
    }

    public void saveServiceUrl(String code) {
        sPrefsUtil.putString("service_url", code);
    }

    //倒计时时间，默认一天
    public long getCountTime(String yourUid) {
        // The key joins the current uid and the other party's uid: uid 7 with yourUid 42 gives
        // count_time_742. An unset key yields 86,400,000 ms, which is one day.
        return sPrefsUtil.getLong("count_time_" + getUid() + yourUid, 24 * 60 * 60 * 1000);
    }

    public void saveCountTime(long time, String yourUid) {
        sPrefsUtil.putLong("count_time_" + getUid() + yourUid, time);
    }

    //登录类型
    public void saveLoginType(int loginType) {
        sPrefsUtil.putInt("login_type", loginType);
    }

    public int getLoginType() {
        return sPrefsUtil.getInt("login_type", 0);
    }

    //是否VIP
    public void saveVip(boolean isVip) {
        sPrefsUtil.putBoolean("user_is_vip", isVip);
    }

    public void saveShowDiscover(boolean isVip) {
        sPrefsUtil.putBoolean("is_show_discover", isVip);
    }

    public boolean isShowDiscover() {
        return sPrefsUtil.getBoolean("is_show_discover", false);
    }

    public void saveOpenAlbumTip(boolean isShow) {
        sPrefsUtil.putBoolean("open_album_tip", isShow);
    }

    public boolean isOpenAlbumTip() {
        return sPrefsUtil.getBoolean("open_album_tip", false);
    }

    //弹广告时间
    public void savePopAdsShowTime(long time) {
        sPrefsUtil.putLong("pop_ad_show_time", time);
    }

    public long getPopAdsShowTime() {
        return sPrefsUtil.getLong("pop_ad_show_time", 0);
    }

    public void addVideoedAnchor(String yourUid) {
        // Each entry is the other party's id, then the current uid, then "#": yourUid 42 with uid
        // 7 appends "427#". There is no duplicate check, so repeated calls append repeated
        // entries.
        String uid = yourUid + instance().getUid() + "#";
        String anchorIds = getVideoedAnchor();
        sPrefsUtil.putString("videoed_anchor_ids", anchorIds + uid);
    }

    public void setVideoedAnchor(String ids) {
        sPrefsUtil.putString("videoed_anchor_ids", ids);
    }

    public String getVideoedAnchor() {
        return sPrefsUtil.getString("videoed_anchor_ids", "");
    }

    public void saveShowServicePrivacy(boolean isShow) {
        sPrefsUtil.putBoolean("show_service_privacy", isShow);
    }

    public boolean isShowServicePrivacy() {
        return sPrefsUtil.getBoolean("show_service_privacy", false);
    }

    public void addCalledAnchor(String yourUid) {
        // Uses the same entry format as addVideoedAnchor, kept under its own key.
        String uid = yourUid + instance().getUid() + "#";
        String anchorIds = getCalledAnchor();
        sPrefsUtil.putString("called_anchor_ids", anchorIds + uid);
    }

    public void setCalledAnchor(String ids) {
        sPrefsUtil.putString("called_anchor_ids", ids);
    }

    public String getCalledAnchor() {
        return sPrefsUtil.getString("called_anchor_ids", "");
    }

    public void setMsgedAnchor(String ids) {
        sPrefsUtil.putString("msged_anchor_ids", ids);
    }

    public String getMsgedAnchor() {
        return sPrefsUtil.getString("msged_anchor_ids", "");
    }

    //首次只记录，之后距上次超过一天才弹广告
    public boolean isShowPopAds() {
        // Zero means no time was ever recorded, which is also the case after logout clears the
        // key.
        long time = getPopAdsShowTime();
        if (time == 0) {
            // The first check only starts the clock and never shows an ad.
            savePopAdsShowTime(System.currentTimeMillis());
            return false;
        }
        // Returns true once more than 86,400,000 ms (one day) has passed. This method doesn't move
        // the stored time, so the result stays true until savePopAdsShowTime stores a newer time.
        return System.currentTimeMillis() - time > 24 * 60 * 60 * 1000;
    }

    public boolean checkHasReportImgVideo(String id) {
        String ids = getVideoedAnchor();
        // Prepending "#" lets the first entry match too: stored "427#" becomes "#427#", which
        // contains the search string "#427#" for id 42 and uid 7.
        if (("#" + ids).contains("#" + id + instance().getUid() + "#")) {
            return true;
        }
        return false;
    }

    public boolean checkHasReportCall(String id) {
        String ids = getCalledAnchor();
        // Uses the same matching as checkHasReportImgVideo, over the called list.
        if (("#" + ids).contains("#" + id + instance().getUid() + "#")) {
            return true;
        }
        return false;
    }


    /**
     * Stored exactly as given; the string isn't parsed here.
     */
    public void saveUserDauData(String path) {
        sPrefsUtil.putString("report_dau_user", path);
    }

    public String getUserDauData() {
        return sPrefsUtil.getString("report_dau_user", "");
    }

}
