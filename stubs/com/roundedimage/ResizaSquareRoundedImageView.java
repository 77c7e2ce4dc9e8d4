// Stands in for the rounded image library's ResizaSquareRoundedImageView: the served
// com.makeramen.roundedimageview.RoundedImageView kept square (height = width).
package com.roundedimage;

import android.content.Context;
import android.util.AttributeSet;

public class ResizaSquareRoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public ResizaSquareRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
