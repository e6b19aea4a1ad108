/*
 * Holds one vehicle record as plain mutable state: identity, registration and owner fields, fields
 * for a first and a second device (the second prefixed salve) with their SIM and carrier details,
 * audit fields and a list of attachments. A separate nested group of static types describes
 * position, readings, areas and alarms. Every member is a private field reached through a public
 * getter and setter that read or assign it directly, with no checks, conversions or derived
 * values. Several nested types repeat the same fields under different names, and each copy must be
 * edited on its own.
 */
package com.bradevik.biz_station_patrol.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and each field starts at
 * its default: null for String and List fields, 0 for int, false for the one boolean. Every getter
 * returns its field as stored and every setter assigns its argument unchanged, so null, empty or
 * out-of-range values pass straight through.
 */
public class VehicleDetailBean {

    /**
     * Free text. Like every String field here, it reads null until a setter runs, so code that
     * prints or compares it must allow for null.
     */
    private String comment;
    private String driverId;
    /**
     * guid and id are two separate String identifiers with no link in code. Setting one leaves the
     * other untouched, so a caller that needs both to agree must set both.
     */
    private String guid;
    private String id;

    /**
     * Held as an int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0. vehicleNew below is a separate String, and neither is derived from the other.
     */
    private int isNew;
    /**
     * This String is independent of the int field status further down. The two are stored and read
     * separately, and changing one does not change the other.
     */
    private String vehicleStatus;// 车辆状态
    private String brandId;//品牌
    private String modelId;//型号
    private String star;//各种各样乱七八糟的星
    /**
     * The display name for star is kept in its own field. setStar does not fill starTypeName, so
     * the caller must set both to keep them consistent.
     */
    private String starTypeName;
    /**
     * The color is kept twice: in this int and in the String vehicleColorName declared further
     * down. Neither setter updates the other, so code that changes the number must also set the
     * name, or the two will disagree.
     */
    private int vehicleColor;
    private String vehicleNew;
    /**
     * kitId and kitName form an id-plus-text pair with no link in code. The same holds for
     * agencyId/agencyName, areaCode/areaCodeName, driverId/driverName and the operator and
     * connection pairs below.
     */
    private String kitId;
    private String kitName;
    //公司id
    private String agencyId;
    /**
     * agencyName sits beside the distinct fields companyName and companyId, and none of the three
     * is filled from another.
     */
    private String agencyName;

    /**
     * The backing field abbreviation is declared after this accessor. A Java method body may use
     * any field of its class whatever the declaration order, so the scattered field declarations
     * in this class can be moved without changing behaviour.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    private String abbreviation;//企业简称
    //设备1
    private String equipmentId;//是否有关联设备
    /**
     * A second id for the first device, kept apart from equipmentId. The second device has its own
     * salveEquipmentEndId, and no code copies values between the two devices.
     */
    private String equipmentEndId;
    private String equipmentName;//设备型号
    private String equipmentIMEI;//设备IMEI
    private String equipmentPhoneNo;//安装设备的SIM卡号
    /**
     * Stored as a String, so the channel is kept as text, and any numeric use needs the caller to
     * parse it and to handle null.
     */
    private String equipmentVideoChannel;//视频通道号
    private String equipmentComment;//设备备注

    //设备2
    private String salveEquipmentId;//是否有关联设备
    /**
     * The second-device fields mirror the first device's fields with a salve prefix. Each is read
     * and written on its own, so clearing a first-device field does not clear its counterpart
     * here.
     */
    private String salveEquipmentEndId;
    private String salveEquipmentName;//设备型号
    private String salveEquipmentIMEI;//设备IMEI
    private String salveEquipmentPhoneNo;//安装设备的SIM卡号
    private String salveEquipmentComment;//设备备注
    private String salveEquipmentModel;

    /**
     * vendorEquipmentName is a standalone String. salveVendorName, declared much further down,
     * matches it by name only, and nothing in code ties them together.
     */
    private String vendorEquipmentName;

    /**
     * areaCode holds the code and areaCodeName, declared below, holds its text. Both are plain
     * Strings set separately.
     */
    private String areaCode;
    //车牌号
    private String licenseplateNo;//车牌号码
    /**
     * Plate color is an int here, with the String licenseplateColorName set separately. The nested
     * LocationBean has its own int plateColor, a different field in a different object that is not
     * kept in step with this one.
     */
    private int licenseplateColor;
    //车辆类型
    private String vehicleTypeId;
    //车型
    private String modelName;
    private String brandName;
    //车架号/车身号
    private String frmaeNo;
    //企业名称
    private String companyName;
    //负责人/车主
    private String ownerName;
    /**
     * phoneNo is one of several phone fields, along with principalPhoneNo and the device SIM
     * fields equipmentPhoneNo and salveEquipmentPhoneNo. Each stands alone and none is copied from
     * another.
     */
    private String phoneNo;
    private String areaCodeName;

    /**
     * Size and volume are stored as Strings, so their units and number format are whatever the
     * setter received. Arithmetic on them needs parsing by the caller, which must handle null and
     * non-numeric text.
     */
    private String containerSize;
    private String containerVolume;

    /**
     * Carrier and connection details come as id/text pairs for each device:
     * operatorNameId/operatorName, connectionTypeId/connectionType and the salve versions. All
     * eight are Strings set one by one, so a changed id keeps the old text until its partner is
     * also set.
     */
    private String operatorNameId;//id（电信 移动 联通)
    private String operatorName; //（电信 移动 联通 未知）
    private String salveConnectionTypeId;//id（4G 3G 2G port）
    private String salveConnectionType;//4G 3G 2G port
    private String connectionType;//4G 3G 2G port
    private String connectionTypeId;//id（4G 3G 2G port）
    private String salveOperatorNameId;//id（电信 移动 联通)
    private String salveOperatorName; //（电信 移动 联通 未知）
    /**
     * vehicleTypeName pairs with vehicleTypeId by name only, and each has its own setter.
     */
    private String vehicleTypeName;
    private String expirationDate;//证书过期时间
    /**
     * certCount is an int beside the String expirationDate. It is not computed from that date or
     * from the attachment list, so the count is only what a caller stores.
     */
    private int certCount;

