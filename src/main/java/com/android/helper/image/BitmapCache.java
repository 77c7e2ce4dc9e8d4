/*
 * Stores bitmaps as JPEG files in one folder on external storage, each named after an int key, and
 * reads them back. A single instance is created lazily through a holder class, and its constructor
 * makes the folder if it is absent. save and load use the same key.jpg name, which the filename
 * filter matches exactly.
 */
package com.android.helper.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

import orange.com.orangesports.application.BaseApplication;

public class BitmapCache {
    public static final String cacheFolder = Environment.getExternalStorageDirectory() + "/orange_yoga_images";

    private File dir;

    private BitmapCache() {
        dir = new File(cacheFolder);
        // Creates the folder on first use; mkdir makes only the last path level.
        if (!dir.exists()) dir.mkdir();
    }

    public static BitmapCache getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static final BitmapCache instance = new BitmapCache();
    }

    public final void save(int k, Bitmap bm) {
        // Overwrites any existing file for the same key, at JPEG quality 100. Write errors are
        // printed and not passed to the caller.
        try (FileOutputStream fos = new FileOutputStream(new File(dir, k + ".jpg"))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地资源，文件无法解码时使用fallbackResource
     */

    public final Bitmap loadWithFallback(int k, int fallbackResource) {
        Bitmap bm = null;
        // dir.list returns null if the folder can't be read, and a null or empty result gives
        // null. The fallback resource is decoded only when a file exists but fails to decode.
        final String files[] = dir.list(new CacheFileFilter(k));
        if (files != null && files.length != 0) {
            bm = BitmapFactory.decodeFile(cacheFolder + "/" + files[0]);
            if (bm == null) bm = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), fallbackResource);
        }
        return bm;
    }

    /**
     * 获取本地资源
     */

    public final Bitmap load(int k) {
        // Returns null when no file matches or the file can't be decoded.
        Bitmap bm = null;
        final String files[] = dir.list(new CacheFileFilter(k));
        if (files != null && files.length != 0) {
            bm = BitmapFactory.decodeFile(cacheFolder + "/" + files[0]);
        }
        return bm;
    }

    private final class CacheFileFilter implements FilenameFilter {
        private int id = 0;

        public CacheFileFilter(int k) {
            super();
            id = k;
        }

        @Override
        public boolean accept(File dir, String filename) {
            return filename.equals(id + ".jpg");
        }

    }
}
