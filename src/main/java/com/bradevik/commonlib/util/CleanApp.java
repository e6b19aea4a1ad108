/*
 * Empties the app's internal cache directory by walking it depth first.
 */
package com.bradevik.commonlib.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache.
 */
public class CleanApp {

    /**
     * Deletes everything inside context.getCacheDir(), keeping the directory itself.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subdirectory is emptied first because File.delete does not remove a directory
                // that still has entries.
                deleteContents(file);
            }
            // The boolean result is ignored, so an entry that cannot be deleted is left in place
            // without notice.
            file.delete();
        }
    }
}
