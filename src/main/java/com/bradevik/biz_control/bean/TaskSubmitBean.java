/*
 * Describes a submitted task: top-level fields for identifiers, timestamps, user ids and status
 * codes, one RoutePlanBean and a list of CertCompInstanceListBean entries. Only RoutePlanBean can
 * be written to an Android Parcel, through writeToParcel and its Parcel constructor, which must
 * handle the same fifteen values in the same order. RoutePlanBean binds its start and end names to
 * JSON keys with Gson's SerializedName, and its two location getters build a "longitude,latitude"
 * string from the LatLonPoint fields rather than returning the stored string. The outer class and
 * CertCompInstanceListBean are plain holders with no logic.
 */
package com.bradevik.biz_control.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Not Parcelable itself, so it cannot be put into a Parcel whole; only its route plan can.
 */
public class TaskSubmitBean {

    private String certTempId;
    private int commandStatus;
    /**
     * Timestamps are kept as strings, with no parsing or format check.
     */
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private String id;
    private String processDefinedId;
    private String processInstanceId;
    /**
     * Null until set; nothing here creates a default route plan.
     */
    private RoutePlanBean routePlan;
    private int status;
    /**
     * The getter returns the stored list itself, so changes made through it show in this object.
     */
    private List<CertCompInstanceListBean> certCompInstanceList;

    public String getCertTempId() {
        return certTempId;
    }

    public void setCertTempId(String certTempId) {
        this.certTempId = certTempId;
    }

    public int getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(int commandStatus) {
        this.commandStatus = commandStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CertCompInstanceListBean> getCertCompInstanceList() {
        return certCompInstanceList;
    }

    public void setCertCompInstanceList(List<CertCompInstanceListBean> certCompInstanceList) {
        this.certCompInstanceList = certCompInstanceList;
    }


    /**
     * Route plan for the task; implementing Parcelable lets it be placed in an Intent or Bundle.
     */
    public static class RoutePlanBean implements Parcelable {

        private String certId;
        private String id;
        /**
         * Line points, way points, width and speed limit are held as raw strings; nothing here
         * splits or parses them.
         */
        private String linePoints;
        private String lineWidthValue;
        private String name;
        private String speedLimitValue;
        private String wayPoint;
        private String routeRoadName;
        private String wayPointNames;
        /**
         * Gson reads and writes this field under the JSON key "startPointName" instead of its own
         * name; endAddress is bound the same way to "endPointName".
         */
        @SerializedName(value = "startPointName")
        public String startAddress;
        /**
         * Public AMap point; the location getters read it directly, so it must be set before they
         * are called.
         */
        public LatLonPoint startPoint;
        @SerializedName(value = "endPointName")
        public String endAddress;
        public LatLonPoint endPoint;
        /**
         * Written and read by the Parcel code and by its setter, but the getter below does not
         * return it.
         */
        private String startPointLocation;
        private String endPointLocation;

        /**
         * Joins startPoint's longitude, a comma and its latitude, longitude first; for longitude
         * 116.4 and latitude 39.9 it returns "116.4,39.9". A null startPoint makes this throw
         * NullPointerException.
         */
        public String getStartPointLocation() {
            return startPoint.getLongitude() + "," + startPoint.getLatitude();
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        /**
         * Same as the start getter but for endPoint: "longitude,latitude", and a null endPoint
         * throws NullPointerException.
         */
        public String getEndPointLocation() {
            return endPoint.getLongitude() + "," + endPoint.getLatitude();
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
        }

        public String getRouteRoadName() {
            return routeRoadName;
        }

        public void setRouteRoadName(String routeRoadName) {
            this.routeRoadName = routeRoadName;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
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

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
        }

        public String getWayPoint() {
            return wayPoint;
        }

        public void setWayPoint(String wayPoint) {
            this.wayPoint = wayPoint;
        }

        /**
         * No-argument constructor; every field starts null.
         */
        public RoutePlanBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.certId);
            dest.writeString(this.id);
            dest.writeString(this.linePoints);
            dest.writeString(this.lineWidthValue);
            dest.writeString(this.name);
            dest.writeString(this.speedLimitValue);
            dest.writeString(this.wayPoint);
            dest.writeString(this.routeRoadName);
            dest.writeString(this.wayPointNames);
            dest.writeString(this.startAddress);
            // Passes the caller's flags through; a null point is written as a null marker and
            // reads back as null.
            dest.writeParcelable(this.startPoint, flags);
            dest.writeString(this.endAddress);
            dest.writeParcelable(this.endPoint, flags);
            dest.writeString(this.startPointLocation);
            dest.writeString(this.endPointLocation);
        }

        /**
         * Reads values in exactly the order writeToParcel writes them.
         */
        protected RoutePlanBean(Parcel in) {
            this.certId = in.readString();
            this.id = in.readString();
            this.linePoints = in.readString();
            this.lineWidthValue = in.readString();
            this.name = in.readString();
            this.speedLimitValue = in.readString();
            this.wayPoint = in.readString();
            this.routeRoadName = in.readString();
            this.wayPointNames = in.readString();
            this.startAddress = in.readString();
            // LatLonPoint's own class loader is passed so the framework can find that class when
            // rebuilding the point.
            this.startPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            this.endAddress = in.readString();
            this.endPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            this.startPointLocation = in.readString();
            this.endPointLocation = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild RoutePlanBean objects from a
         * Parcel, so it must stay public, static and final under that name.
         */
        public static final Creator<RoutePlanBean> CREATOR = new Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel source) {
                return new RoutePlanBean(source);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new RoutePlanBean[size];
            }
        };
    }

    /**
     * One entry of certCompInstanceList: string ids plus a textValue and extTextValue pair, with
     * no logic.
     */
    public static class CertCompInstanceListBean {

        private String certId;
        private String compTempCode;
        private String compTempId;
        private String textValue;
        private String id;
        private String extTextValue;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getCompTempCode() {
            return compTempCode;
        }

        public void setCompTempCode(String compTempCode) {
            this.compTempCode = compTempCode;
        }

        public String getCompTempId() {
            return compTempId;
        }

        public void setCompTempId(String compTempId) {
            this.compTempId = compTempId;
        }

        public String getExtTextValue() {
            return extTextValue;
        }

        public void setExtTextValue(String extTextValue) {
            this.extTextValue = extTextValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }
    }
}
