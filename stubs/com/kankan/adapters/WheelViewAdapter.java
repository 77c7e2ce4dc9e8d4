// Part of a small working replacement of the com.kankan wheel widget (a repackaged android-wheel,
// not served): the items a WheelView shows.
package com.kankan.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
