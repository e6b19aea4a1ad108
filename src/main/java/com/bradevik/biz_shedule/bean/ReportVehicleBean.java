/*
 * Carries a vehicle report request: the duty, task and user ids plus the list of vehicles. The
 * outer bean is a plain holder, while the nested vehicle type adds Parcelable on top of the save
 * request's vehicle record, so a vehicle can be written into a Parcel and rebuilt from it.
 * Parceling writes and reads the same eight fields in one fixed order.
 */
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

    /** A reported vehicle: the save request's vehicle record, passed between screens. */
    public static class DutyVehicleListBean extends ScheduleSaveBean.DutyVehicleListBean implements Parcelable {
        public DutyVehicleListBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel writes: six strings, then status, then
         * valid; adding or moving a field in one method but not the other shifts every later value
         * into the wrong field.
         */
        protected DutyVehicleListBean(Parcel in) {
            setId(in.readString());
            setDutyId(in.readString());
            setVehicleId(in.readString());
            setDutyOperationId(in.readString());
            setCreatedAt(in.readString());
            setCreatedUserId(in.readString());
            setStatus(in.readInt());
            setValid(in.readInt());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getId());
            dest.writeString(getDutyId());
            dest.writeString(getVehicleId());
            dest.writeString(getDutyOperationId());
            dest.writeString(getCreatedAt());
            dest.writeString(getCreatedUserId());
            dest.writeInt(getStatus());
            dest.writeInt(getValid());
        }

        /**
         * 0 means the written contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field to rebuild instances; without it a Parcel cannot
         * recreate this type.
         */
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
    }
}
