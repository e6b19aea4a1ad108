/*
 * Holds one vehicle application with its audit and attachments, used both to show it and to send
 * it. Callers fill it through setters. id, createdUserId, vehicleIds, auditAt and auditUserId have
 * no getters. clone gives an editable copy with new lists, so adding or removing entries on the
 * copy leaves the original's lists alone, while the entries themselves stay shared. Only
 * attachmentPath of the nested attachment can be read.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.ArrayList;
import java.util.List;

/**
 * A vehicle application (stop "1", resume "2", transfer "3") with its audit: auditStatus "0"
 * pending, "1" passed, "2" rejected. Sent back as the body of the apply and audit calls.
 */
public class VehicleReviewDetailBean implements Cloneable {
    private String id;
    /**
     * type accepts any string through setType; the stop, resume and transfer codes are not
     * enforced here.
     */
    private String type;
    private String reason;
    private String createdAt;
    private String createdUserId;
    private String createdUserName;
    /**
     * vehicleIds is a list, but plate, vehicle type and company are single values, so only one
     * vehicle's display fields can be kept per bean.
     */
    private List<String> vehicleIds;
    private String licenseplateNo;
    private String vehicleTypeName;
    private String companyName;
    private String auditReason;
    private String auditAt;
    /**
     * setAuditStatus takes any string, so the pending, passed and rejected codes are not checked
     * here.
     */
    private String auditStatus;
    private String auditUserId;
    private String auditUserName;
    private List<AttachmentListBean> attachmentList;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    /**
     * Stores the caller's list by reference. Until clone copies it, edits to the caller's list
     * change this bean too.
     */
    public void setVehicleIds(List<String> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public String getLicenseplateNo() {
        return licenseplateNo;
    }

    public void setLicenseplateNo(String licenseplateNo) {
        this.licenseplateNo = licenseplateNo;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setAuditAt(String auditAt) {
        this.auditAt = auditAt;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Also stored by reference, so a caller that keeps adding to its own list keeps changing this
     * bean.
     */
    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * A copy whose lists are new lists (their elements are shared).
     */
    @Override
    public VehicleReviewDetailBean clone() {
        // super.clone works because the class implements Cloneable. It copies each field's value,
        // so the String fields are shared, which is harmless since Strings cannot change.
        try {
            VehicleReviewDetailBean copy = (VehicleReviewDetailBean) super.clone();
            // Without these two lines the copy and the original would share the same list objects.
            // Example: the original has attachments [a, b] and the copy gets a new list [a, b].
            // Appending c to the copy leaves the original at [a, b], but calling setAttachmentPath
            // on a changes what both see.
            copy.vehicleIds = vehicleIds == null ? null : new ArrayList<>(vehicleIds);
            copy.attachmentList = attachmentList == null ? null : new ArrayList<>(attachmentList);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot be reached because the class implements Cloneable. The AssertionError spares
            // callers from handling a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * An attachment; attachmentPath may hold several paths separated by ";".
     */
    public static class AttachmentListBean {
        /**
         * All fields except attachmentPath have setters only, so a caller builds an attachment
         * before sending it.
         */
        private String id;
        private int size;
        private String createdAt;
        private String attachmentPath;
        private String name;
        private String objectId;
        private String typeCode;
        private String typeGroupId;

        public void setId(String id) {
            this.id = id;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Splitting on ";" gives each path. For example, "a.jpg;b.jpg" gives [a.jpg, b.jpg], and
         * "a.jpg;" gives [a.jpg], because String.split drops trailing empty pieces.
         */
        public String getAttachmentPath() {
            return attachmentPath;
        }

        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeGroupId(String typeGroupId) {
            this.typeGroupId = typeGroupId;
        }
    }
}
