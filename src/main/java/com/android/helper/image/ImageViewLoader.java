package com.android.helper.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import b.h_2;

import com.example.calendar.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import orange.com.orangesports_library.utils.ScreenUtils2;

/**
 * ImageView的图片加载器，优先使用本地缓存
 */

public class ImageViewLoader {
    /**
     * 设置图片：先读本地缓存，没有则从图片加载器读取本地图片
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
    public static void showCachedImage(final String imgUrl, final ImageView imageView) {
        ((b.b_2) null)
                .a(new b.b_2.a_2() {
                    Bitmap bitmap = BitmapCache.getInstance().load(imgUrl.hashCode());

                    @Override
                    public void call(Object o) {
                        loadBitmap((h_2<? super Bitmap>) o);
                    }

                    public void loadBitmap(h_2<? super Bitmap> subscriber) {
                        try {
                            if (null == bitmap) {
                                bitmap = ImageLoader.getInstance().loadLocalImageSyncNoZoom(ScreenUtils2.toImageUri(imgUrl), ScreenUtils2.imageOptions);
                                if (null != bitmap)
                                    BitmapCache.getInstance().save(imgUrl.hashCode(), bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null == bitmap)
                            bitmap = BitmapCache.getInstance().loadWithFallback(imgUrl.hashCode(), R.mipmap.ic_index);
                        subscriber.a(bitmap);
                    }
                })
                .b(((b.g.a_2) null).b())
                .c(((b.g.a_2) null).b())
                .a(((b.a.b.a_2) null).a())
                .a(new b.c.b_2() {
                    @Override
                    public void call(Object o) {
                        showBitmap((Bitmap) o);
                    }

                    public void showBitmap(Bitmap bitmap) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
    }
}
