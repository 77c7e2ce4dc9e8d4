/*
 * Hosts two tabs for one yoga id. start passes the id in the intent, and initViews gives it to a
 * course-plan fragment and an after-class fragment, places both in a view pager and links the tab
 * strip to that pager.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.MyPagerAdapter;
import orange.com.orangesports_library.utils.TabLayoutUtils;

/**
 * des:课后总结，课程计划
 **/
public class MyPrivateTabLayoutActivity extends BaseActivity {

    @Bind(R.id.tabLayout_product)
    TabLayout tabLayoutProduct;
    @Bind(R.id.viewPager_main)
    ViewPager viewPagerMain;

    private Context context = this;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Opening the screen through here puts the "yoga_id" extra that initViews reads.
     */
    public static void start(Context context, String yogaId) {
        Intent intent = new Intent(context, MyPrivateTabLayoutActivity.class);
        intent.putExtra("yoga_id", yogaId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_class_product_list;
    }

    @Override
    protected void initViews() {
        String yogaId = getIntent().getStringExtra("yoga_id");
        // Titles match fragments by index, 0 for the plan and 1 for the after-class summary, so
        // both lists must keep the same order.
        String[] titles = {"课程计划", "课后总结"};
        fragments.add(FragmentYogaCoursePlan.newInstance(yogaId));
        fragments.add(FragmentYogaAfterClass.newInstance(yogaId));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerMain.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs doesn't
        // destroy a view and restart its request.
        viewPagerMain.setOffscreenPageLimit(3);

        // Fixed mode shows both tabs at once without scrolling.
        tabLayoutProduct.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutProduct.setupWithViewPager(viewPagerMain);

        TabLayoutUtils.setIndicator(context, tabLayoutProduct, 35, 35);
    }

    @Override
    protected void initData() {
    }

}
