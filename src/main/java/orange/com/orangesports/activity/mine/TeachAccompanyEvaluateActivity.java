/*
 * Collects a written review for a course whose id comes from the intent extra "course_id" and
 * posts it with the user's token. onClick checks the text length, and submitEvaluate sends the
 * request. The callback closes the screen with RESULT_OK only when the body reports status 0;
 * every other outcome shows a toast and leaves the form open. The pending call is kept in a field
 * so onDestroy can cancel it.
 */
package orange.com.orangesports.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachAccompanyEvaluateActivity extends BaseActivity {
    @Bind(R.id.edit_input)
    EditText editInput;
    /**
     * Null when the launching intent has no "course_id" extra, because getStringExtra returns null
     * for an absent key.
     */
    private String courseId;
    private Call<AppointmentResult> call;
    private RestApiService apiService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ta_appointment;
    }

    @Override
    protected void initViews() {
        showLogo(R.mipmap.teach_accompany_title);
        courseId = getIntent().getStringExtra("course_id");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        // A null or empty text fails the first check. Otherwise the length counts characters: 9
        // characters are rejected and 10 are accepted.
        if (TextUtils.isEmpty(editInput.getText()) || editInput.getText().length() < 10) {
            ToastUtils.show("评价内容不少于10个字...");
            return;
        }
        submitEvaluate(courseId, editInput.getText().toString());
    }

    private void submitEvaluate(String courseId, String content) {
        // The service is created on the first submit and reused on later ones.
        if (apiService == null) {
            apiService = ApiClient2.getApiService();
        }

        showLoading();
        // Each submit replaces this field, so onDestroy can cancel only the most recent call.
        call = apiService.postClassEvaluate(UserManager.getInstance().getToken(), courseId, content);
        call.enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                hideLoading();
                // An error status has no body: the form stays open for another try.
                if (!response.isSuccess() || response.body() == null) {
                    ToastUtils.show("评价失败...");
                    return;
                }
                // The server's info message is shown for every parsed body. When the status is not
                // 0, the failure toast follows it.
                ToastUtils.show(response.body().getInfo());
                if (response.body().getStatus() == 0) {
                    // 返回成功:
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("评价失败...");
                }
            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                hideLoading();
                ToastUtils.showNetworkError();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // isExecuted is true once the call has been enqueued, so only a call that was actually
        // started is cancelled when the screen closes.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        super.onDestroy();
    }

}
