/*
 * Converts between Date objects and strings in a set of fixed patterns, shifts dates by whole days
 * and measures the gap between two dates in seconds. Parsing and formatting use either shared
 * preset SimpleDateFormat instances or a new one built from a caller-given pattern. Most methods
 * log failures and return null or an empty string instead of throwing, while dateToStamp lets
 * ParseException through.
 */
package com.jalmetec.mycommunity.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description:时间处理工具类
 */
public final class DateUtils {
    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * 年月日时分秒
     */
    public static final String YMDHMS = "yyyyMMddHHmmss";
    public static final String YMD = "yyyyMMdd";
    /**
     * 年/月
     */
    public static final String YM = "yyyy/MM";
    /**
     * 年-月-日
     */
    public static final String YMD_UNDERLINED = "yyyy-MM-dd";
    public static final String YMD_UNDERLINED_NO_ZERO = "yyyy-M-d";
    public static final String YMD_SPRIT = "yyyy/MM/dd";
    public static final String YMDHMS_SPRIT = "yyyy/MM/dd HH:mm:ss";
    /**
     * 年-月-日 时:分:秒
     */
    public static final String YMDHMS_UNDERLINED = "yyyy-MM-dd HH:mm:ss";
    /**
     * A single S prints milliseconds with as few digits as needed, so 5 ms ends the string in "5"
     * and 123 ms in "123", giving 15 to 17 characters.
     */
    public static final String YMDHMSS_NO_UNDERLINED = "yyyyMMddHHmmssS";

    private static final SimpleDateFormat SDF_YMD_UNDERLINED = new SimpleDateFormat(YMD_UNDERLINED);
    private static final SimpleDateFormat SDF_YMD_UNDERLINED_NO_ZERO = new SimpleDateFormat(YMD_UNDERLINED_NO_ZERO);
    private static final SimpleDateFormat SDF_YMDHMS_UNDERLINED = new SimpleDateFormat(YMDHMS_UNDERLINED);
    private static final SimpleDateFormat SDF_YMDHMSS_NO_UNDERLINED = new SimpleDateFormat(YMDHMSS_NO_UNDERLINED);

    /**
     * 初始化方法
     */
    private DateUtils() throws Exception {
        // Throwing here stops even reflective instantiation; the class offers only static methods.
        throw new Exception("Refuse to instantiate");
    }

    /**
     * format --> Date
     *
     * @param dateStr
     * @param format
     * @return
     */
    public static Date toDate(String dateStr, String format) {

        // Null or empty input returns null before any formatter is built; a bad pattern or
        // unparseable text is caught below and also yields null.
        if (isEmpty(dateStr)) {
            return null;
        }
        Date date = null;

        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            Log.e(TAG, "[parseToDateFormat Exception] dateStr=" + dateStr + ",format=" + format);
        }

