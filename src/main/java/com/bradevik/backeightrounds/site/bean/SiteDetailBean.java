/*
 * Holds a site's detail data for reading only. There are no setters and no constructor arguments,
 * so every value comes from deserializing the response. A field's name must therefore match its
 * response key. Reference fields left out of the response read as null. The primitive coordinates
 * read as 0.0 instead. The two nested types carry the site itself and its attached files.
 */
package com.bradevik.backeightrounds.site.bean;

import java.util.List;

/**
 * Detail record of one site, as the four detail endpoints (constructionsites, earthsites,
 * parkinglots, concretesites) return it. Holds what the site screens and the station patrol map
 * read; com.bradevik.biz_station_patrol.bean.SiteDetailBean is the same record under another name.
 */
public class SiteDetailBean {

    /**
     * StationAlarmAreaBean extends SiteBean, so any change to SiteBean's fields also changes that
     * record.
     */
    private SiteBean site;
    private String number;
    private String constructSiteTypeName;
    private String disposalTypeName;
    private String organizationName;
    private String transCompanyName;
    private String cargoName;
    private String buildCompanyName;
    private String operationCompanyName;
    private String designCompany;
    private String designCompanyPersonName;
    private String designCompanyPersonPhone;
    private String supervisingCompany;
    private String supervisingCompanyPersonName;
    private String supervisingCompanyPersonPhone;
    private String estimationCompanyName;
    /**
     * Transfer values are kept as strings, exactly as received.
     */
    private String internalTransfer;
    private String externalTransfer;
    private String projectName;
    /**
     * The amounts are boxed: an amount the server leaves out stays null and is shown as "--".
     */
    private Integer muckAmount;
    private Integer wasteAmount;
    private Integer mudAmount;
    /**
     * Capacity, scale, area and prices are strings; nothing here parses them as numbers.
     */
    private String reportingCapacity;
    private String responsibility;
    private String contractPrice;
    private String scale;
    private String credentialsNo;
    private String orgName;
    private String area;
    private String dayAbility;
    private String capacity;
    private String unloadingPrice;
    /**
     * Null when the response has no attachments entry.
     */
    private List<AttachmentListBean> attachmentList;

    public SiteBean getSite() {
        return site;
    }

    public String getNumber() {
        return number;
    }

    public String getConstructSiteTypeName() {
        return constructSiteTypeName;
    }

    public String getDisposalTypeName() {
        return disposalTypeName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getTransCompanyName() {
        return transCompanyName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getBuildCompanyName() {
        return buildCompanyName;
    }

    public String getOperationCompanyName() {
        return operationCompanyName;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public String getDesignCompanyPersonName() {
        return designCompanyPersonName;
    }

    public String getDesignCompanyPersonPhone() {
        return designCompanyPersonPhone;
    }

    public String getSupervisingCompany() {
        return supervisingCompany;
    }

    public String getSupervisingCompanyPersonName() {
        return supervisingCompanyPersonName;
    }

    public String getSupervisingCompanyPersonPhone() {
        return supervisingCompanyPersonPhone;
    }

    public String getEstimationCompanyName() {
        return estimationCompanyName;
    }

    public String getInternalTransfer() {
        return internalTransfer;
    }

    public String getExternalTransfer() {
        return externalTransfer;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * May return null, and assigning it to an int unboxes it and throws NullPointerException;
     * check first, as with the other two amounts.
     */
    public Integer getMuckAmount() {
        return muckAmount;
    }

    public Integer getWasteAmount() {
        return wasteAmount;
    }

    public Integer getMudAmount() {
        return mudAmount;
    }

    public String getReportingCapacity() {
        return reportingCapacity;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public String getContractPrice() {
        return contractPrice;
    }

    public String getScale() {
        return scale;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getArea() {
        return area;
    }

    public String getDayAbility() {
        return dayAbility;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    /**
     * Returns the stored list itself, so a caller's change to it alters this bean.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * The site itself: name, address, validity and its fence, coord being "lng,lat;lng,lat;…".
     */
    public static class SiteBean {
        private String name;
        private String address;
        private String areaCode;
        private String areaName;
        private String coord;
        /**
         * Primitive, so an absent value reads 0.0 and cannot be told apart from a real zero; the
         * same holds for longitude.
         */
        private double latitude;
        private double longitude;
        /**
         * Validity bounds are kept as raw strings with no date parsing here.
         */
        private String effectiveFrom;
        private String effectiveEnd;
        private String abbreviation;
        private String principal;
        private String principalPhoneNo;
        private String starName;
        private String comments;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        /**
         * Returned unsplit; for "120.1,30.2;120.3,30.4", splitting on ";" gives two points, then
         * splitting each on "," gives longitude before latitude.
         */
        public String getCoord() {
            return coord;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getEffectiveFrom() {
            return effectiveFrom;
        }

        public String getEffectiveEnd() {
            return effectiveEnd;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getPrincipalPhoneNo() {
            return principalPhoneNo;
        }

        public String getStarName() {
            return starName;
        }

        public String getComments() {
            return comments;
        }
    }

    /**
     * One attached file; attachmentPath may hold several paths joined by ";".
     */
    public static class AttachmentListBean {
        private String id;
        private int size;
        private String createdAt;
        /**
         * For "a.jpg;b.jpg", splitting on ";" gives two paths for a single attachment record.
         */
        private String attachmentPath;
        private String name;
        private String objectId;
        private String typeCode;
        private String typeGroupId;

        public String getId() {
            return id;
        }

        /**
         * Primitive, so a missing size reads 0.
         */
        public int getSize() {
            return size;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getAttachmentPath() {
            return attachmentPath;
        }

        public String getName() {
            return name;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeGroupId() {
            return typeGroupId;
        }
    }
}
