/*
 * Formats epoch milliseconds or second counts into display strings, creating a new
 * SimpleDateFormat on each call. The date formatters use the device's default time zone, while
 * getCurrentTime takes a zone id and getMsTime uses GMT so a duration is not shifted by the local
 * offset. getHmsTime and getHmsTime2 split a millisecond count into zero-padded hours, minutes and
 * seconds after dropping whole days.
 */
package com.library.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式转换
 */
public class TimeUtil {

    public static String getCurrentTime(String pattern, String timezone) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);//设置日期格式
        // TimeZone.getTimeZone returns GMT for an unknown id, so an unrecognised timezone string
        // formats in GMT without error.
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        return sdf.format(date);
    }
	public static String getYmdTime(Long time) {
		// time is unboxed from Long, so null throws NullPointerException; the same applies to the
		// other Long-taking formatters.
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		return sdf.format(date);
	}
	public static String getMsTime(String time){
		SimpleDateFormat formatter =   new SimpleDateFormat ( "mm:ss" );
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		// time is a decimal count of seconds, e.g. "125" becomes 125000 ms and formats as "02:05".
		// Only minutes and seconds are shown, so "3725" (1 h 2 min 5 s) also gives "02:05"; a
		// non-numeric string throws NumberFormatException.
		long lcc_time = Long.valueOf(time);
		return formatter.format(new Date(lcc_time * 1000L));
	}
	public static String getYmdHmsTime(Long time) {
	        Date date = new Date(time);
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
	        return sdf.format(date);
	    }
    /**
     * 时间：年月日 时分
     */
    public static String getYmdHMTime(Long time) {
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
		return sdf.format(date);
	}

    /**
     * 时间：月日 时分
     */
    public static String getMdHMTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");//设置日期格式
        return sdf.format(date);
    }
	
	/** 根据毫秒数计算hh:mm:ss,返回String[0]=hh ,String[1]=mm,String[2]=ss **/
	public static String[] getHmsTime2(long seconds) {
		long hour = 0;
		long minute = 0;
		long second = 0;
		// The parameter holds milliseconds; only the remainder within one day is kept, so 90061000
		// ms (1 day, 1 h, 1 min, 1 s) gives hour 1, minute 1, second 1.
		long ms = (seconds - (seconds / 86400000) * 86400000); // 计算不足一天的毫秒数部分
		hour = ms / (1000 * 60 * 60);
		minute = (ms - hour * 1000 * 60 * 60) / (1000 * 60);
		second = (ms - hour * 1000 * 60 * 60 - minute * 1000 * 60) / 1000;
		String strHourZerofill = "";
		String strHour = "";
		String strMinuteZerofill = "";
		String strMinute = "";
		String strSecondZerofill = "";
		String strSecond = "";
		// The hour is always two digits, "00" when zero, so 3661000 ms gives {"01", "01", "01"}.
		if (hour != 0) {
			if (hour < 10) {
				strHourZerofill = "0";
			}
			strHour = strHourZerofill + hour;
		} else {
			strHour = "00";
		}
		if (minute < 10) {
			strMinuteZerofill = "0";
		}
		strMinute = strMinuteZerofill + minute;
		if (second < 10) {
			strSecondZerofill = "0";
		}
		strSecond = strSecondZerofill + second;
		String[] ret_s = { strHour, strMinute, strSecond };
		return ret_s;
	}
	/** 根据毫秒数计算hh:mm:ss或mm:ss **/
	public static String getHmsTime(long seconds) {
		long hour = 0;
		long minute = 0;
		long second = 0;
		// Same day-remainder split as getHmsTime2.
		long ms = (seconds - (seconds / 86400000) * 86400000); // 计算不足一天的毫秒数部分
		hour = ms / (1000 * 60 * 60);
		minute = (ms - hour * 1000 * 60 * 60) / (1000 * 60);
		second = (ms - hour * 1000 * 60 * 60 - minute * 1000 * 60) / 1000;
		String strHourZerofill = "";
		String strHour = "";
		String strMinuteZerofill = "";
		String strMinute = "";
		String strSecondZerofill = "";
		String strSecond = "";
		// Unlike getHmsTime2, a zero hour is dropped together with its colon, so 65000 ms gives
		// "01:05" while 3661000 ms gives "01:01:01".
		if (hour == 0) {
			strHour = "";
		} else {
			if (hour < 10) {
				strHourZerofill = "0";
			}
			strHour = strHourZerofill + hour;
		}
		if (minute < 10) {
			strMinuteZerofill = "0";
		}
		strMinute = strMinuteZerofill + minute;
		if (second < 10) {
			strSecondZerofill = "0";

		}
		strSecond = strSecondZerofill + second;
		String retTime = strHour;
		if (!TextUtils.isEmpty(strHour)) {
			retTime += ":";
		}
		retTime += strMinute + ":" + strSecond;
		return retTime;
	}
}
