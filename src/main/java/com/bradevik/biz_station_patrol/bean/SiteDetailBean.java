/*
 * Holds the detail record for one site as plain mutable state: a top-level record with many text
 * and whole-number fields about the project, its companies, contacts and amounts, plus one nested
 * site record and three lists of nested records. The code has no logic of its own: each getter
 * returns its field unchanged and each setter overwrites it, with no validation, conversion or
 * derivation between fields. The nested types are static, so each can be created and filled on its
 * own and then attached through setSite or a list setter. No setter call order is needed. Until a
 * setter runs, reference fields read as null, int fields as 0 and double fields as 0.0.
 */
package com.bradevik.biz_station_patrol.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field at
 * its default and is filled one setter at a time. Nothing synchronizes access, so an instance that
 * is read and written from several threads needs outside coordination.
 */
public class SiteDetailBean {

    /**
     * Nested site record, null until setSite is called. Callers that read site fields must check
     * for null first, because getSite hands back whatever was stored, including null.
     */
    private SiteBean site;
    /**
     * The id and the display name are separate fields, and nothing keeps them in step. Setting
     * cargoId alone leaves cargoName at its old value or null, so an update that changes one must
     * set both.
     */
    private String cargoId;
    private String designCompanyPersonName;
    private String operationCompany;
    /**
     * The company field and the separate person-name and person-phone fields
     * (designCompanyPersonName, designCompanyPersonPhone) are independent strings, and none is
     * derived from another.
     */
    private String designCompany;
    private String scale;
    private String cargoName;
    private String buildCompanyAddress;
    private String operationCompanyPrincipalPhoneNo;
    private String buildCompanyPrincipal;
    /**
     * Kept as text, not as a number, so leading zeros or letters survive unchanged. Comparisons
     * must use string equality, not numeric order.
     */
    private String number;
    private String internalTransfer;
    private String projectName;
    private String id;
    private String operationCompanyAddress;
    private String buildCompanyPrincipalPhoneNo;
    private String supervisingCompany;
    private String transCompanyPrincipalPhoneNo;
    private String estimationCompanyName;
    private String externalTransfer;
    private String operationCompanyPrincipal;
    private String estimationCompanyAddress;
    private String transCompanyName;
    private String transCompanyPrincipal;
    private String credentialsNo;
    private String estimationCompanyPrincipal;
    /**
     * This single organization name is stored apart from organizationList, whose entries carry
     * their own organizationName. No code here makes either agree with the other.
     */
    private String organizationName;
    private String estimationCompanyPrincipalPhoneNo;
    private String responsibility;
    private String buildCompanyName;
    private String designCompanyPersonPhone;
    private String projectId;
    /**
     * The type code and constructSiteTypeName are two free strings. A change to one does not
     * update the other.
     */
    private String constructSiteType;
    private String supervisingCompanyPersonName;
    private String operationCompanyName;
    private String buildCompany;
    private String supervisingCompanyPersonPhone;
    /**
     * The three amounts are Java ints, so they hold only whole numbers from about -2.1 billion to
     * 2.1 billion. An unset amount reads as 0, the same as an explicit zero; for example, a new
     * instance with only setMudAmount(5) called returns 5 for mud and 0 for muck and waste.
     */
    private int muckAmount;
    private int mudAmount;
    private int wasteAmount;
    /**
     * Capacity and contract price are strings, so this class does no numeric parsing. Code that
     * computes with them must parse them itself and handle null, blank or non-numeric text.
     */
    private String reportingCapacity;
    private String contractPrice;
    private String constructSiteTypeName;
    /**
     * The three lists are null until their setters run, not empty. Code that loops over them must
     * guard for null.
     */
    private List<OrganizationListBean> organizationList;
    private List<AttachmentListBean> attachmentList;
    private List<SiteCompanyListBean> siteCompanyList;

    /**
     * Every top-level accessor follows this pattern: the getter returns the field as stored, and
     * the setter replaces it without a null check, so passing null clears a value.
     */
    public String getBuildCompanyName() {
        return buildCompanyName;
    }

    public void setBuildCompanyName(String buildCompanyName) {
        this.buildCompanyName = buildCompanyName;
    }

    public String getConstructSiteType() {
        return constructSiteType;
    }

    public void setConstructSiteType(String constructSiteType) {
        this.constructSiteType = constructSiteType;
    }

    public String getEstimationCompanyPrincipalPhoneNo() {
        return estimationCompanyPrincipalPhoneNo;
    }

    public void setEstimationCompanyPrincipalPhoneNo(String estimationCompanyPrincipalPhoneNo) {
        this.estimationCompanyPrincipalPhoneNo = estimationCompanyPrincipalPhoneNo;
    }

    public String getTransCompanyPrincipal() {
        return transCompanyPrincipal;
    }

