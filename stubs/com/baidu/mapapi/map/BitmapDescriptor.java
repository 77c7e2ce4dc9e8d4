// Stands in for the Baidu map SDK's BitmapDescriptor (not served): an icon image, either a bitmap
// or a drawable resource id.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    BitmapDescriptor copy() {
        return new BitmapDescriptor(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false), resourceId);
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
