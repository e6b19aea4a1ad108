/*
 * Holds one construction record as a mutable data holder. The top-level object carries text and
 * whole-number fields for a project, one nested site object, and three lists of organization,
 * attachment and company entries. Every member is a private field with a getter and setter that
 * read or assign it directly, with no checks, conversion or derived values. No field is kept in
 * step with another, so a caller that changes a code must also set the matching name. Nested
 * objects and lists are held by reference, so edits made through a returned list or site show up
 * in this record.
 */
package com.bradevik.biz_site_record.bean;

import java.util.List;

/**
 * No constructor fills anything, so every String, list and site field starts as null and every int
 * field starts as 0. A reader must treat any field as possibly absent.
 */
public class ConstructionRecordBean {

    /**
     * 工程名称
     */
    private String projectName;
    /**
     * 估价单位名称
     */
    private String estimationCompanyName;
    /**
     * 综合运营管理单位名称
     */
    private String operationCompanyName;
    /**
     * 建设单位名称
     */
    private String buildCompanyName;

    /**
     * 消纳场所性质名称
     */
    private String constructSiteTypeName;
    /**
     * 消纳场所性质CODE
     */
    private String constructSiteType;


    /**
     * 设计单位项目负责人电话
     */
    private String designCompanyPersonPhone;
    /**
     * 设计规模
     */
    private String scale;


    /**
     * 设计单位项目负责人
     */
    private String designCompanyPersonName;



    /**
     * 出栏操作只管单位
     */
    private String externalTransfer;


    /**
     * 监理单位
     */
    private String supervisingCompany;

    /**
     * 建筑垃圾量
     */
    private int wasteAmount;
    /**
     * 联单号码
     */
    private String number;
    /**
     * 设计单位
     */
    private String designCompany;

    /**
     * No logic reads or changes this value; it is stored and returned exactly as given.
     */
    private String responsibility;
    /**
     * 入栏操作只管单位
     */
    private String internalTransfer;
    /**
     * Kept apart from projectId, and nothing here checks that either one is set or unique.
     */
    private String id;
    /**
     * 监理项目负责人
     */
    private String supervisingCompanyPersonName;
    /**
     * 经办人身份证
     */
    private String credentialsNo;
    /**
     * 综合运营管理单位
     */
    private String operationCompany;
    /**
     * 估算单位
     */
    private String estimationCompany;
    /**
     * 申报运力
     */
    private String reportingCapacity;
    /**
     * 泥浆量 方
     */
    private int mudAmount;
    /**
     * 货物id
     */
    private String cargoId;
    /**
     * 土方量
     */
    private int muckAmount;
    /**
     * 消纳场基本信息
     */
    private SiteBean site;
    /**
     * 监理项目负责人电话
     */
    private String supervisingCompanyPersonPhone;
    /**
     * 建设单位
     */
    private String buildCompany;

    /**
     * 货物名称
     */
    private String cargoName;

