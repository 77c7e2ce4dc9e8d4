package orange.com.orangesports_library.utils;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String number) {
        return MOBILE_NUMBER.matcher(number).matches();
    }

    /**
     * Wraps an HTML fragment from the server into a page that fits the screen width.
     */
    public static String formatHtml(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + html + "</body></html>";
    }

    /**
     * At most two decimals and no trailing zeros: 8.5 gives "8.5", 8.0 gives "8".
     */
    public static String formatNumber(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * Metres below 1000 as "850m", otherwise kilometres with one decimal, "1.2km".
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000.0);
    }

    /**
     * GCJ-02 to BD-09 (the formula of ShopMapActivity.convertCoordinate); returns [lon, lat].
     */
    public static double[] toBaiduCoords(double lon, double lat) {
        double x = lon;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /**
     * BD-09 to GCJ-02, the inverse of toBaiduCoords; takes (lat, lon) and returns [lon, lat].
     */
    public static double[] fromBaiduCoords(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
