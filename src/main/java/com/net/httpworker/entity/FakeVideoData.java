/*
 * Holds video settings (two second counts, two audio flags and a list of ChannelNews) and moves
 * them across Android Parcels. writeToParcel, the Parcel constructor and readFromParcel all use
 * one field order: blurred_second, max_second, voice, blurred_voice, then channel_news. A change
 * to that order in one of the three must be made in the other two as well, or the fields will read
 * shifted values. CREATOR lets the framework rebuild instances through the Parcel constructor.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FakeVideoData implements Parcelable {

	private int blurred_second;
	private int max_second;
	private boolean voice;
	private List<ChannelNews> channel_news;
    private boolean blurred_voice;

    public void setBlurred_second(int blurred_second) {
		this.blurred_second = blurred_second;
	}

	public int getBlurred_second() {
		return blurred_second;
	}

	public void setMax_second(int max_second) {
		this.max_second = max_second;
	}

	public int getMax_second() {
		return max_second;
	}

	public void setVoice(boolean voice) {
		this.voice = voice;
	}

	public boolean getVoice() {
		return voice;
	}

	public void setChannel_news(List<ChannelNews> channel_news) {
		this.channel_news = channel_news;
	}

	public List<ChannelNews> getChannel_news() {
		return channel_news;
	}

    /**
     * Returns the same field as getVoice; both accessors exist side by side.
     */
    public boolean isVoice() {
        return voice;
    }

    public boolean isBlurred_voice() {
        return blurred_voice;
    }

    public void setBlurred_voice(boolean blurred_voice) {
        this.blurred_voice = blurred_voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blurred_second);
        dest.writeInt(this.max_second);
        // Booleans travel as one byte, 1 for true and 0 for false; the readers treat any nonzero
        // byte as true.
        dest.writeByte(this.voice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blurred_voice ? (byte) 1 : (byte) 0);
        dest.writeList(this.channel_news);
    }

    /**
     * Overwrites every field of an existing instance from the parcel, in the same order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.blurred_second = source.readInt();
        this.max_second = source.readInt();
        this.voice = source.readByte() != 0;
        this.blurred_voice = source.readByte() != 0;
        // A fresh ArrayList is created first because readList fills a list it is given rather than
        // returning a new one.
        this.channel_news = new ArrayList<ChannelNews>();
        source.readList(this.channel_news, ChannelNews.class.getClassLoader());
    }

    public FakeVideoData() {
    }

    public FakeVideoData(Parcel in) {
        this.blurred_second = in.readInt();
        this.max_second = in.readInt();
        this.voice = in.readByte() != 0;
        this.blurred_voice = in.readByte() != 0;
        // Same as in readFromParcel: readList needs an existing list to fill, and each element is
        // rebuilt with the ChannelNews class loader.
        this.channel_news = new ArrayList<ChannelNews>();
        in.readList(this.channel_news, ChannelNews.class.getClassLoader());
    }

    public static final Creator<FakeVideoData> CREATOR = new Creator<FakeVideoData>() {
        @Override
        public FakeVideoData createFromParcel(Parcel source) {
            return new FakeVideoData(source);
        }

        @Override
        public FakeVideoData[] newArray(int size) {
            return new FakeVideoData[size];
        }
    };
}
