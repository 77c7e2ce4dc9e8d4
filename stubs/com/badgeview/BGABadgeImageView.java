// Stands in for the badge view library's BGABadgeImageView under the name the app uses;
// it hands on to the served cn.bingoogolapple.badgeview.BGABadgeImageView (same API).
package com.badgeview;

import android.content.Context;
import android.util.AttributeSet;

public class BGABadgeImageView extends cn.bingoogolapple.badgeview.BGABadgeImageView {

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
