/*
 * Groups LabelSub entries under a title and moves the group across Android Parcels. The title is
 * written first and the sub list second with writeTypedList. The Parcel constructor and
 * readFromParcel read them back in that order, rebuilding each entry through LabelSub.CREATOR.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelParent implements Parcelable {

    private String title;
    private List<LabelSub> sub;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LabelSub> getSub() {
        return sub;
    }

    public void setSub(List<LabelSub> sub) {
        this.sub = sub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList pairs with createTypedArrayList on the reading side; changing one without
        // the other breaks reading.
        dest.writeTypedList(this.sub);
    }

    /**
     * Replaces both fields of an existing instance, matching the Parcel constructor step for step.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.sub = source.createTypedArrayList(LabelSub.CREATOR);
    }

    public LabelParent() {
    }

    public LabelParent(Parcel in) {
        this.title = in.readString();
        this.sub = in.createTypedArrayList(LabelSub.CREATOR);
    }

    public static final Parcelable.Creator<LabelParent> CREATOR = new Parcelable.Creator<LabelParent>() {
        @Override
        public LabelParent createFromParcel(Parcel source) {
            return new LabelParent(source);
        }

        @Override
        public LabelParent[] newArray(int size) {
            return new LabelParent[size];
        }
    };
}
