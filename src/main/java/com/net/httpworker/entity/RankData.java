/*
 * Holds one ranking row: user and target ids, avatar, nickname, level, country code and image, and
 * two amounts kept as strings. It also holds a nested list of RankData, so the same type serves as
 * a row and as a container of rows. Only user_id has a setter; the other private fields can only
 * be filled from outside by reflection, such as JSON parsing.
 */
package com.net.httpworker.entity;

import java.util.List;

public class RankData {

    private String user_id;
    private int dst_id;
    private String avatar;
    private String nickname;
    private int user_levels;
    private String country_code;
    private String country_img;
    private String anchor_income;
    private String total_price;
    private List<RankData> list;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getDst_id() {
        return dst_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_levels() {
        return user_levels;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_img() {
        return country_img;
    }

    public String getAnchor_income() {
        return anchor_income;
    }

    public String getTotal_price() {
        return total_price;
    }

    public List<RankData> getList() {
        return list;
    }

}
