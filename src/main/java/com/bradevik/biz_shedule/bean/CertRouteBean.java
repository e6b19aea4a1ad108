/*
 * Holds one route record as a Parcelable so it can pass between Android components. It has start
 * and end points, way points, line geometry, width and speed limit as strings, plus an object id,
 * an int objectType and a polygon id. The protected Parcel constructor reads, and writeToParcel
 * writes, all sixteen fields in the order they are declared, which lets CREATOR rebuild an
 * identical copy. Unlike RoutePlanBean it has no manual flag, and it adds the object and polygon
 * fields.
 */
package com.bradevik.biz_shedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel and is protected, so callers outside the package and
 * subclasses cannot create an instance with new directly.
 */
public class CertRouteBean implements Parcelable {

    private String certId;
    private String endPointLocation;
    private String endPointName;
    private String id;
    private String linePoints;
    private String lineWidthValue;
    private String name;
    private String objectId;
    /**
     * objectType is the only int field, and it is read with readInt at the same position where
     * writeInt writes it. This class gives its values no meaning.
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
     * Reads the fields in declaration order, which is alphabetical here. A new field must be added
     * at the same position here and in writeToParcel, or every later value lands in the wrong
     * field.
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

    /**
     * Rebuilds instances through the Parcel constructor, and newArray supplies arrays of the right
     * type when routes are parcelled as arrays.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    @Override
    public int describeContents() {
        // Returns 0, as no file descriptors are written into the parcel.
        return 0;
    }
}
