/*
 * Supplies EasyPhotos with Glide-backed image loading through its ImageEngine interface: still
 * photos, GIFs animated or as bitmaps, and bitmaps fetched synchronously. getInstance hands out
 * one lazily created instance, and the private constructor stops callers from making others.
 */
package com.bradevik.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 *  图片加载 工具类
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer one from each creating an instance.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context)
                .load(photoPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(gifPath)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String path, int maxWidth, int maxHeight) throws Exception {
        // get() blocks the calling thread until the bitmap is decoded for a maxWidth by maxHeight
        // target, and load failures surface as exceptions from it.
        return Glide.with(context)
                .asBitmap()
                .load(path)
                .submit(maxWidth, maxHeight)
                .get();
    }
}
