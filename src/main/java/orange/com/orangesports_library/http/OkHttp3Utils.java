/*
 * Hands out one shared OkHttp client builder, created on first request and reused after that, so
 * that every caller configures the same builder.
 */
package orange.com.orangesports_library.http;

import okhttp3.OkHttpClient;

public class OkHttp3Utils {

    /**
     * Starts null and stays null until the first call to the getter below.
     */
    private static OkHttpClient.Builder builder;

    /**
     * Synchronized so that two threads calling at the same moment can't each create a builder.
     * Each call returns the same mutable builder, so any interceptor or timeout a caller adds also
     * shows up in every later build().
     */
    public static synchronized OkHttpClient.Builder getOkHttpSingletonInstance() {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        return builder;
    }
}
