/*
 * Carries one driver's detail record, with its attachment records, and lets both pass between
 * Android components as Parcelables. The outer Parcel constructor and writeToParcel move the
 * fourteen scalar fields in one fixed order and then hand the attachment list to AttachmentBean,
 * whose own constructor and writeToParcel do the same for its seven strings. Each CREATOR is what
 * Parcel calls to rebuild an instance. For that reason the read order in every Parcel constructor
 * must match its write order exactly, or values land in the wrong fields.
 */
package com.bradevik.biz_driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DriverDetailBean  implements Parcelable {


    /**
     * auditAt : 审批时间
     * auditUserId : 审批人ID
     * attachment : [{"attachmentPath":"物理地址","id":"String","name":"String","objectId":"对象ID","typeCode":"String","typeGroupId":"String"}
     * companyId : 公司ID
     * companyName : 公司名称
     * createdAt : 创建时间
     * createdUserId : 创建者ID
     * editedAt : 修改时间
     * editedUserId : 修改者ID
     * id : 司机ID
     * identityNo : 身份证
     * name : 姓名
     * phoneNo : 手机号
     * status : 状态（0-已拒绝，1-待提交，2-待审批，3-通过）
     * valid : 是否有效
     */

    private String auditAt;
    private String auditUserId;
    private String companyId;
    private String companyName;
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private String id;
    private String identityNo;
    private String name;
    private String phoneNo;
    /**
     * Integer status code; the codes listed in the comment above are the same ones the driver list
     * fragments send as strings ("0" to "3") from getStatus.
     */
    private int status;
    /**
     * Kept as an int rather than a boolean, so it is parceled with readInt/writeInt like status.
     */
    private int valid;
    /**
     * May be null; the typed-list calls below write a null list as null and read it back as null.
     */
    private List<AttachmentBean> attachment;

    /**
     * Reads fields in exactly the order writeToParcel writes them: twelve strings, two ints, then
     * the typed list. Adding a field means adding it at the same position in both methods.
     */
    protected DriverDetailBean(Parcel in) {
        auditAt = in.readString();
        auditUserId = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        createdAt = in.readString();
        createdUserId = in.readString();
        editedAt = in.readString();
        editedUserId = in.readString();
        id = in.readString();
        identityNo = in.readString();
        name = in.readString();
        phoneNo = in.readString();
        status = in.readInt();
        valid = in.readInt();
        // Uses AttachmentBean.CREATOR to rebuild each element, matching the writeTypedList call
        // that wrote them.
        attachment = in.createTypedArrayList(AttachmentBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auditAt);
        dest.writeString(auditUserId);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(createdAt);
        dest.writeString(createdUserId);
        dest.writeString(editedAt);
        dest.writeString(editedUserId);
        dest.writeString(id);
        dest.writeString(identityNo);
        dest.writeString(name);
        dest.writeString(phoneNo);
        dest.writeInt(status);
        dest.writeInt(valid);
        // Writes each attachment through AttachmentBean.writeToParcel, so the nested class must
        // keep its own read and write orders in step as well.
        dest.writeTypedList(attachment);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel looks this field up by the name CREATOR to rebuild instances; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<DriverDetailBean> CREATOR = new Creator<DriverDetailBean>() {
        @Override
        public DriverDetailBean createFromParcel(Parcel in) {
            return new DriverDetailBean(in);
        }

        @Override
        public DriverDetailBean[] newArray(int size) {
            return new DriverDetailBean[size];
        }
    };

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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    /**
     * One attachment record of a driver; parceled independently so the outer bean can write and
     * read it as a typed list.
     */
    public  static class AttachmentBean implements Parcelable {
        /**
         * attachmentPath : 物理地址
         * id : String
         * name : String
         * objectId : 对象ID
         * typeCode : String
         * typeGroupId : String
         */

        private String attachmentPath;
        private String id;
        private String name;
        private String objectId;
        private String typeCode;
        private String typeGroupId;
        /**
         * Not in the field list above, but parceled last in both directions like the others.
         */
        private String typeCodeName;

        /**
         * Reads the seven strings in the order writeToParcel below writes them.
         */
        protected AttachmentBean(Parcel in) {
            attachmentPath = in.readString();
            id = in.readString();
            name = in.readString();
            objectId = in.readString();
            typeCode = in.readString();
            typeGroupId = in.readString();
            typeCodeName = in.readString();
        }

        public static final Creator<AttachmentBean> CREATOR = new Creator<AttachmentBean>() {
            @Override
            public AttachmentBean createFromParcel(Parcel in) {
                return new AttachmentBean(in);
            }

            @Override
            public AttachmentBean[] newArray(int size) {
                return new AttachmentBean[size];
            }
        };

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

        public String getTypeCodeName() {
            return typeCodeName;
        }

        public void setTypeCodeName(String typeCodeName) {
            this.typeCodeName = typeCodeName;
        }

        /**
         * Must stay in step with the Parcel constructor above: the same seven strings in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attachmentPath);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(objectId);
            dest.writeString(typeCode);
            dest.writeString(typeGroupId);
            dest.writeString(typeCodeName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
