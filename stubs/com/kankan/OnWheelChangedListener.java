// Part of a small working replacement of the com.kankan wheel widget (a repackaged android-wheel,
// not served): told of every change of a wheel's current item.
package com.kankan;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
