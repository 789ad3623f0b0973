/*
 * Converts between epoch milliseconds and date strings in several fixed patterns, and formats
 * durations given in minutes, milliseconds or decimal hours. Each method builds its own
 * SimpleDateFormat, so no formatter state is shared between calls or threads. Date patterns are
 * applied in the device's default time zone. On bad input the methods behave differently: some
 * throw ParseException, some return an empty string, and getLongFromString returns 0.
 */
package com.garnevia.babygo.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    //一天的毫秒数
    public static long OneDay = 24 * 60 * 60 * 1000;

    /**
     * 通过出生日期算出年龄
     */
    public static int getAgeBylong(long birthday) {
        long current = TimeUtils.getCurrentTime();
        long interval = current - birthday;
        // The first four divisions are whole-number long divisions that give complete days;
        // dividing by 365.25 then averages in leap years, and intValue truncates. For example,
        // 3,653 days gives 10.001, so the age is 10.
        int year = Double.valueOf(interval / 1000 / 60 / 60 / 24 / 365.25).intValue();
        return year;

    }

    //格式化时间
    public static long getLongByBirthday(String time) throws ParseException {
        // Parses the date as local midnight; parse stops after the pattern and ignores any
        // trailing text, which getLongByService relies on.
        SimpleDateFormat simpel = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = simpel.parse(time);
        return date.getTime();
    }
    public static String getBirthdayFormat(long time){
        SimpleDateFormat simpel = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpel.format(new Date(time));
    }

    public static String getUnderLineTime(long time) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simple.format(new Date(time));
    }

    //获取当前系统时间
    public static long getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        return currentTime;
    }

    //将分转天时分
    public static String minConvertDayHourMin(Double min) {
        // A null input returns this default.
        String html = "0分";
        if (min != null) {
            // Each unit subtracts the larger units already taken. For example, 1500.0 gives 1 day,
            // then 25 - 24 = 1 hour, then 1500 - 60 - 1440 = 0 minutes, so the result is 1天1时0分.
            Integer dayInt = (int) (min / (60 * 24));
            Integer hourInt = (int) ((min / 60) - (24 * dayInt));
            Integer minInt = (int) (min - (hourInt * 60) - (60 * 24 * dayInt));
            // Leading units are dropped when they are zero, but once a larger unit shows, every
            // smaller unit shows too, even at 0.
            if (dayInt > 0) {
                // The comma flag adds locale grouping, so counts of 1000 or more carry a
                // separator.
                html = String.format("%1$,d天%2$,d时%3$,d分", dayInt, hourInt, minInt);
            } else if (hourInt > 0) {
                html = String.format("%1$,d时%2$,d分", hourInt, minInt);
            } else {
                html = String.format("%1$,d分", minInt);
            }

        }
        return html;
    }

    public static String getChinaFormat(long time) {
        SimpleDateFormat simpel = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(time);
        String formartTime = simpel.format(date);
        return formartTime;
    }

    public static long getLongByChinaFormat(String time) throws ParseException {
        SimpleDateFormat simpel = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = simpel.parse(time);
        return date.getTime();
    }

    public static long getLongByService(String s) throws ParseException {
        // Keeps the first 11 characters and parses them as yyyy-MM-dd, so only the leading date
        // counts. Input shorter than 11 characters makes substring throw
        // StringIndexOutOfBoundsException.
        String ss = s.substring(0, 11);
        return getLongByBirthday(ss);
    }

    public static String getSlashDate(long time) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return simple.format(new Date(time));
    }

    /**
     * 根据时间戳，获取时分秒
     */
    public static String getDurationTime(long duration) {
        DecimalFormat timeFormat = new DecimalFormat("00");
        // For example, 3,725,000 ms gives hh 01; then (3,725,000 - 3,600,000) / 60,000 = 2 gives
        // mm, and 5,000 / 1,000 = 5 gives ss, so the result is 01:02:05. Durations of 100 hours or
        // more print three hour digits.
        String hh = timeFormat.format(duration / 3600000);
        String mm = timeFormat.format((duration - Integer.parseInt(hh) * 3600000) / 60000);
        String ss = timeFormat.format((duration - Integer.parseInt(hh) * 3600000 - Integer.parseInt(mm) * 60000) / 1000);
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * 返回今天零点的时间(毫秒)
     */
    public static long getTodayZero() {
        Date date = new Date();
        long time = date.getTime();
        // Subtracts the time since the last midnight in UTC+8. The result does not depend on the
        // device time zone.
        long sinceMidnight = (time + 3600000 * 8) % OneDay;
        // OneDay is 86,400,000 ms, so the subtracted offset lies between 0 and 86,399,999.
        long todayZero = time - sinceMidnight;
        return todayZero;
    }

    /**
     * 用long  time 返回 2017-07-20 11:28:36
     */
    public static String getTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(time);
        return format.format(d1);
    }


    /**
     * 转换
     * 把yyyy-MM-dd HH:mm:ss格式的时间格式化为HH:mm:ss
     * 2017-07-20 11:28:36 --> 11:28:36
     *
     */
    public static String date2StringHHmmss(String str) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat strFormat = new SimpleDateFormat("HH:mm:ss");
        String result = "";
        try {
            // A string that cannot be parsed yields an empty result instead of an exception.
            result = strFormat.format(inputFormat.parse(str));
        } catch (ParseException e) {
        }
        return result;

    }



    /**
     * 转换
     * 把yyyy-MM-dd HH:mm:ss格式的时间格式化为HH:mm
     * 2017-07-20 11:28:36 --> 11:28
     *
     */
    public static String date2StringHHmm(String str){
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final SimpleDateFormat strFormat = new SimpleDateFormat("HH:mm");
        String result = "";
        try {
            // Catching Exception also turns a null input into an empty result.
            result = strFormat.format(inputFormat.parse(str));
        } catch (Exception e) {

        }
        return result;

    }

    public static String long2String(long time){
        // The cast applies to time before the division. For example, 125,000 ms gives sec 125, so
        // min 2 and sec 5, shown as 02:05. Minutes are not folded into hours, so 61 minutes reads
        // 61:00.
        int sec = (int) time / 1000;
        int min = sec / 60; //分钟
        sec = sec % 60; //秒
        if(min < 10){
            if(sec < 10){
                return "0" + min + ":0" + sec;
            }else{
                return "0" + min + ":" + sec;
            }
        }else {
            if (sec < 10) {
                return min + ":0" + sec;
            } else {
                return min + ":" + sec;
            }
        }
    }
    /**
     * 获取当前时间的年月日时分秒
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // DateFormat.format accepts the Long as epoch milliseconds, giving a 14-digit stamp.
        return sdf.format(System.currentTimeMillis());

    }

    /**
     * 转换
     * 把yyyy-MM-dd HH:mm:ss格式的时间格式化为MM/dd HH:mm
     *
     */
    public static String date2String(String str) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat strFormat = new SimpleDateFormat("MM/dd HH:mm");
        String result = "";

        try {
            result = strFormat.format(inputFormat.parse(str));
        } catch (ParseException e) {
        }
        return result;

    }


    public static String getCurrentMonthYear() {
        Calendar calendar = Calendar.getInstance();
        int nian = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the + 1; in the result the month comes before the
        // year.
        int yue = calendar.get(Calendar.MONTH) + 1;
        String nianyue = yue + "月/" + nian + "年";
        return nianyue;

    }

    /**
     * 转换
     * 把yyyy-MM-dd HH:mm:ss格式的时间格式化为yyyy/MM/dd
     *
     */
    public static String date3String(String str) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat strFormat = new SimpleDateFormat("yyyy/MM/dd");
        String result = "";
        try {
            result = strFormat.format(inputFormat.parse(str));
        } catch (ParseException e) {

        }
        return result;

    }
    /**
     * 计算两个时间点——时间差
     *
     * @return String类型
     */
    public static String getTimeDifference(String starTime, String endTime) {
        String timeString = "";
        String min = "";
        // Both times must match yyyy-MM-dd HH:mm; if either cannot be parsed, the stack trace is
        // printed and an empty string is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date parse = dateFormat.parse(starTime);
            Date parse1 = dateFormat.parse(endTime);

            long diff = parse1.getTime() - parse.getTime();

            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min1 = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min1 * 60);
            long l = diff - day * 24 * 60 * 60
                    * 1000 - hour * 60 * 60 * 1000 - min1 * 60 * 1000 - s
                    * 1000;
            // The result counts whole hours without splitting off days: a 95,400,000 ms difference
            // gives 26小时30分. An end time before the start gives negative values.
            long totalHours = (diff / (60 * 60 * 1000));
            String hourText = totalHours + min;
            long min2 = ((diff / (60 * 1000)) - totalHours * 60);
            timeString = totalHours + "小时" + min2 + "分";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * 时间转换
     *
     * @return 10.5h->10小时30分
     */
    public static String convertTime(String hour) {
        String tmp = "";
        // The input must contain a dot, or lastIndexOf returns -1 and substring throws. For
        // example, 10.5 splits into 10 and 5; 0.5 × 60 = 30.0, and cutting at the last dot leaves
        // 30, so the result is 10小时30分.
        String hour1 = hour.substring(0, hour.lastIndexOf("."));
        String minutes = hour.substring(hour.lastIndexOf(".") + 1, hour.length());
        float minutes2 = Float.parseFloat("0." + minutes) * 60;
        String minutes3 = Float.toString(minutes2);
        String minutes4 = minutes3.substring(0, minutes3.lastIndexOf("."));
        tmp = hour1 + "小时" + minutes4 + "分";
        return tmp;
    }

    /**
     * 获取当前月第一天
     */
    public static String returnfirstday() {
        String str = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        //当月一号的时间
        c.add(Calendar.MONTH, 0);
        // Only the day changes, so the month and year stay current, and the pattern drops the time
        // of day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        str = format.format(c.getTime());
        return str;
    }

    //获取当前月最后一天
    public static String returnlastday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, which is 28 to 31 days.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        String last = format.format(ca.getTime());
        // The suffix is a percent-encoded space followed by 23:59:59, naming the last second of
        // that day.
        return last + "%2023:59:59";
    }

    //格式化时间
    public static long getLong(String time) throws ParseException {
        // Unlike getLongFromString, this method throws ParseException on bad input.
        SimpleDateFormat simpel = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = simpel.parse(time);
        return date.getTime();
    }

    //格式化时间
    public static long getLongFromString(String time) {
        SimpleDateFormat simpel = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = simpel.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning 0 on failure makes callers that compare against the current time, such as
            // the DialogUtil end-date checks, treat the input as already past.
            return 0;
        }
        return date.getTime();
    }
}
