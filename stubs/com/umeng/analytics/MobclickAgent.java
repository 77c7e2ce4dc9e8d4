// Stands in for Umeng analytics' MobclickAgent (not served): page and session reporting, which
// has nowhere to go here, so each call does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
