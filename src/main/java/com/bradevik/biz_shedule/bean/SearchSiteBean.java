/*
 * Carries one search result for a site as a plain mutable bean that Android can pass between
 * components by flattening it into a Parcel. Callers either build it with the no-argument
 * constructor and fill it through the setters, or receive it rebuilt by CREATOR, which hands the
 * Parcel to the protected constructor. writeToParcel and that constructor must stay in lockstep:
 * they write and read all 43 fields in one fixed order, because a Parcel stores bare values
 * without names. The getters and setters only read and assign fields, with no checks or
 * conversions.
 */
package com.bradevik.biz_shedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSiteBean implements Parcelable {
    /**
     * Fields are split into two blocks, this one and another after the accessors. Where a field is
     * declared has no effect; only its order in the two Parcel methods matters.
     */
    private int valid;
    private String scale;
    private String projectTypeName;
    private int status;
    private String coord;
    private String operationCompany;
    private String statusName;
    private String credentialsNo;
    private String supervisingCompany;
    private String cargoName;
    private String polygonId;
    private String expiredName;
    private String name;
    private String areaName;
    private String buildCompanyName;
    private String effectiveFrom;
    private String id;
    private String operationCompanyName;
    private String effectiveEnd;
    private String estimationCompany;
    private String estimationCompanyName;
    private String disposalType;
    /**
     * Held as a boolean but carried across the Parcel as a single byte; see the last lines of the
     * constructor and writeToParcel.
     */
    private boolean isFromCert;

    /**
     * Leaves every String null, every int 0, each double 0.0 and isFromCert false until setters
     * run; nothing here checks that a caller fills id or name.
     */
    public SearchSiteBean() {
    }

    /**
     * Rebuilds the bean from a Parcel produced by writeToParcel, reading values back in exactly
     * the order they were written. A Parcel keeps no field names, so moving one line here without
     * the matching line in writeToParcel has two outcomes. If the two values share a type, they
     * are swapped silently; if the types differ, every later read lands on the wrong bytes.
     */
    protected SearchSiteBean(Parcel in) {
        abbreviation = in.readString();
        address = in.readString();
        areaName = in.readString();
        buildCompany = in.readString();
        buildCompanyName = in.readString();
        cargoName = in.readString();
        comments = in.readString();
        contractPrice = in.readString();
        coord = in.readString();
        credentialsNo = in.readString();
        designCompany = in.readString();
        effectiveEnd = in.readString();
        effectiveFrom = in.readString();
        estimationCompany = in.readString();
        estimationCompanyName = in.readString();
        expiredName = in.readString();
        externalTransfer = in.readString();
        id = in.readString();
        internalTransfer = in.readString();
        // isExistPtz and notExistGeometry are ints, not booleans, so they use readInt and keep
        // whatever number was written, not just 0 or 1.
        isExistPtz = in.readInt();
        // Latitude comes before longitude, and both are doubles; reversing these two lines would
        // still read without error but would swap the coordinates.
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        notExistGeometry = in.readInt();
        number = in.readString();
        operationCompany = in.readString();
        operationCompanyName = in.readString();
        polygonId = in.readString();
        principal = in.readString();
        principalPhoneNo = in.readString();
        projectTypeName = in.readString();
        reportingCapacity = in.readString();
        scale = in.readString();
        star = in.readString();
        status = in.readInt();
        statusName = in.readString();
        sumCount = in.readInt();
        supervisingCompany = in.readString();
        transCompanyName = in.readString();
        valid = in.readInt();
        // A new field must be inserted at the same position in both this constructor and
        // writeToParcel; appending it at the end of each leaves all earlier positions unchanged.
        disposalType = in.readString();
        areaCode = in.readString();
        // Any non-zero byte becomes true; writeToParcel only writes 1 or 0, so a bean with
        // isFromCert true writes 1 and reads back true.
        isFromCert = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flattens every field in the same sequence that the Parcel constructor reads them. The
        // flags argument is ignored, so the output is the same for any flags value.
        dest.writeString(abbreviation);
        dest.writeString(address);
        dest.writeString(areaName);
        dest.writeString(buildCompany);
        dest.writeString(buildCompanyName);
        dest.writeString(cargoName);
        dest.writeString(comments);
        dest.writeString(contractPrice);
        dest.writeString(coord);
        dest.writeString(credentialsNo);
        dest.writeString(designCompany);
        dest.writeString(effectiveEnd);
        dest.writeString(effectiveFrom);
        dest.writeString(estimationCompany);
        dest.writeString(estimationCompanyName);
        dest.writeString(expiredName);
        dest.writeString(externalTransfer);
        dest.writeString(id);
        dest.writeString(internalTransfer);
        // Ints, doubles and Strings each use their typed writer; a null String is written as a
        // null marker, and the Parcel constructor gets null back for it.
        dest.writeInt(isExistPtz);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeInt(notExistGeometry);
        dest.writeString(number);
        dest.writeString(operationCompany);
        dest.writeString(operationCompanyName);
        dest.writeString(polygonId);
        dest.writeString(principal);
        dest.writeString(principalPhoneNo);
        dest.writeString(projectTypeName);
        dest.writeString(reportingCapacity);
        dest.writeString(scale);
        dest.writeString(star);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeInt(sumCount);
        dest.writeString(supervisingCompany);
        dest.writeString(transCompanyName);
        dest.writeInt(valid);
        dest.writeString(disposalType);
        dest.writeString(areaCode);
        // Encodes the boolean as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isFromCert ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor; every field is a String, int, double or
     * boolean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unmarshals a Parcelable through this public static field. createFromParcel delegates
     * to the protected constructor, so the read order lives in one place.
     */
    public static final Creator<SearchSiteBean> CREATOR = new Creator<SearchSiteBean>() {
        @Override
        public SearchSiteBean createFromParcel(Parcel in) {
            return new SearchSiteBean(in);
        }

        @Override
        public SearchSiteBean[] newArray(int size) {
            // Returns an array of the requested size whose slots start as null.
            return new SearchSiteBean[size];
        }
    };

    /**
     * The accessors below each read or assign one field with no validation. A setter accepts null
     * or any number, and a getter returns null for any String that was never set or was parcelled
     * as null.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getBuildCompanyName() {
        return buildCompanyName;
    }

    public void setBuildCompanyName(String buildCompanyName) {
        this.buildCompanyName = buildCompanyName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContractPrice() {
        return contractPrice;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public void setDesignCompany(String designCompany) {
        this.designCompany = designCompany;
    }

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveEnd(String effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public String getEstimationCompany() {
        return estimationCompany;
    }

    public void setEstimationCompany(String estimationCompany) {
        this.estimationCompany = estimationCompany;
    }

    public String getEstimationCompanyName() {
        return estimationCompanyName;
    }

    public void setEstimationCompanyName(String estimationCompanyName) {
        this.estimationCompanyName = estimationCompanyName;
    }

    public String getExpiredName() {
        return expiredName;
    }

    public void setExpiredName(String expiredName) {
        this.expiredName = expiredName;
    }

    public String getExternalTransfer() {
        return externalTransfer;
    }

    public void setExternalTransfer(String externalTransfer) {
        this.externalTransfer = externalTransfer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInternalTransfer() {
        return internalTransfer;
    }

    public void setInternalTransfer(String internalTransfer) {
        this.internalTransfer = internalTransfer;
    }

    /**
     * Returns the raw int flag; the class puts no range on it, so callers decide how values other
     * than 0 and 1 are treated.
     */
    public int getIsExistPtz() {
        return isExistPtz;
    }

    public void setIsExistPtz(int isExistPtz) {
        this.isExistPtz = isExistPtz;
    }

    /**
     * Returns 0.0 when the value was never set or parcelled, which here cannot be told apart from
     * a real zero coordinate.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNotExistGeometry() {
        return notExistGeometry;
    }

    public void setNotExistGeometry(int notExistGeometry) {
        this.notExistGeometry = notExistGeometry;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOperationCompany() {
        return operationCompany;
    }

    public void setOperationCompany(String operationCompany) {
        this.operationCompany = operationCompany;
    }

    public String getOperationCompanyName() {
        return operationCompanyName;
    }

    public void setOperationCompanyName(String operationCompanyName) {
        this.operationCompanyName = operationCompanyName;
    }

    public String getPolygonId() {
        return polygonId;
    }

    public void setPolygonId(String polygonId) {
        this.polygonId = polygonId;
    }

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

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public String getReportingCapacity() {
        return reportingCapacity;
    }

    public void setReportingCapacity(String reportingCapacity) {
        this.reportingCapacity = reportingCapacity;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public String getSupervisingCompany() {
        return supervisingCompany;
    }

    public void setSupervisingCompany(String supervisingCompany) {
        this.supervisingCompany = supervisingCompany;
    }

    public String getTransCompanyName() {
        return transCompanyName;
    }

    public void setTransCompanyName(String transCompanyName) {
        this.transCompanyName = transCompanyName;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * This getter and setter follow the boolean bean pattern, isFromCert and setFromCert, without
     * a get prefix.
     */
    public boolean isFromCert() {
        return isFromCert;
    }

    public void setFromCert(boolean fromCert) {
        isFromCert = fromCert;
    }

    public String getDisposalType() {
        return disposalType;
    }

    public void setDisposalType(String disposalType) {
        this.disposalType = disposalType;
    }

    /**
     * Second block of fields, declared after the accessors; they are parcelled along with the
     * first block, each at its own slot in the shared order.
     */
    private String abbreviation;
    private String address;
    private String buildCompany;
    private String comments;
    private String contractPrice;
    private String designCompany;
    private String externalTransfer;
    private String internalTransfer;
    private double latitude;
    private double longitude;
    private int notExistGeometry;
    private int isExistPtz;
    private String number;
    private String principal;
    private String principalPhoneNo;
    private String reportingCapacity;
    private String star;
    private String transCompanyName;
    private int sumCount;
    private String areaCode;
}
