/*
 * Parses, compares and formats date-time strings and millisecond intervals, mostly by turning
 * strings into epoch millis with SimpleDateFormat.parse and comparing them with the system clock
 * or with each other. The four static formatters are shared by the yyyy-MM-dd conversion methods
 * and are open to callers. Other methods take the caller's formatter or build their own. A parse
 * failure is caught and its stack trace printed, and the method then returns a fallback of true,
 * false, -1 or an empty string. Parsing and Calendar math use the device's default time zone.
 */
package com.bradevik.commonlib.util;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    /**
     * Each pattern both parses the input and formats the output of the converters below.
     */
    public static SimpleDateFormat sdfYmdHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    public static SimpleDateFormat sdfYmdHm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    public static SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    public static SimpleDateFormat sdfMd = new SimpleDateFormat("MM-dd", Locale.CHINESE);

    /**
     * 检查时间是否大于10分钟
     */
    public static boolean isBeyondTenMin(String gpstime) {
        // Null or empty input counts as stale.
        if (TextUtils.isEmpty(gpstime)) {
            return true;
        }
        Date curDate = new Date();
        // Slash-separated dates are rewritten with dashes so the dash pattern can parse them.
        if (gpstime.contains("/")) {
            gpstime = gpstime.replace("/", "-");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            // More than 600,000 ms in the past is stale. A time in the future gives a negative
            // difference and returns false.
            if (curDate.getTime() - format.parse(gpstime).getTime() > 10 * 60 * 1000) {
                Log.e("isBeyondTenMin", gpstime + (curDate.getTime() - format.parse(gpstime).getTime()) + "");
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, which also counts as stale.
        return true;
    }

    /**
     * 得到精确到1位小数的有区间的小时间隔
     */
    public static float getIntervalHours(long start, long end) {
        // The span in hours is computed in float, e.g. 6,300,000 ms is 1.75 h, which rounds
        // half-up to 1.8. An end before start gives a negative value.
        BigDecimal t = new BigDecimal((end - start) / 1000f / 3600f);
        t = t.setScale(1, BigDecimal.ROUND_HALF_UP);
        return t.floatValue();
    }

    /*
    根据日期获取天数的间隔
     */
    public static int getIntervalDays(String str_d1, String str_d2, SimpleDateFormat format) {
        try {
            Date date_d1 = format.parse(str_d1);
            Date date_d2 = format.parse(str_d2);
            long d1 = format.parse(format.format(date_d1)).getTime();
            long d2 = format.parse(format.format(date_d2)).getTime();
            // Integer division truncates toward zero, so 47 hours counts as 1 day. A d2 earlier
            // than d1 gives a negative count, and a parse failure gives -1.
            return (int) ((d2 - d1) / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /*
    格式化秒数, 转成 xmys 的形式
     */
    public static String formatTime(int second) {
        // E.g. 59 gives "59s", 120 gives "2m" and 125 gives "2m5s".
        int m = second / 60;
        int s = second % 60;
        if (m == 0) {
            return second + "s";
        }
        if (s == 0) {
            return m + "m";
        }
        return m + "m" + s + "s";
    }

    /**
     * 判断某个时间是否是今天
     */
    public static boolean isToday(String initTime, SimpleDateFormat format) {
        LoggerUtil.e("isToday", "time:" + initTime);
        long cur = System.currentTimeMillis();
        // Today's local midnight in epoch millis: shift by the zone offset, floor to a whole day,
        // then shift back. E.g. with a +8 h offset, 09:00 local floors to 00:00 local.
        long curDay = (cur + TimeZone.getDefault().getOffset(cur)) / (1000 * 3600 * 24) * (1000 * 3600 * 24)
                - TimeZone.getDefault().getOffset(cur);
        try {
            long dif = format.parse(initTime).getTime() - curDay;
            LoggerUtil.e("isToday", "dif: " + dif);
            // True only when the parsed time lies in [midnight, midnight + 24 h). Earlier times
            // and parse failures return false.
            if (dif > 0 || dif == 0) {
                return dif < 24 * 3600 * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String formatInterval(long timeInterval) {
        // Each unit is truncated before the next comparison. 90,000 ms becomes 90 s and then 1
        // minute, 86,400,000 ms reaches 1 day, and anything under 1000 ms shows 0 seconds.
        timeInterval /= 1000;
        if (timeInterval >= 60) {
            timeInterval /= 60;
            if (timeInterval >= 60) {
                timeInterval /= 60;
                if (timeInterval >= 24) {
                    timeInterval /= 24;
                    return timeInterval + "天前";
                } else {
                    return timeInterval + "小时前";
                }
            } else {
                return timeInterval + "分钟前";
            }
        } else {
            return timeInterval + "秒前";
        }
    }

    /**
     * 判断现在的时间是否在该时间段内
     */
    public static boolean isCurrentBetweenTime(String initStartTime, String initEndTime, SimpleDateFormat format) {
        long cur = System.currentTimeMillis();
        try {
            long start = format.parse(initStartTime).getTime();
            long end = format.parse(initEndTime).getTime();
            // Both bounds are inclusive, and a start after end can never match.
            if (cur <= end && cur >= start) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断待检测的时间是否在所在时间段内
     */
    public static boolean isTargetBetweenDuration(String initTime, String initStartTime, String initEndTime, SimpleDateFormat format) {
        try {
            long start = format.parse(initStartTime).getTime();
            long end = format.parse(initEndTime).getTime();
            long target = format.parse(initTime).getTime();
            // Both bounds are inclusive, as in isCurrentBetweenTime, but the check is against the
            // given time instead of now.
            if (target <= end && target >= start) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断initEndTime离initStartTime多多少秒
     */
    public static String compareDateTimeSeconds(String initStartTime, String initEndTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date start = format.parse(initStartTime);
            Date end = format.parse(initEndTime);
            long startTime = start.getTime();
            long endTime = end.getTime();
            // Whole seconds, truncated toward zero and negative when end precedes start. The
            // result is a decimal string, or an empty one on parse failure.
            long space = (endTime - startTime) / 1000;
            return String.valueOf(space);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断当前时间是否未到某个时间的结束（某个时间的当天结束）
     */
    public static boolean isCurrentBeforeDate(String initEndTime, SimpleDateFormat format) {
        Date last;
        try {
            last = new Date();
            long cur = last.getTime();
            // One day is added to the parsed time. With a date-only pattern the deadline is the
            // following midnight, so the whole end day still counts as before.
            long end = format.parse(initEndTime).getTime() + 24 * 60 * 60 * 1000;
            if (cur < end) return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断指定的年份是否为闰年
     */
    public static boolean isCurrentLeapYear(int year) {
        // Divisible by 4 but not by 100 is a leap year. Otherwise only multiples of 400 are, so
        // centuries that aren't multiples of 400 are not.
        if (year % 4 == 0 && year % 100 != 0)
            return true;
        return year % 400 == 0;
    }

    /*
    将 yyyy-MM-dd 格式转为 yyyy-MM-dd HH:mm:ss 的格式
     */
    public static String ymdToYmdHms(String ymd) {
        String ymdHms = "";
        try {
            // The time part comes out as 00:00:00. On parse failure the empty string is returned.
            Date date = sdfYmd.parse(ymd);
            ymdHms = sdfYmdHms.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LoggerUtil.d("ymdToYmdHms", "ymdHms: " + ymdHms);
        return ymdHms;
    }

    /*
    由 yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd 格式
     */
    public static String ymdHmsToYmd(String ymdHms) {
        String ymd = "";
        try {
            // The time of day is dropped. Input that doesn't match yyyy-MM-dd HH:mm:ss gives an
            // empty result.
            Date date = sdfYmdHms.parse(ymdHms);
            ymd = sdfYmd.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LoggerUtil.d("ymdHmsToYmd", "ymd: " + ymd);
        return ymd;
    }

    /*
    由 yyyy-MM-dd HH:mm:ss 转为 MM-dd 格式
     */
    public static String ymdHmsToMd(String ymdHms) {
        String ymd = "";
        try {
            Date date = sdfYmdHms.parse(ymdHms);
            // The year is dropped too, so results from different years can be equal.
            ymd = sdfMd.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LoggerUtil.d("ymdHmsToYmd", "ymd: " + ymd);
        return ymd;
    }

    /*
    由 yyyy-MM-dd HH:mm 转为 yyyy-MM-dd HH:mm:ss 格式
     */
    public static String ymdHmToYmdHms(String ymdHm) {
        String ymdHms = "";
        try {
            // The seconds come out as 00.
            Date date = sdfYmdHm.parse(ymdHm);
            ymdHms = sdfYmdHms.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LoggerUtil.d("ymdHmToYmdHms", "ymdHms: " + ymdHms);
        return ymdHms;
    }

    /*
    比较两个时间的大小
     */
    public static boolean compareDateTime(long time1, long time2) {
        // Equal times return false.
        return time1 > time2;
    }

    /** The same local time the given number of calendar days later (earlier when negative). */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries overflow into the month and year, e.g. adding 3 days to the 30th of a
        // 31-day month lands on the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 获取中文星期
     */
    public static String getDayStr(int dayForWeek) {
        // 0 maps to Sunday and 6 to Saturday. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so
        // its value needs 1 subtracted first. Any other value returns an empty string.
        switch (dayForWeek) {
            case 0:
                return "星期日";
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
            default:
                return "";

        }
    }
}
