/*
 * Holds one record of site-related values as private fields, each with a setter that stores its
 * argument unchanged and a getter that returns it, with no logic linking any two fields. Sizes,
 * prices and dates are all kept as Strings, so conversion and comparison happen wherever the bean
 * is read. Code-and-name pairs such as expired with expiredName, and notExistGeometry with
 * notExistGeometryName, are set independently. Primitive fields start at 0 or 0.0, and String
 * fields start as null.
 */
package com.bradevik.biz_patrol_report.bean;

public class EarthItemBean {

    private String abbreviation;
    private String address;
    /**
     * area and areaName are separate Strings; setting one leaves the other as it was, so the
     * caller keeps them consistent.
     */
    private String area;
    private String areaName;
    /**
     * capacity, dayAbility and unloadingPrice are stored as text. Numeric use needs a parse such
     * as Double.parseDouble, which throws NullPointerException on a null field and
     * NumberFormatException on text that is not a number.
     */
    private String capacity;
    private String comments;
    private String coord;
    private String dayAbility;
    private String disposalType;
    /**
     * effectiveEnd and effectiveFrom are unchecked Strings; nothing verifies that the start
     * precedes the end or that either value parses as a date.
     */
    private String effectiveEnd;
    private String effectiveFrom;
    /**
     * expired and expiredName form a code-and-name pair that the class never synchronizes, so
     * updating one without the other leaves them out of step.
     */
    private String expired;
    private String expiredName;
    private String id;
    /**
     * isSign is an int, not a boolean, so values other than 0 and 1 are accepted. Its getter
     * getIsSign maps under JavaBeans introspection to the property name isSign.
     */
    private int isSign;
    /**
     * latitude and longitude are primitive doubles with no range check. They read 0.0 until set,
     * which cannot be told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;
    private String name;
    /**
     * notExistGeometry is an int flag stored independently of its text form in
     * notExistGeometryName.
     */
    private int notExistGeometry;
    private String notExistGeometryName;
    private String number;
    private String polygonId;
    private String principal;
    private String principalPhoneNo;
    private String star;
    /**
     * status is a primitive int that reads 0 until set; this class holds no matching status name
     * field.
     */
    private int status;
    private String type;
    private String unloadingPrice;
    /**
     * valid accepts any int and reads 0 on a fresh instance.
     */
    private int valid;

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

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getCoord() {
        return coord;
    }

    public void setDayAbility(String dayAbility) {
        this.dayAbility = dayAbility;
    }

    public String getDayAbility() {
        return dayAbility;
    }

    public void setDisposalType(String disposalType) {
        this.disposalType = disposalType;
    }

    public String getDisposalType() {
        return disposalType;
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

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsSign() {
        return isSign;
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

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUnloadingPrice(String unloadingPrice) {
        this.unloadingPrice = unloadingPrice;
    }

    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getValid() {
        return valid;
    }
}
