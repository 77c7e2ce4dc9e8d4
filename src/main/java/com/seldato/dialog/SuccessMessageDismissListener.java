/*
 * When the HUD is dismissed, reports a success to the HUD's dismissListener, passing the text its
 * messageView shows at that moment.
 */
package com.seldato.dialog;

import android.content.DialogInterface;

class SuccessMessageDismissListener implements DialogInterface.OnDismissListener {
    private ZProgressHUD hud;

    SuccessMessageDismissListener(ZProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hud.dismissListener.onSuccessDismissed(hud.messageView.getText().toString());
    }
}
