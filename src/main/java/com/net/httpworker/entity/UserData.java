/*
 * Carries the signed-in user's account snapshot (profile, token, balances, call totals, level
 * info) and copies parts of it into the shared UserManager store or into a flat string map.
 * saveUser reads the nested UserBean and writes each value through UserManager.instance(),
 * deriving age from the birthday and choosing which avatar and VIP state to keep. toTrackMap
 * flattens the same data into string pairs. Both need the user field to be set, since each
 * dereferences it without a null check.
 */
package com.net.httpworker.entity;

import android.text.TextUtils;

import com.cb.tools.AgeUtil;
import com.library.common.user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class UserData {
    private UserBean user;
    private String token;
    private int diamonds;//钻石余额
    private float earned;//总收益
    private int total_calls;//本次注册以来产生的通话总个数
    private int total_connected;//本次注册以来的呼通的总个数
    private int total_duration;//总通话时长
    private boolean register;//是否曾经注册过
    private UserLevel user_levels_info;//用户等级信息
    private int card_num;
    private boolean is_vip_flag;//是否有试用的vip flag
    private boolean is_card_flag;
    private String share_link;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public int getCard_num() {
        return card_num;
    }

    public void setCard_num(int card_num) {
        this.card_num = card_num;
    }

    public boolean isIs_card_flag() {
        return is_card_flag;
    }

    public void setIs_card_flag(boolean is_card_flag) {
        this.is_card_flag = is_card_flag;
    }

    public boolean isIs_vip_flag() {
        return is_vip_flag;
    }

    public void setIs_vip_flag(boolean is_vip_flag) {
        this.is_vip_flag = is_vip_flag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public float getEarned() {
        return earned;
    }

    public void setEarned(float earned) {
        this.earned = earned;
    }

    public int getTotal_calls() {
        return total_calls;
    }

    public void setTotal_calls(int total_calls) {
        this.total_calls = total_calls;
    }

    public int getTotal_connected() {
        return total_connected;
    }

    public void setTotal_connected(int total_connected) {
        this.total_connected = total_connected;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public UserLevel getUser_levels_info() {
        return user_levels_info;
    }

    public void setUser_levels_info(UserLevel user_levels_info) {
        this.user_levels_info = user_levels_info;
    }

    /**
     * Precondition: userData and its user are non-null. Values go to UserManager one save call at
     * a time, so a failure partway, such as a parse error on age, leaves the uid and name already
     * saved and skips every later save.
     */
    public static void saveUser(UserData userData) {
        UserBean user = userData.user;
        UserManager.instance().saveUid(String.valueOf(user.getId()));
        UserManager.instance().saveName(user.getNickname());
        // -1 is what gets stored when the birthday is null or empty, since TextUtils.isEmpty
        // treats both the same.
        int age = -1;
        if (!TextUtils.isEmpty(user.getBirthday())) {
            // AgeUtil.getAge returns a string that parseInt turns into an int; a non-numeric
            // result throws NumberFormatException out of saveUser.
            age = Integer.parseInt(AgeUtil.getAge(user.getBirthday()));
        }
        UserManager.instance().saveShareLink(userData.share_link);
        UserManager.instance().saveAge(age);
        UserManager.instance().saveGender(user.getGender());
        UserManager.instance().saveLoginType(user.getLogin_type());
        UserManager.instance().saveRole(user.getRole());
        UserManager.instance().saveCountryCode(user.getCountry_code());
        // City and country name are saved only when a location is present, so earlier stored
        // values stay untouched when it is missing.
        if (user.getLocation() != null) {
            UserManager.instance().saveCity(user.getLocation().getCity());
            UserManager.instance().saveCountryName(user.getLocation().getCountry_name());
        }

        // The verified avatar wins when it is non-empty; an empty or null avatar_verify falls back
        // to getAvatar().
        if (!TextUtils.isEmpty(user.getAvatar_verify())) {
            UserManager.instance().saveAvatar(user.getAvatar_verify());
        } else {
            UserManager.instance().saveAvatar(user.getAvatar());
        }
        // vip_state 1 or 2 stores VIP as true; 3 and every other value store false.
        switch (user.getVip_state()) {
            case 1:
            case 2:
                UserManager.instance().saveVip(true);
                break;
            case 3:
                UserManager.instance().saveVip(false);
                break;
            default:
                UserManager.instance().saveVip(false);
                break;
        }
    }

    /**
     * Appending "" turns each value into a string, so a null field becomes the text "null" rather
     * than a missing key; for example diamonds 120 becomes "120". The user field must be non-null.
     */
    public Map<String, String> toTrackMap() {
        Map<String, String> map = new HashMap<>();
        map.put("diamond_amount", diamonds + "");
        map.put("protrait_url", user.getAvatar() + "");
        map.put("nickname", user.getNickname() + "");
        map.put("gender", user.getGender() + "");
        map.put("birthday", user.getBirthday() + "");
        map.put("status", user.getStatus() + "");
        map.put("identity", user.getId() + "");
        map.put("accout_type", user.getLogin_type() + "");
        map.put("vip", user.getVip_state() + "");
        map.put("vip_expire_date", user.getVip_expire_at() + "");
        map.put("role", user.getRole() + "");
        return map;
    }
}
