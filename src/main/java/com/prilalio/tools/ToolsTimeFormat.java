/*
 * Static helpers that convert between Date objects, millisecond counts and text, using
 * SimpleDateFormat patterns in the default locale and time zone. The formatting and parsing
 * helpers build a new formatter on each call and return null when the pattern or input throws, so
 * callers must check for null. isTheSameDay builds on convertDateToString with the date-only
 * pattern, while the remaining helpers use plain integer arithmetic.
 */
package com.prilalio.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公用方法-> 时间相关的方法
 */
public final class ToolsTimeFormat {

    /**
     * 2018-03-03 00:00:00
     */
    public static final String TIME_FORMAT_STANDARD = "yyyy-MM-dd HH:mm:ss";
    /**
     * 20180303000000
     */
    public static final String TIME_FORMAT_STANDARD_SEAMLESS = "yyyyMMddHHmmss";
    /**
     * 2018-03-03
     */
    public static final String TIME_FORMAT_DATE = "yyyy-MM-dd";
    /**
     * 00:00
     */
    public static final String TIME_FORMAT_HOUR_AND_MINUTE = "HH:mm";
    /**
     * 2018-03
     */
    public static final String TIME_FORMAT_YEAR_AND_MONTH = "yyyy-MM";

    /**
     * set Date convert To String
     */
    public static String convertDateToString(String format, Date date) {
        // A fresh SimpleDateFormat per call means no formatter instance is shared between threads,
        // since SimpleDateFormat is not thread-safe.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return simpleDateFormat.format(date);
        } catch (Exception ex) {
            // Any failure, such as an invalid pattern, becomes a null result rather than an
            // exception.
            return null;
        }
    }

    /**
     * set String convert To Date
     */
    public static Date convertStringToDate(String format, String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            // The default formatter is lenient, so out-of-range fields roll over: "2018-02-30"
            // with TIME_FORMAT_DATE parses to 2 March 2018. Text left after a match is ignored,
            // and input that cannot be matched at all yields null.
            return simpleDateFormat.parse(date);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将日期 String 转为日期 int 数组
     * str:2018-03-08
     * arr[0]:2018,arr[1]:03,arr[2]:08
     */
    public static int[] convertStrToDateArray(String str) {
        // Stays null when str is null or has fewer than three dash-separated parts. Parts after
        // the third are ignored, so "2018-03-08-x" gives {2018, 3, 8}, and leading zeros vanish
        // once the parts become ints.
        int[] dates = null;
        if (str != null) {
            String[] strings = str.split("-");
            if (strings != null && strings.length >= 3) {
                dates = new int[3];
                for (int i = 0; i < 3; i++) {
                    int temp = ToolsClassFormat.stringToInt(strings[i]);
                    dates[i] = temp;
                }
            }
        }
        return dates;
    }

    /**
     * 将毫秒转换为（分：秒）
     */
    public static String convertMsToMinutes(long ms) {
        // Integer division drops leftover milliseconds, and minutes are never folded into hours:
        // 3725000 ms gives 3725 s, then 62 minutes and 5 seconds, shown as "62:05".
        long total = ms / 1000;
        long minute = total / 60;
        long second = total % 60;
        // A value is padded with a leading zero only when it is below 10, so 5 becomes "05" and 12
        // stays "12".
        String mStr = minute > 9 ? String.valueOf(minute) : ("0" + minute);
        String sStr = second > 9 ? String.valueOf(second) : ("0" + second);
        return mStr + ":" + sStr;
    }

    /**
     * 判断两个日期是不是同一天
     * 不分先后
     * 内部判断所用的是时间格式为  yyyy-MM-dd
     */
    public static boolean isTheSameDay(Date date_1, Date date_2) {
        // A null argument stands for the current moment, so isTheSameDay(null, d) is true whenever
        // d falls on today.
        if (date_1 == null) date_1 = new Date();
        if (date_2 == null) date_2 = new Date();

        // Days are compared as yyyy-MM-dd text in the default time zone, so two instants one
        // minute apart on either side of midnight count as different days.
        String time_1 = convertDateToString(TIME_FORMAT_DATE, date_1);
        String time_2 = convertDateToString(TIME_FORMAT_DATE, date_2);

        if (time_1 != null && time_2 != null && time_1.equals(time_2)) return true;
        return false;
    }


    /**
     * 根据参数的“原Date时间”与“增加的地差值的秒数”，返回新的Date时间
     */
    public static Date calDayDiffSecond(Date now, long diffSeconds) {
        // A negative diffSeconds moves the time back; 3600 adds 3,600,000 ms, which is one hour.
        if (now == null) return null;
        long timeDiff = diffSeconds * 1000;
        long returnTime = now.getTime() + timeDiff;
        return new Date(returnTime);
    }

    /**
     * 获取当前时间的格式化输出字符串
     */
    public static String getNowTimeString(String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return simpleDateFormat.format(new Date());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 按给定格式格式化毫秒时间，输出格式化之后的字符串
     */
    public static String getTimeString(String format, long timeInMills) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            // DateFormat.format(Object) accepts a Number and treats it as milliseconds since the
            // epoch, so the long is formatted without first building a Date.
            return simpleDateFormat.format(timeInMills);
        } catch (Exception ex) {
            return null;
        }
    }
}
