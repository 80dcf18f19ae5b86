/*
 * Holds one label's id and name and can travel in a Parcel. The Parcel constructor reads the
 * fields back in the order writeToParcel writes them, and CREATOR rebuilds instances for Android.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label inside a LabelParent group. Parcel layout is id, then name.
 */
public class LabelSub implements Parcelable {
    private int id;
    private String name;

    public LabelSub() {
    }

    /**
     * Must read exactly as writeToParcel writes; swapping the two reads would misread both fields.
     */
    protected LabelSub(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Android looks this field up by name when unparcelling; without it the class can't be read
     * back from a Parcel.
     */
    public static final Parcelable.Creator<LabelSub> CREATOR = new Parcelable.Creator<LabelSub>() {
        @Override
        public LabelSub createFromParcel(Parcel source) {
            return new LabelSub(source);
        }

        @Override
        public LabelSub[] newArray(int size) {
            return new LabelSub[size];
        }
    };
}
