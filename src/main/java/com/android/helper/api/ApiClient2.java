/*
 * Builds one RestApiService through ServiceGenerator the first time it is asked for, then hands
 * that same instance to every later caller.
 */
package com.android.helper.api;

import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;

/**
 * The shared RestApiService, on ServiceGenerator's Retrofit.
 */
public class ApiClient2 {
    private static RestApiService apiService;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * services.
     */
    public static synchronized RestApiService getApiService() {
        if (apiService == null) {
            apiService = ServiceGenerator.createService(RestApiService.class);
        }
        return apiService;
    }
}
