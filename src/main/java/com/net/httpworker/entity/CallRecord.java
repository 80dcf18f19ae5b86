/*
 * Holds one call log entry as plain fields with getters and setters: the other party's avatar and
 * name, the call length, the diamonds it counted and its time text, with no checks or derived
 * values.
 */
package com.net.httpworker.entity;

/**
 * One entry of the call log (/v1/user/profit).
 */
public class CallRecord {
    /** 对方头像 */
    private String src_avatar;
    /** 对方昵称 */
    private String src_name;
    /** 通话时长(秒) */
    private long deduction;
    /** 本次通话的钻石数 */
    private int diamonds;
    /** 通话时间, shown as sent */
    private String created_at;

    public String getSrc_avatar() {
        return src_avatar;
    }

    public void setSrc_avatar(String src_avatar) {
        this.src_avatar = src_avatar;
    }

    public String getSrc_name() {
        return src_name;
    }

    public void setSrc_name(String src_name) {
        this.src_name = src_name;
    }

    /**
     * Returns the stored seconds as they are; any minutes or clock format is left to the caller.
     */
    public long getDeduction() {
        return deduction;
    }

    public void setDeduction(long deduction) {
        this.deduction = deduction;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
