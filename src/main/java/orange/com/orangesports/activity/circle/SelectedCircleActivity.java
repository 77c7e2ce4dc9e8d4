/*
 * Screen listing sports circles in two grids, each filled by a CircleGridAdapter. It slides in
 * from the bottom when views are set up and slides out to the top on finish; it loads no data of
 * its own.
 */
package orange.com.orangesports.activity.circle;

import butterknife.Bind;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.utils.view.ExpandGridView;

/**
 * 选择体育圈的Acitivty
 */
public class SelectedCircleActivity extends BaseActivity {

    @Bind(R.id.recommend_circle_gridview)
    ExpandGridView recommendCircleGridview;
    @Bind(R.id.other_circle_gridview)
    ExpandGridView otherCircleGridview;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_circle;
    }

    @Override
    protected void initViews() {
        // Only the enter animation is set; 0 leaves the outgoing screen's animation at the
        // default.
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        recommendCircleGridview.setAdapter(new CircleGridAdapter(this, 1));
        // The grids use the same adapter class and differ only in the integer passed to it.
        otherCircleGridview.setAdapter(new CircleGridAdapter(this, 10));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Must come right after finish() for the exit animation to take effect.
        overridePendingTransition(0, R.anim.slide_out_top);
    }
}
