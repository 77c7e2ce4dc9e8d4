package orange.com.orangesports_library.utils.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.helper.AppUpdateChecker;

/**
 * The stored state of the update check, and the entry that runs AppUpdateChecker's check.
 */
public class VersionChecker {

    private static final String PREFS_NAME = "version_prefs";
    private static final String KEY_HAS_UPDATE = "has_update";
    private static final String KEY_DOWNLOAD_URL = "download_url";
    private static final String KEY_IGNORED = "ignored";

    private Context context;
    private SharedPreferences prefs;

    public VersionChecker(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Runs AppUpdateChecker's check; context must be an Activity, which shows the dialog.
     *
     * @param force true when the member asked for the check: an ignored version is offered again
     */
    public void check(boolean force) {
        if (force) {
            setIgnored(false);
        }
        new AppUpdateChecker(context, ((Activity) context).getFragmentManager()).checkVersion();
    }

    public void setHasUpdate(boolean hasUpdate) {
        prefs.edit().putBoolean(KEY_HAS_UPDATE, hasUpdate).apply();
    }

    public void setDownloadUrl(String downloadUrl) {
        prefs.edit().putString(KEY_DOWNLOAD_URL, downloadUrl).apply();
    }

    public boolean isIgnored() {
        return prefs.getBoolean(KEY_IGNORED, false);
    }

    public void setIgnored(boolean ignored) {
        prefs.edit().putBoolean(KEY_IGNORED, ignored).apply();
    }
}
