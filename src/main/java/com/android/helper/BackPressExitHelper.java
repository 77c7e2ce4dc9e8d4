/*
 * Makes a double back press exit the app. The first press shows a toast and opens a 2-second
 * window; a second press inside that window exits through AppManager, marks UserManager not
 * running and calls MobclickAgent.onKillProcess. Back presses are always consumed, and other keys
 * return false so the caller handles them.
 */
package com.android.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.example.calendar.R;
import com.umeng.analytics.MobclickAgent;

import orange.com.orangesports.application.AppManager;
import orange.com.orangesports_library.utils.UserManager;

public class BackPressExitHelper
{
    private final Activity activity;
    private boolean backPressed;
    private Toast toast;
    private Handler handler;


    /**
     * Closes the window after the timeout: a later back press starts over from the toast.
     */
    private Runnable resetRunnable = new Runnable()
    {
        public void run()
        {
            backPressed = false;

            if (toast != null)
            {
                toast.cancel();
            }
        }
    };


    public BackPressExitHelper(Activity activity)
    {
        this.activity = activity;
        // Binding to the main looper makes resetRunnable run on the UI thread that owns
        // backPressed and toast.
        handler = new Handler(Looper.getMainLooper());

    }


    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consumed = false;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (backPressed)
            {
                handler.removeCallbacks(resetRunnable);// 移除定时器，避免出现双击即设置为false

                if (toast != null)
                {
                    toast.cancel();
                }

                AppManager.getInstance().exitApp(activity.getApplicationContext());
                UserManager.getInstance().setRunning(false);

                MobclickAgent.onKillProcess(activity); //友盟
                consumed = true;
            }
            else
            {
                backPressed = true;

                if (toast == null)
                {
                    // Created once and reused for every first press.
                    toast = Toast.makeText(activity, R.string.back_exit_tips, Toast.LENGTH_SHORT);
                }

                toast.show();
                // For example, presses at 0 and 1500 ms exit the app, while presses at 0 and 2500
                // ms show the toast twice.
                handler.postDelayed(resetRunnable, 2000);

                consumed = true;
            }
        }

        return consumed;
    }
}
