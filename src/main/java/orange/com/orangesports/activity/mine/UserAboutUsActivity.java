/*
 * Shows the about screen and fills its version text view with a fixed label followed by the
 * version name that AppInfoUtils returns for this context.
 */
package orange.com.orangesports.activity.mine;

import android.content.Context;
import android.widget.TextView;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.utils.app.AppInfoUtils;

public class UserAboutUsActivity extends BaseActivity {
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_about_us;
    }

    @Override
    protected void initViews() {
        ((TextView)findViewById(R.id.verson)).setText("版本号"  + AppInfoUtils.getVersionName(context));
    }

    @Override
    protected void initData() {

    }

}
