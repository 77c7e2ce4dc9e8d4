/*
 * Hosts a new OrangeMineFragment in user_message_container under a title. UserSettingActivity
 * closes this screen by class on logout.
 */
package orange.com.orangesports.activity.mine;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.fragment.OrangeMineFragment;

/**
 * The user centre: OrangeMineFragment under a title bar.
 */
public class UserMessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initViews() {
        setTitle("个人中心");
        // replace, rather than add, leaves only one fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_message_container, new OrangeMineFragment())
                .commit();
    }

    @Override
    protected void initData() {

    }
}