    /**
     * 合同价值
     */
    private String contractPrice;
    /**
     * 工程ID
     */
    private String projectId;
    /**
     * Stays null until setOrganizationList is called, so callers looping over it need a null check
     * first.
     */
    private List<OrganizationListBean> organizationList;
    /**
     * Like the other lists, it is null rather than empty when never set. It may also hold
     * duplicate entries, since nothing filters them.
     */
    private List<AttachmentListBean> attachmentList;
    /**
     * Each entry carries its own siteId string, and nothing here compares those values with the id
     * of the site field.
     */
    private List<SiteCompanyListBean> siteCompanyList;

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }




    /**
     * Each name field and its matching code field (estimationCompany, operationCompany,
     * buildCompany) have separate setters. Updating one leaves the other unchanged, and so
     * possibly stale, until its own setter is called.
     */
    public String getEstimationCompanyName() {
        return estimationCompanyName;
    }

    public void setEstimationCompanyName(String estimationCompanyName) {
        this.estimationCompanyName = estimationCompanyName;
    }

    public String getOperationCompanyName() {
        return operationCompanyName;
    }

    public void setOperationCompanyName(String operationCompanyName) {
        this.operationCompanyName = operationCompanyName;
    }

    public String getBuildCompanyName() {
        return buildCompanyName;
    }

    public void setBuildCompanyName(String buildCompanyName) {
        this.buildCompanyName = buildCompanyName;
    }

    public String getConstructSiteTypeName() {
        return constructSiteTypeName;
    }

    public void setConstructSiteTypeName(String constructSiteTypeName) {
        this.constructSiteTypeName = constructSiteTypeName;
    }

    /**
     * The site-type code and constructSiteTypeName are independent fields. Setting the code
     * neither looks up nor clears the name.
     */
    public String getConstructSiteType() {
        return constructSiteType;
    }

    public void setConstructSiteType(String constructSiteType) {
        this.constructSiteType = constructSiteType;
    }

    public String getDesignCompanyPersonPhone() {
        return designCompanyPersonPhone;
    }

    public void setDesignCompanyPersonPhone(String designCompanyPersonPhone) {
        this.designCompanyPersonPhone = designCompanyPersonPhone;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }


    public String getDesignCompanyPersonName() {
        return designCompanyPersonName;
    }

    public void setDesignCompanyPersonName(String designCompanyPersonName) {
        this.designCompanyPersonName = designCompanyPersonName;
    }

    public String getExternalTransfer() {
        return externalTransfer;
    }

    public void setExternalTransfer(String externalTransfer) {
        this.externalTransfer = externalTransfer;
    }

    public String getSupervisingCompany() {
        return supervisingCompany;
    }

    public void setSupervisingCompany(String supervisingCompany) {
        this.supervisingCompany = supervisingCompany;
    }

    /**
     * Reads 0 both when set to zero and when never set, so this getter alone cannot tell the two
     * cases apart.
     */
    public int getWasteAmount() {
        return wasteAmount;
    }

    /**
     * Accepts any int, negatives included, with no range check. The field cannot hold fractions or
     * values above 2147483647.
     */
    public void setWasteAmount(int wasteAmount) {
        this.wasteAmount = wasteAmount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public void setDesignCompany(String designCompany) {
        this.designCompany = designCompany;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getInternalTransfer() {
        return internalTransfer;
    }

    public void setInternalTransfer(String internalTransfer) {
        this.internalTransfer = internalTransfer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupervisingCompanyPersonName() {
        return supervisingCompanyPersonName;
    }

    public void setSupervisingCompanyPersonName(String supervisingCompanyPersonName) {
        this.supervisingCompanyPersonName = supervisingCompanyPersonName;
    }

    /**
     * Stored and returned as a plain String with no format check, and the getter hands back the
     * full value.
     */
    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getOperationCompany() {
        return operationCompany;
    }

    public void setOperationCompany(String operationCompany) {
        this.operationCompany = operationCompany;
    }

    public String getEstimationCompany() {
        return estimationCompany;
    }

    public void setEstimationCompany(String estimationCompany) {
        this.estimationCompany = estimationCompany;
    }

    /**
     * Kept as a String, so it compares as text: "9" sorts after "10". Any numeric use needs
     * parsing by the caller.
     */
    public String getReportingCapacity() {
        return reportingCapacity;
    }

    public void setReportingCapacity(String reportingCapacity) {
        this.reportingCapacity = reportingCapacity;
    }

    /**
     * Follows the same default-zero rule as wasteAmount, so an unset mud amount reads 0.
     */
    public int getMudAmount() {
        return mudAmount;
    }

    public void setMudAmount(int mudAmount) {
        this.mudAmount = mudAmount;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    /**
     * Whole numbers only, so a value such as 12.5 cannot be stored without the caller rounding or
     * truncating it first.
     */
    public int getMuckAmount() {
        return muckAmount;
    }

    public void setMuckAmount(int muckAmount) {
        this.muckAmount = muckAmount;
    }

    /**
     * Returns the same SiteBean object that was set, or null. Changes made to it alter this
     * record's site directly.
     */
    public SiteBean getSite() {
        return site;
    }

    public void setSite(SiteBean site) {
        this.site = site;
    }

    public String getSupervisingCompanyPersonPhone() {
        return supervisingCompanyPersonPhone;
    }

    public void setSupervisingCompanyPersonPhone(String supervisingCompanyPersonPhone) {
        this.supervisingCompanyPersonPhone = supervisingCompanyPersonPhone;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    /**
     * Text like reportingCapacity, so no currency, sign or number format is checked.
     */
    public String getContractPrice() {
        return contractPrice;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Independent of id; setting one never fills in or checks the other.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this record.
     */
    public List<OrganizationListBean> getOrganizationList() {
        return organizationList;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list are seen
     * here. Passing null clears the field.
     */
    public void setOrganizationList(List<OrganizationListBean> organizationList) {
        this.organizationList = organizationList;
    }



    /**
     * Shares the reference behaviour of getOrganizationList: the stored list is returned as is, or
     * null if never set.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the given list by reference with no filtering of null or duplicate entries.
     */
    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * Returns the stored company list directly, or null if setSiteCompanyList was never called.
     */
    public List<SiteCompanyListBean> getSiteCompanyList() {
        return siteCompanyList;
    }

    /**
     * Keeps the caller's reference. A null argument makes the getter return null again.
     */
    public void setSiteCompanyList(List<SiteCompanyListBean> siteCompanyList) {
        this.siteCompanyList = siteCompanyList;
    }

    /**
     * Site details nested inside a record. Codes, names, text coordinates and numeric coordinates
     * are all held separately and never reconciled.
     */
    public static class SiteBean {

        private String id;
        private String comments;
        private String polygonId;
        private String clientType;
        private String abbreviation;
        private String createdUserId;
        private String name;
        private String principal;
        private String principalPhoneNo;
        private String auditUserId;
        private String areaCode;
        private String address;
        private String areaName;
        /**
         * effectiveFrom and effectiveEnd are both Strings, so their order is not checked, and an
         * end earlier than the start is stored as given.
         */
        private String effectiveFrom;
        /**
         * This text field sits beside latitude and longitude, and setting one never updates the
         * others.
         */
        private String coord;
        private String editedUserId;
        private String effectiveEnd;
        /**
         * star and starName are set independently, as are areaCode and areaName.
         */
        private String star;
        private String starName;
        /**
         * These doubles default to 0.0, so an unset position reads as latitude 0, longitude 0.
         * That cannot be told apart from a real point at those coordinates.
         */
        private double latitude;
        private double longitude;
        /**
         * Defaults to 0 when unset, like the int amounts in the outer record.
         */
        private int status;

        /**
         * Returns the raw int with no named constants, so callers compare against numbers
         * themselves.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStarName() {
            return starName;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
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

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getEditedUserId() {
            return editedUserId;
        }

        public void setEditedUserId(String editedUserId) {
            this.editedUserId = editedUserId;
        }

        public String getEffectiveEnd() {
            return effectiveEnd;
        }

        public void setEffectiveEnd(String effectiveEnd) {
            this.effectiveEnd = effectiveEnd;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCoord() {
            return coord;
        }

        public void setCoord(String coord) {
            this.coord = coord;
        }

        public String getPrincipalPhoneNo() {
            return principalPhoneNo;
        }

        public void setPrincipalPhoneNo(String principalPhoneNo) {
            this.principalPhoneNo = principalPhoneNo;
        }

        public String getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            this.auditUserId = auditUserId;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPolygonId() {
            return polygonId;
        }

        public void setPolygonId(String polygonId) {
            this.polygonId = polygonId;
        }

        /**
         * The site's own id, which may differ from the siteId values held in the list entries,
         * since nothing compares them.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEffectiveFrom() {
            return effectiveFrom;
        }

        public void setEffectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }



    /**
     * Pairs an organization id and name with a siteId, and holds a separate id of its own. All
     * four are plain Strings with no checks.
     */
    public static class OrganizationListBean {

        private String organizationId;
        private String organizationName;
        private String siteId;
        private String id;

        public String getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    /**
     * One attachment entry whose fields are all Strings, createdAt included, so dates are neither
     * parsed nor compared here.
     */
    public static class AttachmentListBean {

        /**
         * 创建日期
         */
        private String createdAt;
        /**
         * Only stored and returned, alongside typeCode, and neither value is checked against the
         * other.
         */
        private String typeGroupId;
        /**
         * 名称
         */
        private String name;
        /**
         * 附件路径
         */
        private String attachmentPath;
        /**
         * 消纳场ID
         */
        private String objectId;
        /**
         * 类型码
         */
        private String typeCode;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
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

        public String getAttachmentPath() {
            return attachmentPath;
        }

        /**
         * The path is stored as given, with no check that it is non-empty or well-formed.
         */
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
     * Same field shape as OrganizationListBean but with company fields. The two types are
     * unrelated in code, so an instance of one cannot be passed where the other is expected.
     */
    public static class SiteCompanyListBean {

        private String companyId;
        private String companyName;
        private String siteId;
        private String id;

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

        /**
         * Like the organization entries, this siteId is never compared with the record's site id.
         */
        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
