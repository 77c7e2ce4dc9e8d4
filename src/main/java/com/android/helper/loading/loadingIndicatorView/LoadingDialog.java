/*
 * Wraps ZProgressHUD so that a screen shows its spinner with a message in one call and hides it in
 * another.
 */
package com.android.helper.loading.loadingIndicatorView;

import android.app.Activity;

import com.seldato.dialog.ZProgressHUD;

/**
 * A modal spinner with a line of text.
 */
public class LoadingDialog extends ZProgressHUD {

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    /**
     * text must not be null; toString() is called on it.
     */
    public void showLoading(CharSequence text) {
        showLoading();
        setMessage(text.toString());
        show();
    }

    public void hideLoading() {
        dismiss();
    }
}
