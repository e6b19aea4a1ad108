package com.bradevik.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks photos before upload.
 */
public class UploadPictureHelper {

    /**
     * Where the compressed upload copy of srcPath goes: the cache's upload folder, under the
     * photo's own file name (so the stored attachment name stays), leaving the picked file as it was.
     */
    public static String uploadCopyPath(Context context, String srcPath) {
        return new File(context.getCacheDir(), "upload/" + new File(srcPath).getName()).getPath();
    }

    /**
     * Decodes srcPath sampled down (see {@link BitmapUtils#getSmallBitmap(String)}), turns it
     * upright by its EXIF orientation and writes it as JPEG with the given quality (0-100) to
     * targetPath, which may be the same file. Returns targetPath, or srcPath when the source cannot
     * be decoded or the target cannot be written.
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        Bitmap bitmap = BitmapUtils.getSmallBitmap(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        int degrees = readPictureDegree(srcPath);
        if (degrees != 0) {
            Bitmap rotated = PictureUtils.rotateBitmap(bitmap, degrees);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return targetPath;
        } catch (IOException e) {
            LoggerUtil.e("UploadPictureHelper", "compress failed: " + e.getMessage());
            return srcPath;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
