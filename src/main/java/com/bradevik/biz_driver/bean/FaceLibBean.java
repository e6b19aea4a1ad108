/*
 * Holds one face-library picture: whose face it is (name and plate), how it was uploaded, when it
 * was uploaded and where the picture is. The selected flag is kept only on the client. Getters and
 * setters do no checking, so any string may be null.
 */
package com.bradevik.biz_driver.bean;

/**
 * One face picture of the face library; selected is the local tick.
 */
public class FaceLibBean {
    private String id;
    private String name;
    private String licenseplateNo;
    private String uploadTypeName;
    /**
     * Kept as the raw string, so any sorting or comparing by createdAt is by text unless it is
     * parsed first.
     */
    private String createdAt;
    /**
     * The path is stored exactly as given, with no prefix added and no check made.
     */
    private String picturePath;
    /**
     * Starts false for each new object, and no other field changes when it is set.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getUploadTypeName() {
        return uploadTypeName;
    }

    public void setUploadTypeName(String uploadTypeName) {
        this.uploadTypeName = uploadTypeName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
