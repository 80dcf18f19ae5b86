package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Anchors offered for the new-user greeting (/v1/anchor/index/say_hi). list is null when absent,
 * both from the JSON and after a parcel round trip of a null list.
 */
public class SayHiData implements Parcelable {
    private List<SayHiBean> list;

    public SayHiData() {
    }

    protected SayHiData(Parcel in) {
        list = in.createTypedArrayList(SayHiBean.CREATOR);
    }

    public List<SayHiBean> getList() {
        return list;
    }

    public void setList(List<SayHiBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SayHiData> CREATOR = new Creator<SayHiData>() {
        @Override
        public SayHiData createFromParcel(Parcel in) {
            return new SayHiData(in);
        }

        @Override
        public SayHiData[] newArray(int size) {
            return new SayHiData[size];
        }
    };
}
