/*
 * Holds a driver record in the shape it takes when saved, with audit, creation and edit stamps
 * alongside the driver's own data. All fields are plain values with getters and setters, and
 * nothing is validated, derived or defaulted. Whatever is left unset goes out as null for strings
 * and lists, and as 0 for status and valid. Attachments are nested objects, each tying a stored
 * file path and name to a type and an owning object.
 */
package com.bradevik.biz_driver.bean;

import java.util.List;

/**
 * A driver as it is saved (POST gpsservice/v1/drivers); attachment paths and names are comma-joined.
 */
public class DriverSaveBean {
    private String auditAt;
    private String auditUserId;
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private String id;
    private String companyId;
    private String identityNo;
    private String name;
    private String phoneNo;
    /**
     * A primitive int, so an unset status is sent as 0 rather than left out.
     */
    private int status;
    /**
     * Also a primitive int, so it defaults to 0 unless a caller sets it.
     */
    private int valid;
    /**
     * Null unless set; an empty list and a null list are different values to whatever reads this
     * object.
     */
    private List<String> faceIds;
    /**
     * Each element describes one attachment. This class only stores what it is given, so any
     * joining of several paths or names into one string happens before the element is set.
     */
    private List<AttachmentBean> attachment;

    public String getAuditAt() {
        return auditAt;
    }

    public void setAuditAt(String auditAt) {
        this.auditAt = auditAt;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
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

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public List<String> getFaceIds() {
        return faceIds;
    }

    public void setFaceIds(List<String> faceIds) {
        this.faceIds = faceIds;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    /**
     * One attachment entry: all six fields are strings kept as given, and the ids, type code and
     * group id are not checked against one another here.
     */
    public static class AttachmentBean {
        /**
         * The stored file's path, held as text without validation.
         */
        private String attachmentPath;
        private String id;
        private String name;
        private String objectId;
        private String typeCode;
        private String typeGroupId;

        public String getAttachmentPath() {
            return attachmentPath;
        }

        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }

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

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeGroupId() {
            return typeGroupId;
        }

        public void setTypeGroupId(String typeGroupId) {
            this.typeGroupId = typeGroupId;
        }
    }
}
