package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Holds the vehicle the report vehicle picker hands back.
 */
public class ReportVehicleBean {
    public static class DutyVehicleListBean implements Parcelable {
        private String id;
        private String dutyId;
        private String vehicleId;
        private String dutyOperationId;
        private String createdAt;
        private String createdUserId;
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

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public DutyVehicleListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<DutyVehicleListBean> CREATOR = new Creator<DutyVehicleListBean>() {
            @Override
            public DutyVehicleListBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), DutyVehicleListBean.class);
            }

            @Override
            public DutyVehicleListBean[] newArray(int size) {
                return new DutyVehicleListBean[size];
            }
        };
    }
}
