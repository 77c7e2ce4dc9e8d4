package com.seldato.dialog;

import android.os.AsyncTask;

/**
 * Dismisses the HUD after it has shown its result for a moment.
 */
class DismissDelayTask extends AsyncTask<Void, Void, Void> {
    private ZProgressHUD hud;

    DismissDelayTask(ZProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        hud.dismiss();
    }
}
