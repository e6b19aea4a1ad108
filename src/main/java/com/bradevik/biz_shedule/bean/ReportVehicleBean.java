package com.bradevik.biz_shedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Request body that reports vehicles for a duty.
 */
public class ReportVehicleBean {
    private String dutyId;
    private String taskId;
    private String userId;
    private List<DutyVehicleListBean> dutyVehicleList;

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<DutyVehicleListBean> getDutyVehicleList() {
        return dutyVehicleList;
    }

    public void setDutyVehicleList(List<DutyVehicleListBean> dutyVehicleList) {
        this.dutyVehicleList = dutyVehicleList;
    }

    public static class DutyVehicleListBean implements Parcelable {
        private String id;
        private String dutyId;
        private String vehicleId;
        private String dutyOperationId;
        private String createdAt;
        private String createdUserId;
        private int status;
        private int valid;

        public DutyVehicleListBean() {
        }

        protected DutyVehicleListBean(Parcel in) {
            id = in.readString();
            dutyId = in.readString();
            vehicleId = in.readString();
            dutyOperationId = in.readString();
            createdAt = in.readString();
            createdUserId = in.readString();
            status = in.readInt();
            valid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(dutyId);
            dest.writeString(vehicleId);
            dest.writeString(dutyOperationId);
            dest.writeString(createdAt);
            dest.writeString(createdUserId);
            dest.writeInt(status);
            dest.writeInt(valid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DutyVehicleListBean> CREATOR = new Creator<DutyVehicleListBean>() {
            @Override
            public DutyVehicleListBean createFromParcel(Parcel in) {
                return new DutyVehicleListBean(in);
            }

            @Override
            public DutyVehicleListBean[] newArray(int size) {
                return new DutyVehicleListBean[size];
            }
        };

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
}
