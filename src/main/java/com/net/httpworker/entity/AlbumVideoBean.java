/*
 * Holds a video id, a video string and a cover image string, and makes them Parcelable through a
 * three-string read and write sequence.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumVideoBean implements Parcelable {

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** 视频id */
    private String vid;
    private String video;
    /** 视频封面图 */
    private String img;

    /**
     * The no-argument constructor leaves all three strings null.
     */
    public AlbumVideoBean() {
        super();
    }

    /**
     * Reads vid, video and img in the same order writeToParcel writes them. A null string survives
     * the round trip because readString returns null for a written null.
     */
    public AlbumVideoBean(Parcel in) {
        this.vid = in.readString();
        this.video = in.readString();
        this.img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeString(video);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumVideoBean> CREATOR = new Creator<AlbumVideoBean>() {
        @Override
        public AlbumVideoBean createFromParcel(Parcel in) {
            return new AlbumVideoBean(in);
        }

        @Override
        public AlbumVideoBean[] newArray(int size) {
            return new AlbumVideoBean[size];
        }
    };
}
