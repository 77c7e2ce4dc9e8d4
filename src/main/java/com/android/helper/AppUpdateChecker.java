/*
 * Asks a remote endpoint for the latest app version and, when it is newer than the installed one,
 * shows a confirmation dialog that can start an APK download. checkVersion reads the installed
 * version code and name and enqueues a Retrofit call. A usable response body fills latestVersion
 * and goes to handleVersionResult, which compares the dotted version names and records the outcome
 * through versionPrefs. A found update is posted to handler as message 16, and its callback shows
 * the dialog. The static checkEnabled flag is shared by every instance: showing the dialog clears
 * it, and it is set again by the ignore button or by a finished download, so checkVersion does
 * nothing while a prompt or download is pending.
 */
package com.android.helper;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;

import com.android.helper.loading.ConfirmDialog;
import com.example.calendar.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.VersionModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.app.AppInfoUtils;
import orange.com.orangesports_library.utils.update.ApkDownloadTask;
import orange.com.orangesports_library.utils.update.DownloadListener;
import orange.com.orangesports_library.utils.update.VersionChecker;
import orange.com.orangesports_library.utils.update.VersionInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdateChecker
{
    /**
     * Used by buildAlertContent for the release time: month and day without leading zeros, then
     * 24-hour hours and minutes.
     */
    private static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-M-d HH:mm", Locale.CHINA);
    private static boolean checkEnabled = true;
    /**
     * Zero means AppInfoUtils gave no code, and checkVersion then skips the network request.
     */
    private int currentVersionCode;
    private Context context;
    private UpdateResultListener resultListener;
    /**
     * Written only by markChecked and read by isCheckDue; it stays 0 until the first update is
     * found.
     */
    private long lastCheckTime;
    private String currentVersionName;
    private FragmentManager fragmentManager;
    /**
     * Null until a response arrives, and replaced, possibly by null, on each response.
     * markChecked, buildAlertContent and downloadLatest dereference it, so they run only after
     * handleVersionResult has seen a non-null value.
     */
    private VersionInfo latestVersion;
    /**
     * Holds the has-update, ignored and download-URL values that this class reads and writes.
     */
    private VersionChecker versionPrefs;
    private Handler handler;


    public AppUpdateChecker(Context context, FragmentManager fragmentManager)
    {
        this.context = context;
        this.fragmentManager = fragmentManager;

        versionPrefs = new VersionChecker(context);

        // new Handler(Callback) binds to the looper of the constructing thread, so the constructor
        // must run on a thread that has one. The dialog then opens on that thread whichever thread
        // posts the message. An arg1 of 0 or more means cancelable; handleVersionResult sends -1
        // for a forced update and 1 otherwise.
        this.handler = new Handler(new Handler.Callback()
        {
            public boolean handleMessage(Message msg)
            {
                if (msg.what == 16)
                {
                    showUpdateDialog(String.valueOf(msg.obj), (msg.arg1 >= 0));
                }
                return true;
            }
        });
    }


    /**
     * True once more than 300000 ms (5 minutes) separate now from lastCheckTime. With
     * lastCheckTime still 0 it is true, and Math.abs also makes it true if the clock went back by
     * more than that.
     */
    public boolean isCheckDue()
    {
        return Math.abs(System.currentTimeMillis() - lastCheckTime) > 300000;
    }


    /**
     * Returns at once, without notifying resultListener, while checkEnabled is false.
     */
    public void checkVersion()
    {
        if (!checkEnabled)
        {
            return;
        }

        currentVersionCode = AppInfoUtils.getVersionCode(context);
        currentVersionName = AppInfoUtils.getVersionName(context);

        // A zero version code reports no update and clears hasUpdate without making any request.
        if (currentVersionCode == 0)
        {
            if (resultListener != null)
            {
                resultListener.onResult(false, false);
            }

            versionPrefs.setHasUpdate(false);
        }
        else
        {
            RestApiService service = ServiceGenerator.createService(RestApiService.class);
            Call<VersionModel> call = service.getAppVersion();

            call.enqueue(new Callback<VersionModel>()
            {
                public void onResponse(Call<VersionModel> call, Response<VersionModel> response)
                {
                    // temp stays null for an unsuccessful response or an empty body, which
                    // reports no update to resultListener.
                    VersionInfo temp = null;

                    if (response.isSuccess() && response.body() != null)
                    {
                        VersionModel.DataBean data = response.body().getData();
                        temp = new VersionInfo();

                        temp.setVersionName(data.getVersion());
                        temp.setDownloadUrl("https://downloads.example/app.apk");
                        // The server time is in seconds and Date needs milliseconds; for example,
                        // "1500000000" becomes 1500000000000. Long.parseLong and Integer.parseInt
                        // throw NumberFormatException on a value that is not a decimal number.
                        temp.setReleaseTime(Long.parseLong(data.getAdd_time()) * 1000);
                        temp.setStatus(1);
                        // version_id becomes the version code that handleVersionResult compares
                        // against the installed code to decide whether the update is forced.
                        temp.setVersionCode(Integer.parseInt(data.getVersion_id()));
                        temp.setDescription(data.getMessage());
                    }

                    // Each response overwrites the previous result, so a failed body also clears
                    // an earlier found version.
                    latestVersion = temp;

                    if (latestVersion != null)
                    {
                        handleVersionResult();
                    }
                    else
                    {
                        if (resultListener != null)
                        {
                            resultListener.onResult(false, false);
                        }
                    }
                }

                // A network or conversion failure reports no update and leaves the stored
                // has-update value unchanged.
                public void onFailure(Call<VersionModel> call, Throwable t)
                {
                    if (resultListener != null)
                    {
                        resultListener.onResult(false, false);
                    }
                }
            });
        }
    }


    /**
     * Called only after a newer version is found and is not suppressed. Clearing the ignored flag
     * means an earlier dismissal no longer hides later prompts.
     */
    private void markChecked()
    {
        versionPrefs.setDownloadUrl(latestVersion.getDownloadUrl());
        versionPrefs.setIgnored(false);
        lastCheckTime = System.currentTimeMillis();
        versionPrefs.setHasUpdate(true);
    }


    /**
     * The first part that differs decides. For example, current "2.3.9" against latest "2.4.0" has
     * equal majors and a larger minor, so it is an update; "2.3.1" against "2.3" compares patch 0
     * with 1, so it is not. The update is forced when the installed code is below the server's
     * version code, and a forced update is shown even if the user ignored it. If either name is
     * empty, or the installed name contains "-debug", nothing is reported to the listener or the
     * prefs. Each compared part must parse as an int.
     */
    private void handleVersionResult()
    {
        String latestVersionName = latestVersion.getVersionName();
        boolean showUpdate = false;
        boolean compulsive = false;

        if (!StringUtils.isEmpty(latestVersionName) && latestVersionName != null && !StringUtils.isEmpty(currentVersionName) && currentVersionName != null && !currentVersionName.contains("-debug"))
        {
            // Compare major, minor and patch parts of the version names
            String[] newVersion = latestVersionName.split("\\.");
            String[] oldVersion = currentVersionName.split("\\.");
            if (Integer.parseInt(newVersion[0]) > Integer.parseInt(oldVersion[0]))
            {
                compulsive = currentVersionCode < latestVersion.getVersionCode();
                if (!versionPrefs.isIgnored() || compulsive)
                {
                    showUpdate = true;
                    markChecked();
                }
            }
            else if (Integer.parseInt(newVersion[0]) == Integer.parseInt(oldVersion[0]))
            {
                if (Integer.parseInt(newVersion[1]) > Integer.parseInt(oldVersion[1]))
                {
                    compulsive = currentVersionCode < latestVersion.getVersionCode();
                    if (!versionPrefs.isIgnored() || compulsive)
                    {
                        showUpdate = true;
                        markChecked();
                    }
                }
                else if (Integer.parseInt(newVersion[1]) == Integer.parseInt(oldVersion[1]))
                {
                    // Reached only when major and minor are equal; a name without a patch part
                    // counts as patch 0.
                    if ((newVersion.length > 2 ? Integer.parseInt(newVersion[2]) : 0) > (oldVersion.length > 2 ? Integer.parseInt(oldVersion[2]) : 0))
                    {
                        compulsive = currentVersionCode < latestVersion.getVersionCode();
                        if (!versionPrefs.isIgnored() || compulsive)
                        {
                            showUpdate = true;
                            markChecked();
                        }
                        else
                        {
                            versionPrefs.setHasUpdate(false);
                        }
                    }
                    else
                    {
                        versionPrefs.setHasUpdate(false);
                    }
                }
                else
                {
                    versionPrefs.setHasUpdate(false);
                }
            }
            else
            {
                versionPrefs.setHasUpdate(false);
            }

            if (showUpdate)
            {
                String content = buildAlertContent();
                Message msg = Message.obtain();
                msg.what = 16;
                msg.obj = content;
                // A forced update sends -1, which the handler turns into a non-cancelable dialog.
                msg.arg1 = (compulsive) ? -1 : 1;
                handler.sendMessage(msg);
            }

            if (resultListener != null)
            {
                // forced can only be true when a prompt was posted, because it is computed only on
                // the branches that set showUpdate.
                resultListener.onResult(showUpdate, compulsive);
            }
        }
    }


    /**
     * Fills new_version_alert_content with four arguments in order: installed name (read again
     * from AppInfoUtils), new name, formatted release time and description. The resource needs
     * four placeholders in that order.
     */
    private String buildAlertContent()
    {
        String dateFormatContent = DATE_FORMAT.format(new Date(latestVersion.getReleaseTime()));
        return String.format(context.getResources().getString(R.string.new_version_alert_content), AppInfoUtils.getVersionName(context), latestVersion.getVersionName(), dateFormatContent, latestVersion.getDescription());
    }


    /**
     * Html.fromHtml(...).toString() strips markup from content before it is shown. When cancelable
     * is false, -1 is passed in place of the cancel label.
     */
    private void showUpdateDialog(String content, final boolean cancelable)
    {
        checkEnabled = false;

        ConfirmDialog.show(fragmentManager, new ConfirmDialog.OnButtonClickListener()
        {
            public void onClick()
            {
                downloadLatest(cancelable);
            }
        }, new ConfirmDialog.OnButtonClickListener()
        {
            public void onClick()
            {
                // The ignored flag stays set until a later forced update makes markChecked clear
                // it.
                versionPrefs.setIgnored(true);
                checkEnabled = true;

                if (resultListener != null)
                {
                    // A dismissal reports (false, true) to the listener.
                    resultListener.onResult(false, true);
                }
            }
        }, context.getResources().getString(R.string.dialog_alert_title), Html.fromHtml(content).toString(), R.string.new_version_sure, cancelable ? R.string.new_version_cancel : -1, Gravity.LEFT);
    }


    private void downloadLatest(boolean cancelable)
    {
        downloadApk(context, latestVersion.getDownloadUrl(), cancelable);
    }


    /**
     * checkEnabled is restored only through onFinished, so checks stay off until the task calls
     * it.
     */
    public static void downloadApk(Context context, String url, final boolean cancelable)
    {
        new ApkDownloadTask(context, new DownloadListener()
        {
            public void onFinished(String result)
            {
                checkEnabled = true;
            }
        }, cancelable).execute(url);
    }


    /**
     * updatable is true when a prompt was posted, and forced is true when the installed code is
     * older than the server's. A dismissal of the dialog reports (false, true).
     */
    public interface UpdateResultListener
    {
        public void onResult(boolean updatable, boolean forced);
    }
}
