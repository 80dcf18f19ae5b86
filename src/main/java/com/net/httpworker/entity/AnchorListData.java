/*
 * Holds one page of anchors with its total count, a video config, and a separate
 * recommended-anchor list with its own count and flag, all reached through getters and setters.
 * Instances can pass between Android components as a Parcelable. CREATOR rebuilds them through the
 * Parcel constructor, which must read fields in the same order and types that writeToParcel writes
 * them.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnchorListData implements Parcelable {

    private int total;
    private List<AnchorBean> list;

    private VideoConfigData config;

    /* 推荐主播 */
    private int recommend_total;
    private boolean recommend = false;
    private List<AnchorBean> recommend_list;

    /**
     * Reads total first and then the typed list, matching writeToParcel; reordering only one side
     * would misread every later value.
     */
    public AnchorListData(Parcel in) {
        total = in.readInt();
        // AnchorBean.CREATOR rebuilds each element, because writeTypedList stores element fields
        // without their class names.
        list = in.createTypedArrayList(AnchorBean.CREATOR);
    }

    public static final Creator<AnchorListData> CREATOR = new Creator<AnchorListData>() {
        @Override
        public AnchorListData createFromParcel(Parcel in) {
            return new AnchorListData(in);
        }

        @Override
        public AnchorListData[] newArray(int size) {
            return new AnchorListData[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes only total and then list, the exact sequence the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AnchorBean> getList() {
        return list;
    }

    public void setList(List<AnchorBean> list) {
        this.list = list;
    }

    public VideoConfigData getConfig() {
        return config;
    }

    public void setConfig(VideoConfigData config) {
        this.config = config;
    }

    public int getRecommend_total() {
        return recommend_total;
    }

    public void setRecommend_total(int recommend_total) {
        this.recommend_total = recommend_total;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public List<AnchorBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<AnchorBean> recommend_list) {
        this.recommend_list = recommend_list;
    }
}
