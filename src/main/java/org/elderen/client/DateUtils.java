/*
 * Small date helpers: zero-padding numbers, splitting four-digit times, parsing year-month-day
 * strings and naming the weekday of such a string.
 */
package org.elderen.client;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期操作类
 *
 */
public class DateUtils {
    /**
     * 把小于单数的数值，前面补0
     */
    public static String formatNum(int num) {
        // Integer division tests for two or more digits: 7 gives "07", 0 gives "00", and 12 stays
        // "12".
        if (num / 10 > 0) {
            return String.valueOf(num);
        } else {
            return "0" + num;
        }
    }

    /**
     * 格式化24小时制
     *
     * @param time 为如下格式的字符串：0800、 1200 、2010
     */
    public static String[] formatTime(String time) {
        String[] array = new String[2];
        // Expects at least four characters, hours then minutes: "0800" yields "08" and "00", while
        // a shorter string throws StringIndexOutOfBoundsException.
        array[0] = time.substring(0, 2);
        array[1] = time.substring(2, 4);
        return array;
    }
    static String[] weeks = new String[]{"星期日", "星期一", "星期二",
            "星期三", "星期四", "星期五", "星期六"};
    /**
     * 获取指定日期是星期几
     *
     * @return 星期几
     */
    public static String getWeek(String date) {
        String week = null;
        Date d = strToDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // EEEE produces the day name in the default locale, so parsing it as a number normally
        // fails and the catch returns that name. The weeks table is used only if the formatted
        // text is numeric.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        String date2 = format.format(calendar.getTime());
        try {
            int index = Integer.parseInt(date2);
            week = weeks[index - 1];
        } catch (Exception e) {
            week = date2;
        }
        return week;
    }

    /**
     * 字符串转换日期
     */
    public static Date strToDate(String str) {
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        // Because it takes a ParsePosition, this returns null instead of throwing on bad input,
        // and it ignores any text after a valid date.
        Date d = fm.parse(str, new ParsePosition(0));

        return d;
    }
}
