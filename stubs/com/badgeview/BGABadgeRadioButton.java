// Stands in for the badge view library's BGABadgeRadioButton under the name the app uses;
// it hands on to the served cn.bingoogolapple.badgeview.BGABadgeRadioButton (same API).
package com.badgeview;

import android.content.Context;
import android.util.AttributeSet;

public class BGABadgeRadioButton extends cn.bingoogolapple.badgeview.BGABadgeRadioButton {

    public BGABadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
