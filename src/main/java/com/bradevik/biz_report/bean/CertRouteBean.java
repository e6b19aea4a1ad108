/*
 * Holds one route as fifteen strings for ids, names, points, locations and limits plus an int
 * objectType, and moves it between Android components through a Parcel. The only constructor reads
 * from a Parcel, so instances come from CREATOR, or from code in this package or a subclass, and
 * are then changed through the setters. writeToParcel writes the sixteen fields in the same order
 * the constructor reads them, and that shared order is what lets a written route come back intact.
 */
package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CertRouteBean implements Parcelable {

    private String certId;
    private String endPointLocation;
    private String endPointName;
    private String id;
    /**
     * linePoints, wayPoint and the location fields are stored as raw strings; no parsing or
     * coordinate checks happen in this class.
     */
    private String linePoints;
    private String lineWidthValue;
    private String name;
    private String objectId;
    /**
     * The only non-string field; it is written with writeInt and read with readInt between
     * objectId and polygonId, so that spot in both sequences must stay aligned, and it reads 0
     * when never set.
     */
    private int objectType;
    private String polygonId;
    private String routeRoadName;
    private String speedLimitValue;
    private String startPointLocation;
    private String startPointName;
    private String wayPoint;
    private String wayPointNames;

    /**
     * Reads the fields in their declaration order, which writeToParcel follows too; adding a field
     * to only one of the two methods would shift every later value, so objectType and all the
     * fields after it would be read from the wrong position.
     */
    protected CertRouteBean(Parcel in) {
        certId = in.readString();
        endPointLocation = in.readString();
        endPointName = in.readString();
        id = in.readString();
        linePoints = in.readString();
        lineWidthValue = in.readString();
        name = in.readString();
        objectId = in.readString();
        objectType = in.readInt();
        polygonId = in.readString();
        routeRoadName = in.readString();
        speedLimitValue = in.readString();
        startPointLocation = in.readString();
        startPointName = in.readString();
        wayPoint = in.readString();
        wayPointNames = in.readString();
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getEndPointLocation() {
        return endPointLocation;
    }

    public void setEndPointLocation(String endPointLocation) {
        this.endPointLocation = endPointLocation;
    }

    public String getEndPointName() {
        return endPointName;
    }

    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinePoints() {
        return linePoints;
    }

    public void setLinePoints(String linePoints) {
        this.linePoints = linePoints;
    }

    public String getLineWidthValue() {
        return lineWidthValue;
    }

    public void setLineWidthValue(String lineWidthValue) {
        this.lineWidthValue = lineWidthValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getPolygonId() {
        return polygonId;
    }

    public void setPolygonId(String polygonId) {
        this.polygonId = polygonId;
    }

    public String getRouteRoadName() {
        return routeRoadName;
    }

    public void setRouteRoadName(String routeRoadName) {
        this.routeRoadName = routeRoadName;
    }

    public String getSpeedLimitValue() {
        return speedLimitValue;
    }

    public void setSpeedLimitValue(String speedLimitValue) {
        this.speedLimitValue = speedLimitValue;
    }

    public String getStartPointLocation() {
        return startPointLocation;
    }

    public void setStartPointLocation(String startPointLocation) {
        this.startPointLocation = startPointLocation;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    public String getWayPoint() {
        return wayPoint;
    }

    public void setWayPoint(String wayPoint) {
        this.wayPoint = wayPoint;
    }

    public String getWayPointNames() {
        return wayPointNames;
    }

    public void setWayPointNames(String wayPointNames) {
        this.wayPointNames = wayPointNames;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a CertRouteBean
     * from a Parcel; removing or renaming it breaks unmarshalling.
     */
    public static final Creator<CertRouteBean> CREATOR = new Creator<CertRouteBean>() {
        @Override
        public CertRouteBean createFromParcel(Parcel in) {
            return new CertRouteBean(in);
        }

        @Override
        public CertRouteBean[] newArray(int size) {
            return new CertRouteBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor; a null string field is written as null and readString
        // returns null for it, so unset fields come back as null.
        dest.writeString(certId);
        dest.writeString(endPointLocation);
        dest.writeString(endPointName);
        dest.writeString(id);
        dest.writeString(linePoints);
        dest.writeString(lineWidthValue);
        dest.writeString(name);
        dest.writeString(objectId);
        dest.writeInt(objectType);
        dest.writeString(polygonId);
        dest.writeString(routeRoadName);
        dest.writeString(speedLimitValue);
        dest.writeString(startPointLocation);
        dest.writeString(startPointName);
        dest.writeString(wayPoint);
        dest.writeString(wayPointNames);
    }
}
