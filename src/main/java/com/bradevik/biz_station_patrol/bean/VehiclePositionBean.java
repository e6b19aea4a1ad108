/*
 * A mutable data holder for one vehicle's live record: position and heading, speed and steering,
 * load and tailboard state, alarm and limit flags, the attached device and its video and intercom
 * channels, and driver, owner and organisation details. Each private field has one plain getter
 * and one setter that read or overwrite it directly, with no validation, conversion or derived
 * values. No field depends on another, so setters can be called in any order and the last write
 * wins. Instances are filled field by field and then read back through the getters.
 */
package com.bradevik.biz_station_patrol.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists; a fresh instance has
 * every int at 0, each double at 0.0, both booleans false and every String null until its setter
 * runs.
 */
public class VehiclePositionBean {
    /**
     * Like the other int fields, acc is stored exactly as given; no setter checks ranges, so any
     * int, including codes outside the documented values, is accepted.
     */
    private int acc;
    private String controlStatus;
    private String kitId; //设备id
    /**
     * The default false means a new bean reports no offset-line alarm until setOffsetLine(true) is
     * called.
     */
    private boolean offsetLine;//偏线 true：偏线报警
    private int steeringSpeed;//转向速度
    /**
     * Since ints default to 0, a bean whose setType was never called reads as a monitoring device,
     * not as an unknown type.
     */
    private int type;//设备类型  0：监控设备 1:协同联动设备
    /**
     * Unlike the int type field, this code is a String, so it must be compared as "0" or "1" text,
     * not as a number.
     */
    private String connectionType;//设备类型  不同厂商有不同 0：GT1,1:GT2
    /**
     * Although the comment says this is the kitId, equipmentId and kitId are separate fields;
     * setting one leaves the other unchanged, so callers that need both must set both.
     */
    private String equipmentId;//kitId
    private int isExistVideo;// 是否存在视频     1：存在
    private int hydraulic;
    private String endId;//这个字段和设备安全的相同
    private String phoneNo;//DriverPhoneNo
    private int isLoad;//是否载重 1：是
    private double mileageToday;//里程
    /**
     * Stored as the text "1" or "0", matching the string form of connectionType rather than the
     * int type field.
     */
    private String videoChannelType; //视频类型：     GT2 "1"  GT1 "0"
    private int isFlap;//载重状态挡板   1：抬起
    private String id;
    /**
     * Longitude and latitude default to 0.0, so an unset position cannot be told apart from a real
     * coordinate of 0.0 by value alone.
     */
    private double longitude;//经度
    /**
     * The default 0 coincides with the awaiting-confirmation state, so an unset bean reads as
     * awaiting confirmation.
     */
    private int vehicleState;//车辆状态 0：等待确认 1：正常 8：待删除
    private String orgId;//项目id
    private String orgName;//项目名称
    private String connectionTypeName;//GT1, GT2设备类型
    private int isCertified;//是否已认证。1：是。
    private String driverId;//驾驶员id
    private String gpsTime;//GPS时间
    private boolean isIntercomOnline;//是否在线
    private int isExistIntercom;//是否存在对讲设备  1是，0否
    private int isLimitLift;
    /**
     * The channel is kept as a String even though it stands for an array index; for GT2 the valid
     * values are 0 to 3 for four channels, so it must be parsed and bounds-checked before
     * indexing.
     */
    private String videoChannel; //GT1 视频通道 GT2(0,1,2,3) 4路 对应到数组的index值
    private int status;
    /**
     * Held as a long and independent of the String gpsTime; nothing here converts between the two
     * or keeps them consistent.
     */
    private long lastCommunicateTimeStamp;
    private String ownerPhoneNo;
    private String verificationTime;//认证时间
    private double latitude;//纬度
    private String color;
    private int isLimitSpeed;//是否超速
    private int newFlag;//是否未注册 1：未注册
    /**
     * Both flap and isFlap use 1 for raised, yet they are independent fields; updating one does
     * not update the other.
     */
    private int flap;//0 放下，1抬起
    private int speed;//speed
    private String token;//oss_token
    private int isLock;
    private int actualWeight;//真实载重
    /**
     * extIsLoad and isCalibrate use the same 0 and 1 meanings but are stored separately, so each
     * needs its own setter call.
     */
    private int extIsLoad;//载重状态 0：本地 1：加5吨
    private String vehicleTypeId;
    private String equTypeId;
    private String fence;
    private String equTypeName;
    private int isCalibrate;//核载状态    0: 本地, 1: 加5吨(满载)
    private String driverName;
    private String alarm;

    private int heading;//方向角
    private String licenseplateNo;//车牌
    private int isNew;
    /**
     * Only 0 to 3 are documented; setSteeringSign accepts any int, so readers should handle other
     * values themselves.
     */
    private int steeringSign;//0正直行，1左转，2右转，3掉头
    private String adName;
    private String antiFakeCode;
    private String vehicleId;
    private String videoChannelName;
    private int isLift;// 吊装拍
    private int passCount;
    /**
     * Every accessor returns or assigns the field directly; all fields are primitives or immutable
     * Strings, so returned values cannot change the bean's state.
     */
    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public String getControlStatus() {
        return controlStatus;
    }

