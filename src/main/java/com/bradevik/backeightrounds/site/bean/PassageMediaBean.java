package com.bradevik.backeightrounds.site.bean;

/**
 * One media file of a passage record (siteservice/v1/passages/media/{id}): type 0 is a picture,
 * any other type a video; picturePath is the file's address in both cases.
 */
public class PassageMediaBean {
    private int type;
    private String picturePath;

    public int getType() {
        return type;
    }

    public String getPicturePath() {
        return picturePath;
    }
}
