/*
 * Send states for a message, each with an integer code from 0 to 2 and a display name; getValue
 * returns the code that StatusConvert stores.
 */
package com.cb.rtm.im.entity;

public enum Status {


    /**
     * 发送中
     */
    SENDING(0, "发送中"),

    /**
     * 失败
     */
    FAIL(1, "失败"),

    /**
     * 成功
     */
    SUCCESS(2, "成功");


    Status(int status, String statusName) {
        this.status = status;
        this.statusName = statusName;
    }

    public int status;
    public String statusName;


    public int getValue() {
        return status;
    }


}
