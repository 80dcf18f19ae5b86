/*
 * Reports whether at most TIME_INTERVAL milliseconds (500 by default) have passed since
 * lastClickTime; both are public mutable statics.
 */
package com.library.common.utils;

public class DoubleClickUtil {
    public static long lastClickTime;
    public static int TIME_INTERVAL = 500;
    public static boolean isDoubleClick(){
        long timeD = System.currentTimeMillis() - lastClickTime;
        if (timeD <= TIME_INTERVAL) {
            return true;
        } else {
            return false;
        }
    }
}
