/*
 * Describes a constellation match result: the user's own constellation, today's count, a
 * countdown, one matched anchor and a config block, with JSON keys mapped by Gson. The outer class
 * and both nested classes are Parcelable. Each pairs a Parcel constructor with a writeToParcel
 * that must handle the same fields in the same order and types. The outer parcel embeds the anchor
 * through writeParcelable and readParcelable, so the anchor's whole layout sits nested inside the
 * outer one.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConstellationUser implements Parcelable {
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName(value = "count_down")
    public long countDown = 0;
    public int my_constellation;
    public ConstellationAnchor user;
    public Config config;

    /**
     * Reads todayTimes, then countDown as a long, then my_constellation, then the anchor. Passing
     * ConstellationAnchor's class loader lets readParcelable load the class named in the parcel
     * and find its CREATOR.
     */
    public ConstellationUser(Parcel in) {
        todayTimes = in.readInt();
        countDown = in.readLong();
        my_constellation = in.readInt();
        user = in.readParcelable(ConstellationAnchor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayTimes);
        dest.writeLong(countDown);
        dest.writeInt(my_constellation);
        // writeParcelable stores the anchor's class name before its fields, and that name is what
        // readParcelable uses to rebuild it. A null user is written as a null marker and reads
        // back as null.
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConstellationUser> CREATOR = new Creator<ConstellationUser>() {
        @Override
        public ConstellationUser createFromParcel(Parcel in) {
            return new ConstellationUser(in);
        }

        @Override
        public ConstellationUser[] newArray(int size) {
            return new ConstellationUser[size];
        }
    };

    /**
     * Anchor profile inside the match result. The keys nickname, cover_url, country_icon,
     * like_state and likes fill fields that have different Java names.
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
         * Reads sixteen values in the exact order writeToParcel writes them, from id through
         * matchStarTotalNum. Adding a field means adding it at the same position on both sides.
         */
        public ConstellationAnchor(Parcel in) {
            id = in.readInt();
            name = in.readString();
            coverUrl = in.readString();
            avatar = in.readString();
            coverVideoUrl = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            online = in.readInt();
            countryImg = in.readString();
            price = in.readInt();
            // The boolean travels as a single byte: 1 for true and 0 for false, and any non-zero
            // byte reads back as true.
            likeState = in.readByte() != 0;
            likeNum = in.readInt();
            constellation = in.readInt();
            constellationScore = in.readInt();
            matchStarNum = in.readInt();
            matchStarTotalNum = in.readInt();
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
            // Writes 1 or 0 so the constructor's non-zero test restores the same boolean.
            dest.writeByte((byte) (likeState ? 1 : 0));
            dest.writeInt(likeNum);
            dest.writeInt(constellation);
            dest.writeInt(constellationScore);
            dest.writeInt(matchStarNum);
            dest.writeInt(matchStarTotalNum);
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

        public Config(Parcel in) {
            // Reads the flag byte first because writeToParcel writes voice before the two ints.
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
