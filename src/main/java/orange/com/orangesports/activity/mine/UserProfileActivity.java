/*
 * Edits the nick name and name. initData fills the fields from the stored profile. The title-bar
 * menu text acts as the save button, and its onClick validates the input and posts the change. Any
 * status other than 0 only shows the server's message and keeps the screen open.
 */
package orange.com.orangesports.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.helper.api.ApiClient2;

import java.util.HashMap;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's profile: nick name and name, saved through member/edit from the title bar. A
 * saved change tells the mine page to reload ("refresh_me_fragment").
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    private EditText nickName;
    private EditText name;
    private Call<AppointmentResult> call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initViews() {
        setTitle("个人资料");
        nickName = (EditText) findViewById(R.id.profile_nick_name);
        name = (EditText) findViewById(R.id.profile_name);
        // The menu text of the title bar becomes the save button and is this screen's only click
        // source.
        TextView menuText = getMenuText();
        menuText.setText("保存");
        menuText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The avatar is only shown and is not sent back; only the two text fields go into the
        // update.
        UserModel user = UserManager.getInstance().getUser();
        ImageLoader2.displayImage(user.getAvatar(), (ImageView) findViewById(R.id.profile_avatar));
        nickName.setText(user.getNick_name());
        name.setText(user.getName());
    }

    @Override
    public void onClick(View v) {
        // The nick name is required. The name may be empty and is then sent as an empty string.
        String nick = nickName.getText().toString().trim();
        if (StringUtils.isEmpty(nick)) {
            ToastUtils.show("请输入昵称");
            return;
        }
        hideKeyboard();
        // The token travels in the same map as the form fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("nick_name", nick);
        params.put("name", name.getText().toString().trim());
        showLoading("保存中...");
        call = ApiClient2.getApiService().updateUserInfo(params);
        call.enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // The server's info is shown whatever the status, so both success and failure
                    // text come from the server.
                    ToastUtils.show("" + response.body().getInfo());
                    // Only status 0 closes the screen; otherwise the edits stay for another try.
                    if (response.body().getStatus() == 0) {
                        // The profile stored in UserManager is not changed here; only the
                        // broadcast goes out.
                        sendBroadcast(new Intent("refresh_me_fragment"));
                        finish();
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                hideLoading();
                if (!call.isCanceled()) {
                    showError();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
