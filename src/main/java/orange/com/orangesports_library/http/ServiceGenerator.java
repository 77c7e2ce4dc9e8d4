/*
 * Wraps the OkHttp builder from OkHttp3Utils in a lazily built Retrofit that parses JSON with Gson
 * and returns RxJava types. Callers use createService to get an implementation of an API
 * interface.
 */
package orange.com.orangesports_library.http;

import orange.com.orangesports.R;
import orange.com.orangesports.application.BaseApplication;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's one Retrofit, on the base URL that the string resource api_base_url gives.
 */
public class ServiceGenerator {

    /**
     * Null until the first call to getServiceInstance, then reused for the life of the process.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getServiceInstance() {
        if (retrofit == null) {
            // build() runs on the shared OkHttp builder only here. Changes made to that builder
            // after the first call don't reach this Retrofit. Retrofit requires the base URL to
            // end in "/", or baseUrl throws.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getContext().getString(R.string.api_base_url))
                    .client(OkHttp3Utils.getOkHttpSingletonInstance().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Each call asks the shared Retrofit for a new proxy of the given interface. serviceClass must
     * be an interface.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return getServiceInstance().create(serviceClass);
    }
}
