/*
 * Loads user info and teach-accompany info for a TeachAccompanyView and pushes the results back
 * through that view. The constructor attaches the view. Each load method starts an asynchronous
 * request and keeps a handle to it, and onDetach cancels those handles. Teach info uses a Retrofit
 * Call with loading, empty and network-error states. User info uses a ProgressSubscriber handed to
 * ApiClient.
 */
package orange.com.orangesports.activity.mvp.presenter;

import android.content.Context;

import com.android.helper.api.ApiClient;
import com.android.helper.api.ApiClient2;
import com.android.helper.api.subscriber.ProgressSubscriber;
import com.android.helper.api.subscriber.SubscriberListener;

import orange.com.orangesports.activity.mvp.view.TeachAccompanyView;
import orange.com.orangesports_library.model.TeachAccompanyInfoModel;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachAccompanyPresenter extends BasePresenter<TeachAccompanyView> {
    /**
     * Only the latest subscriber is kept. A second loadUserInfo call replaces it, and only that
     * newest one is cancelled on detach.
     */
    private ProgressSubscriber<UserModel> userTask;
    private Call<TeachAccompanyInfoModel> teachInfoCall;

    public TeachAccompanyPresenter(TeachAccompanyView view) {
        attachView(view);
    }

    /**
     * context and cancelable go to ProgressSubscriber. Success reaches showUserInfo, and the error
     * text reaches showError.
     */
    public void loadUserInfo(Context context, boolean cancelable, String userId) {
        userTask = new ProgressSubscriber<>(new SubscriberListener<UserModel>() {

            @Override
            public void onSuccess(UserModel user) {
                view.showUserInfo(user);
            }

            @Override
            public void onError(String s) {
                view.showError(s);
            }
        }, context, cancelable);
        ApiClient.getInstance().fetchUserInfo(userTask, userId);
    }

    public void loadTeachAccompanyInfo(String token) {
        // Loading is shown before enqueue, and onResponse hides it whatever the outcome.
        view.showLoading();
        teachInfoCall = ApiClient2.getApiService().getTeachAccompanyInfo(token);
        teachInfoCall.enqueue(new Callback<TeachAccompanyInfoModel>() {
            @Override
            public void onResponse(Call<TeachAccompanyInfoModel> call, Response<TeachAccompanyInfoModel> response) {
                view.hideLoading();
                // An HTTP error status or a missing body shows the empty state rather than an
                // error, for example a 404, or a 200 with no body.
                if (!response.isSuccess() || response.body() == null) {
                    view.showEmpty();
                    return;
                }
                view.showTeachAccompanyInfo(response.body());
            }

            @Override
            public void onFailure(Call<TeachAccompanyInfoModel> call, Throwable t) {
                // A call cancelled on detach still lands here, after the view is gone.
                if (call.isCanceled()) return;
                view.hideLoading();
                ToastUtils.showNetworkError();
            }
        });
    }

    @Override
    protected void onDetach() {
        if (userTask != null) {
            userTask.cancel();
        }
        // Cancelled only once enqueue has marked the call executed.
        if (teachInfoCall != null && teachInfoCall.isExecuted()) {
            teachInfoCall.cancel();
        }
    }
}
