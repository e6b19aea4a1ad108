/*
 * FileProvider subclass that adds nothing and inherits all content-URI behaviour unchanged.
 */
package com.bradevik.biz_credential.util;

import android.support.v4.content.FileProvider;

public class EasyPhotoFileProvider extends FileProvider {
}
