/*
 * Holds one site record from a search as a mutable value object that Android can pass between
 * components through a Parcel. writeToParcel writes every field in a fixed sequence, and the
 * protected constructor reads them back in that same sequence; CREATOR calls the constructor when
 * the system unmarshals an instance. The fields are mostly strings, plus several ints, two doubles
 * and one boolean, which travels as a single byte. Apart from marshalling, the class only has
 * getters and setters, which store and return values with no checks, conversion or links between
 * fields.
 */
package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSiteBean implements Parcelable {
    private String abbreviation;
    private String address;
    private String areaName;
    private String buildCompany;
    private String buildCompanyName;
    private String cargoName;
    private String comments;
    private String contractPrice;
    /**
     * coord, latitude and longitude are separate fields, and no setter updates the others, so a
     * caller that changes one must keep the rest consistent itself.
     */
    private String coord;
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
    /**
     * Like the other int fields, this is kept and parcelled as a raw int, and getIsExistPtz
     * returns it unchanged rather than as a boolean.
     */
    private int isExistPtz;
    /**
     * These doubles default to 0.0 when never set, so an unset position reads as 0.0, 0.0 and this
     * class alone cannot tell it apart from a real zero coordinate.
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
    /**
     * status and statusName are set independently, and nothing here derives one from the other.
     */
    private int status;
    private String statusName;
    private int sumCount;
    private String supervisingCompany;
    private String transCompanyName;
    private int valid;
    private String disposalType;//消纳类型

    /**
     * areaCode and isFromCert come after disposalType at the tail of the parcel sequence, so any
     * new field should also be appended at the tail in both marshalling methods.
     */
    private String areaCode;

    /**
     * Leaves every string null, every int 0, both doubles 0.0 and isFromCert false until setters
     * fill them.
     */
    public SearchSiteBean() {
    }

    /**
     * A Parcel stores no field names, only values in order, so each read here must match the write
     * in the same position with the same type. For example, if a string were written just before
     * isExistPtz but not read here, readInt would consume that string's bytes and every later
     * field would be shifted.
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
        // readInt and readDouble must line up with writeInt and writeDouble at the same positions;
        // a type mismatch misreads the bytes rather than failing cleanly.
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
        disposalType = in.readString();
        areaCode = in.readString();
        // The flag is stored below the accessors, but Java allows a constructor to use a field
        // declared later. A byte of 1 becomes true and 0 becomes false, matching the encoding in
        // writeToParcel.
        isFromCert = in.readByte() != 0;
    }

    /**
     * The flags argument is not used, so every write produces the same layout, in the exact order
     * the Parcel constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so string fields that
        // were never set come back as null after the round trip.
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
        // A true value is written as 1 and a false value as 0, which the constructor turns back
        // into a boolean by testing for non-zero.
        dest.writeByte((byte) (isFromCert ? 1 : 0));
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it unmarshals a
     * Parcelable, so the name and modifiers must stay as they are.
     */
    public static final Creator<SearchSiteBean> CREATOR = new Creator<SearchSiteBean>() {
        @Override
        public SearchSiteBean createFromParcel(Parcel in) {
            return new SearchSiteBean(in);
        }

        @Override
        public SearchSiteBean[] newArray(int size) {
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
     * Although it is declared here, this boolean is part of the parcel and is written last as one
     * byte.
     */
    private boolean isFromCert;

    public boolean isFromCert() {
        return isFromCert;
    }

    /**
     * The setter is named setFromCert and the getter isFromCert, while the field keeps the is
     * prefix.
     */
    public void setFromCert(boolean fromCert) {
        isFromCert = fromCert;
    }

    /**
     * disposalType has plain accessors like the other strings and is parcelled after valid.
     */
    public String getDisposalType() {
        return disposalType;
    }

    public void setDisposalType(String disposalType) {
        this.disposalType = disposalType;
    }
}
