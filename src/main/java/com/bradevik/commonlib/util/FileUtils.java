/*
 * Copies one file into another with plain stream I/O and reports success as a boolean instead of
 * throwing.
 */
package com.bradevik.commonlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Returns false when the copy failed, in which case dest may be missing or partial.
     */
    public static boolean copyFile(File source, File dest) {
        // The destination is opened first, so if the source can't be opened, dest has already been
        // created or truncated to empty.
        try (OutputStream out = new FileOutputStream(dest);
             InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[1024 * 10];
            int len;
            // read returns -1 only at end of stream. Each pass writes just the len bytes read, so
            // the last short chunk isn't padded.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
