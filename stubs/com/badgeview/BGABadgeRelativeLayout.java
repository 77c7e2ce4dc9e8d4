// Stands in for the badge view library's BGABadgeRelativeLayout under the name the app uses;
// it hands on to the served cn.bingoogolapple.badgeview.BGABadgeRelativeLayout (same API).
package com.badgeview;

import android.content.Context;
import android.util.AttributeSet;

public class BGABadgeRelativeLayout extends cn.bingoogolapple.badgeview.BGABadgeRelativeLayout {

    public BGABadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
