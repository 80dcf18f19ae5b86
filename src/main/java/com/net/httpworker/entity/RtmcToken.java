/*
 * Holds a long expire value and two token strings, rtm and rtc; it does no expiry checks itself
 * and simply stores and returns what it is given.
 */
package com.net.httpworker.entity;

public class RtmcToken {

    private long expire;
    private String rtm;
    private String rtc;

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getRtm() {
        return rtm;
    }

    public void setRtm(String rtm) {
        this.rtm = rtm;
    }

    public String getRtc() {
        return rtc;
    }

    public void setRtc(String rtc) {
        this.rtc = rtc;
    }
}
