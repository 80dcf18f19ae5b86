/*
 * Holds a text and an integer delay and can travel as a Parcelable. Both readers, the Parcel
 * constructor and readFromParcel, read text and then delay, the order writeToParcel writes them.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelNews implements Parcelable {

    public ChannelNews(Parcel in) {
        text = in.readString();
        delay = in.readInt();
    }

    public static final Creator<ChannelNews> CREATOR = new Creator<ChannelNews>() {
        @Override
        public ChannelNews createFromParcel(Parcel in) {
            return new ChannelNews(in);
        }

        @Override
        public ChannelNews[] newArray(int size) {
            return new ChannelNews[size];
        }
    };

    private String text;
    private int delay;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * No-argument constructor for building an instance by hand or by a deserializer; text starts
     * null and delay starts 0.
     */
    public ChannelNews() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(delay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing instance from a parcel instead of creating a new one, so its reads
     * must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        text = in.readString();
        delay = in.readInt();
    }
}
