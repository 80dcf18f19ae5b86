/*
 * Groups a profile, an AnchorBean and their albums, labels and video settings into one Parcelable
 * object. writeToParcel fixes the order checkLike, profile, anchor, albums_unlock, albums, labels,
 * call_config, config. Both the Parcel constructor and readFromParcel read back in that order, so
 * all three must change together. Nested objects go through writeParcelable with their own class
 * loaders, the AlbumBean list goes through the typed-list calls, and the labels go through the
 * generic list calls.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnchorData implements Parcelable {

    /** 是否为收藏女神 : 2 未收藏 1 已收藏 */
    private int checkLike;
    /** 女神基本信息 */
    private ProfileBean profile;
    private AnchorBean anchor;
    /** 女神相册 */
    private ArrayList<AlbumBean> albums;
    /** 女神标签 */
    private List<LabelParent> labels;
    /** 阶梯连播视频 URL 列表 */
    private FakeVideoData call_config;
    /** 连播配置(背景，语音) */
    private VideoConfigData config;
    /** 相册是否解锁 */
    private boolean albums_unlock;

    public int getCheckLike() {
        return checkLike;
    }

    public void setCheckLike(int checkLike) {
        this.checkLike = checkLike;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public ArrayList<AlbumBean> getAlbums() {
        return albums;
    }

    public void setAlbums(ArrayList<AlbumBean> albums) {
        this.albums = albums;
    }

    public List<LabelParent> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelParent> labels) {
        this.labels = labels;
    }

    public boolean isAlbums_unlock() {
        return albums_unlock;
    }

    public void setAlbums_unlock(boolean albums_unlock) {
        this.albums_unlock = albums_unlock;
    }

    public FakeVideoData getCall_config() {
        return call_config;
    }

    public void setCall_config(FakeVideoData call_config) {
        this.call_config = call_config;
    }

    public VideoConfigData getConfig() {
        return config;
    }

    public void setConfig(VideoConfigData config) {
        this.config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.checkLike);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.anchor, flags);
        // albums_unlock is written before albums, not in declaration order, and the read side
        // expects the byte at this position.
        dest.writeByte(this.albums_unlock ? (byte) 1 : (byte) 0);
        // writeTypedList lets createTypedArrayList rebuild the list with AlbumBean.CREATOR alone,
        // so a null albums list comes back null.
        dest.writeTypedList(this.albums);
        dest.writeList(this.labels);
        dest.writeParcelable(this.call_config, flags);
        dest.writeParcelable(this.config, flags);
    }

    /**
     * Overwrites the fields of an existing instance using the same read sequence as the Parcel
     * constructor. The two bodies are copies of each other and must stay identical.
     */
    public void readFromParcel(Parcel source) {
        this.checkLike = source.readInt();
        this.profile = source.readParcelable(ProfileBean.class.getClassLoader());
        this.anchor = source.readParcelable(AnchorBean.class.getClassLoader());
        this.albums_unlock = source.readByte() != 0;
        this.albums = source.createTypedArrayList(AlbumBean.CREATOR);
        // A fresh list is assigned before readList fills it, so labels is never null after
        // reading.
        this.labels = new ArrayList<LabelParent>();
        source.readList(this.labels, LabelParent.class.getClassLoader());
        this.call_config = source.readParcelable(FakeVideoData.class.getClassLoader());
        this.config = source.readParcelable(VideoConfigData.class.getClassLoader());
    }

    public AnchorData() {
    }

    public AnchorData(Parcel in) {
        this.checkLike = in.readInt();
        // readParcelable needs each type's class loader to find that type's CREATOR.
        this.profile = in.readParcelable(ProfileBean.class.getClassLoader());
        this.anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        this.albums_unlock = in.readByte() != 0;
        this.albums = in.createTypedArrayList(AlbumBean.CREATOR);
        this.labels = new ArrayList<LabelParent>();
        in.readList(this.labels, LabelParent.class.getClassLoader());
        this.call_config = in.readParcelable(FakeVideoData.class.getClassLoader());
        this.config = in.readParcelable(VideoConfigData.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel, which delegates to the Parcel constructor, to rebuild
     * instances.
     */
    public static final Creator<AnchorData> CREATOR = new Creator<AnchorData>() {
        @Override
        public AnchorData createFromParcel(Parcel source) {
            return new AnchorData(source);
        }

        @Override
        public AnchorData[] newArray(int size) {
            return new AnchorData[size];
        }
    };
}
