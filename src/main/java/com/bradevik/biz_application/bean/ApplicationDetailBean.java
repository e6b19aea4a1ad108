/*
 * Holds the detail of one application record as plain getter and setter beans. The top-level
 * record carries status, process and template identifiers, a construction-site part, an earth-site
 * part, a list of form component instances and a list of permission entries. The nested types do
 * nothing beyond field access, so every value comes from a setter or from whatever code maps data
 * onto the fields. Only the two site types implement Parcelable, writing and reading their fields
 * in one fixed order, so just those parts can go through an Android Parcel. The component-instance
 * type reports an item type to a multi-type list adapter, with five layout constants.
 */
package com.bradevik.biz_application.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level record with no constructor logic and no validation. Every reference field starts as
 * null and every int as 0 until a setter or a data mapper fills it. If setEarthSite is never
 * called, for example, getEarthSite returns null, so readers must check each nested part before
 * using it.
 */
public class ApplicationDetailBean {

    /**
     * The construction-site part and the earth-site part are separate objects. Nothing in this
     * class requires either one to be present, or keeps them consistent with each other.
     */
    private ConstructionSiteBean constructionSite;
    private EarthSiteBean earthSite;
    private String editedUserId;
    /**
     * The record's own identifier, held apart from processInstanceId, processDefinedId and
     * templateId below. No code here derives any of these identifiers from another.
     */
    private String id;
    /**
     * Time values in this class are kept as raw text. No parsing or format check happens here, so
     * any comparison or display formatting is left to the caller.
     */
    private String time;
    // 流程实例的创建人的Id
    private String createdUserId;
    // 0 编辑，1 待审核，2 审核通过，3 审核不通过
    private int status;
    private String templateId;
    /**
     * Each element also serves as a multi-type list item through its getItemType.
     */
    private List<TemplateAppComponentInstanceListBean> templateAppComponentInstanceList;
    private List<PermissionListBean> permissionList;
    private String createdUserName;
    private String editedAt;
    private String createdAt;
    /**
     * A primitive int, so it reads 0 when absent. Nothing in this class gives any other value a
     * meaning.
     */
    private int valid;
    // 流程实例Id
    private String processInstanceId;
    // 流程定义Id
    private String processDefinedId;
    /**
     * Held as text, so leading zeros or letters come back exactly as they were set.
     */
    private String serialNumber;

    public ConstructionSiteBean getConstructionSite() {
        return constructionSite;
    }

    public void setConstructionSite(ConstructionSiteBean constructionSite) {
        this.constructionSite = constructionSite;
    }

    public EarthSiteBean getEarthSite() {
        return earthSite;
    }

