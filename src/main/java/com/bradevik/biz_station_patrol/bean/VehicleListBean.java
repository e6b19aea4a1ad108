/*
 * Holds one vehicle record as plain mutable fields, each paired with a getter that returns it and
 * a setter that overwrites it. No method checks, converts or links values, so null, empty or
 * out-of-range input is stored and later returned exactly as given. Most values, including ids and
 * timestamps, are Strings, so callers parse them. Primitive int and boolean fields read 0 or false
 * until set, which looks the same as an explicit 0 or false. Instances share no state, and setters
 * may be called in any order.
 */
package com.bradevik.biz_station_patrol.bean;

/**
 * Description: 车辆列表请求结果实体类
 */
public class VehicleListBean {

    /**
     * Every field here is private and not final, so an instance stays mutable for its whole life
     * and any code holding it can overwrite a value through the setter at any time.
     */
    private String equipmentVideoChannel;//视频通道
    private String resourceId;
    private String transferStatus;//转让状态
    private String kitId;
    private String modelId;
    private String companyName;//归属公司
    /**
     * This String is kept apart from the int isNew; nothing keeps the two in step, so code that
     * reads newness must choose one of them deliberately.
     */
    private String vehicleNew;//是否新车
    private String salveEquipmentEndId;
    private String agencyId;
    /**
     * The display name is stored separately from the int vehicleColor code, and setting one leaves
     * the other untouched, so a caller changing the color must set both to keep them consistent.
     */
    private String vehicleColorName;//车辆颜色名称
    private String connectionType;//接入类型
    private String equipmentId;//设备号
    private String containerVolume;//容器容量
    private String equipmentComment;//设备备注
    /**
     * Timestamps such as this are raw Strings with no format check, so an empty or unparsable
     * value is stored and returned unchanged and any date parsing is left to the caller.
     */
    private String createdAt;
    private String createdUserName;
    private String starTypeName;//车辆星级类型名称
    private String salveEquipmentId;
    private String equipmentName;
    private String salveConnectionTypeId;
    /**
     * id and guid are independent values, and the class does not override equals or hashCode, so
     * two beans carrying the same id still count as different objects in sets and maps.
     */
    private String id;
    private String salveEquipmentIMEI;
    private String containerSize;
    private String vehicleTypeName;
    private String salveEquipmentPhoneNo;
    private String brandName;
    private String salveOperatorName;
    private String serviceAt;
    private String equipmentEndId;
    private String salveOperatorNameId;
    private String editedUserId;
    private String areaCode;
    private String companyId;
    private String auditUserId;
    private String auditUserName;
    /**
     * This name and the int licenseplateColor code are independent fields in the same way as
     * vehicleColorName and vehicleColor.
     */
    private String licenseplateColorName;
    /**
     * Id and name pairs such as driver, brand, company, agency, kit and model are set through
     * separate setters with no link between them, so replacing an id does not clear or refresh the
     * matching name.
     */
    private String driverId;//驾驶员id
    private String brandId;//品牌id
    private String editedAt;
    private String guid;
    private String connectionTypeId;
    private String driverName;
    /**
     * A primitive boolean, so a bean whose setter was never called reports false, the same as one
     * explicitly set to false.
     */
    private boolean intercomOnline;//是否在线
    private String registerAt;
    private String madedAt;
    /**
     * A primitive int that reads 0 until set, so a missing value cannot be told apart from an
     * explicit 0; vehicleStatus and serviceStatus are separate Strings with no tie to this field.
     */
    private int status;
    private String vehicleStatus;//车辆状态
    private String vehicleTypeId;
    private String operatorNameId;
    private String salveEquipmentComment;//副设备备注
    private String operatorName;//运营商名称
    private String phoneNo;
    private String salveVendorName;
    /**
     * Like status, this int starts at 0 and accepts any int through its setter, including negative
     * values.
     */
    private int valid;
    private String ownerName;//车主名称
    private String serviceStatus;
    private String yearInspAt;//年检
    private String frmaeNo;
    private String equipmentPhoneNo;
    private String expirationDate;//到期时间
    private String eliminatedAt;
    /**
     * Being a primitive int, this code has no null state: an unset color reads as 0.
     */
    private int vehicleColor;//车辆颜色code
    private int licenseplateColor;//车牌颜色code
    private String salveConnectionType;//副接入类型
    private String createdUserId;//用户id
    private String star;//车辆星级
    private String salveEquipmentModel;//副设备型号
    private String licenseplateNo;//车牌号
    private String editedUserName;
    private String vendorEquipmentName;//设备厂商名称
    /**
     * The int isNew and isExistIntercom start at 0 when unset and accept any int; no setter limits
     * them to a fixed range.
     */
    private int isNew;
    private String abbreviation;//缩写
    private String agencyName;
    private String kitName;
    private String areaCodeName;//行政区域
    private int isExistIntercom;
    /**
     * The token is a plain field that getToken returns as stored; no method here clears it, so it
     * stays on the object as long as the bean is reachable.
     */
    private String token;
    private String modelName;//型号名称
    private String equipmentIMEI;//设备串号
    private String auditAt;//审核时间
    private String salveEquipmentName;
    private String comment;
    private String equipmentModel;//设备型号

