/*
 * Holds the full detail of one managed vehicle as plain mutable state. Ids of related records sit
 * beside their display names, status and date values are kept as strings, and a list of
 * attachments is carried along. Every getter returns exactly what its setter last stored, and
 * nothing is derived, parsed or validated, so fields never set read back as null. The class has no
 * constructor of its own, places no order on calls and shares no state between instances.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * Id and name pairs such as brandId and brandName, modelId and modelName, or agencyId and
 * agencyName are independent fields. Setting an id does not look up or clear the matching name, so
 * a caller changing one must also set the other to keep them consistent.
 */
public class VehicleManageDetailInfoBean {

    private String ownerName;//业户名称
    /**
     * phoneNo is separate from equipmentPhoneNo and salveEquipmentPhoneNo further down; the three
     * are stored and returned independently.
     */
    private String phoneNo;
    private String brandId;//品牌Id
    private String modelId;//车型Id
    /**
     * The frmaeNo spelling is shared by the field, getFrmaeNo and setFrmaeNo. Renaming it means
     * changing all three together, and any code that maps properties by name sees frmaeNo.
     */
    private String frmaeNo;//车架号
    private String agencyId;//管理单位Id
    /**
     * star is text, not a number, so no range applies to it here.
     */
    private String star;//车辆星级
    private String comment;//备注
    /**
     * madedAt, expirationDate and the other date and time fields in this class are strings with no
     * parsing or format rule. No check relates them to one another, for example creation before
     * edit or edit before audit.
     */
    private String madedAt;//车辆出厂日期
    private String containerVolume;//容积
    private String expirationDate;
    /**
     * status, valid, vehicleStatus, transferStatus and serviceStatus are five separate strings.
     * None is computed from another, and changing one leaves the others as they were.
     */
    private String status;
    private String createdAt;//创建时间
    private String createdUserId;//创建人id
    private String editedAt;//修改时间
    private String editedUserId;//修改人id
    private String auditAt;//审批通过时间
    private String auditUserId;//审批人id
    private String valid;//车辆有效状态
    private String vehicleStatus;

    /**
     * These two fields and vehicleStatus use the same names as fields of VehicleManageListBean,
     * but nothing in either class copies values between them.
     */
    private String transferStatus;
    private String serviceStatus;

    private String serviceAt;//系统启用的日期时间



    /**
     * id and companyId are plain strings. equals and hashCode are not overridden, so two instances
     * with the same id are still distinct objects to collections.
     */
    private String id;
    private String companyId;
    /**
     * licenseplateColor and vehicleColor each have a name counterpart further down,
     * licenseplateColorName and vehicleColorName. Those names are stored separately and not
     * derived from these values.
     */
    private String licenseplateNo;
    private String licenseplateColor;
    private String registerAt;
    private String eliminatedAt;
    private String vehicleColor;
    private String yearInspAt;
    private String vehicleTypeId;
    /**
     * equipmentId and salveEquipmentId are separate slots. They may hold the same value or both be
     * null, since nothing here compares them.
     */
    private String equipmentId;
    private String salveEquipmentId;
    private String resourceId;
    private String driverId;
    /**
     * isNew is a String rather than a boolean, so any stored text is kept as is, and tests against
     * it have to be string comparisons.
     */
    private String isNew;
    /**
     * Not kept in step with areaCodeName: setting one leaves the other unchanged.
     */
    private String areaCode;//区域代码
    private String areaCodeName;//区域名称

    private String abbreviation;
    private String companyName;//所属单位
    private String equipmentName;//设备编号
    private String salveEquipmentName;//副卡编号
    private String equipmentPhoneNo;
    private String salveEquipmentPhoneNo;
    private String vehicleTypeName;//车辆类型
    private String agencyName;//部门
    private String driverName;
    private String createdUserName;//创建人
    private String editedUserName;//编辑人
    private String auditUserName;//审核人
    private String brandName;//品牌名称
    private String modelName;//车辆型号
    private String licenseplateColorName;//车牌类型
    private String vehicleColorName;//车辆颜色

    /**
     * The list is held by reference. setAttachmentList stores the caller's list, and
     * getAttachmentList returns that same object, so adding to or clearing the returned list
     * changes what this bean holds. It stays null until set, and an empty list is kept as empty
     * rather than turned into null.
     */
    private List<VehicleReviewDetailBean.AttachmentListBean> attachmentList;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getLicenseplateColor() {
        return licenseplateColor;
    }

    public void setLicenseplateColor(String licenseplateColor) {
        this.licenseplateColor = licenseplateColor;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public String getEliminatedAt() {
        return eliminatedAt;
    }

    public void setEliminatedAt(String eliminatedAt) {
        this.eliminatedAt = eliminatedAt;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getYearInspAt() {
        return yearInspAt;
    }

    public void setYearInspAt(String yearInspAt) {
        this.yearInspAt = yearInspAt;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getSalveEquipmentId() {
        return salveEquipmentId;
    }

    public void setSalveEquipmentId(String salveEquipmentId) {
        this.salveEquipmentId = salveEquipmentId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getFrmaeNo() {
        return frmaeNo;
    }

    public void setFrmaeNo(String frmaeNo) {
        this.frmaeNo = frmaeNo;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMadedAt() {
        return madedAt;
    }

    public void setMadedAt(String madedAt) {
        this.madedAt = madedAt;
    }

    public String getContainerVolume() {
        return containerVolume;
    }

    public void setContainerVolume(String containerVolume) {
        this.containerVolume = containerVolume;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getAuditAt() {
        return auditAt;
    }

    public void setAuditAt(String auditAt) {
        this.auditAt = auditAt;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceAt() {
        return serviceAt;
    }

    public void setServiceAt(String serviceAt) {
        this.serviceAt = serviceAt;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCodeName() {
        return areaCodeName;
    }

    public void setAreaCodeName(String areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    public String getLicenseplateColorName() {
        return licenseplateColorName;
    }

    public void setLicenseplateColorName(String licenseplateColorName) {
        this.licenseplateColorName = licenseplateColorName;
    }

    public String getVehicleColorName() {
        return vehicleColorName;
    }

    public void setVehicleColorName(String vehicleColorName) {
        this.vehicleColorName = vehicleColorName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getSalveEquipmentName() {
        return salveEquipmentName;
    }

    public void setSalveEquipmentName(String salveEquipmentName) {
        this.salveEquipmentName = salveEquipmentName;
    }

    public String getEquipmentPhoneNo() {
        return equipmentPhoneNo;
    }

    public void setEquipmentPhoneNo(String equipmentPhoneNo) {
        this.equipmentPhoneNo = equipmentPhoneNo;
    }

    public String getSalveEquipmentPhoneNo() {
        return salveEquipmentPhoneNo;
    }

    public void setSalveEquipmentPhoneNo(String salveEquipmentPhoneNo) {
        this.salveEquipmentPhoneNo = salveEquipmentPhoneNo;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * createdUserName, editedUserName and auditUserName are stored apart from createdUserId,
     * editedUserId and auditUserId, and no lookup links a name to its id.
     */
    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getEditedUserName() {
        return editedUserName;
    }

    public void setEditedUserName(String editedUserName) {
        this.editedUserName = editedUserName;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Returns null when no list was set, so callers that iterate it must check first.
     */
    public List<VehicleReviewDetailBean.AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Passing null clears the reference. No copy is taken, so later changes the caller makes to
     * its own list show up here too.
     */
    public void setAttachmentList(List<VehicleReviewDetailBean.AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
