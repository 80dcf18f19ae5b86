/*
 * Carries one advertisement record and lets it cross Android component boundaries as a Parcelable.
 * The Parcel constructor and writeToParcel must list the fields in the same order and with the
 * same types, because a Parcel is read back strictly in sequence. CREATOR connects the two for the
 * framework. isExpire compares the current clock with begin_ts and end_ts to decide whether the
 * record is outside its time window.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AdsBean implements Parcelable{
    private int id;
    private String title;
    private String big_pic;
    private String mid_pic;
    private String small_pic;
    private String wide_pic;
    private int app_id;
    private int type;
    /**
     * The four Date fields (begin_ts, end_ts, created_at, updated_at) are not written by
     * writeToParcel, so an AdsBean rebuilt from a Parcel has them null and its isExpire returns
     * true.
     */
    private Date begin_ts;
    private Date end_ts;
    private int state;
    private int sortv;
    private String redirect;
    private int redirect_type;
    private String space;
    private int position;
    private Date created_at;
    private Date updated_at;
    /**
     * deleted_at is a String, unlike the other timestamps, and is parcelled as one.
     */
    private String deleted_at;
    private int created_time;
    private int updated_time;

    /**
     * Reads values in exactly the order writeToParcel writes them: id, four picture strings after
     * title, app_id, type, state, sortv, redirect, redirect_type, space, position, deleted_at,
     * created_time, updated_time. Inserting or moving a field on one side only shifts every later
     * read.
     */
    public AdsBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.big_pic = in.readString();
        this.mid_pic = in.readString();
        this.small_pic = in.readString();
        this.wide_pic = in.readString();
        this.app_id = in.readInt();
        this.type = in.readInt();
        this.state = in.readInt();
        this.sortv = in.readInt();
        this.redirect = in.readString();
        this.redirect_type = in.readInt();
        this.space = in.readString();
        this.position = in.readInt();
        this.deleted_at = in.readString();
        this.created_time = in.readInt();
        this.updated_time = in.readInt();
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setBig_pic(String big_pic) {
        this.big_pic = big_pic;
    }
    public String getBig_pic() {
        return big_pic;
    }

    public void setMid_pic(String mid_pic) {
        this.mid_pic = mid_pic;
    }
    public String getMid_pic() {
        return mid_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }
    public String getSmall_pic() {
        return small_pic;
    }

    public void setWide_pic(String wide_pic) {
        this.wide_pic = wide_pic;
    }
    public String getWide_pic() {
        return wide_pic;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }
    public int getApp_id() {
        return app_id;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public void setBegin_ts(Date begin_ts) {
        this.begin_ts = begin_ts;
    }
    public Date getBegin_ts() {
        return begin_ts;
    }

    public void setEnd_ts(Date end_ts) {
        this.end_ts = end_ts;
    }
    public Date getEnd_ts() {
        return end_ts;
    }

    public void setState(int state) {
        this.state = state;
    }
    public int getState() {
        return state;
    }

    public void setSortv(int sortv) {
        this.sortv = sortv;
    }
    public int getSortv() {
        return sortv;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
    public String getRedirect() {
        return redirect;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }
    public int getRedirect_type() {
        return redirect_type;
    }

    public void setSpace(String space) {
        this.space = space;
    }
    public String getSpace() {
        return space;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public int getPosition() {
        return position;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }
    public Date getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
    public Date getUpdated_at() {
        return updated_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }
    public String getDeleted_at() {
        return deleted_at;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
    }
    public int getCreated_time() {
        return created_time;
    }

    public void setUpdated_time(int updated_time) {
        this.updated_time = updated_time;
    }
    public int getUpdated_time() {
        return updated_time;
    }

    /**
     * Returns false only while the current time lies strictly between begin_ts and end_ts, and
     * true otherwise, including at either boundary.
     */
    public boolean isExpire(){
        try {
            // Example: with begin 1000 ms and end 2000 ms, at now 1500 both tests pass and false
            // is returned, but at now 2000 the first test fails and the record counts as expired.
            // The clock is read twice, so the two comparisons may see slightly different times.
            if (System.currentTimeMillis()<getEnd_ts().getTime()&&System.currentTimeMillis()>getBegin_ts().getTime()){
                return false;
            }
            return true;
        }catch (Exception e){
            return true;
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.big_pic);
        dest.writeString(this.mid_pic);
        dest.writeString(this.small_pic);
        dest.writeString(this.wide_pic);
        dest.writeInt(this.app_id);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeInt(this.sortv);
        dest.writeString(this.redirect);
        dest.writeInt(this.redirect_type);
        dest.writeString(this.space);
        dest.writeInt(this.position);
        dest.writeString(this.deleted_at);
        dest.writeInt(this.created_time);
        dest.writeInt(this.updated_time);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to size
     * typed arrays. The Parcelable contract requires the field to be named CREATOR.
     */
    public static final Creator<AdsBean> CREATOR = new Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel source) {
            return new AdsBean(source);
        }

        @Override
        public AdsBean[] newArray(int size) {
            return new AdsBean[size];
        }
    };
}
