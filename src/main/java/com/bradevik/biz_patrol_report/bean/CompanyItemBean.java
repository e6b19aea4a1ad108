/*
 * Holds a set of company-related values as private fields, each reached through its own setter and
 * getter that store and return the value unchanged, with no validation, conversion or logic shared
 * between them. Nearly every value is kept as a String, including dates, counts and identifiers.
 * Any parsing, comparing or formatting is therefore left to the code that reads the bean. Setters
 * may be called in any order and any number of times, and the last call wins. String fields read
 * null until set, and the one int field reads 0.
 */
package com.bradevik.biz_patrol_report.bean;

public class CompanyItemBean {

    /**
     * The identifier is an opaque String; nothing here checks it for uniqueness, emptiness or
     * format.
     */
    private String id;
    private String areaCode;
    /**
     * 单位名称（企业名称）
     */
    private String name;
    /**
     * 统一社会信用代码
     */
    private String creditCode;
    /**
     * 企业简称
     */
    private String abbreviation;
    /**
     * 运输企业编号
     */
    private String transportNumber;
    private String carTubeConcat;
    private String comment;

    /**
     * 法人
     */
    private String corporation;

    /**
     * 负责人
     */
    private String principal;

    /**
     * 负责人联系电话
     */
    private String principalPhoneNo;

    /**
     * 联系电话
     */
    private String concatPhoneNo;
    private String companyType;
    private String address;
    private String clientType;
    private String companyNo;
    private String createdUserId;
    private String editedUserId;
    /**
     * expiredAt is text, not a date type, so String.compareTo orders values character by
     * character. That matches time order only when every value uses the same fixed-width layout.
     * For example, "1-5" sorts after "1-10" because '5' is greater than '1'.
     */
    private String expiredAt;
    private String registrationNo;
    /**
     * vCount is stored as text, so numeric use needs a conversion such as Integer.parseInt. That
     * call throws NumberFormatException both for a null field and for non-numeric text.
     */
    private String vCount;
    /**
     * valid is a primitive int, so it can never be null and starts at 0; an unset bean cannot be
     * told apart from one explicitly set to 0.
     */
    private int valid;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    public String getTransportNumber() {
        return transportNumber;
    }

    public void setCarTubeConcat(String carTubeConcat) {
        this.carTubeConcat = carTubeConcat;
    }

    public String getCarTubeConcat() {
        return carTubeConcat;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getCorporation() {
        return corporation;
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

    public void setConcatPhoneNo(String concatPhoneNo) {
        this.concatPhoneNo = concatPhoneNo;
    }

    public String getConcatPhoneNo() {
        return concatPhoneNo;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    /**
     * The accessor pair is spelled with an upper-case V. By JavaBeans introspection rules, which
     * keep a name whose first two letters are capitals unchanged, tools that go through accessors
     * see a property named VCount. Tools that read the field directly see vCount.
     */
    public void setVCount(String vCount) {
        this.vCount = vCount;
    }

    public String getVCount() {
        return vCount;
    }

    /**
     * Any int is accepted; no range or set of allowed values is enforced here.
     */
    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getValid() {
        return valid;
    }
}
