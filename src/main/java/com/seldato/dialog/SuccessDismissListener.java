/*
 * When the HUD is dismissed, reports a success with no message to the HUD's dismissListener, which
 * is called without a null check.
 */
package com.seldato.dialog;

import android.content.DialogInterface;

class SuccessDismissListener implements DialogInterface.OnDismissListener {
    private ZProgressHUD hud;

    SuccessDismissListener(ZProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hud.dismissListener.onSuccessDismissed(null);
    }
}
