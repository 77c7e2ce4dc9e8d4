/*
 * String constants for request paths and share links; their placeholders are filled by
 * String.format.
 */
package orange.com.orangesports_library.http;

public class Urls {

    public static final String SHOPLIST = "shop/list?";
    /**
     * Expects three strings and then two ints; passing a non-integer for offset or size makes
     * String.format throw.
     */
    public static final String COMPANY_URL = "corporate/%s?token=%s&account_id=%s&offset=%d&size=%d";
    public static final String appUrl = "http://download.example/app.apk";
    public static final String SHARE_URL = "http://share.example/broadcast/share/%s";
    public static final String SHARE_IMG = "http://cdn.example/2016/07/08/7445360365619a1.png?width=180&amp;height=180";
}
