/*
 * Holds the latest version text and the update tips and can travel in a Parcel. Both strings are
 * written and read back in the same order, and CREATOR rebuilds an instance for Android.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Latest app version offered by the server, with the text the update dialog shows. Parcel layout
 * is version, then tips.
 */
public class UPInfo implements Parcelable {
    /** 最新版本号, e.g. "1.2.0" */
    private String version;
    /** 更新提示文案 */
    private String tips;

    public UPInfo() {
    }

    /**
     * Either string comes back null if it was null when written.
     */
    protected UPInfo(Parcel in) {
        version = in.readString();
        tips = in.readString();
    }

    /**
     * Plain text; comparing it with the installed version is left to the caller, and text order
     * puts "1.10.0" before "1.9.0".
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UPInfo> CREATOR = new Creator<UPInfo>() {
        @Override
        public UPInfo createFromParcel(Parcel in) {
            return new UPInfo(in);
        }

        @Override
        public UPInfo[] newArray(int size) {
            return new UPInfo[size];
        }
    };
}
