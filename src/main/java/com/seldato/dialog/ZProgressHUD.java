/*
 * A transparent dialog with no title bar that shows a spinner and a message, then swaps the
 * spinner for a success or failure icon and closes itself after a delay. The constructor inflates
 * the layout, looks up the spinner, icon and message views, and loads the default spinner
 * animation into spinnerView. Each show method sets the icon and text, attaches a dismiss listener
 * only when dismissListener is set, and starts a DismissDelayTask. A SpinnerStartRunnable is
 * posted on every window focus change, and show() expects the context to be an Activity.
 */
package com.seldato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.customloadingdialog.R;

/**
 * 自定义的dialog，加入了转圈的loading，确认，等icon
 */
public class ZProgressHUD extends Dialog {

    /**
     * Shared by all instances; show() sets it to null when the owning activity is already
     * finishing.
     */
    static ZProgressHUD current;

    Context context;
    View contentView;

    AnimationDrawable spinnerAnimation;

    ImageView spinnerView;
    ImageView successView;
    ImageView failureView;
    TextView messageView;

    DismissCallback dismissListener;

    public ZProgressHUD(Context context) {
        // R.style.DialogTheme supplies the window styling; the transparent background is set just
        // below.
        super(context, R.style.DialogTheme);

        // Window features must be requested before any content is added, so this has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //make dialog background transparent
        Window window = ZProgressHUD.this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside the dialog does not cancel it.
        setCanceledOnTouchOutside(false);

        this.context = context;

        View v = getLayoutInflater().inflate(R.layout.dialog_progress, null);

        messageView = (TextView) v.findViewById(R.id.textview_message);
        successView = (ImageView) v.findViewById(R.id.imageview_success);
        failureView = (ImageView) v.findViewById(R.id.imageview_failure);
        spinnerView = (ImageView) v.findViewById(R.id.imageview_progress_spinner);

        // Must follow the view lookups, because setSpinnerStyle dereferences spinnerView.
        setSpinnerStyle(0);

        contentView = v;
        setContentView(contentView);
    }

    public void showSuccess() {
        messageView.setText("Success");
        showSuccessIcon();
        if (dismissListener != null) {
            setOnDismissListener(new SuccessDismissListener(this));
        }
        dismissAfterDelay();
    }


    // 0: round fade, 1: gear, 2: round; anything else falls back to round fade
    public void setSpinnerStyle(int style) {
        switch (style) {
            case 0:
                spinnerView.setImageResource(R.anim.round_spinner_fade);
                break;
            case 1:
                spinnerView.setImageResource(R.anim.gear_spinner);
                break;
            case 2:
                spinnerView.setImageResource(R.anim.round_spinner);
                break;
            default:
                spinnerView.setImageResource(R.anim.round_spinner_fade);
        }
        // Each spinner resource must inflate to an AnimationDrawable, or this cast throws
        // ClassCastException.
        spinnerAnimation = (AnimationDrawable) spinnerView.getDrawable();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void showFailure() {
        showFailureIcon();
        messageView.setText("Failure");

        //listen for dismiss in order to send out event
        if (dismissListener != null)
            setOnDismissListener(new FailureDismissListener(this));

        dismissAfterDelay();
    }

    /**
     * A null message shows an empty label rather than the default "Success" text.
     */
    public void showSuccessWithMessage(String message) {
        showSuccessIcon();
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }

        //listen for dismiss in order to send out event
        if (dismissListener != null)
            setOnDismissListener(new SuccessMessageDismissListener(this));

        dismissAfterDelay();
    }


    protected void showSuccessIcon() {
        spinnerView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
    }

    public void showFailureWithMessage(String message) {

        showFailureIcon();
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }

        //listen for dismiss in order to send out event
        if (dismissListener != null)
            setOnDismissListener(new FailureMessageDismissListener(this));

        dismissAfterDelay();
    }

    protected void showFailureIcon() {
        spinnerView.setVisibility(View.GONE);
        failureView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the spinner and hides both result icons, so one dialog can go back to loading after
     * a result.
     */
    protected void showLoading() {

        spinnerView.setVisibility(View.VISIBLE);
        failureView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        messageView.setText("Loading ...");
    }

    protected void dismissAfterDelay() {

        // Each call starts a new task, so calling several result methods in a row queues several
        // delayed dismissals.
        new DismissDelayTask(this).execute();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Posting to the view's queue lets pending layout finish first; it runs on every focus
        // change, whether gained or lost.
        spinnerView.post(new SpinnerStartRunnable(this));
    }

    @Override
    public void show() {
        // The cast throws ClassCastException for a non-Activity context; a finishing activity
        // skips super.show() and clears current.
        if (!((Activity) context).isFinishing() ) {
            super.show();
        }
        else
            current = null;
    }

}
