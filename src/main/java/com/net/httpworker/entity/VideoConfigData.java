/*
 * Wraps a single voice flag and moves it through a Parcel as one byte, 1 for true and 0 for false.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoConfigData implements Parcelable {
    private boolean voice;


    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.voice ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a parcel by reading the same single byte that
     * writeToParcel writes; any nonzero byte reads as true.
     */
    public void readFromParcel(Parcel source) {
        this.voice = source.readByte() != 0;
    }

    public VideoConfigData() {
    }

    public VideoConfigData(Parcel in) {
        this.voice = in.readByte() != 0;
    }

    /**
     * Builds new instances through the Parcel constructor, which reads the same one byte.
     */
    public static final Parcelable.Creator<VideoConfigData> CREATOR = new Parcelable.Creator<VideoConfigData>() {
        @Override
        public VideoConfigData createFromParcel(Parcel source) {
            return new VideoConfigData(source);
        }

        @Override
        public VideoConfigData[] newArray(int size) {
            return new VideoConfigData[size];
        }
    };
}
