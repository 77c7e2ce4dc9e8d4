/*
 * Runs the network requests behind the yoga-way tab and reports each result to an attached
 * MainYogaWayView. Most load methods follow one pattern. They optionally show the loading
 * indicator, build a Retrofit call through ApiClient2 and store it in its own field. They then
 * enqueue it and map a successful response with a body to a loaded callback, or anything else to
 * an empty or error callback. Failures of cancelled calls return at once, so onDetach can cancel
 * all eight fields without any view callback firing. loadOrderTestInfo and applyBodyTest never
 * touch the loading indicator.
 */
package orange.com.orangesports.main.presenter;

import com.android.helper.api.ApiClient2;

import java.util.Map;

import orange.com.orangesports.activity.mvp.presenter.BasePresenter;
import orange.com.orangesports.main.view.MainYogaWayView;
import orange.com.orangesports_library.model.AllShopClass;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.AsanasPicModel;
import orange.com.orangesports_library.model.BodyTestInfoModel;
import orange.com.orangesports_library.model.MemberYogaModel;
import orange.com.orangesports_library.model.OrderTestInfoModel;
import orange.com.orangesports_library.model.YogaPrivateModel;
import orange.com.orangesports_library.model.YogaWayAdvertModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the sections of the yoga-way tab into a MainYogaWayView. A true showLoading shows the
 * view's loading indicator until the answer is in. onDetach cancels the requests in flight.
 */
public class MainYogaWayPresenter extends BasePresenter<MainYogaWayView> {
    /**
     * Each request kind has its own field. Starting the same kind again overwrites the field, so
     * only its latest call can be cancelled.
     */
    private Call<YogaWayAdvertModel> advertCall;
    private Call<BodyTestInfoModel> bodyTestCall;
    private Call<YogaPrivateModel> privateCall;
    private Call<AsanasPicModel> asanasCall;
    private Call<AllShopClass> todayClassCall;
    private Call<MemberYogaModel> orderClassCall;
    private Call<OrderTestInfoModel> orderTestCall;
    private Call<AppointmentResult> applyTestCall;

    /**
     * The view is attached here, before any load method can use the inherited view field.
     */
    public MainYogaWayPresenter(MainYogaWayView view) {
        attachView(view);
    }

