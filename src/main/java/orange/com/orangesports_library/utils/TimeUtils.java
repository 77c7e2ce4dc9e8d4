package orange.com.orangesports_library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Date and time to the minute, e.g. 2016-07-08 09:30.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Reads a formatTime string back into milliseconds.
     */
    public static long parseTime(String time) throws ParseException {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
    }
}
