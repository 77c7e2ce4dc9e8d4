/*
 * Keeps a rounded image view square by letting the parent class measure it normally, then copying
 * the measured width into the height.
 */
package orange.com.orangesports_library.utils.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A RoundedImageView kept square: its height is the width it is given.
 */
public class ResizaSquareRoundedImageView extends RoundedImageView {

    public ResizaSquareRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so the width already follows the spec; for example, a measured width of
        // 300px gives 300x300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
