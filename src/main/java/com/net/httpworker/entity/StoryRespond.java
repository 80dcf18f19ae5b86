/*
 * Carries two flags from a story response, ret and isFinish, and moves them across Android Parcels
 * as two bytes in that order.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoryRespond implements Parcelable {

    public static final Creator<StoryRespond> CREATOR = new Creator<StoryRespond>() {
        @Override
        public StoryRespond createFromParcel(Parcel parcel) {
            return new StoryRespond(parcel);
        }

        @Override
        public StoryRespond[] newArray(int size) {
            return new StoryRespond[size];
        }
    };
    public boolean ret = false;
    /**
     * Gson maps the JSON key "finished" onto isFinish; isFinish defaults to true and ret to false.
     */
    @SerializedName("finished")
    public boolean isFinish = true;

    public StoryRespond(Parcel parcel) {
        ret = parcel.readByte() != 0;
        isFinish = parcel.readByte() != 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is one byte, 1 or 0; the Parcel constructor reads ret first, then isFinish.
        dest.writeByte((byte) (ret ? 1 : 0));
        dest.writeByte((byte) (isFinish ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
