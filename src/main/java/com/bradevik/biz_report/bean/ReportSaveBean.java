/*
 * Carries a report being saved: task, template and process ids, time strings, status flags, a
 * route plan, the filled-in component values and linked vehicles. Only the nested route plan
 * implements Parcelable, so it alone can travel inside an Intent or Bundle; the outer bean and its
 * other nested classes are plain holders with direct accessors. The route plan's Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and that order is
 * the one rule that this file depends on.
 */
package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Every accessor reads or writes one field; nothing derives or validates values, so reference
 * fields are null and ints are 0 until set.
 */
public class ReportSaveBean {

    /**
     * Times are kept as strings, not date types; no format is enforced and no check keeps start
     * before end.
     */
    private String startTime;
    private String endTime;
    private String createdAt;
    private String editedAt;
    private String editedUserId;
    private String id;
    private String taskId;
    private String templateId;
    /**
     * 稍后上报为false，立即上报为true
     */
    private boolean isNowReport;
    /**
     * status and valid default to 0; this class defines no meaning for their values.
     */
    private int status;
    private int valid;
    private RoutePlanBean routePlan;
    /**
     * Defaults to 0 and is never incremented here; it changes only through its setter.
     */
    private int serialNumber;
    private String processDefinedId;
    private String processInstanceId;
    private String createdUserId;
    private String briefTime;
    /**
     * Both lists are stored by reference and may be null; nothing here guards against that.
     */
    private List<ComponentInstanceListBean> componentInstanceList;
    private List<BriefVehicleListBean> briefVehicleList;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getBriefTime() {
        return briefTime;
    }

    public void setBriefTime(String briefTime) {
        this.briefTime = briefTime;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    /**
     * Reads the report-now flag described on the field.
     */
    public boolean isIsNowReport() {
        return isNowReport;
    }

    public void setIsNowReport(boolean isNowReport) {
        this.isNowReport = isNowReport;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the live list, so edits through it change what this bean holds.
     */
    public List<ComponentInstanceListBean> getComponentInstanceList() {
        return componentInstanceList;
    }

    public void setComponentInstanceList(List<ComponentInstanceListBean> componentInstanceList) {
        this.componentInstanceList = componentInstanceList;
    }

    public List<BriefVehicleListBean> getBriefVehicleList() {
        return briefVehicleList;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setBriefVehicleList(List<BriefVehicleListBean> briefVehicleList) {
        this.briefVehicleList = briefVehicleList;
    }

    /**
     * One filled-in component value to save: the component by id and code, its text value, and the
     * object it attaches to by id and type.
     */
    public static class ComponentInstanceListBean {
        private String componentId;

        private String componentCode;
        private String textValue;
        private String id;
        private String objectId;
        /**
         * Defaults to 0 when never set.
         */
        private int objectType;

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getComponentCode() {
            return componentCode;
        }

        public void setComponentCode(String componentCode) {
            this.componentCode = componentCode;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }

    /**
     * Links a vehicle id to a brief id, with its own id, creation data and a valid flag held as an
     * int that defaults to 0.
     */
    public static class BriefVehicleListBean {
        private String briefId;
        private String createdAt;
        private String createdUserId;
        private String id;
        private String vehicleId;
        private int valid;

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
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

        public String getBriefId() {
            return briefId;
        }

        public void setBriefId(String briefId) {
            this.briefId = briefId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }

    /**
     * Route plan that implements Parcelable so it can be passed between Android components;
     * startPoint and endPoint are public LatLonPoint fields used directly, while every other field
     * goes through accessors.
     */
    public static class RoutePlanBean implements Parcelable {
        private String linePoints;
        private String speedLimitValue;
        private String wayPointNames;
        /**
         * Even without accessors, these two points are written to and read from the Parcel, last
         * in order.
         */
        public LatLonPoint startPoint;
        public LatLonPoint endPoint;
        private String startPointName;
        private String certId;
        private int objectType;
        private String lineWidthValue;
        private String name;
        /**
         * Present here but not in the history snapshot's field set.
         */
        private String polygonId;
        private String routeRoadName;
        private String startPointLocation;
        private String endPointName;
        private String id;
        private String endPointLocation;
        private String objectId;
        private String wayPoint;

        /**
         * Builds an empty plan to fill field by field; rebuilding from a Parcel goes through
         * CREATOR and the constructor below.
         */
        public RoutePlanBean() {
        }

        /**
         * Reads values in the exact sequence writeToParcel writes them: fifteen strings with one
         * int, objectType, in sixth place, then the two points. A Parcel carries no field names,
         * so reordering or adding a field on one side only shifts every later read onto the wrong
         * value.
         */
        protected RoutePlanBean(Parcel in) {
            linePoints = in.readString();
            speedLimitValue = in.readString();
            wayPointNames = in.readString();
            startPointName = in.readString();
            certId = in.readString();
            objectType = in.readInt();
            lineWidthValue = in.readString();
            name = in.readString();
            polygonId = in.readString();
            routeRoadName = in.readString();
            startPointLocation = in.readString();
            endPointName = in.readString();
            id = in.readString();
            endPointLocation = in.readString();
            objectId = in.readString();
            wayPoint = in.readString();
            // LatLonPoint's own class loader is passed so the Parcel can find that class when
            // rebuilding the point; a null point written by writeParcelable reads back as null.
            startPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            endPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the read order in the Parcel constructor field for field; null strings
            // are allowed, since Parcel writes a null marker that readString turns back into null.
            dest.writeString(linePoints);
            dest.writeString(speedLimitValue);
            dest.writeString(wayPointNames);
            dest.writeString(startPointName);
            dest.writeString(certId);
            dest.writeInt(objectType);
            dest.writeString(lineWidthValue);
            dest.writeString(name);
            dest.writeString(polygonId);
            dest.writeString(routeRoadName);
            dest.writeString(startPointLocation);
            dest.writeString(endPointName);
            dest.writeString(id);
            dest.writeString(endPointLocation);
            dest.writeString(objectId);
            dest.writeString(wayPoint);
            // The same flags are passed on so the points are written under the same rules as this
            // bean.
            dest.writeParcelable(startPoint, flags);
            dest.writeParcelable(endPoint, flags);
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR to rebuild the plan; createFromParcel delegates to
         * the Parcel constructor, and newArray only allocates an empty array of the requested
         * size.
         */
        public static final Creator<RoutePlanBean> CREATOR = new Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel in) {
                return new RoutePlanBean(in);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                return new RoutePlanBean[size];
            }
        };

        public String getLinePoints() {
            return linePoints;
        }

        public void setLinePoints(String linePoints) {
            this.linePoints = linePoints;
        }

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
        }

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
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

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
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

        public String getEndPointLocation() {
            return endPointLocation;
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        /**
         * Returns the way point text as written, with no parsing into points.
         */
        public String getWayPoint() {
            return wayPoint;
        }

        public void setWayPoint(String wayPoint) {
            this.wayPoint = wayPoint;
        }
    }
}
