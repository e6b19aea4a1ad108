package com.bradevik.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for map icons.
 */
public class PictureUtils {

    /**
     * Returns the bitmap turned clockwise by the given degrees (a new bitmap; the source is kept).
     * A null bitmap or a whole-turn angle returns the source itself.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
