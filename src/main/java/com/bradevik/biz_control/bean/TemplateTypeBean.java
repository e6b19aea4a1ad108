/*
 * Holds one template type, with group, icon, name, process and publish details plus a status and a
 * count, and lets it travel in an Android Parcel. The Parcel constructor and writeToParcel must
 * handle the same twelve values in the same order: ten strings and two ints, with status right
 * after publishAt and count last. The getters and setters only store and return fields.
 */
package com.bradevik.biz_control.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No public constructor is declared; the only one reads from a Parcel.
 */
public class TemplateTypeBean implements Parcelable{

    private String certGroupId;
    private String certGroupName;
    private String certIconId;
    private String certIconPath;
    /**
     * A String, not a boolean, so whatever text is stored is kept as given.
     */
    private String commentRequired;
    private String id;
    private String name;
    private String processDefinedId;
    private String publishAt;
    /**
     * status and count are ints and read 0 until set or read from a Parcel.
     */
    private int status;
    private String tips;
    private int count;

    /**
     * Reads in writeToParcel's order; reading an int where a string was written, or the reverse,
     * would shift every later field.
     */
    protected TemplateTypeBean(Parcel in) {
        this.certGroupId = in.readString();
        this.certGroupName = in.readString();
        this.certIconId = in.readString();
        this.certIconPath = in.readString();
        this.commentRequired = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.processDefinedId = in.readString();
        this.publishAt = in.readString();
        this.status = in.readInt();
        this.tips = in.readString();
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certGroupId);
        dest.writeString(this.certGroupName);
        dest.writeString(this.certIconId);
        dest.writeString(this.certIconPath);
        dest.writeString(this.commentRequired);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.processDefinedId);
        dest.writeString(this.publishAt);
        dest.writeInt(this.status);
        dest.writeString(this.tips);
        dest.writeInt(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public,
     * static and final.
     */
    public static final Creator<TemplateTypeBean> CREATOR = new Creator<TemplateTypeBean>() {
        @Override
        public TemplateTypeBean createFromParcel(Parcel in) {
            return new TemplateTypeBean(in);
        }

        @Override
        public TemplateTypeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new TemplateTypeBean[size];
        }
    };

    public String getCertGroupId() {
        return certGroupId;
    }

    public void setCertGroupId(String certGroupId) {
        this.certGroupId = certGroupId;
    }

    public String getCertGroupName() {
        return certGroupName;
    }

    public void setCertGroupName(String certGroupName) {
        this.certGroupName = certGroupName;
    }

    public String getCertIconId() {
        return certIconId;
    }

    public void setCertIconId(String certIconId) {
        this.certIconId = certIconId;
    }

    public String getCertIconPath() {
        return certIconPath;
    }

    public void setCertIconPath(String certIconPath) {
        this.certIconPath = certIconPath;
    }

    public String getCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(String commentRequired) {
        this.commentRequired = commentRequired;
    }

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

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
