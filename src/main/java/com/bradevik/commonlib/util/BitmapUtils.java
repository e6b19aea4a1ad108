package com.bradevik.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes thumbnails without loading full-size photos into memory.
 */
public class BitmapUtils {
    private static final int THUMB_WIDTH = 480;
    private static final int THUMB_HEIGHT = 800;

    /**
     * Decodes the file sampled down to about 480x800. Returns null if it is not an image.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, THUMB_WIDTH, THUMB_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Same as {@link PictureUtils#rotateBitmap(Bitmap, int)}.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        return PictureUtils.rotateBitmap(bitmap, degrees);
    }
}
