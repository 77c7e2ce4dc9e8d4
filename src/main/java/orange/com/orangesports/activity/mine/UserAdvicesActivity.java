/*
 * Takes feedback text and a contact entry and posts them with the user's token when the submit
 * text in the title bar is tapped. onClick trims both inputs and sends a request only when neither
 * is empty. The callback closes the screen only on a successful response with a body; any other
 * result keeps the form open and shows a toast.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import okhttp3.ResponseBody;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAdvicesActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.contact)
    EditText contact;

    /**
     * Holds the most recent feedback request.
     */
    private Call<ResponseBody> call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_advices;
    }

    @Override
    protected void initViews() {
        // The title bar's text view comes from BaseActivity, and this activity handles its taps
        // through onClick.
        TextView menuText = getMenuText();
        menuText.setText("提交");
        menuText.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and is rejected
        // with the prompt toast.
        String contactText = contact.getText().toString().trim();
        String contentText = content.getText().toString().trim();
        if (!StringUtils.isEmpty(contactText) && !StringUtils.isEmpty(contentText)) {
            showLoading("请稍等");
            // A new service is created for every submit.
            RestApiService service = ServiceGenerator.createService(RestApiService.class);
            call = service.feedback(UserManager.getInstance().getToken(),contactText,contentText);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The screen closes only when the response succeeds and has a non-null body.
                    if (response.isSuccess() && response.body() != null) {
                        hideLoading();
                        ToastUtils.show("意见反馈提交成功，我们会尽快处理");
                        finish();
                    } else {
                        hideLoading();
                        ToastUtils.show("提交失败，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure keeps the form and its text so the user can tap submit
                    // again.
                    hideLoading();
                    ToastUtils.show("提交失败，网络无连接");
                }
            });
        } else {
            ToastUtils.show("请输入内容和联系方式");
        }

    }
}
