// Part of a small working replacement of the com.kankan wheel widget (a repackaged android-wheel,
// not served): a wheel of the numbers min..max, each shown through a String.format pattern.
package com.kankan.adapters;

import android.content.Context;

public class NumericWheelAdapter implements WheelViewAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.format(format, minValue + index);
    }
}
