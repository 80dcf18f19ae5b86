/*
 * Turns a birthday string into an age string by subtracting its first dash-separated field from
 * the current year, falling back to 27.
 */
package com.cb.tools;

import android.text.TextUtils;

import java.util.Calendar;

public class AgeUtil {
    /**
     * 获取年龄
     */
    public static String getAge(String birthday) {
        int dAge = 27;
        if (TextUtils.isEmpty(birthday) || !birthday.contains("-")) {
            return dAge + "";
        }
        String[] dates = birthday.split("-");
        Calendar ca = Calendar.getInstance();
        int yearNow = ca.get(Calendar.YEAR);
        try {
            int age = yearNow - Integer.parseInt(dates[0]);
            // Adds one, so a birth year 30 below the current year yields 31; results outside 1 to
            // 100, or a first field that does not parse, keep 27.
            age = age + 1;
            if (age <= 100 && age > 0) {
                dAge = age;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return dAge + "";
    }

}