    public void setTransCompanyPrincipal(String transCompanyPrincipal) {
        this.transCompanyPrincipal = transCompanyPrincipal;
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

    public String getEstimationCompanyName() {
        return estimationCompanyName;
    }

    public void setEstimationCompanyName(String estimationCompanyName) {
        this.estimationCompanyName = estimationCompanyName;
    }


    public String getOperationCompanyPrincipal() {
        return operationCompanyPrincipal;
    }

    public void setOperationCompanyPrincipal(String operationCompanyPrincipal) {
        this.operationCompanyPrincipal = operationCompanyPrincipal;
    }

    public String getSupervisingCompany() {
        return supervisingCompany;
    }

    public void setSupervisingCompany(String supervisingCompany) {
        this.supervisingCompany = supervisingCompany;
    }

    /**
     * A primitive int getter never returns null, so "never set" and "set to 0" look the same to
     * callers.
     */
    public int getWasteAmount() {
        return wasteAmount;
    }

    public void setWasteAmount(int wasteAmount) {
        this.wasteAmount = wasteAmount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOperationCompanyName() {
        return operationCompanyName;
    }

    public void setOperationCompanyName(String operationCompanyName) {
        this.operationCompanyName = operationCompanyName;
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

    public String getConstructSiteTypeName() {
        return constructSiteTypeName;
    }

    public void setConstructSiteTypeName(String constructSiteTypeName) {
        this.constructSiteTypeName = constructSiteTypeName;
    }

    public String getOperationCompanyPrincipalPhoneNo() {
        return operationCompanyPrincipalPhoneNo;
    }

    public void setOperationCompanyPrincipalPhoneNo(String operationCompanyPrincipalPhoneNo) {
        this.operationCompanyPrincipalPhoneNo = operationCompanyPrincipalPhoneNo;
    }

    public String getBuildCompanyAddress() {
        return buildCompanyAddress;
    }

    public void setBuildCompanyAddress(String buildCompanyAddress) {
        this.buildCompanyAddress = buildCompanyAddress;
    }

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

    /**
     * These accessors use the estimationCompany field declared just below them. Java allows an
     * instance field to be declared anywhere in the class body, so the position has no effect on
     * behaviour.
     */
    public String getEstimationCompany() {
        return estimationCompany;
    }

    public void setEstimationCompany(String estimationCompany) {
        this.estimationCompany = estimationCompany;
    }

    /**
     * Independent of estimationCompanyName, estimationCompanyAddress and the principal fields, all
     * of which are set separately.
     */
    private String estimationCompany;

    public String getEstimationCompanyAddress() {
        return estimationCompanyAddress;
    }

    public void setEstimationCompanyAddress(String estimationCompanyAddress) {
        this.estimationCompanyAddress = estimationCompanyAddress;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getBuildCompanyPrincipal() {
        return buildCompanyPrincipal;
    }

    public void setBuildCompanyPrincipal(String buildCompanyPrincipal) {
        this.buildCompanyPrincipal = buildCompanyPrincipal;
    }

    public String getBuildCompanyPrincipalPhoneNo() {
        return buildCompanyPrincipalPhoneNo;
    }

    public void setBuildCompanyPrincipalPhoneNo(String buildCompanyPrincipalPhoneNo) {
        this.buildCompanyPrincipalPhoneNo = buildCompanyPrincipalPhoneNo;
    }

    public String getTransCompanyName() {
        return transCompanyName;
    }

    public void setTransCompanyName(String transCompanyName) {
        this.transCompanyName = transCompanyName;
    }

    public String getReportingCapacity() {
        return reportingCapacity;
    }

    public void setReportingCapacity(String reportingCapacity) {
        this.reportingCapacity = reportingCapacity;
    }

    public int getMudAmount() {
        return mudAmount;
    }

    public void setMudAmount(int mudAmount) {
        this.mudAmount = mudAmount;
    }

    public String getOperationCompanyAddress() {
        return operationCompanyAddress;
    }

    public void setOperationCompanyAddress(String operationCompanyAddress) {
        this.operationCompanyAddress = operationCompanyAddress;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public int getMuckAmount() {
        return muckAmount;
    }

    public void setMuckAmount(int muckAmount) {
        this.muckAmount = muckAmount;
    }

    /**
     * Returns the same SiteBean object that was passed to setSite, so changes made through the
     * returned object are visible through this record too.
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

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getTransCompanyPrincipalPhoneNo() {
        return transCompanyPrincipalPhoneNo;
    }

    public void setTransCompanyPrincipalPhoneNo(String transCompanyPrincipalPhoneNo) {
        this.transCompanyPrincipalPhoneNo = transCompanyPrincipalPhoneNo;
    }

    public String getContractPrice() {
        return contractPrice;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    public String getEstimationCompanyPrincipal() {
        return estimationCompanyPrincipal;
    }

    public void setEstimationCompanyPrincipal(String estimationCompanyPrincipal) {
        this.estimationCompanyPrincipal = estimationCompanyPrincipal;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding or removing entries through the
     * returned list changes the list held here.
     */
    public List<OrganizationListBean> getOrganizationList() {
        return organizationList;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * show up through getOrganizationList, and the same holds for the attachment and company list
     * setters below.
     */
    public void setOrganizationList(List<OrganizationListBean> organizationList) {
        this.organizationList = organizationList;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<SiteCompanyListBean> getSiteCompanyList() {
        return siteCompanyList;
    }

    public void setSiteCompanyList(List<SiteCompanyListBean> siteCompanyList) {
        this.siteCompanyList = siteCompanyList;
    }



    /**
     * One entry of organizationList, linking an organization to a site by ids. Being static, it
     * holds no reference to an enclosing SiteDetailBean and can be created on its own with new
     * SiteDetailBean.OrganizationListBean().
     */
    public static class OrganizationListBean {

        private String organizationId;
        private String organizationName;
        /**
         * Held as a plain string. Nothing checks that it equals getSite().getId() of the record
         * that holds this entry.
         */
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
     * One entry of attachmentList. All fields are set and read independently, with the same
     * default rules as the outer record.
     */
    public static class AttachmentListBean {

        /**
         * The creation time is kept as text, so sorting attachments by it compares strings, which
         * follows time order only if every value uses the same fixed-width format.
         */
        private String createdAt;
        /**
         * An int, so the largest storable size is 2,147,483,647. A value above that cannot be held
         * in this field.
         */
        private int size;
        private String typeGroupId;
        private String name;
        private String id;
        /**
         * The path and the name are separate strings, and the name is not derived from the path.
         */
        private String attachmentPath;
        private String objectId;
        private String typeCode;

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
     * Nested site record reached through getSite. It carries identity, location, audit, validity
     * and device-count fields, each with a plain getter and setter and no cross-field checks.
     */
    public static class SiteBean {

        /**
         * The coord text and the latitude and longitude doubles are stored separately. Setting one
         * does not update the others.
         */
        private String coord;
        private String areaCode;
        /**
         * effectiveFrom and effectiveEnd are both strings, and no code here checks that the start
         * comes before the end or that either parses as a date.
         */
        private String effectiveEnd;
        private String abbreviation;
        private String polygonId;
        private String auditUserId;
        /**
         * Both status fields are ints with a default of 0, so an unset status cannot be told apart
         * from a status coded as 0.
         */
        private int constructionStatus;
        private int status;
        private String editedUserId;
        private String comments;
        private String createdAt;
        private String createdUserId;
        private String auditAt;
        private String effectiveFrom;
        private String starName;
        /**
         * Primitive double with a default of 0.0. An unset longitude and an explicit 0.0 read the
         * same, which also applies to latitude.
         */
        private double longitude;
        private String type;
        /**
         * The online and offline counts are independent ints. No total is stored or computed, so a
         * caller wanting one must add them, for example 3 online plus 2 offline gives 5.
         */
        private int onlineCount;
        private int offlineCount;
        private String name;
        private String principal;
        private String id;
        private String areaName;
        private String star;
        private String address;
        private String principalPhoneNo;
        /**
         * An int flag with no range check, so any int value is accepted as stored.
         */
        private int valid;
        /**
         * A whole-number day value with no range check. Negative values are stored as given.
         */
        private int expireDay;
        private double latitude;
        private String editedAt;

        /**
         * These accessors use the todayJobCount field declared just below. As with
         * estimationCompany, the declaration's position has no effect.
         */
        public int getTodayJobCount() {
            return todayJobCount;
        }

        public void setTodayJobCount(int todayJobCount) {
            this.todayJobCount = todayJobCount;
        }

        /**
         * An int that defaults to 0 when no setter has run.
         */
        private int todayJobCount;

        public int getConstructionStatus() {
            return constructionStatus;
        }

        public void setConstructionStatus(int constructionStatus) {
            this.constructionStatus = constructionStatus;
        }

        /**
         * Returns the stored double unchanged, with no rounding or range check against valid
         * latitude bounds.
         */
        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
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

        public int getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(int expireDay) {
            this.expireDay = expireDay;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStarName() {
            return starName;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getOfflineCount() {
            return offlineCount;
        }

        public void setOfflineCount(int offlineCount) {
            this.offlineCount = offlineCount;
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

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            this.auditUserId = auditUserId;
        }

        public String getAuditAt() {
            return auditAt;
        }

        public void setAuditAt(String auditAt) {
            this.auditAt = auditAt;
        }

        public String getEditedAt() {
            return editedAt;
        }

        public void setEditedAt(String editedAt) {
            this.editedAt = editedAt;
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

        public String getEffectiveFrom() {
            return effectiveFrom;
        }

        public void setEffectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One entry of siteCompanyList, pairing a company id and name with a site id. Like the other
     * nested types, it is static and has only plain accessors.
     */
    public static class SiteCompanyListBean {

        private String companyName;
        private String companyId;
        /**
         * Stored as given. Nothing here checks it against the enclosing record's site id.
         */
        private String siteId;
        private String id;

        /**
         * The id and the name are set separately, so changing companyId alone leaves companyName
         * unchanged.
         */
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
