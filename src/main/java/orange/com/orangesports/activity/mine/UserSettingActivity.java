/*
 * Logging out clears the stored session, then broadcasts main_action with login_out_receiver.
 * After that it closes the user centre through AppManager and finishes itself.
 */
package orange.com.orangesports.activity.mine;

import android.content.Intent;
import android.view.View;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.application.AppManager;
import orange.com.orangesports_library.utils.UserManager;

/**
 * Settings: log out. The session is cleared, MainActivity hears "login_out_receiver", and the
 * user centre closes with this screen.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initViews() {
        setTitle("设置");
        findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void logout() {
        // The session is cleared before the broadcast, so it is already gone when the broadcast
        // goes out.
        UserManager.getInstance().logout();
        Intent intent = new Intent("main_action");
        intent.putExtra("main_action", "login_out_receiver");
        sendBroadcast(intent);
        // AppManager closes UserMessageActivity by class, so the user centre does not stay below
        // the closed settings screen.
        AppManager.getInstance().finishActivity(UserMessageActivity.class);
        finish();
    }
}
