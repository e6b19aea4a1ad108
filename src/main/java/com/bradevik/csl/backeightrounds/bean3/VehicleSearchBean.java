/*
 * Carries one vehicle's search and monitoring snapshot (identity, position, motion, device,
 * driver, organisation, video channel and control flags) as plain mutable fields, each with one
 * getter and one setter. No method does more than read or write its own field, so there is no call
 * order or shared state to respect. Setters accept any value without checking. Unset fields keep
 * Java defaults: null for strings, 0 or 0.0 for numbers and false for offsetLine. Several of the
 * int codes give 0 its own meaning.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * 车辆查找实体
 */

public class VehicleSearchBean {
    /**
     * 车辆索引主键
     */
    private String vehicleId;
    /**
     * 车牌号码
     */
    private String licenseplateNo;
    /**
     * 设备类型ID
     */
    private String equTypeId;
    /**
     * 设备类型名称
     */
    private String equTypeName;
    /**
     * 车辆类型ID
     */
    private String vehicleTypeId;
    /**
     * 设备ID
     */
    private String equipmentId;
    /**
     * 方向角
     */
    private int heading;
    /**
     * 在线状态 0: 离线, 1:在线
     */
    private int newFlag;
    /**
     * 今日里程(单位: 公里)
     */
    private double mileageToday;
    /**
     * acc 0:熄火；1:点火
     */
    private int acc;
    /**
     * 1:重车, 2：轻车 3：空车，0：无
     */
    private int isLoad;
    /**
     * 速度(单位: km/h)
     */
    private int speed;
    /**
     * 车上综合信息:  0:异常； 1:离线； 2:运行； 3:停止
     */
    private int vehicleState;
    /**
     * 手机号
     */
    private String phoneNo;
    /**
     * Organisation key that pairs with orgName; null until setOrgId is called.
     */
    private String orgId;
    /**
     * 所属中队
     */
    private String orgName;
    /**
     * 卸车段数
     */
    private int passCount;
    /**
     * 是否拉伸 0: 收回, 1:放下
     */
    private int flap;
    /**
     * Driver key that pairs with driverName; like the other string fields it stays null until its
     * setter runs.
     */
    private String driverId;
    /**
     * 车司机
     */
    private String driverName;
    /**
     * 是否定位
     */
    private boolean offsetLine;
    /**
     * 回传时间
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
     * 视频通道
     */
    private String videoChannel;
    /**
     * 连接类型
     */
    private String connectionType;
    /**
     * 连接类型名称
     */
    private String connectionTypeName;
    /**
     * 视频通道类型
     */
    private String videoChannelType;
    /**
     * 视频通道名称
     */
    private String videoChannelName;
    /**
     * 管控状态
     */
    private String controlStatus;
    /**
     * 卫导管控开关：1：开；2：关
     */
    private int isLock;
    /**
     * 限载 0:空；1:限
     */
    private int isLimitLift;
    /**
     * 限速锁0:空； 1:限
     */
    private int isLimitSpeed;
    /**
     * 区域名称
     */
    private String adName;
    /**
     * 方向盘状态 0:左， 1:右
     */
    private int steeringSign;
    /**
     * 方向盘转动速度(单位: cm/s)
     */
    private int steeringSpeed;
    /**
     * Only 1 and 2 are listed codes, so the int default 0 on an unset bean matches neither state.
     */
    private int hydraulic; //	液压状态 1:闭合， 2：举升
    /**
     * 是否有视频
     */
    private int isExistVideo;
    /**
     * 核准载重吨位
     */
    private float actualWeight;
    /**
     * 颜色(0-蓝, 1-黄, 2-白, 3-黑, 4-绿)
     */
    private String color;
    /**
     * 最后数据回传时间(包含gps时间和状态回传时间)
     */
    private long lastCommunicateTimeStamp;
    /**
     * 核定时间
     */
    private String verificationTime;

    /**
     * Returns the raw ignition code. Because 0 means ignition off and is also the int default, a
     * bean never given acc reads as switched off rather than unknown.
     */
    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    /**
     * The approved tonnage is kept as a float, so fractional tonnes are kept but precision is
     * limited to about seven significant digits.
     */
    public float getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(float actualWeight) {
        this.actualWeight = actualWeight;
    }


    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getConnectionTypeName() {
        return connectionTypeName;
    }

