/*
 * Provides a media-store content provider for tests, backed by an in-memory list of file paths.
 * install registers it under MediaStore.AUTHORITY, so the app's resolver calls reach it. put
 * writes a real image and records its path, and query lists the recorded paths once read
 * permission is held. insert reserves a new path whose URI id is its list index, and openFile
 * opens the file at that index, so bytes the app writes through the URI land on disk. Tests then
 * inspect images to see what was saved.
 */
package orange.com.orangesports.activity.album;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test aid: the device's media store, holding the images a test puts and the app saves. */
public class DeviceMediaStore extends ContentProvider {

    /**
     * A path's position here is the id that insert hands out and that openFile reads back. New
     * paths are only appended, so ids stay stable.
     */
    public final List<String> images = new ArrayList<>();

    /**
     * Each call registers a new instance, and only paths put into or inserted through that
     * instance are listed.
     */
    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * The recorded path is what query later returns as a row.
     */
    public String put(File folder, String name) throws IOException {
        String path = photo(folder, name);
        images.add(path);
        return path;
    }

    /** Writes a blue 300x200 JPEG into the folder. */
    public static String photo(File folder, String name) throws IOException {
        // mkdirs creates nested folders such as DCIM/Yoga, so the write below does not fail on a
        // missing parent.
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // As on a device, listing the images takes the storage permission.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading the media store requires READ_EXTERNAL_STORAGE");
        }
        // Each row carries just the path, so a caller must ask for exactly one column;
        // MatrixCursor.addRow rejects a row whose length differs from the column count.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : images) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The name comes from the current size: on an empty list the first insert reserves
        // media_0.jpg with id 0. The file itself is created only when openFile opens it for
        // writing.
        images.add(new File(getContext().getCacheDir(), "media_" + images.size() + ".jpg").getAbsolutePath());
        return ContentUris.withAppendedId(uri, images.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The URI id indexes images directly; an id with no entry throws IndexOutOfBoundsException
        // rather than FileNotFoundException.
        return ParcelFileDescriptor.open(new File(images.get((int) ContentUris.parseId(uri))),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
