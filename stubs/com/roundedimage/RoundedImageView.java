// Stands in for the rounded image library's RoundedImageView under the name the app uses;
// it hands on to the served com.makeramen.roundedimageview.RoundedImageView.
package com.roundedimage;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
