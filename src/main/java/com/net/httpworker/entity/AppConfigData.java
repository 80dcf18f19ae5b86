/*
 * Holds app-wide configuration read from JSON by Gson, using either the field names or the keys
 * given in SerializedName, and exposes it through plain getters and setters. No method changes the
 * values. The only logic is the defaults set at declaration, which survive a missing key because
 * the class keeps the implicit no-argument constructor that Gson uses.
 */
package com.net.httpworker.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AppConfigData {
    private long call_transfer;
    private long heartbeat;
    private long cost_timing;
    private long first_timing;
    private int msg_notice_duration;
    private String agora;
    private int official;
    private int album_price;
    /**
     * Mapped from the JSON key stay_time, and stays 0 when that key is absent.
     */
    @SerializedName(value = "stay_time")
    private long stayTime = 0;
    /**
     * Mapped from fb_report, and stays false when the key is absent.
     */
    @SerializedName(value = "fb_report")
    private boolean fbReport = false;
    /**
     * Starts as an empty string rather than null, so a response without this key still leaves a
     * non-null value.
     */
    private String whatsapp = "";
    /**
     * May be null when the response has no matching_config, which is why the field, getter and
     * setter all carry Nullable.
     */
    @SerializedName("matching_config")
    @Nullable
    private MatchingConfig matchingConfig;
    /**
     * Neither ad id array has a default, so each is null when its key is absent. The getters
     * return the stored array itself, so changing its elements changes this object.
     */
    @SerializedName("reward_ad_ids")
    private String[] rewardAdIds;
    @SerializedName("interstitial_ad_ids")
    private String[] interstitialAdIds;

    @Nullable
    public MatchingConfig getMatchingConfig() {
        return matchingConfig;
    }

    public void setMatchingConfig(@Nullable MatchingConfig matchingConfig) {
        this.matchingConfig = matchingConfig;
    }

    public int getMsg_notice_duration() {
        return msg_notice_duration;
    }

    public void setMsg_notice_duration(int msg_notice_duration) {
        this.msg_notice_duration = msg_notice_duration;
    }

    public long getCall_transfer() {
        return call_transfer;
    }

    public void setCall_transfer(long call_transfer) {
        this.call_transfer = call_transfer;
    }

    public long getCost_timing() {
        return cost_timing;
    }

    public void setCost_timing(long cost_timing) {
        this.cost_timing = cost_timing;
    }

    public long getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(long heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getAgora() {
        return agora;
    }

    public void setAgora(String agora) {
        this.agora = agora;
    }

    public long getFirst_timing() {
        return first_timing;
    }

    public void setFirst_timing(long first_timing) {
        this.first_timing = first_timing;
    }

    public int getAlbum_price() {
        return album_price;
    }

    public void setAlbum_price(int album_price) {
        this.album_price = album_price;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public boolean isFbReport() {
        return fbReport;
    }

    public void setFbReport(boolean fbReport) {
        this.fbReport = fbReport;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String[] getRewardAdIds() {
        return rewardAdIds;
    }

    public void setRewardAdIds(String[] rewardAdIds) {
        this.rewardAdIds = rewardAdIds;
    }

    public String[] getInterstitialAdIds() {
        return interstitialAdIds;
    }

    public void setInterstitialAdIds(String[] interstitialAdIds) {
        this.interstitialAdIds = interstitialAdIds;
    }
}
