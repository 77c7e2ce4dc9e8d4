// Part of a small working replacement of the com.kankan wheel widget (a repackaged android-wheel,
// not served): a wheel of list items, each shown as its toString().
package com.kankan.adapters;

import android.content.Context;

import java.util.List;

public class ListWheelAdapter<T> implements WheelViewAdapter {
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    public T getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return items.get(index).toString();
    }
}
