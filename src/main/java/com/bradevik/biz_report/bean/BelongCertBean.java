/*
 * Holds one record of two site ids and names, two latitude/longitude pairs, start, end and
 * trivelTime strings and a selection flag, and lets Android pass it between components through a
 * Parcel. Instances are built with the no-arg constructor and setters, or rebuilt by CREATOR from
 * a Parcel. writeToParcel and the Parcel constructor must visit the fields in the same order,
 * because a Parcel stores values by position and not by name.
 */
package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BelongCertBean implements Parcelable {

    private String constructSiteId;
    private String constructSiteName;
    private String earthSiteId;
    private String earthSiteName;
    private String endTime;
    private String id;
    /**
     * Coordinates are plain doubles with no range check; an unset one reads as 0.0 and comes back
     * from the Parcel as 0.0.
     */
    private double latitude;
    private double latitude2;
    private double longitude;
    private double longitude2;
    private String startTime;
    /**
     * Times are kept as raw strings; nothing here parses or compares them, so whatever format a
     * caller sets is written and read back unchanged.
     */
    private String trivelTime;

    public BelongCertBean() {
    }

    public String getConstructSiteId() {
        return constructSiteId;
    }

    public void setConstructSiteId(String constructSiteId) {
        this.constructSiteId = constructSiteId;
    }

    public String getConstructSiteName() {
        return constructSiteName;
    }

    public void setConstructSiteName(String constructSiteName) {
        this.constructSiteName = constructSiteName;
    }

    public String getEarthSiteId() {
        return earthSiteId;
    }

    public void setEarthSiteId(String earthSiteId) {
        this.earthSiteId = earthSiteId;
    }

    public String getEarthSiteName() {
        return earthSiteName;
    }

    public void setEarthSiteName(String earthSiteName) {
        this.earthSiteName = earthSiteName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude2() {
        return latitude2;
    }

    public void setLatitude2(double latitude2) {
        this.latitude2 = latitude2;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude2() {
        return longitude2;
    }

    public void setLongitude2(double longitude2) {
        this.longitude2 = longitude2;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTrivelTime() {
        return trivelTime;
    }

    public void setTrivelTime(String trivelTime) {
        this.trivelTime = trivelTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Set by no constructor except the Parcel one; it defaults to false and travels through the
     * Parcel as a single byte.
     */
    private boolean isSelected;

    /**
     * Reads six strings, then the four doubles, then two more strings and a byte, matching
     * writeToParcel step by step; a new field must be added at the same position in both methods,
     * or every later read takes its value from the wrong position.
     */
    protected BelongCertBean(Parcel in) {
        constructSiteId = in.readString();
        constructSiteName = in.readString();
        earthSiteId = in.readString();
        earthSiteName = in.readString();
        endTime = in.readString();
        id = in.readString();
        latitude = in.readDouble();
        latitude2 = in.readDouble();
        longitude = in.readDouble();
        longitude2 = in.readDouble();
        startTime = in.readString();
        trivelTime = in.readString();
        // Any nonzero byte becomes true, so the 1 written for true and the 0 written for false map
        // back exactly.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(constructSiteId);
        dest.writeString(constructSiteName);
        dest.writeString(earthSiteId);
        dest.writeString(earthSiteName);
        dest.writeString(endTime);
        dest.writeString(id);
        dest.writeDouble(latitude);
        dest.writeDouble(latitude2);
        dest.writeDouble(longitude);
        dest.writeDouble(longitude2);
        dest.writeString(startTime);
        dest.writeString(trivelTime);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 tells Android the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel, so renaming or removing it breaks unmarshalling.
     */
    public static final Creator<BelongCertBean> CREATOR = new Creator<BelongCertBean>() {
        @Override
        public BelongCertBean createFromParcel(Parcel in) {
            return new BelongCertBean(in);
        }

        @Override
        public BelongCertBean[] newArray(int size) {
            // Used when a Parcel reads an array of this type; the array starts filled with nulls.
            return new BelongCertBean[size];
        }
    };
}
