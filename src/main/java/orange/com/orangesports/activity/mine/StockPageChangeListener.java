package orange.com.orangesports.activity.mine;

import android.support.v4.view.ViewPager;

/**
 * Keeps the income/expense tab highlight in step with the page shown.
 */
class StockPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final StockholdersActivity activity;

    StockPageChangeListener(StockholdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.setTabHighlight(position);
    }
}
