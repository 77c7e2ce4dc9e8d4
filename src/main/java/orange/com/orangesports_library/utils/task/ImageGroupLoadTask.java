/*
 * Runs a MediaStore query for image file paths, newest first, off the main thread. It groups them
 * into one ImageGroup per parent folder, ordered by each folder's newest image. The result or the
 * failure message reaches the callback on the main thread.
 */
package orange.com.orangesports_library.utils.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import orange.com.orangesports_library.model.ImageGroup;

/**
 * Scans the images of the MediaStore, newest first, and groups them by folder.
 */
public class ImageGroupLoadTask extends AsyncTask<Void, Void, ArrayList<ImageGroup>> {

    private Context context;
    private TaskCallback callback;
    private String message;

    public ImageGroupLoadTask(Context context, TaskCallback callback) {
        // The application context keeps the task from holding on to an Activity while it runs.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected ArrayList<ImageGroup> doInBackground(Void... params) {
        // LinkedHashMap keeps folders in the order they are first met, so the folder with the
        // newest image comes first.
        LinkedHashMap<String, ImageGroup> groups = new LinkedHashMap<>();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            // The storage permission was refused.
            message = e.getMessage();
            return null;
        }
        if (cursor == null) {
            message = "no media store";
            return null;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            File folder = new File(path).getParentFile();
            // Keyed by full path, so folders that share a name stay apart even though each group
            // shows only the name.
            String key = folder.getAbsolutePath();
            ImageGroup group = groups.get(key);
            if (group == null) {
                group = new ImageGroup(folder.getName());
                groups.put(key, group);
            }
            group.getImages().add(path);
        }
        cursor.close();
        return new ArrayList<>(groups.values());
    }

    @Override
    protected void onPostExecute(ArrayList<ImageGroup> result) {
        // On failure, passes null data with the stored message; on success, passes an empty
        // message.
        callback.onResult(result != null, result != null ? "" : message, result);
    }
}
