package com.bradevik.csl.backeightrounds.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves media to be shared into the app's cache and hands back a content Uri of the app's file
 * provider (authority package + ".easy.fileprovider"). Both return null when saving fails.
 */
public class FileUtil {

    /**
     * Writes the bitmap as a JPEG.
     */
    public static Uri saveImage(Context context, Bitmap bitmap, String fileName) {
        File file = shareFile(context, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return uriOf(context, file);
    }

    /**
     * Downloads the video at url; it blocks, so call it off the main thread.
     */
    public static Uri saveVideo(Context context, String url, String fileName) {
        File file = shareFile(context, fileName);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return uriOf(context, file);
    }

    /**
     * The file in cache/share; a file name holding a path is flattened ("a/b.jpg" → "a_b.jpg").
     */
    private static File shareFile(Context context, String fileName) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        return new File(dir, fileName.replace('/', '_'));
    }

    private static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".easy.fileprovider", file);
    }
}
