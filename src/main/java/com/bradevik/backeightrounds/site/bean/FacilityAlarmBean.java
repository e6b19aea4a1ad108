/*
 * Carries one record of wash, plate, radar-timing, site and equipment details as plain fields with
 * getters and setters, and flattens it into an Android Parcel so it can move between components.
 * writeToParcel and the Parcel constructor handle the same 26 fields in the same fixed order, and
 * CREATOR is what Android calls to rebuild an instance from that parcel. No field is checked or
 * derived from another, so the setters store exactly what they receive.
 */
package com.bradevik.backeightrounds.site.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain data holder with no behaviour beyond field access and parceling; equals and hashCode are
 * not overridden, so two beans with identical fields are still different objects.
 */
public class FacilityAlarmBean implements Parcelable {

    private String id;               //事件编号
    private String eventTypeId;      //事件类型id
    /**
     * The int fields read 0 until set, while the String fields stay null; both values come back
     * unchanged after a round trip through a Parcel.
     */
    private int passageTypeId;       //出入口标识
    private String startWashAt;      //开始冲洗时间
    private String endWashAt;        //完成冲洗时间
    private String vehicleId;        //车辆编号
    private String licenseplateNo;   //车牌号
    /**
     * The numeric colour is stored apart from licenseplateColorName, and setting one never updates
     * the other, so callers must set both to keep them consistent.
     */
    private int licenseplateColor;   //车牌颜色
    private int washCount;           //车轮冲洗次数
    private int washTime;            //冲洗时长
    /**
     * Same pairing as the colour fields: washStatusName is not derived from this id, and each has
     * its own setter.
     */
    private String washResultId;     //冲洗结果
    /**
     * Times are kept as raw strings with no parsing or format check here, so any ordering or
     * duration maths is up to the caller.
     */
    private String recognitionAt;    //识别到车时间
    private String startRadarAt;     //雷达监测车辆进入时间
    private String endRadarAt;       //雷达监测车辆离开时间
    private int radarTime;           //雷达监测车辆通过时长
    private String siteId;           //场站编号
    private String equipmentId;      //设备编号
    private String createdAt;        //创建时间
    private String vehicleType;      //车辆类型
    private String qualification;    //施工资质
    private String qualificationName;//施工资质名称
    private String licenseplateColorName;//车牌颜色名称
    private String washStatusName;   //冲洗结果名称
    private String facilityName;     //设备名称
    private String facilityId;       //设备id
    private String type;             //类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public int getPassageTypeId() {
        return passageTypeId;
    }

    public void setPassageTypeId(int passageTypeId) {
        this.passageTypeId = passageTypeId;
    }

    public String getStartWashAt() {
        return startWashAt;
    }

    public void setStartWashAt(String startWashAt) {
        this.startWashAt = startWashAt;
    }

    public String getEndWashAt() {
        return endWashAt;
    }

    public void setEndWashAt(String endWashAt) {
        this.endWashAt = endWashAt;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public int getLicenseplateColor() {
        return licenseplateColor;
    }

    public void setLicenseplateColor(int licenseplateColor) {
        this.licenseplateColor = licenseplateColor;
    }

    public int getWashCount() {
        return washCount;
    }

    public void setWashCount(int washCount) {
        this.washCount = washCount;
    }

    public int getWashTime() {
        return washTime;
    }

    public void setWashTime(int washTime) {
        this.washTime = washTime;
    }

    public String getWashResultId() {
        return washResultId;
    }

    public void setWashResultId(String washResultId) {
        this.washResultId = washResultId;
    }

    public String getRecognitionAt() {
        return recognitionAt;
    }

    public void setRecognitionAt(String recognitionAt) {
        this.recognitionAt = recognitionAt;
    }

    public String getStartRadarAt() {
        return startRadarAt;
    }

    public void setStartRadarAt(String startRadarAt) {
        this.startRadarAt = startRadarAt;
    }

    public String getEndRadarAt() {
        return endRadarAt;
    }

    public void setEndRadarAt(String endRadarAt) {
        this.endRadarAt = endRadarAt;
    }

    public int getRadarTime() {
        return radarTime;
    }

    public void setRadarTime(int radarTime) {
        this.radarTime = radarTime;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public String getLicenseplateColorName() {
        return licenseplateColorName;
    }

    public void setLicenseplateColorName(String licenseplateColorName) {
        this.licenseplateColorName = licenseplateColorName;
    }

    public String getWashStatusName() {
        return washStatusName;
    }

    public void setWashStatusName(String washStatusName) {
        this.washStatusName = washStatusName;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because none of the parceled values is a file descriptor, which is the only
     * content flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel has no field names, so this write order alone defines the layout that the Parcel
     * constructor reads back; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping two writes of the same type silently swaps their values on the other side, and
        // swapping a String with an int misreads every later field.
        dest.writeString(this.id);
        dest.writeString(this.eventTypeId);
        dest.writeInt(this.passageTypeId);
        dest.writeString(this.startWashAt);
        dest.writeString(this.endWashAt);
        dest.writeString(this.vehicleId);
        dest.writeString(this.licenseplateNo);
        dest.writeInt(this.licenseplateColor);
        dest.writeInt(this.washCount);
        dest.writeInt(this.washTime);
        dest.writeString(this.washResultId);
        dest.writeString(this.recognitionAt);
        dest.writeString(this.startRadarAt);
        dest.writeString(this.endRadarAt);
        dest.writeInt(this.radarTime);
        dest.writeString(this.siteId);
        dest.writeString(this.equipmentId);
        dest.writeString(this.createdAt);
        dest.writeString(this.vehicleType);
        dest.writeString(this.qualification);
        dest.writeString(this.qualificationName);
        dest.writeString(this.licenseplateColorName);
        dest.writeString(this.washStatusName);
        dest.writeString(this.facilityName);
        dest.writeString(this.facilityId);
        dest.writeString(this.type);
    }

    /**
     * Leaves every field at its default so the object can be filled through the setters.
     */
    public FacilityAlarmBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one method but not the
     * other shifts every read after it. It is protected, so outside code rebuilds instances
     * through CREATOR.
     */
    protected FacilityAlarmBean(Parcel in) {
        this.id = in.readString();
        this.eventTypeId = in.readString();
        this.passageTypeId = in.readInt();
        this.startWashAt = in.readString();
        this.endWashAt = in.readString();
        this.vehicleId = in.readString();
        this.licenseplateNo = in.readString();
        this.licenseplateColor = in.readInt();
        this.washCount = in.readInt();
        this.washTime = in.readInt();
        this.washResultId = in.readString();
        this.recognitionAt = in.readString();
        this.startRadarAt = in.readString();
        this.endRadarAt = in.readString();
        this.radarTime = in.readInt();
        this.siteId = in.readString();
        this.equipmentId = in.readString();
        this.createdAt = in.readString();
        this.vehicleType = in.readString();
        this.qualification = in.readString();
        this.qualificationName = in.readString();
        this.licenseplateColorName = in.readString();
        this.washStatusName = in.readString();
        this.facilityName = in.readString();
        this.facilityId = in.readString();
        this.type = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the class, so it must
     * stay public, static and named this way.
     */
    public static final Parcelable.Creator<FacilityAlarmBean> CREATOR = new Parcelable.Creator<FacilityAlarmBean>() {
        @Override
        public FacilityAlarmBean createFromParcel(Parcel source) {
            // Each call consumes the next 26 values from source, starting at its current read
            // position.
            return new FacilityAlarmBean(source);
        }

        @Override
        public FacilityAlarmBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android uses when it
            // unparcels arrays of this type.
            return new FacilityAlarmBean[size];
        }
    };
}
