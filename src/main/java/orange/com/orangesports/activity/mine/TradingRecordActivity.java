/*
 * Shows trading records in two swipeable tabs. Each tab is a Fragment_TradingRecorde built with a
 * different flag: true for the first tab and false for the second. The fragments list and the
 * titles array match by index, and MyPagerAdapter pairs them for the pager. The tab strip then
 * takes its tabs from that pager.
 */
package orange.com.orangesports.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.MyPagerAdapter;
import orange.com.orangesports.fragment.Fragment_TradingRecorde;

public class TradingRecordActivity extends BaseActivity {
    @Bind(R.id.tabLayout_record)
    TabLayout tabLayoutRecord;
    @Bind(R.id.viewPager_main)
    ViewPager viewPagerMain;

    private List<Fragment> fragments = new ArrayList<>();
    private Context context = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tradeing_record;
    }

    @Override
    protected void initViews() {
        setTitle("交易记录");
        // The order must match the fragments added below: index 0 gets the fragment built with
        // true, and index 1 gets the one built with false.
        String[] titles = new String[]{"待付款","全部"};
        fragments.add(Fragment_TradingRecorde.newInstance(true));
        fragments.add(Fragment_TradingRecorde.newInstance(false));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPagerMain.setAdapter(adapter);

        // The colors are ARGB. The indicator and the selected tab text share one opaque red, and
        // unselected text is white at 0x99 alpha.
        tabLayoutRecord.setSelectedTabIndicatorColor(0xffcc0000);
        tabLayoutRecord.setTabTextColors(0x99ffffff, 0xffcc0000);
        // Links tab taps and page swipes to each other. The tab labels come from the adapter's
        // titles.
        tabLayoutRecord.setupWithViewPager(viewPagerMain);
        tabLayoutRecord.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
