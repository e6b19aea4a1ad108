/*
 * Holds one record as plain mutable fields: scalar values, three nested objects (a construction
 * site, an earth site and a route plan) and three lists (permission entries, vehicle entries and
 * component groups). The record has no logic, validation or derived values; data goes in through
 * setters and comes out through getters unchanged. The two site holders and the route plan can be
 * written to and rebuilt from an Android Parcel, and each does so by writing and reading its
 * fields in one fixed order. Each component group carries an item type that a multi-type list
 * adapter reads through MultiItemEntity to choose how to show the group.
 */
package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-arg one that leaves every int at 0 and
 * every reference, including the nested beans and all three lists, at null until a setter runs.
 * The class does not implement Parcelable, so the whole record cannot go into a Parcel even though
 * its site and route plan members can.
 */
public class ReportDetailBean {

    /**
     * Nothing here gives id a value or checks it; it stays null until setId is called, and any
     * string, empty or duplicate, is stored as given.
     */
    private String id;
    /**
     * valid and status are raw ints with no range check or named constants in this class; an unset
     * field reads as 0, the same as an explicit 0.
     */
    private int valid;
    /**
     * serialNumber is an int that starts at 0; the setter takes any value, including negatives.
     */
    private int serialNumber;
    private String processInstanceId;
    private String processDefinedId;
    private String templateId;
    /**
     * briefTime, createdAt, editedAt, startTime and endTime are plain strings; this class does no
     * parsing or format check, and nothing requires startTime to come before endTime.
     */
    private String briefTime;
    private String createdAt;
    private String createdUserId;
    private String createdUserName;
    private String editedAt;
    private String editedUserId;
    /**
     * The nested beans are null until set, so a chain such as
     * getEarthSite().getSite().getLatitude() throws NullPointerException unless each step is
     * checked first.
     */
    private EarthSiteBean earthSite;
    private ConstructionSiteBean constructionSite;
    private RoutePlanBean routePlan;
    private String startTime;
    private String endTime;
    private int status;
    /**
     * The three lists are null, not empty, until a setter runs, so callers must null-check before
     * iterating or calling size().
     */
    private List<PermissionListBean> permissionList;
    private List<BriefVehicleListBean> briefVehicleList;
    private List<ComponentGroupListBean> componentGroupList;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getBriefTime() {
        return briefTime;
    }