    public void loadAdverts(String siteId, final boolean showLoading) {
        // The same flag decides whether hideLoading runs later, so the indicator is hidden only by
        // a request that showed it.
        if (showLoading) view.showLoading();
        // Only the site id is given; the second argument is null.
        advertCall = ApiClient2.getApiService().getAdvertPicList(siteId, null);
        advertCall.enqueue(new Callback<YogaWayAdvertModel>() {
            @Override
            public void onResponse(Call<YogaWayAdvertModel> call, Response<YogaWayAdvertModel> response) {
                if (showLoading) view.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // The showLoading flag is passed on, which lets the view tell a first load
                    // apart from a silent one.
                    view.onAdvertsLoaded(response.body(), showLoading);
                } else {
                    // A non-success HTTP status and a null body both lead to the advert error.
                    view.showAdvertError();
                }
            }

            @Override
            public void onFailure(Call<YogaWayAdvertModel> call, Throwable t) {
                // A cancelled call returns before hideLoading, so no view method is called after
                // detaching.
                if (call.isCanceled()) return;
                if (showLoading) view.hideLoading();
                view.showAdvertError();
            }
        });
    }

    public void loadBodyTest(String token, final boolean showLoading) {
        if (showLoading) view.showLoading();
        bodyTestCall = ApiClient2.getApiService().getBodyTestInfo(token);
        bodyTestCall.enqueue(new Callback<BodyTestInfoModel>() {
            @Override
            public void onResponse(Call<BodyTestInfoModel> call, Response<BodyTestInfoModel> response) {
                if (showLoading) view.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // Only the body's inner data reaches the view, passed as returned, while the
                    // flag is forwarded as for adverts.
                    view.onBodyTestLoaded(response.body().getData(), showLoading);
                } else {
                    // A failed HTTP response and a missing body are both reported as an empty
                    // body-test section.
                    view.onBodyTestEmpty();
                }
            }

            @Override
            public void onFailure(Call<BodyTestInfoModel> call, Throwable t) {
                if (call.isCanceled()) return;
                if (showLoading) view.hideLoading();
                view.onBodyTestEmpty();
            }
        });
    }

    public void loadPrivate(String token, final boolean showLoading) {
        if (showLoading) view.showLoading();
        privateCall = ApiClient2.getApiService().getYogaPrivateInfo(token);
        privateCall.enqueue(new Callback<YogaPrivateModel>() {
            @Override
            public void onResponse(Call<YogaPrivateModel> call, Response<YogaPrivateModel> response) {
                if (showLoading) view.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // As with the body test, only the inner data is passed, together with the
                    // showLoading flag.
                    view.onPrivateLoaded(response.body().getData(), showLoading);
                } else {
                    view.onPrivateEmpty();
                }
            }

            @Override
            public void onFailure(Call<YogaPrivateModel> call, Throwable t) {
                if (call.isCanceled()) return;
                if (showLoading) view.hideLoading();
                view.onPrivateEmpty();
            }
        });
    }

    /**
     * A null token (logged out) is left out of the query.
     */
    public void loadAsanas(String token, final boolean showLoading) {
        if (showLoading) view.showLoading();
        asanasCall = ApiClient2.getApiService().getAsanasInfo(token);
        asanasCall.enqueue(new Callback<AsanasPicModel>() {
            @Override
            public void onResponse(Call<AsanasPicModel> call, Response<AsanasPicModel> response) {
                if (showLoading) view.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // Unlike the previous sections, the whole model is handed over rather than its
                    // data.
                    view.onAsanasLoaded(response.body());
                } else {
                    view.onAsanasEmpty();
                }
            }

            @Override
            public void onFailure(Call<AsanasPicModel> call, Throwable t) {
                if (call.isCanceled()) return;
                if (showLoading) view.hideLoading();
                view.onAsanasEmpty();
            }
        });
    }

    /**
     * The classes of the member's shop on one day (date as yyyy-MM-dd); the server finds the shop
     * from the token.
     */
    public void loadTodayClass(String token, String date, final boolean showLoading) {
        if (showLoading) view.showLoading();
        // Only the token and the date are filled in; the other seven arguments are null.
        todayClassCall = ApiClient2.getApiService().getAllShopClass(null, token, date, null, null, null, null, null, null);
        todayClassCall.enqueue(new Callback<AllShopClass>() {
            @Override
            public void onResponse(Call<AllShopClass> call, Response<AllShopClass> response) {
                if (showLoading) view.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // The view receives the inner data of the class list.
                    view.onTodayClassLoaded(response.body().getData());
                } else {
                    view.onTodayClassEmpty();
                }
            }

            @Override
            public void onFailure(Call<AllShopClass> call, Throwable t) {
                if (call.isCanceled()) return;
                if (showLoading) view.hideLoading();
                view.onTodayClassEmpty();
            }
        });
    }

    public void loadOrderClass(String token, final boolean showLoading) {
        if (showLoading) view.showLoading();
        // The member's yoga information is requested with the token alone.
        orderClassCall = ApiClient2.getApiService().getMemberYogaInfo(token);
        orderClassCall.enqueue(new Callback<MemberYogaModel>() {
            @Override
            public void onResponse(Call<MemberYogaModel> call, Response<MemberYogaModel> response) {
                if (showLoading) view.hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // The inner data goes to the view, and any other outcome reports the section
                    // as empty.
                    view.onOrderClassLoaded(response.body().getData());
                } else {
                    view.onOrderClassEmpty();
                }
            }

            @Override
            public void onFailure(Call<MemberYogaModel> call, Throwable t) {
                if (call.isCanceled()) return;
                if (showLoading) view.hideLoading();
                view.onOrderClassEmpty();
            }
        });
    }

    /**
     * Asks whether the member may apply for a body test.
     */
    public void loadOrderTestInfo(String token) {
        // No loading indicator is shown or hidden for this request.
        orderTestCall = ApiClient2.getApiService().getOrderTestInfo(token);
        orderTestCall.enqueue(new Callback<OrderTestInfoModel>() {
            @Override
            public void onResponse(Call<OrderTestInfoModel> call, Response<OrderTestInfoModel> response) {
                if (response.isSuccess() && response.body() != null) {
                    // The whole model is handed over, so the view reads the answer from it.
                    view.onOrderTestInfoLoaded(response.body());
                } else {
                    view.onOrderTestInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<OrderTestInfoModel> call, Throwable t) {
                if (call.isCanceled()) return;
                view.onOrderTestInfoFailed();
            }
        });
    }

    /**
     * Sends the body-test application; only status 0 counts as success.
     */
    public void applyBodyTest(Map<String, String> params) {
        applyTestCall = ApiClient2.getApiService().postApplyTest(params);
        applyTestCall.enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                // All three conditions must hold. An HTTP success whose body carries a non-zero
                // status still reports a failed application.
                if (response.isSuccess() && response.body() != null && response.body().getStatus() == 0) {
                    view.onBodyTestApplySuccess();
                } else {
                    view.onBodyTestApplyFailed();
                }
            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                if (call.isCanceled()) return;
                view.onBodyTestApplyFailed();
            }
        });
    }

    @Override
    protected void onDetach() {
        // Each field is null until its request has been started once; the helper below skips
        // those.
        cancel(advertCall);
        cancel(bodyTestCall);
        cancel(privateCall);
        cancel(asanasCall);
        cancel(todayClassCall);
        cancel(orderClassCall);
        cancel(orderTestCall);
        cancel(applyTestCall);
    }

    /**
     * Null-safe cancel, so requests that were never made are simply skipped.
     */
    private void cancel(Call<?> call) {
        if (call != null) {
            call.cancel();
        }
    }
}
