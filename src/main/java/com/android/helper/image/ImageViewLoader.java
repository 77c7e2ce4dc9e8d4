/*
 * Loads an image into an ImageView off the main thread. It first tries a file cached under the
 * URL's hashCode, then a synchronous load through Universal Image Loader, whose result is saved to
 * that cache. The bitmap is delivered on the main thread and set on the view unless it is null.
 */
package com.android.helper.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.calendar.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import orange.com.orangesports_library.utils.ScreenUtils2;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ImageView的图片加载器，优先使用本地缓存
 */

public class ImageViewLoader {
    /**
     * 设置图片：先读本地缓存，没有则从图片加载器读取本地图片
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
    public static void showCachedImage(final String imgUrl, final ImageView imageView) {
        Observable
                .create(new Observable.OnSubscribe<Bitmap>() {
                    // This is a field initializer, so the cache read runs when the OnSubscribe
                    // object is created, on the caller's thread, before subscribeOn applies.
                    Bitmap bitmap = BitmapCache.getInstance().load(imgUrl.hashCode());

                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        loadBitmap(subscriber);
                    }

                    public void loadBitmap(Subscriber<? super Bitmap> subscriber) {
                        try {
                            // On a cache miss, the image is loaded synchronously on the io thread
                            // and, if it loads, saved under the same hash key. Exceptions are
                            // printed and the flow continues.
                            if (null == bitmap) {
                                bitmap = ImageLoader.getInstance().loadImageSync(ScreenUtils2.toImageUri(imgUrl), ScreenUtils2.imageOptions);
                                if (null != bitmap)
                                    BitmapCache.getInstance().save(imgUrl.hashCode(), bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // loadWithFallback returns the fallback icon only if a cached file exists
                        // but won't decode; with no file, the value stays null.
                        if (null == bitmap)
                            bitmap = BitmapCache.getInstance().loadWithFallback(imgUrl.hashCode(), R.mipmap.ic_index);
                        // Emits a single value, which may be null.
                        subscriber.onNext(bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        showBitmap(bitmap);
                    }

                    public void showBitmap(Bitmap bitmap) {
                        // A null bitmap leaves the view's current image unchanged.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
    }
}
