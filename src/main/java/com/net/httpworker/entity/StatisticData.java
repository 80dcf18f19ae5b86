/*
 * Wraps a list of StatisticRecord entries behind a getter and setter and declares itself
 * Parcelable with a CREATOR.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatisticData implements Parcelable {

    private List<StatisticRecord> records;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StatisticData(Parcel in) {
    }

    /**
     * CREATOR hands each parcel to the Parcel constructor; newArray only allocates an empty array
     * of the given size.
     */
    public static final Parcelable.Creator<StatisticData> CREATOR = new Parcelable.Creator<StatisticData>() {
        @Override
        public StatisticData createFromParcel(Parcel source) {
            return new StatisticData(source);
        }

        @Override
        public StatisticData[] newArray(int size) {
            return new StatisticData[size];
        }
    };

    /**
     * Returns the stored list reference itself, or null if none was set.
     */
    public List<StatisticRecord> getRecords() {
        return records;
    }

    public void setRecords(List<StatisticRecord> records) {
        this.records = records;
    }
}
