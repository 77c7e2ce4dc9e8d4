// Stands in for Umeng share's UMImage (not served): an image to share (nothing is sent anywhere, so the URL is not kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
    }

    public enum CompressStyle {
        SCALE
    }
}
