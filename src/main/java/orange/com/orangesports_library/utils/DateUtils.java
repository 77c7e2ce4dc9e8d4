package orange.com.orangesports_library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * yyyy-MM-dd, the date key of the schedule requests.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * HH:mm
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Month and day, e.g. 7月8日.
     */
    public static String formatMonth(long millis) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Day of the month, e.g. 08.
     */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("dd", Locale.CHINA).format(date);
    }

    /**
     * Weekday label, 周一 to 周日.
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Part of the day for the greeting: 上午, 下午 or 晚上.
     */
    public static String getDayPeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return "上午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }
}
