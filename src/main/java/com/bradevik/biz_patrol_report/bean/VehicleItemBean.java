/*
 * Holds one vehicle record as a flat set of mutable properties, each a private field with a setter
 * that stores the argument and a getter that returns it unchanged. No method touches any field but
 * its own, so properties can be filled in any order and none depends on another. Nothing is
 * checked or converted: text stays exactly as given, null and empty included, and numeric and flag
 * properties keep Java's defaults of 0 and false until set. With no declared constructor, only the
 * implicit no-argument one exists, so objects are built empty and then filled through setters.
 */
package com.bradevik.biz_patrol_report.bean;

/**
 * Declares no equals, hashCode or toString, so two instances with identical field values compare
 * unequal and are distinct keys in a HashMap or HashSet; deduplicating or keying by these beans
 * needs those methods added first. Instances hold no locks, so a bean shared between threads needs
 * outside coordination while it is being filled.
 */
public class VehicleItemBean {

    /**
     * Every String field starts as null, so reading a property that was never set returns null
     * rather than an empty string, and callers must check before calling methods on the result.
     */
    private String abbreviation;
    private String agencyId;
    private String agencyName;
    private String areaCode;
    private String areaCodeName;
    /**
     * All the time-like values (audit, created, edited, eliminated, expiration, made, register,
     * service and yearly inspection) are kept as raw strings with no parsing, so comparing or
     * sorting them as dates is left to the caller, and a plain string comparison orders them
     * correctly only if every value shares one fixed-width format.
     */
    private String auditAt;
    private String auditUserId;
    private String auditUserName;
    private String brandId;
    private String brandName;
    private String comment;
    private String companyId;
    private String companyName;
    private String connectionType;
    private String connectionTypeId;
    private String containerSize;
    private String containerVolume;
    private String createdAt;
    private String createdUserId;
    private String createdUserName;
    private String driverId;
    private String driverName;
    private String editedAt;
    private String editedUserId;
    private String editedUserName;
    private String eliminatedAt;
    private String equipmentComment;
    private String equipmentEndId;
    private String equipmentIMEI;
    private String equipmentId;
    private String equipmentModel;
    private String equipmentName;
    private String equipmentPhoneNo;
    private String equipmentVideoChannel;
    private String expirationDate;
    private String frmaeNo;
    private String guid;
    private String id;
    /**
     * These flags are ints, not booleans, so any int value can be stored; nothing limits them to 0
     * and 1, and 0 is also what an unset bean reports, so an explicit 0 and a missing value look
     * the same.
     */
    private int isExistIntercom;
    private int isNew;
    private String kitId;
    private String kitName;
    /**
     * The numeric plate colour and its name in the next field are independent fields; setting one
     * never updates the other, so a caller changing the colour must set both to keep them
     * consistent.
     */
    private int licenseplateColor;
    private String licenseplateColorName;
    private String licenseplateNo;
    private String madedAt;
    private String modelId;
    private String modelName;
    private String operatorName;
    private String operatorNameId;
    private String ownerName;
    private String phoneNo;
    private String principal;
    private String principalPhoneNo;
    private String registerAt;
    private String resourceId;
    /**
     * The salve-prefixed fields repeat the connection, equipment and operator fields above under
     * separate names, with no counterpart to equipmentVideoChannel; the two groups share no
     * storage, so copying one group into the other has to be done field by field.
     */
    private String salveConnectionType;
    private String salveConnectionTypeId;
    private String salveEquipmentComment;
    private String salveEquipmentEndId;
    private String salveEquipmentIMEI;
    private String salveEquipmentId;
    private String salveEquipmentModel;
    private String salveEquipmentName;
    private String salveEquipmentPhoneNo;
    private String salveOperatorName;
    private String salveOperatorNameId;
    private String salveVendorName;
    private String serviceAt;
    private String serviceStatus;
    private String star;
    private String starTypeName;
    /**
     * status and valid have no range enforced here and default to 0, so a status of 0 read from a
     * fresh bean cannot be told apart from one set explicitly to 0.
     */
    private int status;
    private String token;
    private String transferStatus;
    private int valid;
    /**
     * Like the plate colour, this numeric vehicle colour and vehicleColorName below are stored
     * separately and can disagree if only one is set.
     */
    private int vehicleColor;
    private String vehicleColorName;
    private String vehicleNew;
    private String vehicleStatus;
    private String vehicleTypeId;
    private String vehicleTypeName;
    private String vendorEquipmentName;
    private String yearInspAt;
    /**
     * A primitive boolean, so an unset bean reports false, the same as one explicitly set to
     * false.
     */
    private boolean intercomOnline;

