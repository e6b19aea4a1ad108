// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry here): only the members this
// project calls, written from its callers.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Told what the album picked.
 */
public abstract class SelectCallback {

    /**
     * photos and paths list the picked pictures in the same order; isOriginal is whether full size was asked for.
     */
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);

    /** Nothing was picked. */
    public void onCancel() {
    }
}
