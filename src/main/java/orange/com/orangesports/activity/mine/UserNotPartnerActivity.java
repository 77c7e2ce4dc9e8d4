/*
 * Screen shown to a user who is not a shareholder; it only sets a title and closes when the finish
 * button is tapped.
 */
package orange.com.orangesports.activity.mine;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;

/**
 * 没有申请成为股东的界面
 */
public class UserNotPartnerActivity extends BaseActivity {

    @Bind(R.id.finishButton)
    ImageView finishButton;


    @Override
    public int getLayoutId() {
        return R.layout.activity_no_partner;
    }

    @Override
    protected void initViews() {
        // Sets the title to the word for shareholder.
        setTitle("股东");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.finishButton)
    public void onClick() {
        // The qualified this names the activity explicitly; plain finish() would act the same
        // here.
        UserNotPartnerActivity.this.finish();

    }
}
