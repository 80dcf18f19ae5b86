/*
 * Holds one greetable anchor's id, nickname, avatar and greeting text and can go through a Parcel.
 * SayHiData writes its list as a typed list of these and reads it back through CREATOR.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An anchor the new user can greet, with the greeting text to send. Parcel layout is id,
 * nickname, avatar, hi_text.
 */
public class SayHiBean implements Parcelable {
    private int id;
    private String nickname;
    private String avatar;
    /** 打招呼文案 */
    private String hi_text;

    /**
     * Leaves id at 0 and all three texts null.
     */
    public SayHiBean() {
    }

    /**
     * Reads in the order writeToParcel writes; both must change together, or every later field
     * shifts.
     */
    protected SayHiBean(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        hi_text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(hi_text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SayHiData's createTypedArrayList calls this to rebuild each list entry.
     */
    public static final Creator<SayHiBean> CREATOR = new Creator<SayHiBean>() {
        @Override
        public SayHiBean createFromParcel(Parcel in) {
            return new SayHiBean(in);
        }

        @Override
        public SayHiBean[] newArray(int size) {
            return new SayHiBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHi_text() {
        return hi_text;
    }

    public void setHi_text(String hi_text) {
        this.hi_text = hi_text;
    }
}