    public void setControlStatus(String controlStatus) {
        this.controlStatus = controlStatus;
    }

    public String getKitId() {
        return kitId;
    }

    public void setKitId(String kitId) {
        this.kitId = kitId;
    }
    /**
     * Following the JavaBeans boolean convention, the is-prefixed getter together with
     * setOffsetLine exposes a property named offsetLine.
     */
    public boolean isOffsetLine() {
        return offsetLine;
    }

    public void setOffsetLine(boolean offsetLine) {
        this.offsetLine = offsetLine;
    }

    public int getSteeringSpeed() {
        return steeringSpeed;
    }

    public void setSteeringSpeed(int steeringSpeed) {
        this.steeringSpeed = steeringSpeed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public int getHydraulic() {
        return hydraulic;
    }

    public void setHydraulic(int hydraulic) {
        this.hydraulic = hydraulic;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public int getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }

    public double getMileageToday() {
        return mileageToday;
    }

    public void setMileageToday(double mileageToday) {
        this.mileageToday = mileageToday;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsFlap() {
        return isFlap;
    }

    public void setIsFlap(int isFlap) {
        this.isFlap = isFlap;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getConnectionTypeName() {
        return connectionTypeName;
    }

    public void setConnectionTypeName(String connectionTypeName) {
        this.connectionTypeName = connectionTypeName;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    /**
     * Because the field name already begins with "is", this getter is named isIsIntercomOnline;
     * together with setIsIntercomOnline, the JavaBeans naming rules give a property named
     * isIntercomOnline.
     */
    public boolean isIsIntercomOnline() {
        return isIntercomOnline;
    }

    public void setIsIntercomOnline(boolean isIntercomOnline) {
        this.isIntercomOnline = isIntercomOnline;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVideoChannelType() {
        return videoChannelType;
    }

    public void setVideoChannelType(String videoChannelType) {
        this.videoChannelType = videoChannelType;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEquTypeName() {
        return equTypeName;
    }

    public void setEquTypeName(String equTypeName) {
        this.equTypeName = equTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The value is returned exactly as stored; the bean assigns no unit and does no time
     * conversion.
     */
    public long getLastCommunicateTimeStamp() {
        return lastCommunicateTimeStamp;
    }

    public void setLastCommunicateTimeStamp(long lastCommunicateTimeStamp) {
        this.lastCommunicateTimeStamp = lastCommunicateTimeStamp;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public String getEquTypeId() {
        return equTypeId;
    }

    public void setEquTypeId(String equTypeId) {
        this.equTypeId = equTypeId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(String videoChannel) {
        this.videoChannel = videoChannel;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(int actualWeight) {
        this.actualWeight = actualWeight;
    }

    public int getIsCalibrate() {
        return isCalibrate;
    }

    public void setIsCalibrate(int isCalibrate) {
        this.isCalibrate = isCalibrate;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    /**
     * newFlag, where 1 means unregistered, and isNew below are two separate int fields; neither
     * accessor reads or changes the other.
     */
    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public int getFlap() {
        return flap;
    }

    public void setFlap(int flap) {
        this.flap = flap;
    }

    public int getExtIsLoad() {
        return extIsLoad;
    }

    public void setExtIsLoad(int extIsLoad) {
        this.extIsLoad = extIsLoad;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVideoChannelName() {
        return videoChannelName;
    }

    public void setVideoChannelName(String videoChannelName) {
        this.videoChannelName = videoChannelName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAntiFakeCode() {
        return antiFakeCode;
    }

    public void setAntiFakeCode(String antiFakeCode) {
        this.antiFakeCode = antiFakeCode;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public int getIsLimitSpeed() {
        return isLimitSpeed;
    }

    public void setIsLimitSpeed(int isLimitSpeed) {
        this.isLimitSpeed = isLimitSpeed;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getSteeringSign() {
        return steeringSign;
    }

    public void setSteeringSign(int steeringSign) {
        this.steeringSign = steeringSign;
    }

    public int getIsLimitLift() {
        return isLimitLift;
    }

    public void setIsLimitLift(int isLimitLift) {
        this.isLimitLift = isLimitLift;
    }

    public int getIsExistIntercom() {
        return isExistIntercom;
    }

    public void setIsExistIntercom(int isExistIntercom) {
        this.isExistIntercom = isExistIntercom;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsLift() {
        return isLift;
    }

    public void setIsLift(int isLift) {
        this.isLift = isLift;
    }

    public String getOwnerPhoneNo() {
        return ownerPhoneNo;
    }

    public void setOwnerPhoneNo(String ownerPhoneNo) {
        this.ownerPhoneNo = ownerPhoneNo;
    }

    /**
     * The fence text is returned unchanged and is null until setFence is called.
     */
    public String getFence() {
        return fence;
    }

    public void setFence(String fence) {
        this.fence = fence;
    }
}
