/*
 * Sends a member's rating of a finished class: a star count, a comment and a flag to hide their
 * name, tied to the booking id passed in "apply_id". The submit button triggers one POST, and the
 * page closes with RESULT_OK only when the server's JSON reply has status 0. In every other case
 * it stays open with an error, so the member can submit again.
 */
package orange.com.orangesports.activity.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.helper.api.ApiClient2;

import okhttp3.ResponseBody;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rates a finished class (extra "apply_id", the booking): stars, a comment and whether to hide the
 * member's name. On success it returns RESULT_OK to the booking list.
 */
public class TeacherElavatedActivity extends BaseActivity {
    private RatingBar ratingBar;
    private EditText contentEdit;
    private CheckBox hideCheckBox;
    /**
     * Read once in initViews and sent with every submit; null if the caller passed no "apply_id".
     */
    private String applyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_elavated;
    }

    @Override
    protected void initViews() {
        setTitle("课程评价");
        applyId = getIntent().getStringExtra("apply_id");
        ratingBar = (RatingBar) findViewById(R.id.elavated_rating);
        contentEdit = (EditText) findViewById(R.id.elavated_content);
        hideCheckBox = (CheckBox) findViewById(R.id.elavated_hide);
        findViewById(R.id.elavated_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluate();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the token, the booking id, the star count and the comment, plus 1 for hidden or 0 for
     * shown. The stars are cast to int, so 4.5 stars go out as "4".
     */
    private void submitEvaluate() {
        showLoading();
        ApiClient2.getApiService().postTeacherEvalate(UserManager.getInstance().getToken(), applyId,
                "" + (int) ratingBar.getRating(), contentEdit.getText().toString(), hideCheckBox.isChecked() ? 1 : 0)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideLoading();
                        if (response.isSuccess() && response.body() != null) {
                            try {
                                // The body is read as JSON by hand, since the call returns a raw
                                // ResponseBody.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // The server's "info" message is shown whether the status means
                                // success or not.
                                ToastUtils.show(jsonObject.optString("info"));
                                // Any status other than 0 leaves the page open with its input
                                // kept. getInt throws if "status" is missing, and the catch below
                                // turns that into an error.
                                if (jsonObject.getInt("status") == 0) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showError();
                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideLoading();
                        showError();
                    }
                });
    }
}
