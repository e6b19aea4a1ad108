/*
 * Builds the body that creates or updates a duty from several parts: the duty's own ids, audit
 * fields and status, its route plan, the vehicles assigned to it and the values of its form
 * components. All members are plain getters and setters, so nothing here fills defaults or checks
 * that the ids belong together. The nested DutyVehicleListBean is a separate type from the one in
 * ScheduleListBean with the same simple name, so code that copies between the list and save views
 * must convert field by field. The route plan reuses the daily report's record and its Parcelable
 * support unchanged.
 */
package com.bradevik.biz_shedule.bean;

import android.os.Parcel;

import com.bradevik.biz_report.bean.ReportSaveBean;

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
    /**
     * status is an int, so it is 0 when never set. A caller that needs a different initial status
     * must set it explicitly.
     */
    private int status;
    /**
     * Null until set: the class has no constructor that creates an empty route or empty lists.
     */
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

    /**
     * Holds one form component's value as text in textValue, beside the component's ids and code.
     * No type conversion happens here.
     */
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

    /**
     * One vehicle link of the duty, with its own id, the duty and vehicle ids and the audit
     * fields. status and valid are ints, so an unset value reads as 0 rather than being absent.
     */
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

    /** The duty's route: the same record as a daily report's, with its picked start and end points. */
    public static class RoutePlanBean extends ReportSaveBean.RoutePlanBean {
        /**
         * Creates a route without reading a Parcel, so one can be built in code.
         */
        public RoutePlanBean() {
        }

        /**
         * Restores the route from a Parcel by delegating entirely to the parent. The subclass adds
         * no fields, so the parent's write and read order is the whole format. A field added here
         * would have to be written after the parent's writeToParcel output and read after
         * super(in).
         */
        protected RoutePlanBean(Parcel in) {
            super(in);
        }

        /**
         * Redeclared so that unparcelling through this class yields RoutePlanBean instances rather
         * than the parent type. Android looks up the CREATOR field on the concrete class named in
         * the parcel.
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
    }
}
