/*
 * Starts the HUD's spinnerAnimation when run, so the start can be handed off and run later.
 */
package com.seldato.dialog;

class SpinnerStartRunnable implements Runnable {
    private ZProgressHUD hud;

    SpinnerStartRunnable(ZProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void run() {
        hud.spinnerAnimation.start();
    }
}
