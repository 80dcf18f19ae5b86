/*
 * Holds one album photo as the server sends it and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the four fields in one fixed order,
 * and CREATOR rebuilds instances from a parcel; nothing is checked or derived.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of a user's or anchor's album. state is the review state sent by the server (0 for
 * an approved photo).
 */
public class AlbumBean implements Parcelable {
    private int id;
    /** 相册所属用户id */
    private int user_id;
    /** 图片地址 */
    private String resource;
    private int state;

    /**
     * Leaves id, user_id and state at 0 and resource null until the setters fill them.
     */
    public AlbumBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, user_id, resource, state.
     */
    protected AlbumBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        resource = in.readString();
        state = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; a new field has to go in the same
        // position in both.
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(resource);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild photos from a parcel; newArray only allocates an
     * empty array of the asked size.
     */
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