        return date;
    }

    /**
     * dateStr --> Date
     *
     * @param dateStr
     * @return
     */
    public static Date toDate(String dateStr) {

        if (isEmpty(dateStr)) {
            return null;
        }
        Date date = null;

        try {
            // DateFormat.parse(String) stops where the pattern ends, so a full "yyyy-MM-dd
            // HH:mm:ss" string parses here to that day at midnight, ignoring the trailing time.
            date = SDF_YMD_UNDERLINED.parse(dateStr);
        } catch (Exception e) {
            Log.e(TAG, "[toDate Exception] dateStr=" + dateStr);
        }

        return date;
    }

    /**
     * dateStr --> Datetime
     *
     * @param dateStr
     * @return
     */
    public static Date toDateTime(String dateStr) {

        if (isEmpty(dateStr)) {
            return null;
        }
        Date date = null;

        try {
            // Text without the time part fails to parse here and comes back as null.
            date = SDF_YMDHMS_UNDERLINED.parse(dateStr);
        } catch (Exception e) {
            Log.e(TAG, "[toDate Exception] dateStr=" + dateStr);
        }

        return date;
    }

    /**
     * Date--> String
     *
     * @param obj
     * @param format
     * @return
     */
    public static String dateToStr(Object obj, String format) {

        if (obj == null) {
            return "";
        }
        String value = "";

        try {
            // DateFormat.format(Object) accepts a Date or a Number of epoch milliseconds; any
            // other type throws IllegalArgumentException, which is caught and leaves the result
            // empty.
            value = new SimpleDateFormat(format).format(obj);
        } catch (Exception e) {
            Log.e(TAG, "[dateToString Exception] obj=" + obj.toString() + ",format=" + format);
        }

        return value;
    }

    /**
     * Date--> String
     *
     * @param obj
     * @return
     */
    public static String dateToStr(Object obj) {

        if (obj == null) {
            return "";
        }
        String value = "";

        try {
            value = SDF_YMD_UNDERLINED.format(obj);
        } catch (Exception e) {
            Log.e(TAG, "[dateToStr Exception] obj=" + obj.toString());
        }

        return value;
    }

    /**
     * Date--> String
     *
     * @param obj
     * @return
     */
    public static String dateTimeToStr(Object obj) {

        if (obj == null) {
            return "";
        }
        String value = "";

        try {
            value = SDF_YMDHMS_UNDERLINED.format(obj);
        } catch (Exception e) {
            Log.e(TAG, "[dateTimeToStr Exception] obj=" + obj.toString());
        }

        return value;
    }

    /**
     * Date--> String 去除-
     *
     * @param obj
     * @return
     */
    public static String dateTimeToYMDHMSS(Object obj) {

        if (obj == null) {
            return "";
        }
        String value = "";

        try {
            value = SDF_YMDHMSS_NO_UNDERLINED.format(obj);
        } catch (Exception e) {
            Log.e(TAG, "[dateTimeToStr Exception] obj=" + obj.toString());
        }

        return value;
    }

    /**
     * 移动日
     *
     * @param date
     * @param day
     * @param special 是否特殊化
     * @return
     */
    public static Date moveDays(Date date, int day, boolean special) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // With special set, the time of day is cleared first, so moving by -1 yields the previous
        // day at 00:00 local time; Calendar.add carries across month and year boundaries.
        if (special) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        c.add(Calendar.DATE, day);
        return c.getTime();
    }

    /**
     * 两个日期相差秒数
     *
     * @param compare
     * @param compared
     * @return
     */
    public static long subtractSeconds(Date compare, Date compared) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(compare);
        c2.setTime(compared);
        // Positive when compared is later than compare; integer division truncates toward zero, so
        // 1500 ms gives 1 and -1500 ms gives -1.
        return (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000;
    }

    /**
     * Returns the current moment followed by monthNum earlier dates, each one calendar day before
     * its predecessor and set to midnight. A monthNum of 2 gives three entries: now, yesterday at
     * 00:00 and the day before at 00:00. A monthNum below 1 gives an empty list.
     */
    public static List<Date> getCurrentMonthAndPreMonth(int monthNum) {
        Date date = new Date();
        List<Date> list = new ArrayList<>();
        if (monthNum < 1) {
            return list;
        }
        list.add(date);
        for (int i = 0; i < monthNum; i++) {
            date = moveDays(date, -1, true);
            list.add(date);
        }

        return list;
    }

    public static String getDateFormtChange(int type, String time) {
        String timeLong = "";
        // Type 1 turns a date with unpadded month and day into zero-padded form, so month 3 and
        // day 5 become 03 and 05; a parse failure leaves the result empty, and any other type
        // returns the input unchanged.
        if (type == 1) {
            try {
                Date date = SDF_YMD_UNDERLINED_NO_ZERO.parse(time);
                timeLong = SDF_YMD_UNDERLINED.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            timeLong = time;
        }
        return timeLong;
    }

    /**
     * 验证字符串是否为空
     *
     * @param str
     * @return 如果字符串为空或null则返回true，否则返回false
     */
    private static boolean isEmpty(String str) {
        // Only null and the zero-length string count as empty; whitespace does not.
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    public static long dateToStamp(String s) throws ParseException {
        // Yields epoch milliseconds with the text read in the default time zone; bad input throws
        // ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }

}
