/*
 * Carries a call billing update: balance, consumed amount, duration, channel, a free-call flag and
 * a price. Gson reads it from JSON, and it passes between components as a Parcelable.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeductionData implements Parcelable {

    /**
     * Gson accepts either balance or diamonds as the key for this field.
     */
    @SerializedName(value = "balance", alternate = {"diamonds"})
    private int balance;
    private int consumed;
    private long duration;
    /**
     * Filled from the JSON key project, not channel.
     */
    @SerializedName(value = "project")
    private String channel;
    @SerializedName(value = "free_call")
    private boolean freeCall = false;
    /**
     * The default of 100 holds when the JSON has no price key, because the explicit no-argument
     * constructor lets Gson run field initializers; freeCall likewise stays false.
     */
    private int price = 100;

    /**
     * Reads balance, consumed, duration as a long, channel, the free-call byte and then price, the
     * same order writeToParcel uses.
     */
    public DeductionData(Parcel in) {
        balance = in.readInt();
        consumed = in.readInt();
        duration = in.readLong();
        channel = in.readString();
        freeCall = in.readByte() != 0;
        price = in.readInt();
    }

    public DeductionData() {

    }

    public static final Creator<DeductionData> CREATOR = new Creator<DeductionData>() {
        @Override
        public DeductionData createFromParcel(Parcel in) {
            return new DeductionData(in);
        }

        @Override
        public DeductionData[] newArray(int size) {
            return new DeductionData[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(balance);
        dest.writeInt(consumed);
        dest.writeLong(duration);
        dest.writeString(channel);
        // Stores the flag as 1 or 0 for the constructor's non-zero test.
        dest.writeByte((byte) (freeCall ? 1 : 0));
        dest.writeInt(price);
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getConsumed() {
        return consumed;
    }

    public void setConsumed(int consumed) {
        this.consumed = consumed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isFreeCall() {
        return freeCall;
    }

    public void setFreeCall(boolean freeCall) {
        this.freeCall = freeCall;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
