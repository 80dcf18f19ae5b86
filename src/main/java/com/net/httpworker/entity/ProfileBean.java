/*
 * Holds a profile's like count, four scores, an online value and a float conn_rate, and moves them
 * across Android Parcels. writeToParcel writes six ints then a float, and the Parcel constructor
 * and readFromParcel read them back in the same order. Reordering the values in any one of the
 * three shifts every later value.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {

    /**
     * Field is named likes but exposed through getLike and setLike.
     */
    private int likes;
    private int score_a;
    private int score_b;
    private int score_c;
    private int score_d;
    private int online;
    private float conn_rate;

    public int getLike() {
        return likes;
    }

    public void setLike(int like) {
        this.likes = like;
    }

    public int getScore_a() {
        return score_a;
    }

    public void setScore_a(int score_a) {
        this.score_a = score_a;
    }

    public int getScore_b() {
        return score_b;
    }

    public void setScore_b(int score_b) {
        this.score_b = score_b;
    }

    public int getScore_c() {
        return score_c;
    }

    public void setScore_c(int score_c) {
        this.score_c = score_c;
    }

    public int getScore_d() {
        return score_d;
    }

    public void setScore_d(int score_d) {
        this.score_d = score_d;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public float getConn_rate() {
        return conn_rate;
    }

    public void setConn_rate(float conn_rate) {
        this.conn_rate = conn_rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.likes);
        dest.writeInt(this.score_a);
        dest.writeInt(this.score_b);
        dest.writeInt(this.score_c);
        dest.writeInt(this.score_d);
        dest.writeInt(this.online);
        // conn_rate is written last as a float; readers must call readFloat at that position
        // rather than readInt.
        dest.writeFloat(this.conn_rate);
    }

    /**
     * Refills an existing instance in place, reading the same seven values as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.likes = source.readInt();
        this.score_a = source.readInt();
        this.score_b = source.readInt();
        this.score_c = source.readInt();
        this.score_d = source.readInt();
        this.online = source.readInt();
        this.conn_rate = source.readFloat();
    }

    /**
     * Leaves every value at 0 until set.
     */
    public ProfileBean() {
    }

    public ProfileBean(Parcel in) {
        this.likes = in.readInt();
        this.score_a = in.readInt();
        this.score_b = in.readInt();
        this.score_c = in.readInt();
        this.score_d = in.readInt();
        this.online = in.readInt();
        this.conn_rate = in.readFloat();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel source) {
            return new ProfileBean(source);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };
}