    public void setConnectionTypeName(String connectionTypeName) {
        this.connectionTypeName = connectionTypeName;
    }

    public String getControlStatus() {
        return controlStatus;
    }

    public void setControlStatus(String controlStatus) {
        this.controlStatus = controlStatus;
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

    public String getEquTypeId() {
        return equTypeId;
    }

    public void setEquTypeId(String equTypeId) {
        this.equTypeId = equTypeId;
    }

    public String getEquTypeName() {
        return equTypeName;
    }

    public void setEquTypeName(String equTypeName) {
        this.equTypeName = equTypeName;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int getFlap() {
        return flap;
    }

    public void setFlap(int flap) {
        this.flap = flap;
    }

    /**
     * Returns the report time as the text it was set with; nothing here parses or checks its
     * format, unlike the numeric lastCommunicateTimeStamp.
     */
    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    /**
     * The direction angle is a whole number, and no range such as 0 to 359 is enforced, so readers
     * must not assume the value is wrapped.
     */
    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getHydraulic() {
        return hydraulic;
    }

    public void setHydraulic(int hydraulic) {
        this.hydraulic = hydraulic;
    }

    public int getIsExistVideo() {
        return isExistVideo;
    }

    public void setIsExistVideo(int isExistVideo) {
        this.isExistVideo = isExistVideo;
    }

    public int getIsLimitLift() {
        return isLimitLift;
    }

    public void setIsLimitLift(int isLimitLift) {
        this.isLimitLift = isLimitLift;
    }

    public int getIsLimitSpeed() {
        return isLimitSpeed;
    }

    public void setIsLimitSpeed(int isLimitSpeed) {
        this.isLimitSpeed = isLimitSpeed;
    }

    /**
     * An unset bean reports 0 here, which the field's code list treats as no load information, not
     * as empty (3).
     */
    public int getIsLoad() {
        return isLoad;
    }

    /**
     * Stores the code as given, so an unlisted value such as 7 is kept unchanged; any mapping to
     * display text must handle unknown codes.
     */
    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    /**
     * The numeric counterpart of the string times. It is 0 when never set, so an age computed as
     * now minus this value comes out very large for an unset bean.
     */
    public long getLastCommunicateTimeStamp() {
        return lastCommunicateTimeStamp;
    }

    public void setLastCommunicateTimeStamp(long lastCommunicateTimeStamp) {
        this.lastCommunicateTimeStamp = lastCommunicateTimeStamp;
    }

    /**
     * Latitude and longitude both default to 0.0, which is a valid point on the equator, so an
     * unset position can't be told apart from real data by value alone.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Today's distance in kilometres as a double, for example 12.5; no rounding happens here.
     */
    public double getMileageToday() {
        return mileageToday;
    }

    public void setMileageToday(double mileageToday) {
        this.mileageToday = mileageToday;
    }

    /**
     * The int default 0 equals the offline code, so an unset bean reads as offline.
     */
    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    /**
     * The boolean getter uses the JavaBean is-prefix, so bean tools see a property named
     * offsetLine; the default false reads as not located.
     */
    public boolean isOffsetLine() {
        return offsetLine;
    }

    public void setOffsetLine(boolean offsetLine) {
        this.offsetLine = offsetLine;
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

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Whole km/h only: a reading such as 35.7 has to be truncated or rounded by the caller before
     * setSpeed, because the field is an int.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSteeringSign() {
        return steeringSign;
    }

    public void setSteeringSign(int steeringSign) {
        this.steeringSign = steeringSign;
    }

    public int getSteeringSpeed() {
        return steeringSpeed;
    }

    public void setSteeringSpeed(int steeringSpeed) {
        this.steeringSpeed = steeringSpeed;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Codes 0 to 3 match STATUS_ABNORMAL, STATUS_OFFLINE, STATUS_MOVING and STATUS_STOP in
     * VehicleState and VehicleStatus. An unset bean reads 0, the abnormal code, not offline.
     */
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

    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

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

    public String getVideoChannelType() {
        return videoChannelType;
    }

    public void setVideoChannelType(String videoChannelType) {
        this.videoChannelType = videoChannelType;
    }

    /**
     * The colour is stored as a String even though its documented codes are numbers, so
     * comparisons must use the text form, not ints.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