    public void setEarthSite(EarthSiteBean earthSite) {
        this.earthSite = earthSite;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * changes this record, and the result is null if no list was ever set.
     */
    public List<TemplateAppComponentInstanceListBean> getTemplateAppComponentInstanceList() {
        return templateAppComponentInstanceList;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * also show up here.
     */
    public void setTemplateAppComponentInstanceList(List<TemplateAppComponentInstanceListBean> templateAppComponentInstanceList) {
        this.templateAppComponentInstanceList = templateAppComponentInstanceList;
    }

    /**
     * Returns the same list object that was set, or null. Mutating it changes this record's
     * permission entries directly.
     */
    public List<PermissionListBean> getPermissionList() {
        return permissionList;
    }

    /**
     * Keeps the given reference without copying it. Passing null clears the list, and
     * getPermissionList then returns null.
     */
    public void setPermissionList(List<PermissionListBean> permissionList) {
        this.permissionList = permissionList;
    }

    /**
     * Construction-site part of the record: company, project, cargo and contact details as text,
     * plus one nested SiteBean. This type is not Parcelable, so only its site field can be written
     * to a Parcel on its own.
     */
    public static class ConstructionSiteBean {
        private SiteBean site;
        private String estimationCompany;
        private String buildCompany;
        /**
         * Free text with no format check. The value set is the value returned.
         */
        private String credentialsNo;
        /**
         * 项目名称
         */
        private String projectName;
        /**
         * 入库单号
         */
        private String number;
        /**
         * 货物名称
         *  剩余货物名称
         */
        private String cargoName;
        /**
         * 货物Id
         * 多个货物用逗号隔开
         *  剩余货物Id
         */
        private String cargoId;
        /**
         * 外部转移
         */
        private String externalTransfer;
        /**
         * 运输企业联系人
         */
        private String transCompanyPrincipal;
        /**
         * 联系电话
         */
        private String transCompanyPrincipalPhoneNo;
        /**
         * 建设单位名称
         */
        private String buildCompanyName;
        /**
         * 联系人
         */
        private String buildCompanyPrincipal;
        /**
         * 建设单位地址
         */
        private String buildCompanyAddress;
        /**
         * 联系电话
         */
        private String buildCompanyPrincipalPhoneNo;
        /**
         * 运输企业名称
         */
        private String transCompanyName;
        /**
         * 申报容量
         */
        private String reportingCapacity;
        /**
         * 合同价格
         */
        private String contractPrice;
        /**
         * Kept separate from operationCompanyName just below. Like the estimationCompany and
         * buildCompany pairs, nothing here links the two fields, so a caller that changes one must
         * update the other itself.
         */
        private String operationCompany;
        /**
         * 运营企业名称
         */
        private String operationCompanyName;
        /**
         * 联系人
         */
        private String operationCompanyPrincipal;
        /**
         * 运营企业地址
         */
        private String operationCompanyAddress;
        /**
         * 联系电话
         */
        private String operationCompanyPrincipalPhoneNo;
        /**
         * 监管企业
         */
        private String supervisingCompany;
        /**
         * 设计企业
         */
        private String designCompany;
        /**
         * 规模
         */
        private String scale;
        /**
         * 内部转移
         */
        private String internalTransfer;
        /**
         * This part's own identifier, distinct from the outer record's id and from projectId. All
         * three are stored independently.
         */
        private String id;

        private String projectId;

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

        /**
         * Reads a field declared further down the class body; Java allows members in any order.
         * The field's name differs from the meaning its comment gives, so check the data source
         * before relying on the name.
         */
        public String getEstimationCompanyName() {
            return estimationCompanyName;
        }

        public void setEstimationCompanyName(String estimationCompanyName) {
            this.estimationCompanyName = estimationCompanyName;
        }

        /**
         * 建筑工地名称
         */
        private String estimationCompanyName;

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

        /**
         * Returns the number exactly as set. No padding or trimming happens here.
         */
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

        /**
         * Capacity is held as text, so any sum or comparison needs parsing by the caller, and that
         * parsing fails on empty or non-numeric text.
         */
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

        /**
         * Returns the raw string without splitting it. A value without any separator yields a
         * single id, an empty string yields none, and splitting is left to the caller.
         */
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

        /**
         * Stored and returned as one string, with no check that it lines up one-to-one with the
         * entries in cargoId.
         */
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

        /**
         * The price is text, not a number. Converting it, for example "1200.50" to a decimal, is
         * the caller's job and can fail on malformed input.
         */
        public String getContractPrice() {
            return contractPrice;
        }

        public void setContractPrice(String contractPrice) {
            this.contractPrice = contractPrice;
        }

        /**
         * Site details that can travel in an Android Parcel. Its only constructor takes a Parcel,
         * so code in this file never builds one from scratch; instances come from CREATOR or from
         * whatever maps data onto the fields.
         */
        public static class SiteBean implements Parcelable {

            /**
             * Fields are declared in the same order in which writeToParcel writes them and the
             * Parcel constructor reads them: two doubles, 22 strings and 3 ints in total. Keeping
             * that order aligned makes the pairing easy to check.
             */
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

            /**
             * Rebuilds the object by reading values in exactly the order writeToParcel wrote them.
             * A Parcel has no field names, so each read takes the next slot. If two reads were
             * swapped, type would receive effectiveEnd's text, and every later value would land in
             * the wrong field.
             */
            protected SiteBean(Parcel in) {
                // The first slot must be read as a double, because writeToParcel writes latitude
                // first with writeDouble. Reading it as an int or string would shift every later
                // read.
                latitude = in.readDouble();
                type = in.readString();
                effectiveEnd = in.readString();
                principal = in.readString();
                // The int reads here match the writeInt calls at the same positions. The same
                // holds for expireDay and for status, which comes last.
                valid = in.readInt();
                createdAt = in.readString();
                coord = in.readString();
                principalPhoneNo = in.readString();
                expireDay = in.readInt();
                areaName = in.readString();
                starName = in.readString();
                id = in.readString();
                // Longitude sits in the middle of the sequence, between id and address, not next
                // to latitude. The read stays there because that is where writeToParcel puts it.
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
                // The last read; nothing follows status in the written data. A new field must be
                // written and read at the same position on both sides, such as after status.
                status = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes every field in one fixed sequence that the Parcel constructor reads back
                // in the same sequence. The flags argument is not used, so the same bytes are
                // written whatever flags are passed.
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

            /**
             * Returns 0 because every field is a primitive or a String, so the object holds no
             * file descriptors for the Parcel to report.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this factory through a public static final field named CREATOR.
             * Renaming it or making it non-public stops Parcel from recreating SiteBean objects.
             */
            public static final Creator<SiteBean> CREATOR = new Creator<SiteBean>() {
                @Override
                public SiteBean createFromParcel(Parcel in) {
                    return new SiteBean(in);
                }

                @Override
                public SiteBean[] newArray(int size) {
                    // Returns an array of the given size with every slot null. Parcel fills the
                    // slots itself when it reads an array of these objects.
                    return new SiteBean[size];
                }
            };

            /**
             * A primitive double, so a site with no latitude set reads 0.0, not null. A caller
             * cannot tell an unset value from a real zero.
             */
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

            /**
             * The coordinate text is kept apart from latitude and longitude. Setting one never
             * updates the others, so they can disagree.
             */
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

            /**
             * A primitive int that reads 0 when never set. No conversion to dates happens here.
             */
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

            /**
             * The site's own status, independent of the outer record's status field; neither
             * setter touches the other.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Earth-site part of the record: capacity, disposal and type codes with their names, an area,
     * and a nested SiteBeanX. Like the construction-site part, it is not Parcelable; only its site
     * field is.
     */
    public static class EarthSiteBean {

        private String capacity;
        private SiteBeanX site;
        /**
         * The code and its display name are separate strings (disposalType and disposalTypeName,
         * type and typeName). Setting one never refreshes the other.
         */
        private String disposalType;
        private String number;
        private String id;
        private String dayAbility;
        private String typeName;
        private String type;
        /**
         * Unlike capacity, dayAbility and area, which are strings, this amount is an int, so it
         * reads 0 when absent and cannot hold a fractional value.
         */
        private int unloadingMoney;
        private String disposalTypeName;
        private String area;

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
         * Same fields, same order and the same Parcel layout as SiteBean, but a separate class.
         * Adding or reordering a field in one does not change the other, and both must be edited
         * by hand to stay alike.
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

            /**
             * Reads the slots in the order writeToParcel writes them: latitude first as a double,
             * longitude in the middle, status last as an int. Any mismatch shifts every read after
             * it.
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
             * Defines the byte order that the Parcel constructor above expects. Keep both lists in
             * step when fields change; flags is ignored.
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

            /**
             * Returns 0 because the object contains only primitives and strings, and no file
             * descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay public, static, final and named CREATOR, or Parcel cannot rebuild
             * SiteBeanX instances.
             */
            public static final Creator<SiteBeanX> CREATOR = new Creator<SiteBeanX>() {
                @Override
                public SiteBeanX createFromParcel(Parcel in) {
                    return new SiteBeanX(in);
                }

                @Override
                public SiteBeanX[] newArray(int size) {
                    // Allocates a null-filled array of the requested length for Parcel to
                    // populate.
                    return new SiteBeanX[size];
                }
            };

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
        }
    }

    /**
     * One form component entry in the record, holding its value, display name, group and ordering
     * data. Implementing the adapter library's MultiItemEntity lets a multi-type adapter ask each
     * entry which layout to use, through getItemType.
     */
    public static class TemplateAppComponentInstanceListBean implements MultiItemEntity {

        private String textValue;
        private String textValueName;
        /**
         * The component type is separate from itemType. getItemType returns itemType, not this
         * field, so setting type alone does not change which layout the adapter picks.
         */
        private int type;
        private String componentId;
        private String groupName;
        private String componentName;
        private String componentCode;
        private String groupId;
        /**
         * Only stored here. No list in this class is sorted by it, so any ordering has to be done
         * by the caller.
         */
        private int sort;
        private String objectId;
        private String id;
        private int objectType;
        /**
         * A primitive int that defaults to 0 when never set, which equals ITEM_TYPE_SINGLE_TEXT.
         * An entry nobody assigned therefore renders as single text.
         */
        private int itemType;
        private String attr;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        /**
         * Satisfies MultiItemEntity by returning the stored itemType. A multi-type adapter uses
         * this value to choose the layout registered for it, so values outside 0 to 4 need their
         * own registration there.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Layout keys for getItemType, numbered 0 to 4. Each needs a matching layout in the
         * adapter that displays these entries.
         */
        public static final int ITEM_TYPE_SINGLE_TEXT = 0;
        public static final int ITEM_TYPE_TEXT_AREA = 1; // 文字+textArea
        public static final int ITEM_TYPE_ATTACH = 2; // 文字+附件
        public static final int ITEM_TYPE_VEHICLE = 3; // 文字+车辆信息
        public static final int ITEM_TYPE_SITE = 4; // 文字+站点信息
    }

    /**
     * One permission entry: two int flags, a component code and a node id. The comment below is a
     * sample payload; nothing here checks flag values, so they are stored as given.
     */
    public static class PermissionListBean {
        /**
         * auditFlag : 1
         * editFlag : 1
         * componentCode : MODIFY_MOBILE
         * templateNodeId : 百分百哟
         * id : 1
         */

        private int auditFlag;
        private int editFlag;
        /**
         * Shares its name with the component entries' componentCode. Nothing in this file joins
         * the two, so matching a permission to a component is the caller's comparison.
         */
        private String componentCode;
        private String templateNodeId;
        private String id;

        /**
         * Returns the flag as stored, 0 when never set.
         */
        public int getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(int auditFlag) {
            this.auditFlag = auditFlag;
        }

        /**
         * Returns the edit flag as stored. Like auditFlag, a missing value reads as 0.
         */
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

        /**
         * The entry's own id, kept apart from templateNodeId. The two are set independently.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
