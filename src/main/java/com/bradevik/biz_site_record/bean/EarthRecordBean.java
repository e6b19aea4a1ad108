/*
 * Models an earth site record in two layers: the record's own figures, type codes and
 * organisation, and a nested SiteBean with the site's name, place, validity, fence and contact.
 * Attachments and organisation links reuse the construction record's types through empty
 * subclasses, so their fields, and any change to them, come from ConstructionRecordBean. Every
 * field is a plain mutable property that is not validated, parsed or derived from another, and the
 * lists stay null until set.
 */
package com.bradevik.biz_site_record.bean;

import java.util.List;

/**
 * One earth (disposal) site record, as earthsites sends and takes it: the site itself, its attachments and the
 * organisations it belongs to.
 */
public class EarthRecordBean {
    private String id;
    /**
     * number, area, capacity and dayAbility are kept as text, so any numeric check or unit
     * conversion is left to the form or the caller.
     */
    private String number;
    private String area;
    private String capacity;
    private String dayAbility;
    /**
     * Unlike the other figures this is an int, so a missing price reads as 0 and a fractional
     * price cannot be held.
     */
    private int unloadingPrice;
    /**
     * Each code field sits next to a separate name field: disposalType and disposalTypeName, type
     * and typeName, orgId and orgName. Setting one never updates the other, so callers that change
     * a code must set its name too.
     */
    private String disposalType;
    private String disposalTypeName;
    private String type;
    private String typeName;
    /**
     * orgId names a single organisation and is separate from siteOrganizationList; nothing keeps
     * the two consistent.
     */
    private String orgId;
    private String orgName;
    /**
     * Null until set, so callers reading getSite().getName() or similar must check it first.
     */
    private SiteBean site;
    /**
     * Both lists stay null until set, and callers that iterate them must handle null as well as
     * empty.
     */
    private List<AttachmentListBean> attachmentList;
    /**
     * Each entry links the site to one organisation; duplicates are not filtered here.
     */
    private List<SiteOrganizationListBean> siteOrganizationList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDayAbility() {
        return dayAbility;
    }

    public void setDayAbility(String dayAbility) {
        this.dayAbility = dayAbility;
    }

    public int getUnloadingPrice() {
        return unloadingPrice;
    }

    public void setUnloadingPrice(int unloadingPrice) {
        this.unloadingPrice = unloadingPrice;
    }

    public String getDisposalType() {
        return disposalType;
    }

    public void setDisposalType(String disposalType) {
        this.disposalType = disposalType;
    }

    public String getDisposalTypeName() {
        return disposalTypeName;
    }

    public void setDisposalTypeName(String disposalTypeName) {
        this.disposalTypeName = disposalTypeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public SiteBean getSite() {
        return site;
    }

    public void setSite(SiteBean site) {
        this.site = site;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<SiteOrganizationListBean> getSiteOrganizationList() {
        return siteOrganizationList;
    }

    public void setSiteOrganizationList(List<SiteOrganizationListBean> siteOrganizationList) {
        this.siteOrganizationList = siteOrganizationList;
    }

    /**
     * The site part: name, place, validity (effectiveFrom/effectiveEnd), fence coord ("lng,lat;...") and contact.
     */
    public static class SiteBean {
        /**
         * This nested SiteBean is a different class from com.bradevik.biz_shedule.bean.SiteBean,
         * which has only id and name, so imports must pick the right one.
         */
        private String id;
        private String name;
        private String address;
        private String areaCode;
        private String areaName;
        /**
         * effectiveFrom and effectiveEnd are plain strings; nothing here checks their format or
         * that the start comes before the end.
         */
        private String effectiveFrom;
        private String effectiveEnd;
        private String abbreviation;
        /**
         * The coord string is stored as given. Splitting it into points, and handling an empty or
         * malformed string, is the caller's job.
         */
        private String coord;
        /**
         * principal and principalPhoneNo are stored as entered, and no phone format is checked.
         */
        private String principal;
        private String principalPhoneNo;
        /**
         * star and starName are independent fields, so changing one leaves the other as it was.
         */
        private String star;
        private String starName;
        private String comments;
        private String createdUserId;
        /**
         * An int, so an unset status reads as 0.
         */
        private int status;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getCoord() {
            return coord;
        }

        public void setCoord(String coord) {
            this.coord = coord;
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

        public String getStarName() {
            return starName;
        }

        public void setStarName(String starName) {
            this.starName = starName;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Pictures of one attachment type; attachmentPath joins their paths with ";".
     */
    public static class AttachmentListBean extends ConstructionRecordBean.AttachmentListBean {
    }

    /**
     * An organisation the site belongs to.
     */
    public static class SiteOrganizationListBean extends ConstructionRecordBean.OrganizationListBean {
    }
}
