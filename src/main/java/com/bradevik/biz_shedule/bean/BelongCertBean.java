/*
 * Holds one selectable record that pairs a construct site with an earth site, along with two
 * coordinate pairs and the start, end and trivelTime strings, and lets it travel between Android
 * components as a Parcelable. The protected Parcel constructor and writeToParcel must keep the
 * same field order, because a Parcel stores values by position and not by name. The CREATOR uses
 * that constructor to rebuild single instances and typed arrays. The public no-argument
 * constructor serves code that fills the bean through its setters instead.
 */
package com.bradevik.biz_shedule.bean;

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
     * latitude/longitude and latitude2/longitude2 are two separate coordinate pairs, but they go
     * into the parcel as four doubles in the order latitude, latitude2, longitude, longitude2, not
     * pair by pair.
     */
    private double latitude;
    private double latitude2;
    private double longitude;
    private double longitude2;
    private String startTime;
    private String trivelTime;
    /**
     * The selection flag is part of the parcel, so an item marked selected is still selected after
     * it has been passed on.
     */
    private boolean isSelected;

    public BelongCertBean(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: six strings, four doubles, two
     * strings, then one byte. Adding or moving a field on one side without the other shifts every
     * later value into the wrong field.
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
        // A boolean is stored as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<BelongCertBean> CREATOR = new Creator<BelongCertBean>() {
        @Override
        public BelongCertBean createFromParcel(Parcel in) {
            return new BelongCertBean(in);
        }

        @Override
        public BelongCertBean[] newArray(int size) {
            return new BelongCertBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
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
        // This is the last value written, so its read must also stay last in the Parcel
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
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
}
