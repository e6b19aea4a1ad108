/*
 * Holds one company and its vehicles as a Parcelable, so the pair can be written to and rebuilt
 * from a Parcel. The outer bean carries company id and name plus a list of VehicleViewBean, each
 * with id, plate number and status. Both classes write their fields in a fixed order and rebuild
 * through their CREATOR. Equality for the company bean ignores its vehicle list, while the vehicle
 * bean compares all three fields.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class CertCompVehicleViewBean implements Parcelable {

    private String companyId;
    private String companyName;
    private List<VehicleViewBean> vehicleViewBeanList;

    public CertCompVehicleViewBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * shifts every later value.
     */
    protected CertCompVehicleViewBean(Parcel in) {
        companyId = in.readString();
        companyName = in.readString();
        // A list written as null comes back null, and an empty list comes back empty.
        vehicleViewBeanList = in.createTypedArrayList(VehicleViewBean.CREATOR);
    }

    public static final Creator<CertCompVehicleViewBean> CREATOR = new Creator<CertCompVehicleViewBean>() {
        @Override
        public CertCompVehicleViewBean createFromParcel(Parcel in) {
            return new CertCompVehicleViewBean(in);
        }

        @Override
        public CertCompVehicleViewBean[] newArray(int size) {
            return new CertCompVehicleViewBean[size];
        }
    };

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<VehicleViewBean> getVehicleViewBeanList() {
        return vehicleViewBeanList;
    }

    public void setVehicleViewBeanList(List<VehicleViewBean> vehicleViewBeanList) {
        this.vehicleViewBeanList = vehicleViewBeanList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CertCompVehicleViewBean bean = (CertCompVehicleViewBean) o;
        // Two beans with the same company id and name are equal even when their vehicle lists
        // differ, so a set of them keeps one entry per company.
        return companyId.equals(bean.companyId) && companyName.equals(bean.companyName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans get equal hash codes.
        return Objects.hash(companyId, companyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(companyName);
        // Writes a length prefix, then each vehicle through its own writeToParcel.
        dest.writeTypedList(vehicleViewBeanList);
    }

    public static class VehicleViewBean implements Parcelable {

        private String vehicleId;
        private String plateNo;
        private int status;

        public VehicleViewBean() {
        }

        protected VehicleViewBean(Parcel in) {
            vehicleId = in.readString();
            plateNo = in.readString();
            status = in.readInt();
        }

        public static final Creator<VehicleViewBean> CREATOR = new Creator<VehicleViewBean>() {
            @Override
            public VehicleViewBean createFromParcel(Parcel in) {
                return new VehicleViewBean(in);
            }

            @Override
            public VehicleViewBean[] newArray(int size) {
                return new VehicleViewBean[size];
            }
        };

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VehicleViewBean bean = (VehicleViewBean) o;
            // Vehicles are equal only when status, id and plate all match, so a status change
            // makes a different entry.
            return status == bean.status &&
                    vehicleId.equals(bean.vehicleId) &&
                    plateNo.equals(bean.plateNo);
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals.
            return Objects.hash(vehicleId, plateNo, status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the Parcel constructor: id, plate, then status.
            dest.writeString(vehicleId);
            dest.writeString(plateNo);
            dest.writeInt(status);
        }
    }
}
