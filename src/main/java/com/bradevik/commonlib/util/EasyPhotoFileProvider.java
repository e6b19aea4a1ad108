/*
 * Inherits all behavior from FileProvider and adds no members.
 */
package com.bradevik.commonlib.util;

import android.support.v4.content.FileProvider;

public class EasyPhotoFileProvider extends FileProvider {
}
