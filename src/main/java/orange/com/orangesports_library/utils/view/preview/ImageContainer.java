/*
 * Places an ImageView that fills the frame under a centred ProgressBar, then starts Universal
 * Image Loader on the given URI. Both the success and the failure callback hide the spinner and
 * tell the listener. Each touch goes first to a pinch detector and then to a gesture detector, and
 * both change the shared scale and the image's translation through zoomTo and moveTo. Those
 * methods clamp the scale to 1–3 and the translation to the overflow of the zoomed image. Because
 * onTouchEvent always returns true, this view keeps every gesture it starts.
 */
package orange.com.orangesports_library.utils.view.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * One full-screen image loaded from a URI (http, file, content...), with a spinner while it
 * loads. Pinch or double-tap zooms, a drag moves the zoomed image, a single tap is a click. The
 * listener, if any, hears whether the load succeeded.
 */
public class ImageContainer extends FrameLayout {

    public interface OnImageLoadListener {
        void onImageLoaded(String url, boolean success);
    }

    /**
     * The scale is kept within [1, MAX_SCALE]; at 1 the image fits the frame and cannot be moved.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private ImageView imageView;
    private ProgressBar progressBar;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * The current zoom, shared by the pinch, the double-tap and the drag limits in moveTo.
     */
    private float scale = 1f;

    public ImageContainer(Context context, String uri, final OnImageLoadListener listener) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageLoader.getInstance().displayImage(uri, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(GONE);
                if (listener != null) {
                    listener.onImageLoaded(imageUri, true);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(GONE);
                if (listener != null) {
                    listener.onImageLoaded(imageUri, false);
                }
            }
        });

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply: at 1.5, a pinch factor of 2.4 asks for 3.6, which zoomTo
                // cuts to 3.
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs whatever OnClickListener the owner set; a confirmed single tap is reported
                // only once the double-tap window has passed.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any zoom above 1 goes back to fit, and otherwise it jumps to
                // 2x.
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them makes the image follow the finger.
                moveTo(imageView.getTranslationX() - distanceX, imageView.getTranslationY() - distanceY);
                return true;
            }
        });
    }

    private void zoomTo(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        // Re-clamps the current offset, because a smaller scale lowers the limits; at scale 1 the
        // image is pulled back to the centre.
        moveTo(imageView.getTranslationX(), imageView.getTranslationY());
    }

    /**
     * Moves the zoomed image, keeping its edges from coming inside the container.
     */
    private void moveTo(float x, float y) {
        // Scaling about the centre grows each side by (scale - 1) * size / 2: a width of 1000 at
        // 2x can move ±500 px.
        float maxX = (scale - 1f) * getWidth() / 2f;
        float maxY = (scale - 1f) * getHeight() / 2f;
        imageView.setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        imageView.setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a drag moves the image instead of turning the page.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        return true;
    }
}
