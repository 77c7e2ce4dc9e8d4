/*
 * Runs phone-number plus SMS-code login. Sending a code validates the number, signs the request
 * with a double MD5 over the phone, and on status 0 starts a resend countdown on the send button.
 * Logging in chains three async calls: login saves the token and the login flag, fetchCircleId
 * saves the group id and level, and fetchUserInfo saves the user, resumes JPush, broadcasts
 * "main_action" and finishes with RESULT_OK. The loading indicator shown when login starts is
 * hidden by whichever step ends the chain. An SmsContentObserver registered in initViews is
 * unregistered in onDestroy, which also cancels the login and send-code calls if they were
 * enqueued.
 */
package orange.com.orangesports.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.helper.api.ApiClient2;
import com.android.helper.loading.ConfirmDialog;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.application.AppManager;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.CircleId;
import orange.com.orangesports_library.model.LoginResultModel;
import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.Md5Utils;
import orange.com.orangesports_library.utils.SmsContentObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.finish_button)
    ImageView finishButton;
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.verCode)
    EditText verCode;
    @Bind(R.id.send_code)
    Button sendCode;
    @Bind(R.id.login_button)
    Button loginButton;

    private Context context;
    /**
     * Reset to 60 whenever a code is sent successfully, then decremented once per second by the
     * runnable that startCountdown posts.
     */
    private volatile int countdownSeconds = 60;
    /**
     * Created lazily from ApiClient2 in every request method, so the methods work whichever of
     * them runs first.
     */
    private RestApiService apiService;
    /**
     * Kept, like sendCodeCall, so onDestroy can cancel it.
     */
    private Call<LoginResultModel> loginCall;
    private Call<UserBody> userInfoCall;
    private UserModel user;
    private Call<AppointmentResult> sendCodeCall;
    private SmsContentObserver smsObserver;

    /**
     * Holds the activity itself; requestSmsPermission uses it for the permission check.
     */
    public LoginActivity() {
        context = LoginActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // The observer receives the code field; it is registered with notifyForDescendants set to
        // true, so changes under SMS_URI's subtree also reach it.
        smsObserver = new SmsContentObserver(this, new Handler(), verCode);
        //注册短信变化监听
        getContentResolver().registerContentObserver(SmsContentObserver.SMS_URI, true, smsObserver);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no child view consumed, so tapping empty
        // space hides the keyboard.
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.finish_button, R.id.send_code, R.id.login_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_button:
                finish();
                break;
            case R.id.send_code:
                // The permission request does not block, so on API 23 and above the prompt and the
                // send request both start at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestSmsPermission();
                }
                sendVerificationCode(phoneNumber.getText().toString().trim());
                break;
            case R.id.login_button:
                doLogin();
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号码
     */
    public void sendVerificationCode(String phone) {
        hideKeyboard();
        // Checks run in this order: an empty number gives a toast, a badly formatted number gives
        // a dialog whose confirm button clears the field, and only a number that passes both is
        // sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入完整的手机号哦");
        } else if (!StringUtils.isMobileNumber(phone)) {
            ConfirmDialog.show(getFragmentManager(), new ConfirmDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    phoneNumber.setText("");
                }
            }, null, "提示", "手机号码格式错误", R.string.confirm_dialog_ok, -1, android.view.Gravity.CENTER);
        } else {
            showLoading("发送中...");
            // The fixed string is hashed and lowercased, the phone is appended, and that is hashed
            // and lowercased again; changing the order or the letter case produces a different
            // sign.
            String sign = Md5Utils.md5((Md5Utils.md5("YOUR_APP_SECRET|android") + phone).toLowerCase()).toLowerCase();
            if (null == apiService) {
                apiService = ApiClient2.getApiService();
            }
            sendCodeCall = apiService.sendCode(sign, "android", phone);
            sendCodeCall.enqueue(new Callback<AppointmentResult>() {
                @Override
                public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                    hideLoading();
                    if (response.isSuccess() && response.body() != null) {
                        // Status 0 means sent. Any other status shows a failure toast, and an HTTP
                        // error or an empty body goes to showError instead.
                        if (response.body().getStatus() == 0) {
                            //发送验证码成功
                            startCountdown(true);
                            ToastUtils.show("短信验证码已发送到您的手机上,请注意查收");
                            //读取短信
                            requestSmsPermission();
                        } else {
                            ToastUtils.show("短信验证码发送失败");
                        }
                    } else {
                        showError();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentResult> call, Throwable throwable) {
                    hideLoading();
                    ToastUtils.show("网络堵车,请稍后再试");
                }
            });
        }
    }

    /**
     * android 6.0权限处理
     */
    private void requestSmsPermission() {
        // The grant is checked for RECEIVE_SMS, and the request uses request code 1.
        int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS,
                    Manifest.permission.CALL_PHONE}, 1);
        }
    }

    /**
     * 验证码重新获取的倒计时
     */
    private void startCountdown(boolean start) {
        // start=true resets the count and disables the button, and start=false is the per-second
        // tick. Trace: the label shows 60, each second lowers it by one, a tick at 1 shows 0, and
        // the tick after that re-enables the button, about 61 seconds after the send.
        if (start) {
            countdownSeconds = 60;
            sendCode.setEnabled(false);
        }
        sendCode.setText(getResources().getString(R.string.resend_with_timer, countdownSeconds));
        sendCode.postDelayed(new Runnable() {
            @TargetApi(16)
            public void run() {
                if (countdownSeconds > 0) {
                    // Once the activity is finishing, the tick stops posting, so no further
                    // runnable touches the button.
                    if (!isFinishing()) {
                        countdownSeconds--;
                        startCountdown(false);
                    }
                } else {
                    sendCode.setText("重新验证");
                    sendCode.setClickable(true);
                    sendCode.setEnabled(true);
                    sendCode.requestFocus();
                }
            }
        }, 1000);
    }


    /**
     * 登录操作
     */
    private void doLogin() {
        // Only emptiness is checked here; unlike sending a code, the number's format is not
        // validated.
        hideKeyboard();
        String phone = phoneNumber.getText().toString().trim();
        String code = verCode.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("手机号为空");
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
        } else {
            showLoading("登录中...");
            if (null == apiService) {
                apiService = ApiClient2.getApiService();
            }
            loginCall = apiService.login(phone, code);
            loginCall.enqueue(new Callback<LoginResultModel>() {
                @Override
                public void onResponse(Call<LoginResultModel> call, Response<LoginResultModel> response) {
                    // On success the loading indicator stays up, because fetchCircleId continues
                    // the chain and a later step hides it.
                    if (response.isSuccess() && response.body() != null) {
                        LoginResultModel data = response.body();
                        if (data.getStatus() == 0) {
                            //保存token值
                            UserManager.getInstance().saveToken(data.getToken());
                            UserManager.getInstance().setLogin(true);
                            //登录成功的时候获取密友圈的groupId
                            fetchCircleId();
                        } else {
                            //登录失败的情况
                            hideLoading();
                            // String concatenation turns a null info into the text "null" rather
                            // than throwing.
                            ToastUtils.show("" + response.body().getInfo());
                        }
                    } else {
                        hideLoading();
                        showError();
                    }
                }

                @Override
                public void onFailure(Call<LoginResultModel> call, Throwable throwable) {
                    hideLoading();
                    showError("登录失败请检查手机号和验证码");
                }
            });
        }
    }

    /**
     * 登录成功之后获取密友圈的groupID
     */
    private void fetchCircleId() {
        if (null == apiService) {
            apiService = ApiClient2.getApiService();
        }
        // The token used here is the one doLogin just saved.
        apiService.getCircleId(UserManager.getInstance().getToken()).enqueue(new Callback<CircleId>() {
            @Override
            public void onResponse(Call<CircleId> call, Response<CircleId> response) {
                if (response.isSuccess() && response.body() != null) {
                    CircleId.DataBean data = response.body().getData();
                    int group_id = data.getGroup_id();
                    int level = data.getLevel();
                    // The group id is stored as a String built from the int, and the level is
                    // stored as an int.
                    UserManager.getInstance().saveGroupId(group_id + "");
                    UserManager.getInstance().saveLevel(level);
                    //请求登录的用户信息
                    fetchUserInfo();
                } else {
                    hideLoading();
                    ToastUtils.show("登录失败,请检查网络");
                }
            }

            @Override
            public void onFailure(Call<CircleId> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    /**
     * 获取登录用户的个人信息
     */
    private void fetchUserInfo() {
        if (null == apiService) {
            apiService = ApiClient2.getApiService();
        }
        userInfoCall = apiService.getUserInfo(UserManager.getInstance().getToken());
        userInfoCall.enqueue(new Callback<UserBody>() {
            @Override
            public void onResponse(Call<UserBody> call, Response<UserBody> response) {
                // Ends the loading indicator that doLogin started.
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    user = response.body().getData();
                    // A null user still completes the login flow; only saving the user and
                    // resuming push are skipped.
                    if (null != user) {
                        UserManager.getInstance().saveUser(user);
                        //再次开始jpush服务
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    // Other components are told about the login through a broadcast whose action
                    // and extra are both keyed "main_action".
                    Intent intent = new Intent("main_action");
                    intent.putExtra("main_action", "login_receiver");
                    sendBroadcast(intent);
                    setResult(RESULT_OK);
                    // PassWorldLoginActivity is also closed through AppManager, so neither login
                    // screen stays on the back stack.
                    AppManager.getInstance().finishActivity(PassWorldLoginActivity.class);
                    finish();
                } else {
                    hideLoading();
                    showError();
                }
            }

            @Override
            public void onFailure(Call<UserBody> call, Throwable throwable) {
                hideLoading();
                ToastUtils.show("获取个人资料失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关于登录成功的回调
        if (requestCode == 106 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        // isExecuted is true once enqueue has been called, so calls that were never started are
        // skipped.
        if (loginCall != null && loginCall.isExecuted()) {
            loginCall.cancel();
        }
        if (sendCodeCall != null && sendCodeCall.isExecuted()) {
            sendCodeCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit path, including close, back and a successful login, goes through here and
        // gets the slide_out_top exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    // 按下键盘上返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_CANCELED explicitly and consumes the key, so the default back handling
        // never runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
