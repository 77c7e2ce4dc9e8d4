package orange.com.orangesports_library.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

public class TabLayoutUtils {

    /**
     * Narrows the selected-tab indicator by giving every tab view left and right margins (in dp);
     * the indicator spans the tab view.
     */
    public static void setIndicator(Context context, TabLayout tabLayout, int leftDp, int rightDp) {
        int left = ScreenUtils2.dp2px(context, leftDp);
        int right = ScreenUtils2.dp2px(context, rightDp);
        // The first child of a TabLayout is the strip that holds the tab views.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
