/*
 * Holds one vehicle's status snapshot as plain mutable fields with getters and setters, and lets
 * it be passed between Android components as a Parcelable. writeToParcel flattens all 34 fields in
 * a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists form one contract and must change together. Flag-like values such as
 * load, lock, video and ACC are kept as raw ints, and timestamps, coordinates and mileage keep
 * their primitive types. The class does no conversion or validation anywhere.
 */
package com.bradevik.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleStatusInfoBean implements Parcelable {
    /**
     * 设备id
     */
    private String equipmentId;
    /**
     * 车辆id
     */
    private String vehicleId;
    /**
     * 车牌号
     */
    private String licenseplateNo;
    /**
     * 车辆类型id
     */
    private String vehicleTypeId;
    /**
     * 驾驶员id
     */
    private String driverId;
    /**
     * 驾驶员
     */
    private String driverName;
    /**
     * 验证时间
     */
    private String verificationTime;
    /**
     * 乘驾次数
     */
    private int passCount;
    /**
     * 所属企业id
     */
    private String orgId;
    /**
     * 所属企业名称
     */
    private String orgName;
    /**
     * 车辆是否已绑定离线线路
     */
    private String offsetLine;
    /**
     * 新设备标识
     */
    private String newFlag;
    /**
     * 设备类型名称
     */
    private String equTypeName;
    /**
     * 设备类型ID
     */
    private String equTypeId;
    /**
     * 区域
     */
    private String adName;
    /**
     * 车辆状态
     */
    private int vehicleState;
    /**
     * 最后一次通讯时间时间戳
     */
    private long lastCommunicateTimeStamp;
    /**
     * 今日里程
     */
    private double mileageToday;
    /**
     * 速度
     */
    private int speed;
    /**
     * 方向
     */
    private int heading;
    /**
     * GPS时间
     */
    private String gpsTime;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 是否空载
     */
    private int isLoad;
    /**
     * 液压
     */
    private int hydraulic;
    /**
     * 挡板
     */
    private int flap;
    /**
     * 是否已解除限制速度
     */
    private int isLimitSpeed;
    /**
     * 是否已解除取消限高设置
     */
    private int isLimitLift;
    /**
     * 车辆是否锁止
     */
    private int isLock;
    /**
     * 是否有视频信号
     */
    private int isExistVideo;
    /**
     * 通道id
     */
    private String videoChannel;
    /***
     * 通道名称
     */
    private String videoChannelName;
    /**
     * 联系电话
     */
    private String phoneNo;
    /**
     * ACC
     */
    private int acc;

    /**
     * Returns the channel id as last set or read from a parcel; it is null when neither has
     * happened, since the field has no initializer.
     */
    public String getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(String videoChannel) {
        this.videoChannel = videoChannel;
    }

    public String getVideoChannelName() {
        return videoChannelName;
    }

    public void setVideoChannelName(String videoChannelName) {
        this.videoChannelName = videoChannelName;
    }

    /**
     * Leaves every String null and every numeric field 0, so a bean built here and filled through
     * setters carries only what was explicitly set.
     */
    public VehicleStatusInfoBean() {
    }

    /**
     * Restores a bean by reading values in exactly the order writeToParcel wrote them. Parcel
     * values carry no names, so reading one out of place, for example readInt where a String was
     * written, shifts every later field and yields wrong values rather than an error at that
     * point.
     */
    protected VehicleStatusInfoBean(Parcel in) {
        equipmentId = in.readString();
        vehicleId = in.readString();
        licenseplateNo = in.readString();
        vehicleTypeId = in.readString();
        driverId = in.readString();
        driverName = in.readString();
        verificationTime = in.readString();
        // passCount is the first non-String value, and the reads switch between types from here
        // on, each one matching the write call at the same position in writeToParcel.
        passCount = in.readInt();
        orgId = in.readString();
        orgName = in.readString();
        offsetLine = in.readString();
        newFlag = in.readString();
        equTypeName = in.readString();
        equTypeId = in.readString();
        adName = in.readString();
        vehicleState = in.readInt();
        // Read as a long to match writeLong; reading it as an int would take only part of its
        // eight bytes and misalign everything after it.
        lastCommunicateTimeStamp = in.readLong();
        mileageToday = in.readDouble();
        speed = in.readInt();
        heading = in.readInt();
        gpsTime = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isLoad = in.readInt();
        hydraulic = in.readInt();
        flap = in.readInt();
        isLimitSpeed = in.readInt();
        isLimitLift = in.readInt();
        isLock = in.readInt();
        isExistVideo = in.readInt();
        // phoneNo and acc come before the two video channel strings although the fields are
        // declared in another order; only the sequence matters, and writeToParcel uses the same
        // one.
        phoneNo = in.readString();
        acc = in.readInt();
        videoChannel = in.readString();
        videoChannelName = in.readString();
    }

    /**
     * The framework looks up this static CREATOR field to rebuild beans from a Parcel; newArray
     * only allocates a null-filled array of the requested size for typed array reads.
     */
    public static final Creator<VehicleStatusInfoBean> CREATOR = new Creator<VehicleStatusInfoBean>() {
        @Override
        public VehicleStatusInfoBean createFromParcel(Parcel in) {
            return new VehicleStatusInfoBean(in);
        }

        @Override
        public VehicleStatusInfoBean[] newArray(int size) {
            return new VehicleStatusInfoBean[size];
        }
    };

    /**
     * Returns 0 because none of the 34 fields holds a file descriptor; all are Strings or
     * primitives.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order that the Parcel constructor repeats; flags is not
     * consulted, so the output is the same in every context. writeString accepts null, so unset
     * String fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equipmentId);
        dest.writeString(vehicleId);
        dest.writeString(licenseplateNo);
        dest.writeString(vehicleTypeId);
        dest.writeString(driverId);
        dest.writeString(driverName);
        dest.writeString(verificationTime);
        dest.writeInt(passCount);
        dest.writeString(orgId);
        dest.writeString(orgName);
        dest.writeString(offsetLine);
        dest.writeString(newFlag);
        dest.writeString(equTypeName);
        dest.writeString(equTypeId);
        dest.writeString(adName);
        dest.writeInt(vehicleState);
        // The timestamp goes out as a full long and mileage and coordinates as doubles, so the
        // round trip loses no precision.
        dest.writeLong(lastCommunicateTimeStamp);
        dest.writeDouble(mileageToday);
        dest.writeInt(speed);
        dest.writeInt(heading);
        dest.writeString(gpsTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(isLoad);
        dest.writeInt(hydraulic);
        dest.writeInt(flap);
        dest.writeInt(isLimitSpeed);
        dest.writeInt(isLimitLift);
        dest.writeInt(isLock);
        dest.writeInt(isExistVideo);
        // Adding a field means inserting a write here and the matching read at the same position
        // in the constructor; appending both at the end keeps existing positions unchanged.
        dest.writeString(phoneNo);
        dest.writeInt(acc);
        dest.writeString(videoChannel);
        dest.writeString(videoChannelName);
    }

    /**
     * This accessor and the ones below are direct field access with no validation or conversion,
     * so a value set here is exactly what writeToParcel sends.
     */
    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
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

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    /**
     * An int that reads 0 on a fresh bean, so an unset count cannot be told apart from a real
     * count of zero.
     */
    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOffsetLine() {
        return offsetLine;
    }

    public void setOffsetLine(String offsetLine) {
        this.offsetLine = offsetLine;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public String getEquTypeName() {
        return equTypeName;
    }

    public void setEquTypeName(String equTypeName) {
        this.equTypeName = equTypeName;
    }

    public String getEquTypeId() {
        return equTypeId;
    }

    public void setEquTypeId(String equTypeId) {
        this.equTypeId = equTypeId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * Stored as an int code; this class attaches no meaning to particular values.
     */
    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    /**
     * A long that is 0 until set or read from a parcel.
     */
    public long getLastCommunicateTimeStamp() {
        return lastCommunicateTimeStamp;
    }

    public void setLastCommunicateTimeStamp(long lastCommunicateTimeStamp) {
        this.lastCommunicateTimeStamp = lastCommunicateTimeStamp;
    }

    /**
     * A double that defaults to 0.0 on a fresh bean.
     */
    public double getMileageToday() {
        return mileageToday;
    }

    public void setMileageToday(double mileageToday) {
        this.mileageToday = mileageToday;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Kept as an int, so any fractional heading is lost before it reaches this bean.
     */
    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    /**
     * Kept as a String with no parsing, unlike lastCommunicateTimeStamp, which is a long.
     */
    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    /**
     * Defaults to 0.0, which cannot be told apart from a real coordinate of 0.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * An int rather than a boolean; any int value is stored and parcelled unchanged.
     */
    public int getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }

    public int getHydraulic() {
        return hydraulic;
    }

    public void setHydraulic(int hydraulic) {
        this.hydraulic = hydraulic;
    }

    public int getFlap() {
        return flap;
    }

    public void setFlap(int flap) {
        this.flap = flap;
    }

    /**
     * Like the other flag fields, this is a raw int with no mapping to true or false in this
     * class.
     */
    public int getIsLimitSpeed() {
        return isLimitSpeed;
    }

    public void setIsLimitSpeed(int isLimitSpeed) {
        this.isLimitSpeed = isLimitSpeed;
    }

    public int getIsLimitLift() {
        return isLimitLift;
    }

    public void setIsLimitLift(int isLimitLift) {
        this.isLimitLift = isLimitLift;
    }

    /**
     * Raw int flag, parcelled between isLimitLift and isExistVideo.
     */
    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Raw int, written to the parcel right after phoneNo.
     */
    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }
}
