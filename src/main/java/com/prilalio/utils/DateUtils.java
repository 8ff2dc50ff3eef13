/*
 * Static helpers for dates. They format and parse strings with a new SimpleDateFormat on each
 * call, using patterns kept in static fields; shift dates by days; compare calendar days; and
 * build relative "time ago" text. Parse failures print a stack trace and return null, or in
 * formatToString the input unchanged. The Calendar-based methods use the default time zone through
 * Calendar.getInstance.
 */
package com.prilalio.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Silences the lint warning for building SimpleDateFormat without an explicit locale, so every
 * pattern here uses the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static final String REQUEST_KEY_GET_DATE = "select_date";
    public static final int REQUEST_CODE_GET_DATE = 1;
    /**
     * Four spaces separate the date from the time in this pattern.
     */
    private static String TIME_FORMAT_BIG_SPANCE = "yyyy-MM-dd    HH:mm:ss";

    /**
     * This field is not final. getEndTime, covertDateToString, isToday and
     * getTimeFormatText(String) all read it, so reassigning it changes how all of them behave.
     */
    public static String TIME_FORMAT_NORMAL = "yyyy-MM-dd HH:mm:ss";

    private static String DATE_TIME_FORMAT = "yyyyMMddHHmmss";

    private static String SHORT_TIME_FORMAT = "HH:mm";

    public static String SHORT_DATE_FORMAT = "yyyy-MM-dd";

    public static String FORMAT_MM_DD_HMS = "MM-dd HH:mm:ss";

    public static String SIMPLE_SHORT_DATE_FORMAT = "yyMMdd";

    public static String SIMPLE_DATE_FORMAT = "yyyyMMdd";

    public final static String dateFormatHMS = "HH:mm:ss";

    private static String SHORT_DATE_FORMAT_CHINESE = "yyyy年MM月dd日";


    public static String M_D = "MM-dd";

    /**
     * A year is counted as 12 months of 31 days, which is 372 days, and a month as 31 days. These
     * are only used as thresholds in getTimeFormatText. The int products for day, hour and minute
     * fit in an int, since a day is 86,400,000 ms.
     */
    private static final long year = 60L * 60 * 24 * 31 * 12 * 1000;
    private static final long month = 60L * 60 * 24 * 31 * 1000;
    private static final long day = 1000 * 60 * 60 * 24;
    private static final long hour = 1000 * 60 * 60;
    private static final long minute = 1000 * 60;

    /**
     * 获取日历的当前时间
     */
    public static String getDateByCalender(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }


    /**
     * 获取当前日期
     */
    public static int getCurrentDay() {
        final Calendar c = Calendar.getInstance();
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        return currentDay;
    }


    /**
     * 获取后一天的日历
     */
    public static Calendar getNextDay(Calendar originDay) {
        // Changes the caller's Calendar and returns that same object. add carries over into the
        // next month or year, so the last day of a month plus one gives the first of the next
        // month.
        originDay.add(Calendar.DATE, 1);
        return originDay;
    }

    /**
     * 获取前一天的日历
     */
    public static Calendar getPrevDay(Calendar originDay) {
        originDay.add(Calendar.DATE, -1);
        return originDay;
    }


    /**
     * 根据不同格式返回不同字符串日期
     */
    public static String formatToString(String time, String timeFormat) {
        // Parses and then reformats with the same pattern, which normalises the text: with
        // "yyyy-MM-dd", a one-digit month such as 1 comes back as 01.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            Date date = sdf.parse(time);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 按指定格式把字符串解析为日期
     */
    public static Date formatToDate(String time, String timeFormat) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 给小于10的数字添加0
     */
    public static String addZero(int number) {
        // Pads by string length, not by value: 5 gives "05" and 12 gives "12", while -5 is already
        // two characters and stays "-5".
        String res = String.valueOf(number);
        if (res.length() == 1) {
            return "0" + res;
        } else {
            return res;
        }
    }


    /**
     * 获得一天的结束时间（23:59:59）
     */
    public static Date getEndTime(String date) {

        DateFormat df = new SimpleDateFormat(TIME_FORMAT_NORMAL);
        Date del = null;
        try {
            // Expects a yyyy-MM-dd string. It appends the last second of the day and parses with
            // TIME_FORMAT_NORMAL, returning null if that fails.
            del = df.parse(date + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return del;
    }


    public static Date StringToDate(String dateString, String dateFormat) {
        Date date = null;
        // A null string returns null without attempting to parse.
        if (dateString != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }


    public static Date StringToDate(String dateString) {
        return StringToDate(dateString, SHORT_DATE_FORMAT);
    }


    public static String DateToString(Date date) {
        String res = null;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(SHORT_DATE_FORMAT);
            res = sdf.format(date);
        }
        return res;
    }

    public static String DateToSimpleString(Date date) {
        String res = null;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_DATE_FORMAT);
            res = sdf.format(date);
        }
        return res;
    }


    public static String covertDateToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_NORMAL);
        Date date = new Date(time);
        return sdf.format(date);
    }


    public static String covertDateToString(Date date) {
        String date_time = null;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_NORMAL);
            date_time = sdf.format(date);
        }
        return date_time;
    }


    public static String covertDateToSpanceString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_BIG_SPANCE);
        Date date = new Date(time);
        return sdf.format(date);
    }


    public static String covertDateToTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(SHORT_TIME_FORMAT);
        Date date = new Date(time);
        return sdf.format(date);
    }


    public static String covertDateToSpanceString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_BIG_SPANCE);
        return sdf.format(date);
    }


    public static String getShortTime(Date date) {
        // A null date gives the literal "Time", not null.
        String time = "Time";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(SHORT_TIME_FORMAT);
            time = dateFormat.format(date);
        }
        return time;
    }



    public static String getShortDateString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SHORT_DATE_FORMAT);
        // A null date gives the literal "date is null", not null.
        String dateString = "date is null";
        if (date != null) {
            dateString = dateFormat.format(date);
        }
        return dateString;
    }


    public static String getCurrentDate(String format) {
        SimpleDateFormat fommatDate = new SimpleDateFormat(format);
        return fommatDate.format(new Date());
    }


    public static Date getPreDay(Date date) {
        Date resDate = null;
        if (date != null) {
            // Subtracts exactly 24 hours in milliseconds rather than one calendar day, so across a
            // daylight-saving change the clock time moves by an hour. A null date gives the
            // current time.
            long minSecs = date.getTime() - day;
            resDate = new Date(minSecs);
        } else {
            resDate = new Date();
        }
        return resDate;
    }

    public static Date getNextDay(Date date) {
        Date resDate = null;
        if (date != null) {
            long minSecs = date.getTime() + day;
            resDate = new Date(minSecs);
        } else {
            resDate = new Date();
        }
        return resDate;
    }


    public static Date getAfterDay(Date date, int day) {
        Date resDate = null;
        if (date != null) {
            // The parameter day hides the field of the same name. The 60L makes the product a
            // long: 30 days is 2,592,000,000 ms, which is more than Integer.MAX_VALUE. A negative
            // day moves the date backwards.
            long dayms = day * 60L * 60 * 24 * 1000;
            long minSecs = date.getTime() + dayms;
            resDate = new Date(minSecs);
        } else {
            resDate = new Date();
        }
        return resDate;
    }


    /**
     * Returns true only when srcDate falls on a calendar day before today; the time of day is
     * ignored and today itself gives false.
     */
    public static boolean dateLessToday(Date srcDate) {
        boolean res = false;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(srcDate);
        // Year, then month, then day-of-month are compared in order, and on equal year and
        // month the day must be strictly greater.
        if (cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR) > 0) {
            res = true;
        } else if (cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR) == 0) {
            if (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH) > 0) {
                res = true;
            } else if (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH) == 0) {
                if ((cal1.get(Calendar.DAY_OF_MONTH) - cal2.get(Calendar.DAY_OF_MONTH)) > 0) {
                    res = true;
                }
            }
        }
        return res;
    }

    public static boolean compareDate(Date srcDate, Date endDate) {
        // Returns true when srcDate's calendar day is on or before endDate's day, so the same day
        // gives true. It only becomes false when srcDate is strictly later.
        boolean res = true;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(srcDate);
        cal2.setTime(endDate);
        if (cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR) > 0) {
            res = false;
        } else if (cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR) == 0) {
            if (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH) > 0) {
                res = false;
            } else if (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH) == 0) {
                if ((cal1.get(Calendar.DAY_OF_MONTH) - cal2.get(Calendar.DAY_OF_MONTH)) > 0) {
                    res = false;
                }
            }
        }
        return res;
    }


    public static boolean isToday(String srcStr) {
        boolean res = false;
        if (srcStr != null && srcStr.trim().length() > 0) {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            // The string must match "yyyy-MM-dd HH:mm:ss". Null, blank or unparsable input gives
            // false.
            Date strDate = StringToDate(srcStr, TIME_FORMAT_NORMAL);
            if (strDate == null) {
                return false;
            }
            cal1.setTime(strDate);
            Date currentDate = new Date();
            cal2.setTime(currentDate);
            if (cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR) == 0) {
                if (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH) == 0) {
                    return (cal1.get(Calendar.DAY_OF_MONTH) - cal2.get(Calendar.DAY_OF_MONTH)) == 0;
                }
            }
        }
        return res;
    }


    public static boolean timeStampMoreOneMonth(Date srcTime, Date endTime) {


        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(srcTime);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endTime);


        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long different = endTime.getTime() - srcTime.getTime();
        // Integer division truncates, then 1 is added, so the day count includes both ends: 29.5
        // days becomes 29, then 30. A negative difference never exceeds a month length, so it
        // returns false.
        long elapsedDays = different / daysInMilli;
        elapsedDays = elapsedDays + 1;

        //  如果间隔大于一月真实月的天数
        int last_month_day = getMonthLastDay(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH));
        return elapsedDays > last_month_day;


    }

    /**
     *
     * @param year
     * @param month 0~11
     * @return
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll wraps within the month without changing the month, so rolling back from day 1 lands
        // on the last day: month 1 of a leap year gives 29.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;

    }


    public static Date getCurentPreMonth() {
        Date preDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // In January, month - 1 is -1. The lenient Calendar turns that into December of the
        // previous year, which gives 31.
        int last_month_day = DateUtils.getMonthLastDay(year, month - 1);
        // Goes back (last day of the previous month - 1) days, so a previous month of 31 days
        // means 30 days back. The 1000L makes the final multiplication a long.
        long time = cal.getTimeInMillis() - (last_month_day - 1) * 24 * 3600 * 1000L;
        preDate = new Date(time);
        return preDate;
    }


    public static String getTimeFormatText(String sendTime) {
        Date sendDate = StringToDate(sendTime, TIME_FORMAT_NORMAL);
        return getTimeFormatText(sendDate);
    }

    public static String getTimeFormatText(Date sendDate) {

        if (sendDate == null) {
            return null;
        }
        String timeFormatText = null;

        // Picks the largest unit the difference strictly exceeds and divides with truncation. For
        // example, 90 minutes gives 5,400,000 / 3,600,000 = 1, so "1小时前". Exactly one day does not
        // exceed day, so it reads "24小时前". A difference under a minute, or a send time in the
        // future, falls through to "刚刚".
        long diff = new Date().getTime() - sendDate.getTime();
        long r = 0;

        if (diff > year) {
            r = (diff / year);
            timeFormatText = r + "年前";
            return timeFormatText;
        }

        if (diff > month) {
            r = (diff / month);
            timeFormatText = r + "个月前";
            return timeFormatText;
        }

        if (diff > day) {
            r = (diff / day);
            timeFormatText = r + "天前";
            return timeFormatText;
        }

        if (diff > hour) {
            r = (diff / hour);
            timeFormatText = r + "小时前";
            return timeFormatText;
        }


        if (diff > minute) {
            r = (diff / minute);
            timeFormatText = r + "分钟前";
            return timeFormatText;
        }

        timeFormatText = "刚刚";

        return timeFormatText;
    }


    public static String getShortYear() {
        final Calendar c = Calendar.getInstance();
        String yearStr = c.get(Calendar.YEAR) + "";
        // Keeps the last two digits of the year as text.
        return yearStr.substring(yearStr.length() - 2, yearStr.length());
    }

    public static int getCurrentYear() {
        final Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        return currentYear;
    }


    //判断当前时间是否在8:30到20:30之间
    public static boolean isTimeSession() {
        Calendar c = Calendar.getInstance();
        int min = c.get(Calendar.MINUTE);
        int newHour = c.get(Calendar.HOUR_OF_DAY) * 60;
        int newcurrentTime = newHour + min;
        // Compares minutes since midnight, and both ends are inclusive. Seconds are ignored, so
        // any moment during the minute at the upper bound still returns true.
        if (newcurrentTime >= 510 && newcurrentTime <= 1230) {
            System.out.println("在外围内");
            return true;
        } else {
            System.out.println("在外围外");
            return false;
        }
    }


}