    public String getEquipmentVideoChannel() {
        return equipmentVideoChannel;
    }

    /**
     * Like every setter in this class, this stores the argument as given, with no null check,
     * trimming or validation.
     */
    public void setEquipmentVideoChannel(String equipmentVideoChannel) {
        this.equipmentVideoChannel = equipmentVideoChannel;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getKitId() {
        return kitId;
    }

    public void setKitId(String kitId) {
        this.kitId = kitId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVehicleNew() {
        return vehicleNew;
    }

    public void setVehicleNew(String vehicleNew) {
        this.vehicleNew = vehicleNew;
    }

    public String getSalveEquipmentEndId() {
        return salveEquipmentEndId;
    }

    public void setSalveEquipmentEndId(String salveEquipmentEndId) {
        this.salveEquipmentEndId = salveEquipmentEndId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getVehicleColorName() {
        return vehicleColorName;
    }

    public void setVehicleColorName(String vehicleColorName) {
        this.vehicleColorName = vehicleColorName;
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

    public String getContainerVolume() {
        return containerVolume;
    }

    public void setContainerVolume(String containerVolume) {
        this.containerVolume = containerVolume;
    }

    public String getEquipmentComment() {
        return equipmentComment;
    }

    public void setEquipmentComment(String equipmentComment) {
        this.equipmentComment = equipmentComment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getStarTypeName() {
        return starTypeName;
    }

    public void setStarTypeName(String starTypeName) {
        this.starTypeName = starTypeName;
    }

    public String getSalveEquipmentId() {
        return salveEquipmentId;
    }

    public void setSalveEquipmentId(String salveEquipmentId) {
        this.salveEquipmentId = salveEquipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getSalveConnectionTypeId() {
        return salveConnectionTypeId;
    }

    public void setSalveConnectionTypeId(String salveConnectionTypeId) {
        this.salveConnectionTypeId = salveConnectionTypeId;
    }

    /**
     * Returns null until setId is called, since reference fields start as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalveEquipmentIMEI() {
        return salveEquipmentIMEI;
    }

    public void setSalveEquipmentIMEI(String salveEquipmentIMEI) {
        this.salveEquipmentIMEI = salveEquipmentIMEI;
    }

    public String getContainerSize() {
        return containerSize;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getSalveEquipmentPhoneNo() {
        return salveEquipmentPhoneNo;
    }

    public void setSalveEquipmentPhoneNo(String salveEquipmentPhoneNo) {
        this.salveEquipmentPhoneNo = salveEquipmentPhoneNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSalveOperatorName() {
        return salveOperatorName;
    }

    public void setSalveOperatorName(String salveOperatorName) {
        this.salveOperatorName = salveOperatorName;
    }

    public String getServiceAt() {
        return serviceAt;
    }

    public void setServiceAt(String serviceAt) {
        this.serviceAt = serviceAt;
    }

    public String getEquipmentEndId() {
        return equipmentEndId;
    }

    public void setEquipmentEndId(String equipmentEndId) {
        this.equipmentEndId = equipmentEndId;
    }

    public String getSalveOperatorNameId() {
        return salveOperatorNameId;
    }

    public void setSalveOperatorNameId(String salveOperatorNameId) {
        this.salveOperatorNameId = salveOperatorNameId;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getLicenseplateColorName() {
        return licenseplateColorName;
    }

    public void setLicenseplateColorName(String licenseplateColorName) {
        this.licenseplateColorName = licenseplateColorName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getConnectionTypeId() {
        return connectionTypeId;
    }

    public void setConnectionTypeId(String connectionTypeId) {
        this.connectionTypeId = connectionTypeId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * The getter uses the JavaBeans "is" prefix for a primitive boolean, so reflection-based tools
     * see a property named intercomOnline; renaming this method renames that property for them.
     */
    public boolean isIntercomOnline() {
        return intercomOnline;
    }

    public void setIntercomOnline(boolean intercomOnline) {
        this.intercomOnline = intercomOnline;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public String getMadedAt() {
        return madedAt;
    }

    public void setMadedAt(String madedAt) {
        this.madedAt = madedAt;
    }

    /**
     * Returns 0 when setStatus has never been called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getOperatorNameId() {
        return operatorNameId;
    }

    public void setOperatorNameId(String operatorNameId) {
        this.operatorNameId = operatorNameId;
    }

    public String getSalveEquipmentComment() {
        return salveEquipmentComment;
    }

    public void setSalveEquipmentComment(String salveEquipmentComment) {
        this.salveEquipmentComment = salveEquipmentComment;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getSalveVendorName() {
        return salveVendorName;
    }

    public void setSalveVendorName(String salveVendorName) {
        this.salveVendorName = salveVendorName;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getYearInspAt() {
        return yearInspAt;
    }

    public void setYearInspAt(String yearInspAt) {
        this.yearInspAt = yearInspAt;
    }

    /**
     * The getter and setter names repeat the field name letter for letter, so introspection
     * reports the property as frmaeNo; renaming only one of the three breaks that match.
     */
    public String getFrmaeNo() {
        return frmaeNo;
    }

    public void setFrmaeNo(String frmaeNo) {
        this.frmaeNo = frmaeNo;
    }

    public String getEquipmentPhoneNo() {
        return equipmentPhoneNo;
    }

    public void setEquipmentPhoneNo(String equipmentPhoneNo) {
        this.equipmentPhoneNo = equipmentPhoneNo;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getEliminatedAt() {
        return eliminatedAt;
    }

    public void setEliminatedAt(String eliminatedAt) {
        this.eliminatedAt = eliminatedAt;
    }

    /**
     * Returns 0 when setVehicleColor has never been called, whatever vehicleColorName holds.
     */
    public int getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public int getLicenseplateColor() {
        return licenseplateColor;
    }

    public void setLicenseplateColor(int licenseplateColor) {
        this.licenseplateColor = licenseplateColor;
    }

    public String getSalveConnectionType() {
        return salveConnectionType;
    }

    public void setSalveConnectionType(String salveConnectionType) {
        this.salveConnectionType = salveConnectionType;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getSalveEquipmentModel() {
        return salveEquipmentModel;
    }

    public void setSalveEquipmentModel(String salveEquipmentModel) {
        this.salveEquipmentModel = salveEquipmentModel;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getEditedUserName() {
        return editedUserName;
    }

    public void setEditedUserName(String editedUserName) {
        this.editedUserName = editedUserName;
    }

    public String getVendorEquipmentName() {
        return vendorEquipmentName;
    }

    public void setVendorEquipmentName(String vendorEquipmentName) {
        this.vendorEquipmentName = vendorEquipmentName;
    }

    /**
     * This int property is read with a "get" prefix, so introspection names it isNew, keeping the
     * prefix as part of the property name.
     */
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getKitName() {
        return kitName;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public String getAreaCodeName() {
        return areaCodeName;
    }

    public void setAreaCodeName(String areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    /**
     * Follows the same int-with-"get" pattern as getIsNew, so the derived property name is
     * isExistIntercom.
     */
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

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getEquipmentIMEI() {
        return equipmentIMEI;
    }

    public void setEquipmentIMEI(String equipmentIMEI) {
        this.equipmentIMEI = equipmentIMEI;
    }

    /**
     * Like the other timestamps, auditAt is returned as the raw String last set, or null if never
     * set.
     */
    public String getAuditAt() {
        return auditAt;
    }

    public void setAuditAt(String auditAt) {
        this.auditAt = auditAt;
    }

    public String getSalveEquipmentName() {
        return salveEquipmentName;
    }

    public void setSalveEquipmentName(String salveEquipmentName) {
        this.salveEquipmentName = salveEquipmentName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns whatever setEquipmentModel last stored, independent of salveEquipmentModel, which
     * has its own accessors.
     */
    public String getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }
}
