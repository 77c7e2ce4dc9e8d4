package orange.com.orangesports.activity.mine;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;

/**
 * The member's bracelet page; no bracelet is bound, and no endpoint serves one.
 */
public class UserOrangeBraceletActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_orange_bracelet;
    }

    @Override
    protected void initViews() {
        setTitle("橙腕");
    }

    @Override
    protected void initData() {

    }
}
