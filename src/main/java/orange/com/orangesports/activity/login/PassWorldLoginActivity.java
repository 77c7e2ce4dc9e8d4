/*
 * Logs in with a password in two requests. doLogin checks the fields and posts the mobile and
 * password. On status 0 it stores the token and the login flag before fetchUserInfo asks for the
 * profile with that token. Only when the profile answer arrives does the screen broadcast the
 * login and finish with RESULT_OK, so the loading dialog spans both requests. Both calls are held
 * in fields so onDestroy can cancel whichever is still running.
 */
package orange.com.orangesports.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.mine.LoginActivity;
import orange.com.orangesports_library.model.LoginResultModel;
import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in with mobile and password (member/login). On success it keeps the token, sends the login
 * broadcast, keeps the member and returns RESULT_OK, as LoginActivity does. The SMS login opened
 * from here closes this screen when it succeeds.
 */
public class PassWorldLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneNumber;
    private EditText password;
    /**
     * Held, like userInfoCall, only so onDestroy can cancel it.
     */
    private Call<LoginResultModel> loginCall;
    private Call<UserBody> userInfoCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void initViews() {
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        password = (EditText) findViewById(R.id.password);
        // The finish button closes the screen without setting a result.
        findViewById(R.id.finish_button).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.sms_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_button:
                finish();
                break;
            case R.id.login_button:
                doLogin();
                break;
            case R.id.sms_login:
                // SMS login is opened on top; this screen is not finished here.
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    private void doLogin() {
        hideKeyboard();
        // Both inputs are trimmed, so whitespace alone counts as empty. The phone is checked
        // first, so only one toast shows per tap.
        String phone = phoneNumber.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号为空");
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
        } else {
            showLoading("登录中...");
            loginCall = ApiClient2.getApiService().memberPasswordLogin(phone, pwd);
            loginCall.enqueue(new Callback<LoginResultModel>() {
                @Override
                public void onResponse(Call<LoginResultModel> call, Response<LoginResultModel> response) {
                    if (response.isSuccess() && response.body() != null) {
                        LoginResultModel data = response.body();
                        // Status 0 means success. Any other status shows the server's info text
                        // and leaves the token and login flag untouched.
                        if (data.getStatus() == 0) {
                            // The token must be saved before fetchUserInfo, which reads it back
                            // from UserManager.
                            UserManager.getInstance().saveToken(data.getToken());
                            UserManager.getInstance().setLogin(true);
                            fetchUserInfo();
                        } else {
                            hideLoading();
                            ToastUtils.show("" + data.getInfo());
                        }
                    } else {
                        hideLoading();
                        showError();
                    }
                }

                @Override
                public void onFailure(Call<LoginResultModel> call, Throwable t) {
                    hideLoading();
                    // A network failure closes the dialog and shows a fixed hint about the mobile
                    // and password.
                    showError("登录失败请检查手机号和密码");
                }
            });
        }
    }

    private void fetchUserInfo() {
        userInfoCall = ApiClient2.getApiService().getUserInfo(UserManager.getInstance().getToken());
        userInfoCall.enqueue(new Callback<UserBody>() {
            @Override
            public void onResponse(Call<UserBody> call, Response<UserBody> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // A missing data part still completes the login; only the stored profile stays
                    // as it was.
                    if (response.body().getData() != null) {
                        UserManager.getInstance().saveUser(response.body().getData());
                    }
                    // The action and the extra share the name main_action, and the extra value
                    // login_receiver tells the receiver which event this is.
                    Intent intent = new Intent("main_action");
                    intent.putExtra("main_action", "login_receiver");
                    sendBroadcast(intent);
                    // RESULT_OK tells a caller that used startActivityForResult that the login
                    // took.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<UserBody> call, Throwable t) {
                hideLoading();
                // When the profile fetch fails, the token and login flag set earlier stay in
                // place, but the screen stays open and no broadcast goes out.
                ToastUtils.show("获取个人资料失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (loginCall != null) {
            loginCall.cancel();
        }
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        super.onDestroy();
    }
}
