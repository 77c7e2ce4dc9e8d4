/*
 * When the HUD is dismissed, reports a failure with no message to the HUD's dismissListener, which
 * is called without a null check.
 */
package com.seldato.dialog;

import android.content.DialogInterface;

class FailureDismissListener implements DialogInterface.OnDismissListener {
    private ZProgressHUD hud;

    FailureDismissListener(ZProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hud.dismissListener.onFailureDismissed(null);
    }
}