    //创建人/时间
    private String createdUserId;
    /**
     * Each audit step (created, edited, audited) keeps a user id, a user name and a time as three
     * separate Strings. The class neither looks up the name from the id nor stamps the time, so a
     * caller updating one step must set all three.
     */
    private String createdUserName;
    /**
     * Times throughout this class are Strings, not date types, and no parsing or format check
     * happens here. Ordering or comparing them therefore depends on the text format the caller
     * supplies.
     */
    private String createdAt;
    //编辑人/时间
    private String editedUserId;
    private String editedUserName;
    private String editedAt;
    //审核人/时间
    private String auditUserId;
    private String auditUserName;
    private String auditAt;

    //注册时间
    private String registerAt;
    //入网时间
    private String serviceAt;
    //生产日期
    private String madedAt;
    //服务状态
    private String serviceStatus;

    private int status;//车辆的状态
    /**
     * valid is an int with no allowed range enforced, and it reads 0 when never set.
     */
    private int valid;
    /**
     * principal and principalPhoneNo are a separate contact from ownerName and phoneNo, and
     * nothing copies one pair into the other.
     */
    private String principal;
    private String principalPhoneNo;

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipalPhoneNo() {
        return principalPhoneNo;
    }

    public void setPrincipalPhoneNo(String principalPhoneNo) {
        this.principalPhoneNo = principalPhoneNo;
    }

    /**
     * Returns the channel text exactly as stored, or null if it was never set.
     */
    public String getEquipmentVideoChannel() {
        return equipmentVideoChannel;
    }

    public void setEquipmentVideoChannel(String equipmentVideoChannel) {
        this.equipmentVideoChannel = equipmentVideoChannel;
    }

    /**
     * resourceId is declared below this accessor pair. As with the other late declarations in this
     * class, the order has no effect.
     */
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    private String resourceId;
    /**
     * A String status separate from vehicleStatus, status and serviceStatus. None of the four is
     * derived from another.
     */
    private String transferStatus;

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


    /**
     * Returns the int color, or 0 when it was never set. getVehicleColorName may still return null
     * when this is non-zero, because the two are set independently.
     */
    public int getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    /**
     * driverName is declared between accessor groups and pairs with driverId by name only.
     */
    private String driverName;
    private int isExistIntercom;//是否对讲

    /**
     * Under the JavaBeans naming rule, getIsExistIntercom exposes a property named
     * isExistIntercom, because the stripped prefix is get. Compare isIntercomOnline below, where
     * is is the accessor prefix and the property is intercomOnline.
     */
    public int getIsExistIntercom() {
        return isExistIntercom;
    }

    public void setIsExistIntercom(int isExistIntercom) {
        this.isExistIntercom = isExistIntercom;
    }

    /**
     * token is declared below, and this getter returns null until setToken is called.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;//	车机标识

    /**
     * The IMEI stays a String, which keeps leading zeros and any length exactly as given. No
     * format check runs.
     */
    public String getEquipmentIMEI() {
        return equipmentIMEI;
    }

    public void setEquipmentIMEI(String equipmentIMEI) {
        this.equipmentIMEI = equipmentIMEI;
    }

    /**
     * equipmentModel goes with the first device's fields although it is declared here.
     * salveEquipmentModel is its second-device counterpart.
     */
    public String getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    private String equipmentModel;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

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
     * A static nested holder for one attachment entry. Because it is static it needs no
     * VehicleDetailBean instance, and its objects reach the outer bean only through
     * setAttachmentList. Like the outer class, it has an implicit no-argument constructor and
     * plain accessors.
     */
    public static class AttachmentListBean {

        private String typeGroupId;
        private String createdAt;
        /**
         * objectId and typeGroupId are plain Strings with no link in code to the outer bean's id.
         * Whoever builds the list decides what they hold.
         */
        private String objectId;
        private String id;
        private String typeCode;
        private String name;
        /**
         * attachmentPath is a String stored as given, and this class neither resolves nor checks
         * it.
         */
        private String attachmentPath;
        /**
         * size is an int, so an unset size reads 0 and the largest storable value is 2147483647.
         * No unit is fixed by this code.
         */
        private int size;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getTypeGroupId() {
            return typeGroupId;
        }

