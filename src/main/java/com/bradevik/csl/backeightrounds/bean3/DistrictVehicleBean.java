/*
 * Holds one record of a tree of district and vehicle entries and lets Android pass it between
 * components as a Parcelable. The Parcel constructor and writeToParcel walk the same twenty-four
 * fields in the same order. That shared order is the only framing: the Parcel carries no field
 * names, so a read shifted by one field would hand every later field the wrong bytes. CREATOR is
 * how the platform rebuilds instances, while the public no-argument constructor plus the setters
 * serve code that builds one directly. Getters and setters store and return references as given,
 * with no checks or copies.
 */
package com.bradevik.csl.backeightrounds.bean3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DistrictVehicleBean implements Parcelable{

    private String id;
    private String name;
    private String pid;
    private int level;
    private String vehicleState;
    private int orgCount;
    private int vehCount;
    private int isExistVideo;
    private String equipmentId;
    private String companyType;
    private String companyTypeName;
    private String vehicleTypeId;
    private String vehicleTypeName;
    private int isExistIntercom;
    /**
     * Travels through the Parcel as one byte, 1 for true and 0 for false, and any nonzero byte
     * reads back as true.
     */
    private boolean isIntercomOnline;
    private String oName;
    private String gpsTime;
    private int speed;
    private double mileage;
    private String phone;
    private String vName;
    private String vId;
    /**
     * Read back through readArrayList, so after a round trip this is an ArrayList whatever List
     * type was set; a null list is written as a null marker and comes back null.
     */
    private List<Double> location;
    private int heading;

    /**
     * Must read fields in exactly the order writeToParcel wrote them; adding a field means adding
     * its read and its write at matching positions in both methods.
     */
    protected DistrictVehicleBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        pid = in.readString();
        level = in.readInt();
        vehicleState = in.readString();
        orgCount = in.readInt();
        vehCount = in.readInt();
        isExistVideo = in.readInt();
        equipmentId = in.readString();
        companyType = in.readString();
        companyTypeName = in.readString();
        vehicleTypeId = in.readString();
        vehicleTypeName = in.readString();
        isExistIntercom = in.readInt();
        isIntercomOnline = in.readByte() != 0;
        oName = in.readString();
        gpsTime = in.readString();
        speed = in.readInt();
        mileage = in.readDouble();
        phone = in.readString();
        vName = in.readString();
        vId = in.readString();
        // readArrayList returns a raw ArrayList, so the element type is not checked here; whatever
        // writeList stored is assigned unchecked to List<Double>.
        location = in.readArrayList(Double.class.getClassLoader());
        heading = in.readInt();
    }

    /**
     * Leaves every String and the list null, the numbers 0 and the boolean false until the setters
     * fill them.
     */
    public DistrictVehicleBean(){}

    /**
     * The platform looks this field up by name when unparceling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<DistrictVehicleBean> CREATOR = new Creator<DistrictVehicleBean>() {
        @Override
        public DistrictVehicleBean createFromParcel(Parcel in) {
            return new DistrictVehicleBean(in);
        }

        @Override
        public DistrictVehicleBean[] newArray(int size) {
            return new DistrictVehicleBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public int getVehCount() {
        return vehCount;
    }

    public void setVehCount(int vehCount) {
        this.vehCount = vehCount;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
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

    public int getIsExistIntercom() {
        return isExistIntercom;
    }

    public void setIsExistIntercom(int isExistIntercom) {
        this.isExistIntercom = isExistIntercom;
    }

    public boolean isIsIntercomOnline() {
        return isIntercomOnline;
    }

    public void setIsIntercomOnline(boolean isIntercomOnline) {
        this.isIntercomOnline = isIntercomOnline;
    }

    public String getOName() {
        return oName;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getVId() {
        return vId;
    }

    public void setVId(String vId) {
        this.vId = vId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; every field is written unconditionally, in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pid);
        dest.writeInt(level);
        dest.writeString(vehicleState);
        dest.writeInt(orgCount);
        dest.writeInt(vehCount);
        dest.writeInt(isExistVideo);
        dest.writeString(equipmentId);
        dest.writeString(companyType);
        dest.writeString(companyTypeName);
        dest.writeString(vehicleTypeId);
        dest.writeString(vehicleTypeName);
        dest.writeInt(isExistIntercom);
        dest.writeByte((byte) (isIntercomOnline ? 1 : 0));
        dest.writeString(oName);
        dest.writeString(gpsTime);
        dest.writeInt(speed);
        dest.writeDouble(mileage);
        dest.writeString(phone);
        dest.writeString(vName);
        dest.writeString(vId);
        // writeList tags each element with its type, which is what lets readArrayList rebuild the
        // Double objects without extra type information.
        dest.writeList(location);
        dest.writeInt(heading);
    }
}
