/*
 * Describes a constellation match with a list of matched anchors, mapped from JSON by Gson and
 * passed between components as a Parcelable. The outer parcel carries todayTimes, countDown,
 * my_constellation and the typed anchor list. The nested ConstellationAnchor ends its layout with
 * a country_code string and has a readFromParcel that refills an existing instance. Each nested
 * class keeps its own CREATOR, and the outer constructor hands the anchor's CREATOR to
 * createTypedArrayList.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConstellationUserList implements Parcelable {
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName(value = "count_down")
    public long countDown = 0;
    public int my_constellation;
    public List<ConstellationAnchor> list;
    public Config config;

    /**
     * Reads todayTimes, countDown as a long, my_constellation and then the list, mirroring
     * writeToParcel.
     */
    public ConstellationUserList(Parcel in) {
        todayTimes = in.readInt();
        countDown = in.readLong();
        my_constellation = in.readInt();
        // createTypedArrayList builds each element with this file's nested
        // ConstellationAnchor.CREATOR. That is not the ConstellationAnchor nested in
        // ConstellationUser, whose layout has no country_code, so the two must not be mixed.
        list = in.createTypedArrayList(ConstellationAnchor.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayTimes);
        dest.writeLong(countDown);
        dest.writeInt(my_constellation);
        // writeTypedList writes the list size and then each element without class names, which is
        // why the reader needs the CREATOR. A null list is written as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConstellationUserList> CREATOR = new Creator<ConstellationUserList>() {
        @Override
        public ConstellationUserList createFromParcel(Parcel in) {
            return new ConstellationUserList(in);
        }

        @Override
        public ConstellationUserList[] newArray(int size) {
            return new ConstellationUserList[size];
        }
    };


    /**
     * Anchor profile for list entries. nickname, cover_url, cover_video_url, country_icon,
     * like_state and likes map onto fields with different Java names.
     */
    public static class ConstellationAnchor implements Parcelable {

        public int id;
        @SerializedName(value = "nickname")
        public String name;
        @SerializedName("cover_url")
        public String coverUrl;
        public String avatar;
        @SerializedName("cover_video_url")
        public String coverVideoUrl;
        public int gender;
        public String birthday;
        public int online;
        @SerializedName("country_icon")
        public String countryImg;
        public int price;
        @SerializedName("like_state")
        public boolean likeState;
        @SerializedName("likes")
        public int likeNum = 0;
        public int constellation;
        @SerializedName("constellation_score")
        public int constellationScore;
        @SerializedName("match_star_num")
        public int matchStarNum = 0;
        @SerializedName("match_star_total_num")
        public int matchStarTotalNum = 6;
        /**
         * Carries no SerializedName, so Gson reads it from the JSON key country_code exactly as
         * written.
         */
        public String country_code;

        /**
         * Reads seventeen values in writeToParcel's order, ending with country_code as the last
         * string.
         */
        public ConstellationAnchor(Parcel parcel) {
            id = parcel.readInt();
            name = parcel.readString();
            coverUrl = parcel.readString();
            avatar = parcel.readString();
            coverVideoUrl = parcel.readString();
            gender = parcel.readInt();
            birthday = parcel.readString();
            online = parcel.readInt();
            countryImg = parcel.readString();
            price = parcel.readInt();
            // The boolean arrives as one byte, and any non-zero value means true.
            likeState = parcel.readByte() != 0;
            likeNum = parcel.readInt();
            constellation = parcel.readInt();
            constellationScore = parcel.readInt();
            matchStarNum = parcel.readInt();
            matchStarTotalNum = parcel.readInt();
            country_code = parcel.readString();
        }

        public static final Creator<ConstellationAnchor> CREATOR = new Creator<ConstellationAnchor>() {
            @Override
            public ConstellationAnchor createFromParcel(Parcel in) {
                return new ConstellationAnchor(in);
            }

            @Override
            public ConstellationAnchor[] newArray(int size) {
                return new ConstellationAnchor[size];
            }
        };

        /**
         * Writes the same seventeen values, in the order the Parcel constructor and readFromParcel
         * read them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(coverUrl);
            dest.writeString(avatar);
            dest.writeString(coverVideoUrl);
            dest.writeInt(gender);
            dest.writeString(birthday);
            dest.writeInt(online);
            dest.writeString(countryImg);
            dest.writeInt(price);
            // Writes the boolean as 1 or 0 so the readers' non-zero test restores it.
            dest.writeByte((byte) (likeState ? 1 : 0));
            dest.writeInt(likeNum);
            dest.writeInt(constellation);
            dest.writeInt(constellationScore);
            dest.writeInt(matchStarNum);
            dest.writeInt(matchStarTotalNum);
            dest.writeString(country_code);
        }

        /**
         * Refills this existing instance with the same seventeen reads as the Parcel constructor.
         * The constructor, this method and writeToParcel must all change together, or every field
         * after the first mismatch reads the wrong value.
         */
        public void readFromParcel(Parcel parcel) {
            id = parcel.readInt();
            name = parcel.readString();
            coverUrl = parcel.readString();
            avatar = parcel.readString();
            coverVideoUrl = parcel.readString();
            gender = parcel.readInt();
            birthday = parcel.readString();
            online = parcel.readInt();
            countryImg = parcel.readString();
            price = parcel.readInt();
            likeState = parcel.readByte() != 0;
            likeNum = parcel.readInt();
            constellation = parcel.readInt();
            constellationScore = parcel.readInt();
            matchStarNum = parcel.readInt();
            matchStarTotalNum = parcel.readInt();
            country_code = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Config has its own parcel layout: voice as a byte, then likeRate, then callPageRate.
     */
    public static class Config implements Parcelable {

        public boolean voice = false;

        @SerializedName("like_rate")
        public int likeRate = 7;

        @SerializedName("call_page_rate")
        public int callPageRate = 8;

        /**
         * Reads the flag byte before the two ints, matching writeToParcel.
         */
        public Config(Parcel in) {
            voice = in.readByte() != 0;
            likeRate = in.readInt();
            callPageRate = in.readInt();
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (voice ? 1 : 0));
            dest.writeInt(likeRate);
            dest.writeInt(callPageRate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
