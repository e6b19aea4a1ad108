// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry here): only the members this
// project calls, written from its callers.
package com.huantansheng.easyphotos.models.album.entity;

/**
 * A picked picture.
 */
public class Photo {

    public String name;
    /** The picture's file. */
    public String path;
    /** Its MIME type, e.g. image/jpeg. */
    public String type;

    public Photo(String name, String path, String type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }
}