    /**
     * Each accessor name is the field name with a set or get prefix and a capitalised first
     * letter, so the JavaBeans property names derived from these methods equal the field names;
     * renaming only a field or only its accessors breaks that match for any name-based mapping.
     * Because String is immutable, storing the caller's reference means later changes on the
     * caller's side cannot alter the stored value.
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCodeName(String areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    public String getAreaCodeName() {
        return areaCodeName;
    }

    public void setAuditAt(String auditAt) {
        this.auditAt = auditAt;
    }

    public String getAuditAt() {
        return auditAt;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionTypeId(String connectionTypeId) {
        this.connectionTypeId = connectionTypeId;
    }

    public String getConnectionTypeId() {
        return connectionTypeId;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

    public String getContainerSize() {
        return containerSize;
    }

    public void setContainerVolume(String containerVolume) {
        this.containerVolume = containerVolume;
    }

    public String getContainerVolume() {
        return containerVolume;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserName(String editedUserName) {
        this.editedUserName = editedUserName;
    }

    public String getEditedUserName() {
        return editedUserName;
    }

    public void setEliminatedAt(String eliminatedAt) {
        this.eliminatedAt = eliminatedAt;
    }

    public String getEliminatedAt() {
        return eliminatedAt;
    }

    public void setEquipmentComment(String equipmentComment) {
        this.equipmentComment = equipmentComment;
    }

    public String getEquipmentComment() {
        return equipmentComment;
    }

    public void setEquipmentEndId(String equipmentEndId) {
        this.equipmentEndId = equipmentEndId;
    }

    public String getEquipmentEndId() {
        return equipmentEndId;
    }

    public void setEquipmentIMEI(String equipmentIMEI) {
        this.equipmentIMEI = equipmentIMEI;
    }

    public String getEquipmentIMEI() {
        return equipmentIMEI;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentPhoneNo(String equipmentPhoneNo) {
        this.equipmentPhoneNo = equipmentPhoneNo;
    }

    public String getEquipmentPhoneNo() {
        return equipmentPhoneNo;
    }

    public void setEquipmentVideoChannel(String equipmentVideoChannel) {
        this.equipmentVideoChannel = equipmentVideoChannel;
    }

    public String getEquipmentVideoChannel() {
        return equipmentVideoChannel;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * The property name derived from this pair is frmaeNo, exactly as the field is spelt, so any
     * name-based mapping must use that exact spelling.
     */
    public void setFrmaeNo(String frmaeNo) {
        this.frmaeNo = frmaeNo;
    }