    public void setBriefTime(String briefTime) {
        this.briefTime = briefTime;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public ConstructionSiteBean getConstructionSite() {
        return constructionSite;
    }

    public void setConstructionSite(ConstructionSiteBean constructionSite) {
        this.constructionSite = constructionSite;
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

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public EarthSiteBean getEarthSite() {
        return earthSite;
    }

    public void setEarthSite(EarthSiteBean earthSite) {
        this.earthSite = earthSite;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the
     * returned list changes this bean's contents.
     */
    public List<PermissionListBean> getPermissionList() {
        return permissionList;
    }

    /**
     * Keeps the caller's list reference without copying it; later changes the caller makes to that
     * list show up in this bean, and passing null clears the field.
     */
    public void setPermissionList(List<PermissionListBean> permissionList) {
        this.permissionList = permissionList;
    }

    /**
     * Returns the same list instance that was set, so edits through it are shared with every other
     * holder of that reference.
     */
    public List<BriefVehicleListBean> getBriefVehicleList() {
        return briefVehicleList;
    }

    public void setBriefVehicleList(List<BriefVehicleListBean> briefVehicleList) {
        this.briefVehicleList = briefVehicleList;
    }

    /**
     * Returns the stored group list directly; changing an element's item type through it changes
     * what a multi-type adapter built on this list will show.
     */
    public List<ComponentGroupListBean> getComponentGroupList() {
        return componentGroupList;
    }

    /**
     * Stores the list reference as given; the groups keep whatever item types they already hold,
     * because nothing here assigns them.
     */
    public void setComponentGroupList(List<ComponentGroupListBean> componentGroupList) {
        this.componentGroupList = componentGroupList;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing ReportDetailBean and can be
     * created on its own. Every field is a String except site, and all start null. Unlike its site
     * member it is not Parcelable.
     */
    public static class ConstructionSiteBean {

        /**
         * buildCompanyName here and buildCompany further down are separate fields with separate
         * setters; setting one leaves the other unchanged, and the same holds for the operation
         * and estimation pairs.
         */
        private String buildCompanyName;
        private String buildCompanyAddress;
        private String buildCompanyPrincipal;
        private String buildCompanyPrincipalPhoneNo;
        private String operationCompanyName;
        private String operationCompanyAddress;
        private String operationCompanyPrincipal;
        private String operationCompanyPrincipalPhoneNo;
        private String estimationCompanyName;
        private String transCompanyName;
        private String transCompanyPrincipal;
        private String transCompanyPrincipalPhoneNo;
        private String internalTransfer;
        private String externalTransfer;
        private String supervisingCompany;
        /**
         * reportingCapacity, contractPrice, scale and number are kept as strings; this class never
         * converts them to numbers, so any text, including an empty string, is accepted.
         */
        private String reportingCapacity;
        private String id;
        private String buildCompany;
        private String operationCompany;
        private String estimationCompany;
        private String designCompany;
        private String cargoId;
        private String cargoName;
        private String credentialsNo;
        private String contractPrice;
        private String scale;
        private String number;
        private String projectName;
        private String projectId;
        /**
         * site holds a SiteBean, which is Parcelable even though this enclosing class is not; it
         * is null until setSite is called.
         */
        private SiteBean site;

        public String getBuildCompanyName() {
            return buildCompanyName;
        }

        public void setBuildCompanyName(String buildCompanyName) {
            this.buildCompanyName = buildCompanyName;
        }

        public String getTransCompanyPrincipal() {
            return transCompanyPrincipal;
        }

        public void setTransCompanyPrincipal(String transCompanyPrincipal) {
            this.transCompanyPrincipal = transCompanyPrincipal;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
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

        public String getEstimationCompany() {
            return estimationCompany;
        }

        public void setEstimationCompany(String estimationCompany) {
            this.estimationCompany = estimationCompany;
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

        public SiteBean getSite() {
            return site;
        }

        public void setSite(SiteBean site) {
            this.site = site;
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
         * Implements Parcelable by writing its 27 fields in one fixed order and reading them back
         * in the same order. Its only constructor takes a Parcel, so Java supplies no no-arg
         * constructor and code elsewhere cannot write new SiteBean().
         */
        public static class SiteBean implements Parcelable {
            /**
             * latitude and longitude are doubles that start at 0.0; coord is a separate string
             * that this class never derives from or checks against them.
             */
            private double latitude;
            private String type;
            private String effectiveEnd;
            private String principal;
            /**
             * valid, expireDay and status are ints that start at 0 and are stored without range
             * checks.
             */
            private int valid;
            private String createdAt;
            private String coord;
            private String principalPhoneNo;
            private int expireDay;
            private String areaName;
            private String starName;
            private String id;
            private double longitude;
            private String address;
            private String comments;
            private String createdUserId;
            private String star;
            private String abbreviation;
            private String editedUserId;
            private String areaCode;
            private String auditUserId;
            private String auditAt;
            private String editedAt;
            private String name;
            private String polygonId;
            private String effectiveFrom;
            private int status;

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

            /**
             * Rebuilds the fields by reading them in exactly the order writeToParcel wrote them: 2
             * doubles, 3 ints and 22 strings, 27 reads in all. For example the first readDouble
             * yields latitude, the next three readString calls yield type, effectiveEnd and
             * principal, and readInt then yields valid. Reordering or skipping a single read here
             * shifts every later field onto the wrong bytes.
             */
            protected SiteBean(Parcel in) {
                latitude = in.readDouble();
                type = in.readString();
                effectiveEnd = in.readString();
                principal = in.readString();
                valid = in.readInt();
                createdAt = in.readString();
                coord = in.readString();
                principalPhoneNo = in.readString();
                expireDay = in.readInt();
                areaName = in.readString();
                starName = in.readString();
                id = in.readString();
                // longitude is the 13th value, the second double; it must stay between id and
                // address here just as it is written between them in writeToParcel.
                longitude = in.readDouble();
                address = in.readString();
                comments = in.readString();
                createdUserId = in.readString();
                star = in.readString();
                abbreviation = in.readString();
                editedUserId = in.readString();
                areaCode = in.readString();
                auditUserId = in.readString();
                auditAt = in.readString();
                editedAt = in.readString();
                name = in.readString();
                polygonId = in.readString();
                effectiveFrom = in.readString();
                // status is the last value in the stream; a new field has to be appended at the
                // same place in this constructor and in writeToParcel, or the two fall out of
                // step.
                status = in.readInt();
            }

            /**
             * Android finds this public static final field named CREATOR to rebuild a SiteBean
             * from a Parcel, so renaming it or making it non-static breaks unparceling.
             */
            public static final Creator<SiteBean> CREATOR = new Creator<SiteBean>() {
                @Override
                public SiteBean createFromParcel(Parcel in) {
                    // Delegates to the protected Parcel constructor, which reads the fields in
                    // their written order.
                    return new SiteBean(in);
                }

                @Override
                public SiteBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; elements are
                    // filled in later by createFromParcel.
                    return new SiteBean[size];
                }
            };

            /**
             * Returns 0 because none of the fields holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument is not used; every field is written unconditionally. writeString
             * accepts null and the matching readString returns null, so unset strings survive the
             * round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order below is the wire format that the Parcel constructor reads back,
                // doubles and ints included; both lists must be changed together.
                dest.writeDouble(latitude);
                dest.writeString(type);
                dest.writeString(effectiveEnd);
                dest.writeString(principal);
                dest.writeInt(valid);
                dest.writeString(createdAt);
                dest.writeString(coord);
                dest.writeString(principalPhoneNo);
                dest.writeInt(expireDay);
                dest.writeString(areaName);
                dest.writeString(starName);
                dest.writeString(id);
                dest.writeDouble(longitude);
                dest.writeString(address);
                dest.writeString(comments);
                dest.writeString(createdUserId);
                dest.writeString(star);
                dest.writeString(abbreviation);
                dest.writeString(editedUserId);
                dest.writeString(areaCode);
                dest.writeString(auditUserId);
                dest.writeString(auditAt);
                dest.writeString(editedAt);
                dest.writeString(name);
                dest.writeString(polygonId);
                dest.writeString(effectiveFrom);
                // status is written last, matching the final readInt in the constructor.
                dest.writeInt(status);
            }

        }
    }

    /**
     * A static nested holder whose fields are all Strings except unloadingMoney (an int) and site
     * (a SiteBeanX). It is not Parcelable itself, although its site member is.
     */
    public static class EarthSiteBean {

        private String area;
        private String number;
        /**
         * SiteBeanX has the same fields as SiteBean but is a distinct type, so a SiteBean cannot
         * be assigned here without copying its fields across one by one.
         */
        private SiteBeanX site;
        private String disposalType;
        private String dayAbility;
        private String typeName;
        private String id;
        private String type;
        /**
         * unloadingMoney is the only int in this class and starts at 0, while capacity and
         * dayAbility are kept as unparsed strings.
         */
        private int unloadingMoney;
        private String disposalTypeName;
        private String capacity;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public SiteBeanX getSite() {
            return site;
        }

        public void setSite(SiteBeanX site) {
            this.site = site;
        }

        public String getDisposalType() {
            return disposalType;
        }

        public void setDisposalType(String disposalType) {
            this.disposalType = disposalType;
        }

        public String getDayAbility() {
            return dayAbility;
        }

        public void setDayAbility(String dayAbility) {
            this.dayAbility = dayAbility;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUnloadingMoney() {
            return unloadingMoney;
        }

        public void setUnloadingMoney(int unloadingMoney) {
            this.unloadingMoney = unloadingMoney;
        }

        public String getDisposalTypeName() {
            return disposalTypeName;
        }

        public void setDisposalTypeName(String disposalTypeName) {
            this.disposalTypeName = disposalTypeName;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        /**
         * Mirrors SiteBean field for field, in the same Parcel order, but shares no code with it;
         * a change to one class's fields or write order is not carried over to the other.
         */
        public static class SiteBeanX implements Parcelable {
            private double latitude;
            private String type;
            private String effectiveEnd;
            private String principal;
            private int valid;
            private String createdAt;
            private String coord;
            private String principalPhoneNo;
            private int expireDay;
            private String areaName;
            private String starName;
            private String id;
            private double longitude;
            private String address;
            private String comments;
            private String createdUserId;
            private String star;
            private String abbreviation;
            private String editedUserId;
            private String areaCode;
            private String auditUserId;
            private String auditAt;
            private String editedAt;
            private String name;
            private String polygonId;
            private String effectiveFrom;
            private int status;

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

            /**
             * Reads the 27 values in the order writeToParcel writes them: latitude, then three
             * strings, valid, three strings, expireDay, and so on to status. A mismatch misassigns
             * every field after the first difference.
             */
            protected SiteBeanX(Parcel in) {
                latitude = in.readDouble();
                type = in.readString();
                effectiveEnd = in.readString();
                principal = in.readString();
                valid = in.readInt();
                createdAt = in.readString();
                coord = in.readString();
                principalPhoneNo = in.readString();
                expireDay = in.readInt();
                areaName = in.readString();
                starName = in.readString();
                id = in.readString();
                longitude = in.readDouble();
                address = in.readString();
                comments = in.readString();
                createdUserId = in.readString();
                star = in.readString();
                abbreviation = in.readString();
                editedUserId = in.readString();
                areaCode = in.readString();
                auditUserId = in.readString();
                auditAt = in.readString();
                editedAt = in.readString();
                name = in.readString();
                polygonId = in.readString();
                effectiveFrom = in.readString();
                status = in.readInt();
            }

            /**
             * The public static final CREATOR field that Android looks up by name to rebuild a
             * SiteBeanX; its createFromParcel goes through the protected constructor.
             */
            public static final Creator<SiteBeanX> CREATOR = new Creator<SiteBeanX>() {
                @Override
                public SiteBeanX createFromParcel(Parcel in) {
                    return new SiteBeanX(in);
                }

                @Override
                public SiteBeanX[] newArray(int size) {
                    // The new array holds only nulls; nothing is read from a Parcel here.
                    return new SiteBeanX[size];
                }
            };

            /**
             * Returns 0 because the bean holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is ignored. The order below must stay identical to the Parcel constructor
             * above, including where the two doubles and three ints fall among the strings.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(latitude);
                dest.writeString(type);
                dest.writeString(effectiveEnd);
                dest.writeString(principal);
                dest.writeInt(valid);
                dest.writeString(createdAt);
                dest.writeString(coord);
                dest.writeString(principalPhoneNo);
                dest.writeInt(expireDay);
                dest.writeString(areaName);
                dest.writeString(starName);
                dest.writeString(id);
                dest.writeDouble(longitude);
                dest.writeString(address);
                dest.writeString(comments);
                dest.writeString(createdUserId);
                dest.writeString(star);
                dest.writeString(abbreviation);
                dest.writeString(editedUserId);
                dest.writeString(areaCode);
                dest.writeString(auditUserId);
                dest.writeString(auditAt);
                dest.writeString(editedAt);
                dest.writeString(name);
                dest.writeString(polygonId);
                dest.writeString(effectiveFrom);
                dest.writeInt(status);
            }
        }
    }

    /**
     * Parcelable holder of 16 fields: 15 strings and one int. Unlike the site beans it declares a
     * public no-arg constructor as well as the Parcel one, so it can be built empty and filled
     * through setters.
     */
    public static class RoutePlanBean implements Parcelable {

        /**
         * linePoints, wayPoint, wayPointNames, startPointLocation and endPointLocation are opaque
         * strings; this class never splits or parses them into coordinates.
         */
        private String linePoints;
        /**
         * speedLimitValue and lineWidthValue are strings, so this class does no numeric check on
         * them.
         */
        private String speedLimitValue;
        private String wayPointNames;
        private String startPointName;
        private String certId;
        /**
         * objectType is the only int field; it starts at 0 and is the sixth value in the Parcel
         * stream.
         */
        private int objectType;
        private String lineWidthValue;
        private String name;
        private String polygonId;
        private String routeRoadName;
        private String startPointLocation;
        private String endPointName;
        private String id;
        private String endPointLocation;
        private String objectId;
        private String wayPoint;

        public String getLinePoints() {
            return linePoints;
        }

        public void setLinePoints(String linePoints) {
            this.linePoints = linePoints;
        }

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
        }

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public String getLineWidthValue() {
            return lineWidthValue;
        }

        public void setLineWidthValue(String lineWidthValue) {
            this.lineWidthValue = lineWidthValue;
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

        public String getRouteRoadName() {
            return routeRoadName;
        }

        public void setRouteRoadName(String routeRoadName) {
            this.routeRoadName = routeRoadName;
        }

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEndPointLocation() {
            return endPointLocation;
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getWayPoint() {
            return wayPoint;
        }

        public void setWayPoint(String wayPoint) {
            this.wayPoint = wayPoint;
        }

        /**
         * The CREATOR can come before the constructors in the source because its methods run only
         * when Android calls them, by which time the class is fully loaded.
         */
        public static final Creator<RoutePlanBean> CREATOR = new Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel in) {
                return new RoutePlanBean(in);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                return new RoutePlanBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 16 fields in declaration order. For example, a plan with only name set writes
         * five nulls, then 0 for objectType, then null for lineWidthValue, then the name string,
         * then eight more nulls. The Parcel constructor reads back in this exact order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linePoints);
            dest.writeString(this.speedLimitValue);
            dest.writeString(this.wayPointNames);
            dest.writeString(this.startPointName);
            dest.writeString(this.certId);
            dest.writeInt(this.objectType);
            dest.writeString(this.lineWidthValue);
            dest.writeString(this.name);
            dest.writeString(this.polygonId);
            dest.writeString(this.routeRoadName);
            dest.writeString(this.startPointLocation);
            dest.writeString(this.endPointName);
            dest.writeString(this.id);
            dest.writeString(this.endPointLocation);
            dest.writeString(this.objectId);
            dest.writeString(this.wayPoint);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor; without it, new RoutePlanBean() would not compile.
         */
        public RoutePlanBean() {
        }

        /**
         * Reads the values back in the order writeToParcel wrote them, with readInt used only for
         * objectType in sixth place; a read order that differs would put, say, certId's string
         * where objectType's int is expected.
         */
        protected RoutePlanBean(Parcel in) {
            this.linePoints = in.readString();
            this.speedLimitValue = in.readString();
            this.wayPointNames = in.readString();
            this.startPointName = in.readString();
            this.certId = in.readString();
            this.objectType = in.readInt();
            this.lineWidthValue = in.readString();
            this.name = in.readString();
            this.polygonId = in.readString();
            this.routeRoadName = in.readString();
            this.startPointLocation = in.readString();
            this.endPointName = in.readString();
            this.id = in.readString();
            this.endPointLocation = in.readString();
            this.objectId = in.readString();
            this.wayPoint = in.readString();
        }
    }

    /**
     * A static nested holder with two int fields and three string fields; it is not Parcelable and
     * has only the implicit no-arg constructor.
     */
    public static class PermissionListBean {

        /**
         * editFlag and auditFlag are plain ints that start at 0; this class defines no named
         * values for them and does not check them.
         */
        private int editFlag;
        private String componentCode;
        private int auditFlag;
        /**
         * templateNodeId and componentCode are stored as given; nothing in this class matches them
         * against the component instances.
         */
        private String templateNodeId;
        private String id;

        public int getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(int auditFlag) {
            this.auditFlag = auditFlag;
        }

        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }

        public String getComponentCode() {
            return componentCode;
        }

        public void setComponentCode(String componentCode) {
            this.componentCode = componentCode;
        }

        public String getTemplateNodeId() {
            return templateNodeId;
        }

        public void setTemplateNodeId(String templateNodeId) {
            this.templateNodeId = templateNodeId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * A static nested holder for one vehicle entry; all fields are strings except valid, an int
     * that starts at 0.
     */
    public static class BriefVehicleListBean {

        /**
         * briefId is stored independently; nothing in this class ties it to the id of an enclosing
         * ReportDetailBean.
         */
        private String briefId;
        /**
         * licenseplateNo is kept as an unvalidated string, so any text, including an empty string,
         * is accepted.
         */
        private String licenseplateNo;
        private String id;
        private String vehicleId;
        private String createdAt;
        private String createdUserId;
        private int valid;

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

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        public String getBriefId() {
            return briefId;
        }

        public void setBriefId(String briefId) {
            this.briefId = briefId;
        }

        public String getLicenseplateNo() {
            return licenseplateNo;
        }

        public void setLicenseplateNo(String licenseplateNo) {
            this.licenseplateNo = licenseplateNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }

    /**
     * Implements MultiItemEntity so a multi-type adapter from the imported library can ask each
     * group for its view type. The group carries its own id, name and list of component instances,
     * and this class has no Parcel support.
     */
    public static class ComponentGroupListBean implements MultiItemEntity {
        /**
         * itemType has no initializer, so a group that is never given a type reports 0, which
         * equals SIMPLE_INFO.
         */
        private int itemType;

        private String groupId;
        private String groupName;
        /**
         * The instance list is null until set, so an empty group and an unset group are different
         * cases for callers.
         */
        private List<ComponentInstanceListBean> componentInstanceList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<ComponentInstanceListBean> getComponentInstanceList() {
            return componentInstanceList;
        }

        public void setComponentInstanceList(List<ComponentInstanceListBean> componentInstanceList) {
            this.componentInstanceList = componentInstanceList;
        }

        /**
         * Accepts any int, including values outside 0 to 4; nothing here restricts it to the
         * constants below.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * The five type codes run from 0 to 4. SIMPLE_INFO is 0, which is also the value of an
         * unset itemType.
         */
        public static final int SIMPLE_INFO = 0;
        public static final int ROUTE_INFO = 1;
        public static final int VEHICLE_INFO = 2;
        public static final int CERT_INFO = 3;
        public static final int SITE_INFO = 4;

        /**
         * Returns whatever setItemType last stored, or 0 if it was never called; this is the value
         * the adapter reads through MultiItemEntity.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * A static nested holder for one component value. It is not Parcelable and holds no
         * reference to the group that contains it.
         */
        public static class ComponentInstanceListBean {

            private String componentId;
            private String componentCode;
            /**
             * textValue and textValueName are separate strings; neither is derived from the other.
             */
            private String textValue;
            private String textValueName;
            /**
             * groupId and groupName repeat fields of ComponentGroupListBean, but nothing keeps
             * them in step with the group whose list holds this instance.
             */
            private String groupId;
            private String componentName;
            private String id;
            /**
             * sort starts at 0; this class never orders anything by it, so any ordering is up to
             * the caller.
             */
            private int sort;
            /**
             * attr is stored as an opaque string and never parsed here.
             */
            private String attr;
            private String objectId;
            /**
             * objectType starts at 0 like the other int fields, and the setter stores any value
             * without a check.
             */
            private int objectType;
            private String groupName;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getComponentId() {
                return componentId;
            }

            public void setComponentId(String componentId) {
                this.componentId = componentId;
            }

            public String getComponentCode() {
                return componentCode;
            }

            public void setComponentCode(String componentCode) {
                this.componentCode = componentCode;
            }

            public String getTextValue() {
                return textValue;
            }

            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }

            public String getTextValueName() {
                return textValueName;
            }

            public void setTextValueName(String textValueName) {
                this.textValueName = textValueName;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getComponentName() {
                return componentName;
            }

            public void setComponentName(String componentName) {
                this.componentName = componentName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public int getObjectType() {
                return objectType;
            }

            public void setObjectType(int objectType) {
                this.objectType = objectType;
            }
        }

    }
}
