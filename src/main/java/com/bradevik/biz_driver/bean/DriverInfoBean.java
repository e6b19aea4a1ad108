/*
 * Carries one driver's summary and is parceled field by field rather than through JSON.
 * writeToParcel writes seven strings and then three ints, and the protected constructor reads them
 * back in the same order through CREATOR. The two sides form one contract: adding, removing or
 * reordering a field on one side without the other shifts every later value, so strings and ints
 * land in the wrong fields.
 */
package com.bradevik.biz_driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the driver lists (status 0 refused, 1 to submit, 2 to audit, 3 passed); handed on as
 * the Parcelable extra "driverInfoBean".
 */
public class DriverInfoBean implements Parcelable {
    private String id;
    private String identityNo;
    private String companyId;
    private String companyName;
    private String name;
    private String phoneNo;
    private String picturePath;
    private int pictureCount;
    private int vehicleCount;
    private int status;

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument one.
     */
    public DriverInfoBean() {
    }

    /**
     * Must mirror writeToParcel read for read: a Parcel carries no field names, so position alone
     * decides which value lands in which field.
     */
    protected DriverInfoBean(Parcel in) {
        id = in.readString();
        identityNo = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        name = in.readString();
        phoneNo = in.readString();
        picturePath = in.readString();
        // The ints come after all seven strings, matching the write side; reading them earlier
        // would take bytes meant for a string.
        pictureCount = in.readInt();
        vehicleCount = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a marker that readString turns back into null, so unset text
        // fields survive the round trip.
        dest.writeString(id);
        dest.writeString(identityNo);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(name);
        dest.writeString(phoneNo);
        dest.writeString(picturePath);
        dest.writeInt(pictureCount);
        dest.writeInt(vehicleCount);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // Only strings and ints are written, so no file-descriptor flag applies.
        return 0;
    }

    public static final Creator<DriverInfoBean> CREATOR = new Creator<DriverInfoBean>() {
        @Override
        public DriverInfoBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which keeps the read order next to the field
            // list.
            return new DriverInfoBean(in);
        }

        @Override
        public DriverInfoBean[] newArray(int size) {
            return new DriverInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
