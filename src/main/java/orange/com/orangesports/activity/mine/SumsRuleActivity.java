/*
 * Shows the score rules screen: a fixed layout with a title and no data to load.
 */
package orange.com.orangesports.activity.mine;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;

public class SumsRuleActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_score_rule;
    }

    @Override
    protected void initViews() {
        setTitle("积分说明");
    }

    @Override
    protected void initData() {

    }
}
