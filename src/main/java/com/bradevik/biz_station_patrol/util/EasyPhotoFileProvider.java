/*
 * Empty FileProvider subclass, so all of its behaviour comes from FileProvider.
 */
package com.bradevik.biz_station_patrol.util;

import android.support.v4.content.FileProvider;

public class EasyPhotoFileProvider extends FileProvider {
}
