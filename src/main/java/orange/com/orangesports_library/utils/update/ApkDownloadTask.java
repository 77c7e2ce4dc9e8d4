/*
 * Downloads one APK from the first URL argument into the app's external downloads folder, showing
 * percent progress in a dialog while the background thread copies the stream. The listener hears
 * the outcome through onFinished: a file path on success, or null on failure or cancel. On success
 * the installer opens, through a FileProvider URI on Android N and later.
 */
package orange.com.orangesports_library.utils.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import orange.com.orangesports.R;

/**
 * Downloads the APK at the given URL under a progress dialog, then opens the installer.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private DownloadListener listener;
    private boolean cancelable;
    private ProgressDialog progressDialog;

    public ApkDownloadTask(Context context, DownloadListener listener, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getString(R.string.utils_apk_downloading));
        progressDialog.setMax(100);
        // A forced update can not be dismissed.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog cancels the task, which stops the copy loop and routes the end to
        // onCancelled.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        });
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... urls) {
        // The file name is fixed, so each download overwrites the last one.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // This is -1 when the server sends no length; progress is then never published and the
            // bar stays at 0.
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int done = 0;
            int count;
            while ((count = in.read(buffer)) != -1 && !isCancelled()) {
                out.write(buffer, 0, count);
                done += count;
                if (total > 0) {
                    // The percentage of bytes done; for example, 3000000 of 6000000 bytes gives
                    // 50.
                    publishProgress(done * 100 / total);
                }
            }
            out.close();
            in.close();
            // A cancel during the copy leaves a partial file, so no path is returned for it.
            return isCancelled() ? null : file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        // Called before the toast or the installer, so the caller learns the outcome in either
        // case.
        listener.onFinished(result);
        if (result == null) {
            Toast.makeText(context, R.string.utils_apk_download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        install(new File(result));
    }

    @Override
    protected void onCancelled(String result) {
        progressDialog.dismiss();
        listener.onFinished(null);
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest as the package name
            // plus .fileprovider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
