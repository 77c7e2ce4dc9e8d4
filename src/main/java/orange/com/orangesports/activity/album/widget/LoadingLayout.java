/*
 * Stacks a centred ProgressBar and a centred TextView in one FrameLayout and keeps at most one of
 * them visible. showLoading switches to the spinner, while showFailed and showEmpty both go
 * through showMessage to switch to the text. Whether the layout itself is visible decides whether
 * it covers what lies beneath it.
 */
package orange.com.orangesports.activity.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it loads: a spinner while loading, a message when loading failed or found
 * nothing, and nothing once the list is shown.
 */
public class LoadingLayout extends FrameLayout {

    private ProgressBar progressBar;
    private TextView messageText;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        addView(messageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * showLoading(false) hides the whole layout but still resets the children to spinner on and
     * text off, so a later showLoading(true) needs no other reset.
     */
    public void showLoading(boolean loading) {
        setVisibility(loading ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
    }

    /**
     * Failure and empty look the same on screen; only the text passed in differs.
     */
    public void showFailed(String message) {
        showMessage(message);
    }

    public void showEmpty(String message) {
        showMessage(message);
    }

    private void showMessage(String message) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }
}
