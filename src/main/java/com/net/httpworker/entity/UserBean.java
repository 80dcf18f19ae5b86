/*
 * Holds the signed-in user's profile, account and VIP fields as plain values with getters and
 * setters. Nothing is parsed, checked or derived here, so dates stay text and codes stay raw ints.
 */
package com.net.httpworker.entity;

/**
 * The signed-in user as login and /v1/user/info send it (the "user" of UserData).
 */
public class UserBean {
    /**
     * Account id; it stays 0 until set.
     */
    private int id;
    /** 昵称 */
    private String nickname;
    /** 头像 */
    private String avatar;
    /** second avatar; preferred over avatar when set */
    private String avatar_verify;
    /**
     * Raw gender code; the values are not told apart here.
     */
    private int gender;
    /** 生日, yyyy-MM-dd */
    private String birthday;
    /** 账号状态 */
    private int status;
    /** 登录方式 */
    private int login_type;
    /** 角色 */
    private int role;
    private String country_code;
    /** vip状态: 1 and 2 are VIP */
    private int vip_state;
    /** vip过期时间 */
    private String vip_expire_at;
    /** may be null */
    private LocationBean location;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns only the second avatar; choosing it over avatar when it is set is up to the caller.
     */
    public String getAvatar_verify() {
        return avatar_verify;
    }

    public void setAvatar_verify(String avatar_verify) {
        this.avatar_verify = avatar_verify;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returned as text in the field's yyyy-MM-dd form; an age needs the text parsed first.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    /**
     * Raw state; a VIP check must accept both 1 and 2, so testing == 1 alone misses state 2.
     */
    public int getVip_state() {
        return vip_state;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    /**
     * Text as sent; no parsing or expiry check happens here.
     */
    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    /**
     * May return null, so read city or country_name only after a null check.
     */
    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }
}
