package com.bradevik.biz_shedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Request body that creates or updates a duty.
 */
public class ScheduleSaveBean {
    private String id;
    private String templateId;
    private String taskId;
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private int status;
    private RoutePlanBean routePlan;
    private List<DutyVehicleListBean> dutyVehicleList;
    private List<ComponentInstanceListBean> componentInstanceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public List<DutyVehicleListBean> getDutyVehicleList() {
        return dutyVehicleList;
    }

    public void setDutyVehicleList(List<DutyVehicleListBean> dutyVehicleList) {
        this.dutyVehicleList = dutyVehicleList;
    }

    public List<ComponentInstanceListBean> getComponentInstanceList() {
        return componentInstanceList;
    }

    public void setComponentInstanceList(List<ComponentInstanceListBean> componentInstanceList) {
        this.componentInstanceList = componentInstanceList;
    }

    public static class ComponentInstanceListBean {
        private String id;
        private String componentId;
        private String componentCode;
        private String textValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }

    public static class DutyVehicleListBean {
        private String id;
        private String dutyId;
        private String vehicleId;
        private String dutyOperationId;
        private String createdAt;
        private String createdUserId;
        private int status;
        private int valid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDutyId() {
            return dutyId;
        }

        public void setDutyId(String dutyId) {
            this.dutyId = dutyId;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getDutyOperationId() {
            return dutyOperationId;
        }

        public void setDutyOperationId(String dutyOperationId) {
            this.dutyOperationId = dutyOperationId;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }
    }

    public static class RoutePlanBean implements Parcelable {
        private String id;
        private String certId;
        private String name;
        private String linePoints;
        private String lineWidthValue;
        private String speedLimitValue;
        private String wayPoint;
        private String wayPointNames;
        private String routeRoadName;
        private String startPointName;
        private String endPointName;
        private String startPointLocation;
        private String endPointLocation;
        private String objectId;
        private String polygonId;
        private int objectType;
        public LatLonPoint startPoint;
        public LatLonPoint endPoint;

        public RoutePlanBean() {
        }

        protected RoutePlanBean(Parcel in) {
            id = in.readString();
            certId = in.readString();
            name = in.readString();
            linePoints = in.readString();
            lineWidthValue = in.readString();
            speedLimitValue = in.readString();
            wayPoint = in.readString();
            wayPointNames = in.readString();
            routeRoadName = in.readString();
            startPointName = in.readString();
            endPointName = in.readString();
            startPointLocation = in.readString();
            endPointLocation = in.readString();
            objectId = in.readString();
            polygonId = in.readString();
            objectType = in.readInt();
            startPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            endPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(certId);
            dest.writeString(name);
            dest.writeString(linePoints);
            dest.writeString(lineWidthValue);
            dest.writeString(speedLimitValue);
            dest.writeString(wayPoint);
            dest.writeString(wayPointNames);
            dest.writeString(routeRoadName);
            dest.writeString(startPointName);
            dest.writeString(endPointName);
            dest.writeString(startPointLocation);
            dest.writeString(endPointLocation);
            dest.writeString(objectId);
            dest.writeString(polygonId);
            dest.writeInt(objectType);
            dest.writeParcelable(startPoint, flags);
            dest.writeParcelable(endPoint, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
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

        public String getPolygonId() {
            return polygonId;
        }

        public void setPolygonId(String polygonId) {
            this.polygonId = polygonId;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }
    }
}