    public String getFrmaeNo() {
        return frmaeNo;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the primitive directly; passing a Boolean that is null would throw during unboxing at
     * the call site before this method runs.
     */
    public void setIntercomOnline(boolean intercomOnline) {
        this.intercomOnline = intercomOnline;
    }

    /**
     * Uses a get prefix instead of is for a boolean; standard JavaBeans introspection accepts
     * either for a primitive boolean, so the property is still exposed as intercomOnline.
     */
    public boolean getIntercomOnline() {
        return intercomOnline;
    }

    /**
     * Because the accessors keep the Is prefix from the field, the derived property name is
     * isExistIntercom, not existIntercom; renaming these methods changes the name that name-based
     * mapping sees.
     */
    public void setIsExistIntercom(int isExistIntercom) {
        this.isExistIntercom = isExistIntercom;
    }

    public int getIsExistIntercom() {
        return isExistIntercom;
    }

    /**
     * Same naming as isExistIntercom: the property is isNew, and any int, negative included, is
     * accepted without a check.
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setKitId(String kitId) {
        this.kitId = kitId;
    }

    public String getKitId() {
        return kitId;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public String getKitName() {
        return kitName;
    }

    /**
     * Accepts any int and leaves licenseplateColorName untouched, so the name field can still
     * describe the previous colour after this call.
     */
    public void setLicenseplateColor(int licenseplateColor) {
        this.licenseplateColor = licenseplateColor;
    }

    public int getLicenseplateColor() {
        return licenseplateColor;
    }

    public void setLicenseplateColorName(String licenseplateColorName) {
        this.licenseplateColorName = licenseplateColorName;
    }

    public String getLicenseplateColorName() {
        return licenseplateColorName;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setMadedAt(String madedAt) {
        this.madedAt = madedAt;
    }

    public String getMadedAt() {
        return madedAt;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorNameId(String operatorNameId) {
        this.operatorNameId = operatorNameId;
    }

    public String getOperatorNameId() {
        return operatorNameId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipalPhoneNo(String principalPhoneNo) {
        this.principalPhoneNo = principalPhoneNo;
    }

    public String getPrincipalPhoneNo() {
        return principalPhoneNo;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * Setters in the salve group update only their own field; setting, say, the salve IMEI leaves
     * equipmentIMEI unchanged.
     */
    public void setSalveConnectionType(String salveConnectionType) {
        this.salveConnectionType = salveConnectionType;
    }

    public String getSalveConnectionType() {
        return salveConnectionType;
    }

    public void setSalveConnectionTypeId(String salveConnectionTypeId) {
        this.salveConnectionTypeId = salveConnectionTypeId;
    }

    public String getSalveConnectionTypeId() {
        return salveConnectionTypeId;
    }

    public void setSalveEquipmentComment(String salveEquipmentComment) {
        this.salveEquipmentComment = salveEquipmentComment;
    }

    public String getSalveEquipmentComment() {
        return salveEquipmentComment;
    }

    public void setSalveEquipmentEndId(String salveEquipmentEndId) {
        this.salveEquipmentEndId = salveEquipmentEndId;
    }

    public String getSalveEquipmentEndId() {
        return salveEquipmentEndId;
    }

    public void setSalveEquipmentIMEI(String salveEquipmentIMEI) {
        this.salveEquipmentIMEI = salveEquipmentIMEI;
    }

    public String getSalveEquipmentIMEI() {
        return salveEquipmentIMEI;
    }

    public void setSalveEquipmentId(String salveEquipmentId) {
        this.salveEquipmentId = salveEquipmentId;
    }

    public String getSalveEquipmentId() {
        return salveEquipmentId;
    }

    public void setSalveEquipmentModel(String salveEquipmentModel) {
        this.salveEquipmentModel = salveEquipmentModel;
    }

    public String getSalveEquipmentModel() {
        return salveEquipmentModel;
    }

    public void setSalveEquipmentName(String salveEquipmentName) {
        this.salveEquipmentName = salveEquipmentName;
    }

    public String getSalveEquipmentName() {
        return salveEquipmentName;
    }

    public void setSalveEquipmentPhoneNo(String salveEquipmentPhoneNo) {
        this.salveEquipmentPhoneNo = salveEquipmentPhoneNo;
    }

    public String getSalveEquipmentPhoneNo() {
        return salveEquipmentPhoneNo;
    }

    public void setSalveOperatorName(String salveOperatorName) {
        this.salveOperatorName = salveOperatorName;
    }

    public String getSalveOperatorName() {
        return salveOperatorName;
    }

    public void setSalveOperatorNameId(String salveOperatorNameId) {
        this.salveOperatorNameId = salveOperatorNameId;
    }

    public String getSalveOperatorNameId() {
        return salveOperatorNameId;
    }

    public void setSalveVendorName(String salveVendorName) {
        this.salveVendorName = salveVendorName;
    }

    public String getSalveVendorName() {
        return salveVendorName;
    }

    public void setServiceAt(String serviceAt) {
        this.serviceAt = serviceAt;
    }

    public String getServiceAt() {
        return serviceAt;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStar() {
        return star;
    }

    public void setStarTypeName(String starTypeName) {
        this.starTypeName = starTypeName;
    }

    public String getStarTypeName() {
        return starTypeName;
    }

    /**
     * Overwrites the previous status with any int; there is no list of allowed values here, so
     * checking a value's meaning is up to the code that reads it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stored and returned as given with no transformation, like every other String property.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    /**
     * Accepts any int, so a caller that treats valid as a yes/no flag must decide itself how
     * values other than 0 and 1 are handled.
     */
    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getValid() {
        return valid;
    }

    /**
     * Changes only the numeric colour; vehicleColorName keeps whatever was last set, so both
     * setters are needed to change a vehicle's colour consistently.
     */
    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColorName(String vehicleColorName) {
        this.vehicleColorName = vehicleColorName;
    }

    public String getVehicleColorName() {
        return vehicleColorName;
    }

    public void setVehicleNew(String vehicleNew) {
        this.vehicleNew = vehicleNew;
    }

    public String getVehicleNew() {
        return vehicleNew;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVendorEquipmentName(String vendorEquipmentName) {
        this.vendorEquipmentName = vendorEquipmentName;
    }

    public String getVendorEquipmentName() {
        return vendorEquipmentName;
    }

    /**
     * Like every setter here, replaces the previous value with no check, so passing null clears
     * the property back to its initial state.
     */
    public void setYearInspAt(String yearInspAt) {
        this.yearInspAt = yearInspAt;
    }

    public String getYearInspAt() {
        return yearInspAt;
    }
}
