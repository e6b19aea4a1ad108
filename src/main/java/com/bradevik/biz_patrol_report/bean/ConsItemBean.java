/*
 * Carries one record of site-related values as plain private fields, each exposed only through a
 * matching setter and getter that store and return the value unchanged. Most values are Strings,
 * including prices, dates and coordinates, so any parsing, comparison or arithmetic falls to
 * whoever reads the bean. Several facts are held twice, once as a code and once as a display name,
 * for example constructSiteType and constructSiteTypeName. No method links the two halves of such
 * a pair. Numeric fields are primitives and read 0 or 0.0 until set, while every String field
 * reads null.
 */
package com.bradevik.biz_patrol_report.bean;

public class ConsItemBean {

    private String abbreviation;
    private String address;
    private String areaName;
    /**
     * buildCompany and buildCompanyName are independent fields, and setting one never touches the
     * other. A caller that changes the code must also set the name, or the two will disagree.
     */
    private String buildCompany;
    private String buildCompanyName;
    private String cargoName;
    private String comments;
    /**
     * The same code-and-name pairing holds for constructSiteType, expired, notExistGeometry,
     * status and the estimation and operation company fields. Keeping each pair consistent is the
     * caller's job, because no setter updates its partner.
     */
    private String constructSiteType;
    private String constructSiteTypeName;
    /**
     * contractPrice is kept as text, so arithmetic needs an explicit conversion such as new
     * BigDecimal(contractPrice). That conversion throws NumberFormatException on non-numeric text
     * and NullPointerException while the field is still null.
     */
    private String contractPrice;
    /**
     * coord is stored apart from latitude and longitude. Nothing in this class derives one from
     * the others, so they can describe different places if only one side is set.
     */
    private String coord;
    private String credentialsNo;
    private String designCompany;
    /**
     * effectiveEnd and effectiveFrom are plain Strings with no check that the start comes before
     * the end. Comparing them as text orders them character by character, so values written as
     * "1-5" and "1-10" sort with "1-10" first, since '1' is less than '5'.
     */
    private String effectiveEnd;
    private String effectiveFrom;
    private String estimationCompany;
    private String estimationCompanyName;
    private String expired;
    private String expiredName;
    private String externalTransfer;
    private String id;
    private String internalTransfer;
    /**
     * isExistPtz is an int rather than a boolean, so any value, not just 0 or 1, can be stored.
     * Its getter getIsExistPtz maps under JavaBeans introspection to the property name isExistPtz.
     */
    private int isExistPtz;
    /**
     * latitude and longitude are primitive doubles that start at 0.0 and take any value without a
     * range check. An unset bean therefore looks the same as a real point at zero latitude and
     * zero longitude.
     */
    private double latitude;
    private double longitude;
    /**
     * muckAmount, mudAmount and wasteAmount are ints. A total built from them in int arithmetic
     * wraps to a negative number once it passes Integer.MAX_VALUE (2147483647), so large sums need
     * a long.
     */
    private int muckAmount;
    private int mudAmount;
    private String name;
    private int notExistGeometry;
    private String notExistGeometryName;
    private String number;
    private String operationCompany;
    private String operationCompanyName;
    private String organizationName;
    private String polygonId;
    private String principal;
    private String principalPhoneNo;
    private String projectTypeName;
    private String reportingCapacity;
    private String responsibility;
    private String scale;
    private String star;
    /**
     * status is a primitive int, so an unset record reports 0, the same as an explicit 0. The text
     * in statusName is never derived from it.
     */
    private int status;
    private String statusName;
    /**
     * sumCount is only ever assigned through its setter; the class does not compute it from the
     * amount fields or anything else.
     */
    private int sumCount;
    private String supervisingCompany;
    private String transCompanyName;
    /**
     * valid reads 0 until set and accepts any int, with no restriction on allowed values.
     */
    private int valid;
    private int wasteAmount;

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompanyName(String buildCompanyName) {
        this.buildCompanyName = buildCompanyName;
    }

    public String getBuildCompanyName() {
        return buildCompanyName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setConstructSiteType(String constructSiteType) {
        this.constructSiteType = constructSiteType;
    }

    public String getConstructSiteType() {
        return constructSiteType;
    }

    public void setConstructSiteTypeName(String constructSiteTypeName) {
        this.constructSiteTypeName = constructSiteTypeName;
    }

    public String getConstructSiteTypeName() {
        return constructSiteTypeName;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    public String getContractPrice() {
        return contractPrice;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getCoord() {
        return coord;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setDesignCompany(String designCompany) {
        this.designCompany = designCompany;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public void setEffectiveEnd(String effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEstimationCompany(String estimationCompany) {
        this.estimationCompany = estimationCompany;
    }

    public String getEstimationCompany() {
        return estimationCompany;
    }

    public void setEstimationCompanyName(String estimationCompanyName) {
        this.estimationCompanyName = estimationCompanyName;
    }

    public String getEstimationCompanyName() {
        return estimationCompanyName;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpiredName(String expiredName) {
        this.expiredName = expiredName;
    }

    public String getExpiredName() {
        return expiredName;
    }

    public void setExternalTransfer(String externalTransfer) {
        this.externalTransfer = externalTransfer;
    }

    public String getExternalTransfer() {
        return externalTransfer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInternalTransfer(String internalTransfer) {
        this.internalTransfer = internalTransfer;
    }

    public String getInternalTransfer() {
        return internalTransfer;
    }

    public void setIsExistPtz(int isExistPtz) {
        this.isExistPtz = isExistPtz;
    }

    public int getIsExistPtz() {
        return isExistPtz;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setMuckAmount(int muckAmount) {
        this.muckAmount = muckAmount;
    }

    public int getMuckAmount() {
        return muckAmount;
    }

    public void setMudAmount(int mudAmount) {
        this.mudAmount = mudAmount;
    }

    public int getMudAmount() {
        return mudAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNotExistGeometry(int notExistGeometry) {
        this.notExistGeometry = notExistGeometry;
    }

    public int getNotExistGeometry() {
        return notExistGeometry;
    }

    public void setNotExistGeometryName(String notExistGeometryName) {
        this.notExistGeometryName = notExistGeometryName;
    }

    public String getNotExistGeometryName() {
        return notExistGeometryName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setOperationCompany(String operationCompany) {
        this.operationCompany = operationCompany;
    }

    public String getOperationCompany() {
        return operationCompany;
    }

    public void setOperationCompanyName(String operationCompanyName) {
        this.operationCompanyName = operationCompanyName;
    }

    public String getOperationCompanyName() {
        return operationCompanyName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setPolygonId(String polygonId) {
        this.polygonId = polygonId;
    }

    public String getPolygonId() {
        return polygonId;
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

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setReportingCapacity(String reportingCapacity) {
        this.reportingCapacity = reportingCapacity;
    }

    public String getReportingCapacity() {
        return reportingCapacity;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScale() {
        return scale;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStar() {
        return star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSupervisingCompany(String supervisingCompany) {
        this.supervisingCompany = supervisingCompany;
    }

    public String getSupervisingCompany() {
        return supervisingCompany;
    }

    public void setTransCompanyName(String transCompanyName) {
        this.transCompanyName = transCompanyName;
    }

    public String getTransCompanyName() {
        return transCompanyName;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getValid() {
        return valid;
    }

    public void setWasteAmount(int wasteAmount) {
        this.wasteAmount = wasteAmount;
    }

    public int getWasteAmount() {
        return wasteAmount;
    }
}
