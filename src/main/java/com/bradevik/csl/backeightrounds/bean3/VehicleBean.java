/*
 * Carries one vehicle entry with its company, device, state and display fields, and lets Android
 * pass it between components by flattening it into a Parcel and rebuilding it. writeToParcel
 * writes the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. The two lists must stay in lockstep because a Parcel
 * holds no field names. The isChecked flag travels with the rest, so a copy rebuilt from the
 * parcel keeps it.
 */
package com.bradevik.csl.backeightrounds.bean3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor is the protected Parcel one. Code outside this package and its subclasses
 * can therefore get instances only through CREATOR.
 */
public class VehicleBean implements Parcelable {


    private int acc;
    private String adcode;
    private String adcodeName;
    private String companyId;
    private String companyName;
    /**
     * connectionTypeName is declared fourth but is written and read second to last, after color.
     * The parcel sequence follows writeToParcel, not the declaration order.
     */
    private String connectionTypeName;
    private String equipmentId;
    private String gpsTime;
    private String id;
    private int isExistVideo;
    private int level;
    private String name;
    private String newFlag;
    private String phoneNo;
    private String token;
    private String vehicleId;
    private int vehicleState;
    private String vehicleTypeId;
    private String vehicleTypeName;
    private String color;
    /**
     * Stored in the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isChecked;

    /**
     * Reads must mirror writeToParcel one for one, in type and position: each readInt matches a
     * writeInt and each readString matches a writeString. Suppose a new String were written after
     * color but read after connectionTypeName. Every later value would then shift, and isChecked
     * would be read from the wrong bytes.
     */
    protected VehicleBean(Parcel in) {
        acc = in.readInt();
        adcode = in.readString();
        adcodeName = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        equipmentId = in.readString();
        gpsTime = in.readString();
        id = in.readString();
        isExistVideo = in.readInt();
        level = in.readInt();
        name = in.readString();
        newFlag = in.readString();
        phoneNo = in.readString();
        token = in.readString();
        vehicleId = in.readString();
        vehicleState = in.readInt();
        vehicleTypeId = in.readString();
        vehicleTypeName = in.readString();
        color = in.readString();
        connectionTypeName = in.readString();
        // Any nonzero byte reads as true, so the 1 written for a checked entry comes back as true
        // and the 0 comes back as false.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances.
     * createFromParcel hands all reading to the protected constructor.
     */
    public static final Creator<VehicleBean> CREATOR = new Creator<VehicleBean>() {
        @Override
        public VehicleBean createFromParcel(Parcel in) {
            return new VehicleBean(in);
        }

        @Override
        public VehicleBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, for the caller to fill.
            return new VehicleBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors. That fits, since only ints,
        // strings and one byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored, and every call writes the same twenty-one values in the
        // same order. Null strings pass through, since Parcel.writeString accepts null and
        // readString returns it.
        dest.writeInt(acc);
        dest.writeString(adcode);
        dest.writeString(adcodeName);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(equipmentId);
        dest.writeString(gpsTime);
        dest.writeString(id);
        dest.writeInt(isExistVideo);
        dest.writeInt(level);
        dest.writeString(name);
        dest.writeString(newFlag);
        dest.writeString(phoneNo);
        dest.writeString(token);
        dest.writeString(vehicleId);
        dest.writeInt(vehicleState);
        dest.writeString(vehicleTypeId);
        dest.writeString(vehicleTypeName);
        dest.writeString(color);
        dest.writeString(connectionTypeName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAdcodeName() {
        return adcodeName;
    }

    public void setAdcodeName(String adcodeName) {
        this.adcodeName = adcodeName;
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

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getConnectionTypeName() {
        return connectionTypeName;
    }

    public void setConnectionTypeName(String connectionTypeName) {
        this.connectionTypeName = connectionTypeName;
    }


    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only this instance. A copy already written to a parcel keeps the value it had when
     * it was written.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
