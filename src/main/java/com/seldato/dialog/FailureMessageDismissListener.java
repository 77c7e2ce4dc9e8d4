/*
 * When the HUD is dismissed, reports a failure to the HUD's dismissListener, passing the text its
 * messageView shows at that moment.
 */
package com.seldato.dialog;

import android.content.DialogInterface;

class FailureMessageDismissListener implements DialogInterface.OnDismissListener {
    private ZProgressHUD hud;

    FailureMessageDismissListener(ZProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hud.dismissListener.onFailureDismissed(hud.messageView.getText().toString());
    }
}
