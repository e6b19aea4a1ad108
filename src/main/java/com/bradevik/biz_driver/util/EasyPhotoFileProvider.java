/*
 * Subclasses FileProvider without changes, giving a distinct class a manifest can register.
 */
package com.bradevik.biz_driver.util;

import android.support.v4.content.FileProvider;

public class EasyPhotoFileProvider extends FileProvider {
}
