/*
 * Gives the app one shared HTTP client whose calls return RxJava Observables and report to the
 * caller's Subscriber on the Android main thread. The private constructor sets timeouts on the
 * builder from OkHttp3Utils, then builds Retrofit with Gson conversion, the RxJava call adapter
 * and a base URL from resources, and creates the RestApiService proxy. Each fetch method takes the
 * service's Observable, unwraps the HttpResultModel envelope through ResultMapper, and hands the
 * result to subscribe for threading.
 */
package com.android.helper.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import orange.com.orangesports.R;
import orange.com.orangesports.application.BaseApplication;

import orange.com.orangesports_library.http.HttpResultModel;
import orange.com.orangesports_library.http.OkHttp3Utils;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.model.AllAsanasListBean;
import orange.com.orangesports_library.model.MainTeacherModel;
import orange.com.orangesports_library.model.UserModel;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {
    private Retrofit retrofit;

    private RestApiService apiService;

    private ApiClient() {
        OkHttpClient.Builder builder = OkHttp3Utils.getOkHttpSingletonInstance();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BaseApplication.getContext().getString(R.string.api_base_url))
                .build();
        apiService = retrofit.create(RestApiService.class);
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, and class
     * initialisation makes that creation thread-safe without locks.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * Network work and unsubscription run on the io scheduler, while onNext, onError and
     * onCompleted arrive on the main thread, so subscribers may update views directly.
     */
    private <T> void subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(subscriber);
    }

    public void fetchUserInfo(Subscriber<UserModel> subscriber, String userId) {
        subscribe(apiService.getRxUserInfo(userId)
                .map(new ResultMapper()), subscriber);
    }

    public void fetchTeacherList(Subscriber<List<MainTeacherModel>> subscriber, Map<String, String> map) {
        subscribe(apiService.getTeacherList(map)
               .map(new ResultMapper()),subscriber);
    }
    /**
     * 获取体式库所有的体式
     */
    public void fetchAllAsanas(Subscriber<List<AllAsanasListBean>> subscriber,String childCateId,String page,String pageSize){
        subscribe(apiService.getAllAsanasList(childCateId, page, pageSize).map(new ResultMapper()),subscriber);
    }

    /**
     * 统一为gson解析返回的bean
     */
    private class ResultMapper<T> implements Func1 {

        @Override
        public Object call(Object o) {
            return extractData((HttpResultModel<T>) o);
        }

        public T extractData(HttpResultModel<T> response) {
            if (response.getStatus() == 0) {
                return response.getData();
            } else {
                throw new ApiException(response.getStatus());
            }
        }
    }
}
