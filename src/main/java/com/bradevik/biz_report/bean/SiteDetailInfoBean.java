/*
 * Wraps one site's details in a single site field, so callers reach the data through getSite(),
 * which is null until set. The nested SiteBean carries the site's name, validity range, area,
 * address, contact and position as raw values with no parsing or validation. There are no methods
 * beyond getters and setters.
 */
package com.bradevik.biz_report.bean;

/**
 * A construction site or earth site with its details (siteservice/v1/constructionsites/{id}, earthsites/{id}).
 */
public class SiteDetailInfoBean {
    /**
     * Inside this class the name SiteBean means the nested type below, not the package's own
     * SiteBean list item, which has only an id and a name; the two types are not interchangeable.
     */
    private SiteBean site;

    public SiteBean getSite() {
        return site;
    }

    public void setSite(SiteBean site) {
        this.site = site;
    }

    public static class SiteBean {
        private String id;
        private String name;
        /**
         * The validity bounds stay strings, so comparing or ordering them needs parsing by the
         * caller; nothing here checks that the start comes before the end.
         */
        private String effectiveFrom;
        private String effectiveEnd;
        private String abbreviation;
        private String areaCode;
        private String areaName;
        private String address;
        /**
         * The position is stored twice, as this text and as the latitude and longitude doubles
         * below; nothing keeps the two in step, so whoever sets one must set the other.
         */
        private String coord;
        private String comments;
        private String polygonId;
        private String principal;
        private String principalPhoneNo;
        /**
         * Stored as text here, while the duty detail's site record has a starName field instead,
         * so code copying between the two records must map these names by hand.
         */
        private String star;
        /**
         * Primitive doubles default to 0.0, so a site whose position was never set reads as 0,0
         * rather than as missing.
         */
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEffectiveFrom() {
            return effectiveFrom;
        }

        public void setEffectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        public String getEffectiveEnd() {
            return effectiveEnd;
        }

        public void setEffectiveEnd(String effectiveEnd) {
            this.effectiveEnd = effectiveEnd;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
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

        public String getCoord() {
            return coord;
        }

        public void setCoord(String coord) {
            this.coord = coord;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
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

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

    }
}
