package com.bradevik.csl.backeightrounds.util;

/**
 * The common library's bitmap helpers (rotateBitmap and the rest) under this package's name.
 */
public class BitmapUtils extends com.bradevik.commonlib.util.BitmapUtils {
}
