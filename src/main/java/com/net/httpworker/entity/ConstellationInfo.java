/*
 * Holds the user's own constellation, today's count, a countdown and a list of matched entries,
 * each with a constellation and an avatar, as public fields that Gson fills from the named JSON
 * keys.
 */
package com.net.httpworker.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConstellationInfo {
    @SerializedName(value = "my_constellation")
    public int myConstellation;
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName(value = "count_down")
    public long countDown = 0;
    public List<MatchGirl> list;

    public static class MatchGirl {
        public int constellation;
        public String avatar;
    }
}
