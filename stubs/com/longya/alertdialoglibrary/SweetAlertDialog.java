// Stands in for the app's SweetAlertDialog fork: the served cn.pedant.SweetAlert.SweetAlertDialog
// plus the fork's showOkButton(boolean) and setCustomView(View).
package com.longya.alertdialoglibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.R;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {
    private boolean created;
    private Boolean okButtonShown;
    private View customView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    public SweetAlertDialog showOkButton(boolean show) {
        okButtonShown = show;
        if (created) {
            applyOkButton();
        }
        return this;
    }

    public SweetAlertDialog setCustomView(View view) {
        customView = view;
        if (created) {
            applyCustomView();
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // The base dialog sets the confirm button per alert type in onCreate; an explicit choice wins.
        if (okButtonShown != null) {
            applyOkButton();
        }
        if (customView != null) {
            applyCustomView();
        }
    }

    private void applyOkButton() {
        findViewById(R.id.confirm_button).setVisibility(okButtonShown ? View.VISIBLE : View.GONE);
    }

    // The custom view goes into the dialog's content, below the content text and above the buttons.
    private void applyCustomView() {
        LinearLayout root = (LinearLayout) findViewById(R.id.loading);
        root.addView(customView, root.indexOfChild(findViewById(R.id.content_text)) + 1);
    }
}
