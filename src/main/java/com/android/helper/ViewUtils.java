/*
 * Switches a view between VISIBLE and GONE, so a hidden view takes up no room in its layout.
 */
package com.android.helper;

import android.view.View;

public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
