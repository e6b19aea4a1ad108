/*
 * Holds one site record as plain fields with getters and setters, and flattens it into an Android
 * Parcel so it can be passed between components. writeToParcel writes every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order. The two sequences must stay in step, because a Parcel stores no field names.
 * Any mismatch shifts every later value into the wrong field, or makes a read of the wrong type
 * fail. Most values are strings, a few are ints and doubles, and the boolean isFromCert travels as
 * a single byte.
 */
package com.bradevik.biz_application.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @功 能: 场地和处置场信息
 */
public class SearchSiteBean implements Parcelable {

    /**
     * After the no-arg constructor, every String field is null, every int and double is 0, and
     * isFromCert is false. Nothing in this class validates or fills them.
     */
    private String abbreviation;
    private String address;
    private String areaName;
    private String buildCompany;
    private String buildCompanyName;
    private String cargoName;
    private String comments;
    private String contractPrice;

    private String credentialsNo;
    private String designCompany;
    private String effectiveEnd;
    private String effectiveFrom;
    private String estimationCompany;
    private String estimationCompanyName;
    private String expiredName;
    private String externalTransfer;
    private String id;
    private String internalTransfer;
    private int isExistPtz;
    /**
     * latitude and longitude are doubles and default to 0.0. A record whose coordinates were never
     * set therefore reads as 0.0, 0.0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String name;
    private int notExistGeometry;
    private String number;
    private String operationCompany;
    private String operationCompanyName;
    private String polygonId;
    private String principal;
    private String principalPhoneNo;
    private String projectTypeName;
    private String reportingCapacity;
    private String scale;
    private String star;
    private int status;
    private String statusName;
    private int sumCount;
    private String supervisingCompany;
    private String transCompanyName;
    private int valid;
    private String disposalType;
    private String areaCode;
    private boolean isFromCert;

    /**
     * coord is declared apart from the other fields but is parcelled ninth, right after
     * contractPrice. Its place in the parcel sequence therefore does not follow declaration order.
     */
    private String coord;

    /**
     * Builds an empty bean that is filled only through the setters. Parcelling it before any
     * setter is called writes null strings, zeros and a 0 byte.
     */
    public SearchSiteBean() {

    }

    /**
     * Rebuilds a bean from a Parcel by reading the values in exactly the order writeToParcel wrote
     * them. Adding, removing or reordering a field here without the same change in writeToParcel
     * corrupts every field that follows.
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
        // coord is read here, between contractPrice and credentialsNo, to match its write position
        // rather than its declaration position.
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
        // The int and double fields must use readInt and readDouble. Reading them as strings would
        // consume the wrong bytes and misalign the rest of the record.
        isExistPtz = in.readInt();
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
        // disposalType and areaCode come after valid and before the final byte, in the same order
        // as the write side.
        disposalType = in.readString();
        areaCode = in.readString();
        // Any non-zero byte becomes true. writeToParcel only ever writes 1 or 0, so a bean with
        // isFromCert true comes back true.
        isFromCert = in.readByte() != 0;
    }

    /**
     * Writes all fields in one fixed order and ignores flags. The sequence ends with the boolean
     * encoded as one byte, because the write side uses writeByte rather than a boolean call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abbreviation);
        dest.writeString(address);
        dest.writeString(areaName);
        dest.writeString(buildCompany);
        dest.writeString(buildCompanyName);
        dest.writeString(cargoName);
        dest.writeString(comments);
        dest.writeString(contractPrice);
        // coord is written ninth; the constructor relies on this position.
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
        // isExistPtz, notExistGeometry, status, sumCount and valid are written as ints, and
        // latitude and longitude as doubles. Their types here must match the read calls in the
        // constructor.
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
        // The byte is 1 for true and 0 for false, and it is the last value in the parcel.
        dest.writeByte((byte) (isFromCert ? 1 : 0));
    }

    /**
     * Returns 0 because the bean holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named exactly CREATOR to unparcel this class, so
     * renaming or removing it breaks reading beans back from a Parcel.
     */
    public static final Creator<SearchSiteBean> CREATOR = new Creator<SearchSiteBean>() {
        @Override
        public SearchSiteBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which does all of the field reading.
            return new SearchSiteBean(in);
        }

        @Override
        public SearchSiteBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new SearchSiteBean[size];
        }
    };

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
     * isExistPtz is exposed as an int, not a boolean, so callers get the raw number that was set
     * or parcelled.
     */
    public int getIsExistPtz() {
        return isExistPtz;
    }

    public void setIsExistPtz(int isExistPtz) {
        this.isExistPtz = isExistPtz;
    }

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

    /**
     * notExistGeometry is likewise an int, kept as given with no mapping to true or false here.
     */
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

    /**
     * status is the numeric value, and statusName is a separate string. Setting one does not
     * update the other.
     */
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

    /**
     * sumCount is a plain int held per record; nothing here computes it from other fields.
     */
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
     * The getter and setter follow the JavaBean naming for a boolean property called fromCert, so
     * the getter is isFromCert() and the setter is setFromCert().
     */
    public boolean isFromCert() {
        return isFromCert;
    }

    /**
     * Assigns the field without this-qualification because the parameter name differs from the
     * field name.
     */
    public void setFromCert(boolean fromCert) {
        isFromCert = fromCert;
    }

    /**
     * disposalType's accessors come last, but the field is parcelled after valid and before
     * areaCode.
     */
    public String getDisposalType() {
        return disposalType;
    }

    public void setDisposalType(String disposalType) {
        this.disposalType = disposalType;
    }
}