        public void setTypeGroupId(String typeGroupId) {
            this.typeGroupId = typeGroupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttachmentPath() {
            return attachmentPath;
        }

        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * attachmentList starts null, not empty, so getAttachmentList returns null until a list is
     * set.
     */
    private List<AttachmentListBean> attachmentList;

    public String getEquipmentEndId() {
        return equipmentEndId;
    }

    public void setEquipmentEndId(String equipmentEndId) {
        this.equipmentEndId = equipmentEndId;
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

    /**
     * vehicleColorName is declared below its accessors and is set independently of the int
     * vehicleColor.
     */
    public String getVehicleColorName() {
        return vehicleColorName;
    }

    public void setVehicleColorName(String vehicleColorName) {
        this.vehicleColorName = vehicleColorName;
    }

    private String vehicleColorName;

    public String getSalveEquipmentId() {
        return salveEquipmentId;
    }

    public void setSalveEquipmentId(String salveEquipmentId) {
        this.salveEquipmentId = salveEquipmentId;
    }

    public String getSalveConnectionTypeId() {
        return salveConnectionTypeId;
    }

    public void setSalveConnectionTypeId(String salveConnectionTypeId) {
        this.salveConnectionTypeId = salveConnectionTypeId;
    }

    public String getSalveEquipmentIMEI() {
        return salveEquipmentIMEI;
    }

    public void setSalveEquipmentIMEI(String salveEquipmentIMEI) {
        this.salveEquipmentIMEI = salveEquipmentIMEI;
    }

    public String getSalveEquipmentPhoneNo() {
        return salveEquipmentPhoneNo;
    }

    public void setSalveEquipmentPhoneNo(String salveEquipmentPhoneNo) {
        this.salveEquipmentPhoneNo = salveEquipmentPhoneNo;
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

    /**
     * companyId has no coupling with agencyId. The two are distinct fields read and written
     * separately.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    private String companyId;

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


    /**
     * Returns the plate color text as stored. It is not looked up from licenseplateColor.
     */
    public String getLicenseplateColorName() {
        return licenseplateColorName;
    }

    public void setLicenseplateColorName(String licenseplateColorName) {
        this.licenseplateColorName = licenseplateColorName;
    }

    private String licenseplateColorName;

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
     * This boolean getter uses the is prefix, so the JavaBeans property is intercomOnline. It
     * reads false until set, and that cannot be told apart from a stored false.
     */
    public boolean isIntercomOnline() {
        return intercomOnline;
    }

    public void setIntercomOnline(boolean intercomOnline) {
        this.intercomOnline = intercomOnline;
    }

    private boolean intercomOnline;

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

    /**
     * salveVendorName is declared after these accessors, and no code ties it to
     * vendorEquipmentName.
     */
    public String getSalveVendorName() {
        return salveVendorName;
    }

    public void setSalveVendorName(String salveVendorName) {
        this.salveVendorName = salveVendorName;
    }

    private String salveVendorName;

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

    /**
     * yearInspAt and eliminatedAt are declared further down. Like the other dates here, they are
     * Strings stored without parsing.
     */
    public String getYearInspAt() {
        return yearInspAt;
    }

    public void setYearInspAt(String yearInspAt) {
        this.yearInspAt = yearInspAt;
    }

    /**
     * The accessors keep the field spelling frmaeNo, so the JavaBeans property name is frmaeNo.
     * Renaming the methods changes the name that any property-based tool sees.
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

    private String yearInspAt;

    private String eliminatedAt;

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

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    /**
     * Returns the outer record's id. The nested types each have their own id fields, which hold
     * separate values.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getCertCount() {
        return certCount;
    }

    public void setCertCount(int certCount) {
        this.certCount = certCount;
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

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing elements through
     * the result changes this bean's list. Returns null if no list was set.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getAttachmentList. Passing null clears it.
     */
    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * A static nested group of types with top-level id and timing fields, an area, a speed-limit
     * area, a can block, a status block, a location with its own alarms and statuses, and an
     * extended status list. VehicleDetailBean declares no field of this type, so these objects are
     * built and passed around on their own.
     */
    public static class VehicleRealBean {

        private AreaBean area;
        /**
         * lastCommunicateTimeStamp is an int, while stopTime below is a String. They are stored
         * independently and nothing converts between them.
         */
        private int lastCommunicateTimeStamp;
        private String id;
        private int vehicleState; //车辆在线逻辑
        /**
         * This status block is a LocationStatusDOBean, while location holds a second one of type
         * LocationStatusDOBeanX. The two carry the same fields but are separate objects and
         * separate types, so a value set in one does not appear in the other.
         */
        private LocationStatusDOBean locationStatusDO;
        /**
         * area and speedLimitArea use AreaBean and SpeedLimitAreaBean, which declare the same
         * fields yet are unrelated types. An AreaBean cannot be assigned here without copying its
         * fields one by one.
         */
        private SpeedLimitAreaBean speedLimitArea;
        private String stopTime;
        private LocationBean location;

        /**
         * extendedStatusList is declared a few lines below. This getter returns the stored list
         * itself, or null before it is set.
         */
        public List<ExtendedStatusListBeanX> getExtendedStatusList() {
            return extendedStatusList;
        }

        public void setExtendedStatusList(List<ExtendedStatusListBeanX> extendedStatusList) {
            this.extendedStatusList = extendedStatusList;
        }


        /**
         * can is a CanBean, while LocationBean has its own can of type CanBeanX with the same
         * fields. Readers must choose which block to read, because neither is filled from the
         * other.
         */
        private CanBean can;

        private List<ExtendedStatusListBeanX> extendedStatusList;

        public AreaBean getArea() {
            return area;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }

        /**
         * Returns the stored int, or 0 when it was never set.
         */
        public int getLastCommunicateTimeStamp() {
            return lastCommunicateTimeStamp;
        }

        public void setLastCommunicateTimeStamp(int lastCommunicateTimeStamp) {
            this.lastCommunicateTimeStamp = lastCommunicateTimeStamp;
        }

        /**
         * Returns null until setCan runs, so a chained call such as getCan().getSpeed() throws
         * NullPointerException on a fresh object.
         */
        public CanBean getCan() {
            return can;
        }

        public void setCan(CanBean can) {
            this.can = can;
        }

        /**
         * Returns null until set, so callers reading a flag through it must check it first.
         */
        public LocationStatusDOBean getLocationStatusDO() {
            return locationStatusDO;
        }

        public void setLocationStatusDO(LocationStatusDOBean locationStatusDO) {
            this.locationStatusDO = locationStatusDO;
        }

        public SpeedLimitAreaBean getSpeedLimitArea() {
            return speedLimitArea;
        }

        public void setSpeedLimitArea(SpeedLimitAreaBean speedLimitArea) {
            this.speedLimitArea = speedLimitArea;
        }

        /**
         * Returns null until setLocation runs. Every nested read through it, such as position,
         * alarms or mileage, needs a null check first.
         */
        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getVehicleState() {
            return vehicleState;
        }

        public void setVehicleState(int vehicleState) {
            this.vehicleState = vehicleState;
        }

        /**
         * An id and a status held as two ints. ExtendedStatusListBean inside LocationBean has the
         * same shape but is a separate type, so a list of one cannot be passed where the other is
         * expected.
         */
        public static class ExtendedStatusListBeanX {
            private int id;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One area definition with name, type, geometry, speed rule and forbidden times.
         * SpeedLimitAreaBean repeats this field list exactly, and a field added here is not added
         * there, so the two must be edited together if they are meant to match.
         */
        public static class AreaBean {

            /**
             * centPoint and geoJson are kept as raw Strings. This class does not parse or validate
             * them, so malformed text passes through unchanged.
             */
            private String centPoint;
            private String comment;
            private String editedAt;
            private int enable;
            private String endDate;
            private String geoJson;
            private String id;
            /**
             * limitSpeed and speedingDuration are ints with no unit or range enforced. Unset, they
             * read 0, which a consumer cannot tell from a configured 0.
             */
            private int limitSpeed;
            /**
             * myLevel and parentId are stored as given. No code here follows a parent chain or
             * checks that parentId matches another area's id.
             */
            private int myLevel;
            private String name;
            private String objectId;
            private String parentId;
            private String route;
            private int speedingDuration;
            private String startDate;
            private String type;
            private String typeName;
            private int valid;
            /**
             * width is an int and reads 0 when unset.
             */
            private int width;

            /**
             * forbiddenTime holds ForbiddenTimeBean entries and starts null. Its getter returns
             * the stored list itself, so edits through it change this area.
             */
            private List<ForbiddenTimeBean> forbiddenTime;

            public String getCentPoint() {
                return centPoint;
            }

            public void setCentPoint(String centPoint) {
                this.centPoint = centPoint;
            }

            public String getGeoJson() {
                return geoJson;
            }

            public void setGeoJson(String geoJson) {
                this.geoJson = geoJson;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }


            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public int getSpeedingDuration() {
                return speedingDuration;
            }

            public void setSpeedingDuration(int speedingDuration) {
                this.speedingDuration = speedingDuration;
            }

            public int getValid() {
                return valid;
            }

            public void setValid(int valid) {
                this.valid = valid;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getEditedAt() {
                return editedAt;
            }

            public void setEditedAt(String editedAt) {
                this.editedAt = editedAt;
            }

            public int getMyLevel() {
                return myLevel;
            }

            public void setMyLevel(int myLevel) {
                this.myLevel = myLevel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }


            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }


            public int getLimitSpeed() {
                return limitSpeed;
            }

            public void setLimitSpeed(int limitSpeed) {
                this.limitSpeed = limitSpeed;
            }

            /**
             * Returns the stored list reference, or null when no list was set.
             */
            public List<ForbiddenTimeBean> getForbiddenTime() {
                return forbiddenTime;
            }

            public void setForbiddenTime(List<ForbiddenTimeBean> forbiddenTime) {
                this.forbiddenTime = forbiddenTime;
            }

            /**
             * One forbidden-time entry inside an AreaBean. ForbiddenTimeBeanX under
             * SpeedLimitAreaBean has the same seven String fields but is a different type.
             */
            public static class ForbiddenTimeBean {

                private String createdAt;
                private String createdUserId;
                private String endDate;
                private String forbiddenId;
                private String id;
                private String startDate;
                /**
                 * time is kept beside startDate and endDate as an independent String. No code
                 * combines them or checks that the start comes before the end.
                 */
                private String time;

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

                public String getForbiddenId() {
                    return forbiddenId;
                }

                public void setForbiddenId(String forbiddenId) {
                    this.forbiddenId = forbiddenId;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }
            }
        }

        /**
         * A block of int readings plus the Strings ecuVersion and gpsTime, held under
         * VehicleRealBean.can. CanBeanX has the same thirteen fields under LocationBean, and no
         * code in this class copies values between them.
         */
        public static class CanBean {

            private int canenumType;
            private String ecuVersion;
            private String gpsTime;
            private int instantOilConsumption;
            private int lowPrecisionEngineCoolant;
            private int parkingBrakeSwitch;
            private int rotationRate;
            /**
             * speed here is separate from LocationBean.speed and CanBeanX.speed. The same name in
             * three types means three independent values.
             */
            private int speed;
            private int storageBatteryVoltage;
            private int surplusOilCapacity;
            private int torque;
            /**
             * totalMileage is an int, while LocationBean.mileage is a double. They are different
             * fields and nothing converts one to the other.
             */
            private int totalMileage;
            private int totalOilConsumption;

            public int getParkingBrakeSwitch() {
                return parkingBrakeSwitch;
            }

            public void setParkingBrakeSwitch(int parkingBrakeSwitch) {
                this.parkingBrakeSwitch = parkingBrakeSwitch;
            }

            public String getEcuVersion() {
                return ecuVersion;
            }

            public void setEcuVersion(String ecuVersion) {
                this.ecuVersion = ecuVersion;
            }

            public int getTorque() {
                return torque;
            }

            public void setTorque(int torque) {
                this.torque = torque;
            }

            public String getGpsTime() {
                return gpsTime;
            }

            public void setGpsTime(String gpsTime) {
                this.gpsTime = gpsTime;
            }

            public int getTotalMileage() {
                return totalMileage;
            }

            public void setTotalMileage(int totalMileage) {
                this.totalMileage = totalMileage;
            }

            public int getTotalOilConsumption() {
                return totalOilConsumption;
            }

            public void setTotalOilConsumption(int totalOilConsumption) {
                this.totalOilConsumption = totalOilConsumption;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public int getRotationRate() {
                return rotationRate;
            }

            public void setRotationRate(int rotationRate) {
                this.rotationRate = rotationRate;
            }

            public int getStorageBatteryVoltage() {
                return storageBatteryVoltage;
            }

            public void setStorageBatteryVoltage(int storageBatteryVoltage) {
                this.storageBatteryVoltage = storageBatteryVoltage;
            }

            public int getCanenumType() {
                return canenumType;
            }

            public void setCanenumType(int canenumType) {
                this.canenumType = canenumType;
            }

            public int getInstantOilConsumption() {
                return instantOilConsumption;
            }

            public void setInstantOilConsumption(int instantOilConsumption) {
                this.instantOilConsumption = instantOilConsumption;
            }

            public int getLowPrecisionEngineCoolant() {
                return lowPrecisionEngineCoolant;
            }

            public void setLowPrecisionEngineCoolant(int lowPrecisionEngineCoolant) {
                this.lowPrecisionEngineCoolant = lowPrecisionEngineCoolant;
            }

            public int getSurplusOilCapacity() {
                return surplusOilCapacity;
            }

            public void setSurplusOilCapacity(int surplusOilCapacity) {
                this.surplusOilCapacity = surplusOilCapacity;
            }
        }

        /**
         * Status flags and counters held as ints, plus vehicleVin as a String. The fields named
         * is... are ints, not booleans, so any int can be stored, and their getters (getIsLock and
         * so on) give JavaBeans property names that keep the is prefix.
         */
        public static class LocationStatusDOBean {

            private int actualWeight;
            private int isLimitLift;
            private int isLimitSpeed;
            private int isLock;
            private int isMaintain;
            private int mainMemoryState;
            private int remainBattery;
            /**
             * remainBattery and remainBatteryPercent are separate ints. The percent is not
             * computed from the other value, and no 0 to 100 range is checked.
             */
            private int remainBatteryPercent;
            private int satellite;
            private int signal;
            private int steeringSign;
            private int steeringSpeed;
            private int subMemoryState;
            /**
             * vehicleVin is independent of the outer bean's frmaeNo, and setting one does not
             * touch the other.
             */
            private String vehicleVin;

            public int getSubMemoryState() {
                return subMemoryState;
            }

            public void setSubMemoryState(int subMemoryState) {
                this.subMemoryState = subMemoryState;
            }

            public int getIsLimitSpeed() {
                return isLimitSpeed;
            }

            public void setIsLimitSpeed(int isLimitSpeed) {
                this.isLimitSpeed = isLimitSpeed;
            }

            public int getSteeringSpeed() {
                return steeringSpeed;
            }

            public void setSteeringSpeed(int steeringSpeed) {
                this.steeringSpeed = steeringSpeed;
            }

            public int getMainMemoryState() {
                return mainMemoryState;
            }

            public void setMainMemoryState(int mainMemoryState) {
                this.mainMemoryState = mainMemoryState;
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

            public int getIsLock() {
                return isLock;
            }

            public void setIsLock(int isLock) {
                this.isLock = isLock;
            }

            public int getIsMaintain() {
                return isMaintain;
            }

            public void setIsMaintain(int isMaintain) {
                this.isMaintain = isMaintain;
            }

            public int getActualWeight() {
                return actualWeight;
            }

            public void setActualWeight(int actualWeight) {
                this.actualWeight = actualWeight;
            }

            public int getRemainBattery() {
                return remainBattery;
            }

            public void setRemainBattery(int remainBattery) {
                this.remainBattery = remainBattery;
            }

            public int getRemainBatteryPercent() {
                return remainBatteryPercent;
            }

            public void setRemainBatteryPercent(int remainBatteryPercent) {
                this.remainBatteryPercent = remainBatteryPercent;
            }

            public int getSatellite() {
                return satellite;
            }

            public void setSatellite(int satellite) {
                this.satellite = satellite;
            }

            public String getVehicleVin() {
                return vehicleVin;
            }

            public void setVehicleVin(String vehicleVin) {
                this.vehicleVin = vehicleVin;
            }

            public int getSignal() {
                return signal;
            }

            public void setSignal(int signal) {
                this.signal = signal;
            }
        }

        /**
         * Has the same fields as AreaBean but is its own type, held by
         * VehicleRealBean.speedLimitArea. Its forbiddenTime list uses ForbiddenTimeBeanX rather
         * than ForbiddenTimeBean.
         */
        public static class SpeedLimitAreaBean {

            private String centPoint;
            private String comment;
            private String editedAt;
            private int enable;
            private String endDate;
            private String geoJson;
            private String id;
            private int limitSpeed;
            private int myLevel;
            private String name;
            private String objectId;
            private String parentId;
            private String route;
            private int speedingDuration;
            private String startDate;
            private String type;
            private String typeName;
            private int valid;
            private int width;
            /**
             * forbiddenTime starts null, and its getter hands back the stored list itself.
             */
            private List<ForbiddenTimeBeanX> forbiddenTime;

            public String getCentPoint() {
                return centPoint;
            }

            public void setCentPoint(String centPoint) {
                this.centPoint = centPoint;
            }

            public String getGeoJson() {
                return geoJson;
            }

            public void setGeoJson(String geoJson) {
                this.geoJson = geoJson;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }


            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public int getSpeedingDuration() {
                return speedingDuration;
            }

            public void setSpeedingDuration(int speedingDuration) {
                this.speedingDuration = speedingDuration;
            }

            public int getValid() {
                return valid;
            }

            public void setValid(int valid) {
                this.valid = valid;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getEditedAt() {
                return editedAt;
            }

            public void setEditedAt(String editedAt) {
                this.editedAt = editedAt;
            }

            public int getMyLevel() {
                return myLevel;
            }

            public void setMyLevel(int myLevel) {
                this.myLevel = myLevel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }


            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }


            public int getLimitSpeed() {
                return limitSpeed;
            }

            public void setLimitSpeed(int limitSpeed) {
                this.limitSpeed = limitSpeed;
            }

            /**
             * Returns the stored list of ForbiddenTimeBeanX, or null. It cannot hold
             * ForbiddenTimeBean entries from an AreaBean.
             */
            public List<ForbiddenTimeBeanX> getForbiddenTime() {
                return forbiddenTime;
            }

            public void setForbiddenTime(List<ForbiddenTimeBeanX> forbiddenTime) {
                this.forbiddenTime = forbiddenTime;
            }

            /**
             * Has the same fields as ForbiddenTimeBean but is kept as a separate type for
             * SpeedLimitAreaBean.
             */
            public static class ForbiddenTimeBeanX {
                private String createdAt;
                private String createdUserId;
                private String endDate;
                private String forbiddenId;
                private String id;
                private String startDate;
                private String time;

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

                public String getForbiddenId() {
                    return forbiddenId;
                }

                public void setForbiddenId(String forbiddenId) {
                    this.forbiddenId = forbiddenId;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }
            }
        }

        /**
         * One location record: position list, heading, speed, sensor readings, device and vehicle
         * ids, and nested can, status, alarm and extended-status groups. It is reached through
         * VehicleRealBean.location, and its nested types are its own copies, distinct from the
         * same-shaped ones that VehicleRealBean uses directly.
         */
        public static class LocationBean {

            /**
             * acc, altitude and the three accElerometer axes are ints, and each reads 0 when
             * unset.
             */
            private int acc;
            private int altitude;
            private int accElerometerZ;
            private int accElerometerY;
            private int accElerometerX;
            /**
             * fromPort is a String, unlike most of the numeric fields around it.
             */
            private String fromPort;
            private LocationStatusDOBeanX locationStatusDO;
            private CanBeanX can;
            /**
             * receiveAt and gpsTime are two separate String times. Nothing here orders or compares
             * them.
             */
            private String receiveAt;

            /**
             * batteryVoltage and voltageValue are two independent ints. Neither is derived from
             * the other or from the can block's storageBatteryVoltage.
             */
            private int batteryVoltage;
            private String gpsTime;
            /**
             * equipmentId, terminalId, terminalSerialNumber and identifier are separate Strings,
             * and none is checked against the outer bean's device fields.
             */
            private String equipmentId;
            /**
             * areaInfoId and areaInfoTypeId are ints, while AreaBean.id and AlarmListBean.areaId
             * are Strings, so matching them needs conversion by the caller.
             */
            private int areaInfoId;
            private int voltageValue;
            private String terminalSerialNumber;
            private String terminalId;
            /**
             * plateColor is an int set independently of the outer licenseplateColor.
             */
            private int plateColor;
            private int speed;
            private int button;
            /**
             * The int flags isLoad, isLocate, isStay, isSupplement, flap, hydraulic and button
             * accept any int. No code limits them to 0 or 1.
             */
            private int isLoad;
            private String requestId;
            private int isLocate;
            private int isStay;
            private int flap;
            private int areaInfoTypeId;
            private int hydraulic;
            private int fuelValue;
            private int isSupplement;

            private String id;
            private String identifier;
            private int heading;

            private String vehicleId;
            /**
             * licensePlateNumber is spelled differently from the outer licenseplateNo. They are
             * separate fields, and neither is copied into the other.
             */
            private String licensePlateNumber;
            /**
             * location is a list of Integer objects, so entries can be null, and unboxing a null
             * entry to int throws NullPointerException. The list itself is null until set.
             */
            private List<Integer> location;

            /**
             * mileage is the only double in the file. Every other numeric field is an int.
             */
            private double mileage;

            /**
             * onlineIds is a single String, and no splitting or parsing of it happens here.
             */
            private String onlineIds;

            /**
             * alarmList and extendedStatusList start null, and their getters return the stored
             * lists themselves.
             */
            private List<AlarmListBean> alarmList;

            private List<ExtendedStatusListBean> extendedStatusList;

            public int getAcc() {
                return acc;
            }

            public void setAcc(int acc) {
                this.acc = acc;
            }

            public int getAltitude() {
                return altitude;
            }

            public void setAltitude(int altitude) {
                this.altitude = altitude;
            }

            public String getFromPort() {
                return fromPort;
            }

            public void setFromPort(String fromPort) {
                this.fromPort = fromPort;
            }

            public LocationStatusDOBeanX getLocationStatusDO() {
                return locationStatusDO;
            }

            public void setLocationStatusDO(LocationStatusDOBeanX locationStatusDO) {
                this.locationStatusDO = locationStatusDO;
            }

            public String getReceiveAt() {
                return receiveAt;
            }

            public void setReceiveAt(String receiveAt) {
                this.receiveAt = receiveAt;
            }

            public int getAreaInfoTypeId() {
                return areaInfoTypeId;
            }

            public void setAreaInfoTypeId(int areaInfoTypeId) {
                this.areaInfoTypeId = areaInfoTypeId;
            }

            public int getIsStay() {
                return isStay;
            }

            public void setIsStay(int isStay) {
                this.isStay = isStay;
            }

            public String getTerminalId() {
                return terminalId;
            }

            public void setTerminalId(String terminalId) {
                this.terminalId = terminalId;
            }

            public String getEquipmentId() {
                return equipmentId;
            }

            public void setEquipmentId(String equipmentId) {
                this.equipmentId = equipmentId;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public int getPlateColor() {
                return plateColor;
            }

            public void setPlateColor(int plateColor) {
                this.plateColor = plateColor;
            }

            public int getButton() {
                return button;
            }

            public void setButton(int button) {
                this.button = button;
            }

            public CanBeanX getCan() {
                return can;
            }

            public void setCan(CanBeanX can) {
                this.can = can;
            }

            public int getHydraulic() {
                return hydraulic;
            }

            public void setHydraulic(int hydraulic) {
                this.hydraulic = hydraulic;
            }

            public String getLicensePlateNumber() {
                return licensePlateNumber;
            }

            public void setLicensePlateNumber(String licensePlateNumber) {
                this.licensePlateNumber = licensePlateNumber;
            }

            public int getIsLoad() {
                return isLoad;
            }

            public void setIsLoad(int isLoad) {
                this.isLoad = isLoad;
            }

            public String getRequestId() {
                return requestId;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public int getFlap() {
                return flap;
            }

            public void setFlap(int flap) {
                this.flap = flap;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }

            public String getOnlineIds() {
                return onlineIds;
            }

            public void setOnlineIds(String onlineIds) {
                this.onlineIds = onlineIds;
            }

            public int getIsLocate() {
                return isLocate;
            }

            public void setIsLocate(int isLocate) {
                this.isLocate = isLocate;
            }

            /**
             * Returns the double exactly as stored, or 0.0 if it was never set.
             */
            public double getMileage() {
                return mileage;
            }

            public void setMileage(double mileage) {
                this.mileage = mileage;
            }

            public String getIdentifier() {
                return identifier;
            }

            public void setIdentifier(String identifier) {
                this.identifier = identifier;
            }

            public int getFuelValue() {
                return fuelValue;
            }

            public void setFuelValue(int fuelValue) {
                this.fuelValue = fuelValue;
            }

            public int getHeading() {
                return heading;
            }

            public void setHeading(int heading) {
                this.heading = heading;
            }

            public int getAreaInfoId() {
                return areaInfoId;
            }

            public void setAreaInfoId(int areaInfoId) {
                this.areaInfoId = areaInfoId;
            }

            public int getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(int batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public String getGpsTime() {
                return gpsTime;
            }

            public void setGpsTime(String gpsTime) {
                this.gpsTime = gpsTime;
            }

            public int getAccElerometerZ() {
                return accElerometerZ;
            }

            public void setAccElerometerZ(int accElerometerZ) {
                this.accElerometerZ = accElerometerZ;
            }

            public int getAccElerometerY() {
                return accElerometerY;
            }

            public void setAccElerometerY(int accElerometerY) {
                this.accElerometerY = accElerometerY;
            }

            public int getAccElerometerX() {
                return accElerometerX;
            }

            public void setAccElerometerX(int accElerometerX) {
                this.accElerometerX = accElerometerX;
            }

            public int getVoltageValue() {
                return voltageValue;
            }

            public void setVoltageValue(int voltageValue) {
                this.voltageValue = voltageValue;
            }

            public String getTerminalSerialNumber() {
                return terminalSerialNumber;
            }

            public void setTerminalSerialNumber(String terminalSerialNumber) {
                this.terminalSerialNumber = terminalSerialNumber;
            }

            public int getIsSupplement() {
                return isSupplement;
            }

            public void setIsSupplement(int isSupplement) {
                this.isSupplement = isSupplement;
            }

            /**
             * Returns the stored alarm list reference, so removing an alarm through it changes
             * this record. Returns null before setAlarmList runs.
             */
            public List<AlarmListBean> getAlarmList() {
                return alarmList;
            }

            /**
             * Stores the given list reference without copying it, so later changes by the caller
             * show here.
             */
            public void setAlarmList(List<AlarmListBean> alarmList) {
                this.alarmList = alarmList;
            }

            public List<ExtendedStatusListBean> getExtendedStatusList() {
                return extendedStatusList;
            }

            public void setExtendedStatusList(List<ExtendedStatusListBean> extendedStatusList) {
                this.extendedStatusList = extendedStatusList;
            }

            /**
             * Returns the stored Integer list itself, so callers that change it change this
             * record.
             */
            public List<Integer> getLocation() {
                return location;
            }

            public void setLocation(List<Integer> location) {
                this.location = location;
            }

            /**
             * Has the same two-int shape as ExtendedStatusListBeanX but is a separate type, used
             * only by LocationBean.extendedStatusList.
             */
            public static class ExtendedStatusListBean {

                private int id;
                private int status;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * One alarm entry: an int type code, area ids and names as Strings, speed and distance
             * readings as ints, a gpsTime String, and two Integer lists named channel and
             * location. The area fields here are Strings, while LocationBean.areaInfoId is an int.
             */
            public static class AlarmListBean {
                private int altitude;

                private String areaTypeName;
                private int deviate;
                private int roadSignsType;
                private int frontDistance;
                private int threshold;
                private String gpsTime;
                /**
                 * type is an int code with no range check, and it reads 0 when unset.
                 */
                private int type;
                private int roadSignsData;
                private int speed;
                private int duration;
                private int fatigue;
                private String areaId;
                private String areaName;
                private String areaTypeId;
                private String alarmId;
                private String channelName;
                private int frontSpeed;
                private String id;
                /**
                 * channel and location are Integer lists that start null. channelName is a
                 * separate String and is not built from channel.
                 */
                private List<Integer> channel;
                private List<Integer> location;

                public int getAltitude() {
                    return altitude;
                }

                public void setAltitude(int altitude) {
                    this.altitude = altitude;
                }


                public String getAreaTypeName() {
                    return areaTypeName;
                }

                public void setAreaTypeName(String areaTypeName) {
                    this.areaTypeName = areaTypeName;
                }

                public int getDeviate() {
                    return deviate;
                }

                public void setDeviate(int deviate) {
                    this.deviate = deviate;
                }


                public int getRoadSignsType() {
                    return roadSignsType;
                }

                public void setRoadSignsType(int roadSignsType) {
                    this.roadSignsType = roadSignsType;
                }


                public int getFrontDistance() {
                    return frontDistance;
                }

                public void setFrontDistance(int frontDistance) {
                    this.frontDistance = frontDistance;
                }


                public int getThreshold() {
                    return threshold;
                }

                public void setThreshold(int threshold) {
                    this.threshold = threshold;
                }


                public String getGpsTime() {
                    return gpsTime;
                }

                public void setGpsTime(String gpsTime) {
                    this.gpsTime = gpsTime;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getRoadSignsData() {
                    return roadSignsData;
                }

                public void setRoadSignsData(int roadSignsData) {
                    this.roadSignsData = roadSignsData;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public int getFatigue() {
                    return fatigue;
                }

                public void setFatigue(int fatigue) {
                    this.fatigue = fatigue;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getAreaTypeId() {
                    return areaTypeId;
                }

                public void setAreaTypeId(String areaTypeId) {
                    this.areaTypeId = areaTypeId;
                }

                public String getAlarmId() {
                    return alarmId;
                }

                public void setAlarmId(String alarmId) {
                    this.alarmId = alarmId;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public int getFrontSpeed() {
                    return frontSpeed;
                }

                public void setFrontSpeed(int frontSpeed) {
                    this.frontSpeed = frontSpeed;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public List<Integer> getChannel() {
                    return channel;
                }

                public void setChannel(List<Integer> channel) {
                    this.channel = channel;
                }

                public List<Integer> getLocation() {
                    return location;
                }

                public void setLocation(List<Integer> location) {
                    this.location = location;
                }
            }

            /**
             * CanBeanX repeats CanBean field for field and is used by LocationBean.can. A change
             * to one type's fields does not reach the other.
             */
            public static class CanBeanX {

                private int canenumType;
                private String ecuVersion;
                private String gpsTime;
                private int instantOilConsumption;
                private int lowPrecisionEngineCoolant;
                private int parkingBrakeSwitch;
                private int rotationRate;
                private int speed;
                private int storageBatteryVoltage;
                private int surplusOilCapacity;
                private int torque;
                private int totalMileage;
                private int totalOilConsumption;

                public int getParkingBrakeSwitch() {
                    return parkingBrakeSwitch;
                }

                public void setParkingBrakeSwitch(int parkingBrakeSwitch) {
                    this.parkingBrakeSwitch = parkingBrakeSwitch;
                }

                public String getEcuVersion() {
                    return ecuVersion;
                }

                public void setEcuVersion(String ecuVersion) {
                    this.ecuVersion = ecuVersion;
                }

                public int getTorque() {
                    return torque;
                }

                public void setTorque(int torque) {
                    this.torque = torque;
                }

                public String getGpsTime() {
                    return gpsTime;
                }

                public void setGpsTime(String gpsTime) {
                    this.gpsTime = gpsTime;
                }

                public int getTotalMileage() {
                    return totalMileage;
                }

                public void setTotalMileage(int totalMileage) {
                    this.totalMileage = totalMileage;
                }

                public int getTotalOilConsumption() {
                    return totalOilConsumption;
                }

                public void setTotalOilConsumption(int totalOilConsumption) {
                    this.totalOilConsumption = totalOilConsumption;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public int getRotationRate() {
                    return rotationRate;
                }

                public void setRotationRate(int rotationRate) {
                    this.rotationRate = rotationRate;
                }

                public int getStorageBatteryVoltage() {
                    return storageBatteryVoltage;
                }

                public void setStorageBatteryVoltage(int storageBatteryVoltage) {
                    this.storageBatteryVoltage = storageBatteryVoltage;
                }

                public int getCanenumType() {
                    return canenumType;
                }

                public void setCanenumType(int canenumType) {
                    this.canenumType = canenumType;
                }

                public int getInstantOilConsumption() {
                    return instantOilConsumption;
                }

                public void setInstantOilConsumption(int instantOilConsumption) {
                    this.instantOilConsumption = instantOilConsumption;
                }

                public int getLowPrecisionEngineCoolant() {
                    return lowPrecisionEngineCoolant;
                }

                public void setLowPrecisionEngineCoolant(int lowPrecisionEngineCoolant) {
                    this.lowPrecisionEngineCoolant = lowPrecisionEngineCoolant;
                }

                public int getSurplusOilCapacity() {
                    return surplusOilCapacity;
                }

                public void setSurplusOilCapacity(int surplusOilCapacity) {
                    this.surplusOilCapacity = surplusOilCapacity;
                }
            }

            /**
             * LocationStatusDOBeanX repeats LocationStatusDOBean field for field for use under
             * LocationBean. The same int flag and percent rules apply, and edits to one type do
             * not carry over to the other.
             */
            public static class LocationStatusDOBeanX {

                private int actualWeight;
                private int isLimitLift;
                private int isLimitSpeed;
                private int isLock;
                private int isMaintain;
                private int mainMemoryState;
                private int remainBattery;
                private int remainBatteryPercent;
                private int satellite;
                private int signal;
                private int steeringSign;
                private int steeringSpeed;
                private int subMemoryState;
                private String vehicleVin;

                public int getSubMemoryState() {
                    return subMemoryState;
                }

                public void setSubMemoryState(int subMemoryState) {
                    this.subMemoryState = subMemoryState;
                }

                public int getIsLimitSpeed() {
                    return isLimitSpeed;
                }

                public void setIsLimitSpeed(int isLimitSpeed) {
                    this.isLimitSpeed = isLimitSpeed;
                }

                public int getSteeringSpeed() {
                    return steeringSpeed;
                }

                public void setSteeringSpeed(int steeringSpeed) {
                    this.steeringSpeed = steeringSpeed;
                }

                public int getMainMemoryState() {
                    return mainMemoryState;
                }

                public void setMainMemoryState(int mainMemoryState) {
                    this.mainMemoryState = mainMemoryState;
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

                public int getIsLock() {
                    return isLock;
                }

                public void setIsLock(int isLock) {
                    this.isLock = isLock;
                }

                public int getIsMaintain() {
                    return isMaintain;
                }

                public void setIsMaintain(int isMaintain) {
                    this.isMaintain = isMaintain;
                }

                public int getActualWeight() {
                    return actualWeight;
                }

                public void setActualWeight(int actualWeight) {
                    this.actualWeight = actualWeight;
                }

                public int getRemainBattery() {
                    return remainBattery;
                }

                public void setRemainBattery(int remainBattery) {
                    this.remainBattery = remainBattery;
                }

                public int getRemainBatteryPercent() {
                    return remainBatteryPercent;
                }

                public void setRemainBatteryPercent(int remainBatteryPercent) {
                    this.remainBatteryPercent = remainBatteryPercent;
                }

                public int getSatellite() {
                    return satellite;
                }

                public void setSatellite(int satellite) {
                    this.satellite = satellite;
                }

                public String getVehicleVin() {
                    return vehicleVin;
                }

                public void setVehicleVin(String vehicleVin) {
                    this.vehicleVin = vehicleVin;
                }

                public int getSignal() {
                    return signal;
                }

                public void setSignal(int signal) {
                    this.signal = signal;
                }
            }
        }
    }
}
