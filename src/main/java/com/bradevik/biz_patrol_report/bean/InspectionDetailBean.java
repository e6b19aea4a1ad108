/*
 * Holds the detail of one inspection report as 28 string fields plus a list of flow records, and
 * lets Android pass it between components inside a Parcel. writeToParcel writes the 28 strings in
 * a fixed sequence and then the flow list. The Parcel constructor, reached through CREATOR, reads
 * them back in exactly that sequence. The nested flow class does the same with its own 14 strings
 * through its own CREATOR. The order in which fields are declared does not matter, but in both
 * classes the write sequence and the read sequence must stay identical.
 */
package com.bradevik.biz_patrol_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An instance is made in one of two ways: empty through the no-argument constructor and then
 * filled by setters, or rebuilt from a Parcel. No field has a default, so any string that is never
 * set stays null.
 */
public class InspectionDetailBean implements Parcelable {
    /**
     * Declared first, but it takes the 22nd string slot in the parcel, after comment. Reordering
     * the declarations therefore never changes the parcel layout; only reordering the read and
     * write calls does.
     */
    private String id;
    private String address;
    private String createdUserId; // 上报人
    private String insTime;
    private String insObject;
    private String eventType;
    /**
     * Declared before editedUserId, yet it is parceled right after it, in the 7th slot, as both
     * the constructor and writeToParcel agree.
     */
    private String insObjectName;
    private String editedUserId;
    private String userId;
    private String objectType;
    private String valid;
    private String createdAt;
    private String areaCode;
    private String attachment; // 上报照片
    private String review;
    private String receiverType;
    private String detailedAddress;
    private String pointLocation;
    private String eventDegree;
    private String editedAt;
    private String handleMode;
    private String comment;
    private String status;
    private String checkAttachment;
    private String checkComment;
    private String deadline;

    /**
     * Reads areaCodeName, which is declared further down but is parceled like every other string,
     * as the second-to-last string.
     */
    public String getAreaCodeName() {
        return areaCodeName;
    }

    public void setAreaCodeName(String areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * These two fields are the last strings written and read, just before the flow list. A new
     * string placed after them in only one of the two methods would be read in place of the list's
     * data.
     */
    private String areaCodeName;
    private String eventName;

    /**
     * The list is the final item in the parcel. A null list comes back as null and an empty list
     * comes back empty, each element being rebuilt through the nested class's CREATOR.
     */
    private List<InsReportFlowDTOListBean> insReportFlowDTOList;

    /**
     * Reads in the same order that writeToParcel writes. A single readString added, dropped or
     * moved shifts every later field. For example, with one extra read before id, id would receive
     * status's value, status would receive checkAttachment's value, and the list would be read
     * from string data.
     */
    protected InspectionDetailBean(Parcel in) {
        address = in.readString();
        createdUserId = in.readString();
        insTime = in.readString();
        insObject = in.readString();
        eventType = in.readString();
        editedUserId = in.readString();
        insObjectName = in.readString();
        userId = in.readString();
        objectType = in.readString();
        valid = in.readString();
        createdAt = in.readString();
        areaCode = in.readString();
        attachment = in.readString();
        review = in.readString();
        receiverType = in.readString();
        detailedAddress = in.readString();
        pointLocation = in.readString();
        eventDegree = in.readString();
        editedAt = in.readString();
        handleMode = in.readString();
        comment = in.readString();
        id = in.readString();
        status = in.readString();
        checkAttachment = in.readString();
        checkComment = in.readString();
        deadline = in.readString();
        areaCodeName = in.readString();
        eventName = in.readString();
        // Uses the nested CREATOR to rebuild each element into a new ArrayList, or returns null
        // when a null list was written.
        insReportFlowDTOList = in.createTypedArrayList(InsReportFlowDTOListBean.CREATOR);
    }

    /**
     * Needed for building the bean by hand with setters, because the Parcel constructor is
     * protected.
     */
    public InspectionDetailBean() {
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances from a
     * Parcel. createFromParcel simply hands the Parcel to the protected constructor.
     */
    public static final Creator<InspectionDetailBean> CREATOR = new Creator<InspectionDetailBean>() {
        @Override
        public InspectionDetailBean createFromParcel(Parcel in) {
            return new InspectionDetailBean(in);
        }

        @Override
        public InspectionDetailBean[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null; the framework
            // fills it.
            return new InspectionDetailBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so every field is written the same way whatever the caller passes. Null
     * strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(createdUserId);
        dest.writeString(insTime);
        dest.writeString(insObject);
        dest.writeString(eventType);
        dest.writeString(editedUserId);
        dest.writeString(insObjectName);
        dest.writeString(userId);
        dest.writeString(objectType);
        dest.writeString(valid);
        dest.writeString(createdAt);
        dest.writeString(areaCode);
        dest.writeString(attachment);
        dest.writeString(review);
        dest.writeString(receiverType);
        dest.writeString(detailedAddress);
        dest.writeString(pointLocation);
        dest.writeString(eventDegree);
        dest.writeString(editedAt);
        dest.writeString(handleMode);
        dest.writeString(comment);
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(checkAttachment);
        dest.writeString(checkComment);
        dest.writeString(deadline);
        dest.writeString(areaCodeName);
        dest.writeString(eventName);
        // Writes the list length and then calls each element's writeToParcel; a null list is
        // written as a marker that the read side turns back into null.
        dest.writeTypedList(insReportFlowDTOList);
    }


    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getCheckAttachment() {
        return checkAttachment;
    }

    public void setCheckAttachment(String checkAttachment) {
        this.checkAttachment = checkAttachment;
    }

    public String getCheckComment() {
        return checkComment;
    }

    public void setCheckComment(String checkComment) {
        this.checkComment = checkComment;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public String getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(String pointLocation) {
        this.pointLocation = pointLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getInsTime() {
        return insTime;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public String getInsObject() {
        return insObject;
    }

    public void setInsObject(String insObject) {
        this.insObject = insObject;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getInsObjectName() {
        return insObjectName;
    }

    public void setInsObjectName(String insObjectName) {
        this.insObjectName = insObjectName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getEventDegree() {
        return eventDegree;
    }

    public void setEventDegree(String eventDegree) {
        this.eventDegree = eventDegree;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getHandleMode() {
        return handleMode;
    }

    public void setHandleMode(String handleMode) {
        this.handleMode = handleMode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * through this bean.
     */
    public List<InsReportFlowDTOListBean> getInsReportFlowDTOList() {
        return insReportFlowDTOList;
    }

    public void setInsReportFlowDTOList(List<InsReportFlowDTOListBean> insReportFlowDTOList) {
        this.insReportFlowDTOList = insReportFlowDTOList;
    }

    /**
     * One step in the report's flow, with 14 string fields. It is parceled independently through
     * its own CREATOR and writeToParcel, so InspectionDetailBean only needs to pass the whole
     * list.
     */
    public static class InsReportFlowDTOListBean implements Parcelable {

        private String valid;
        private String createdAt;
        private String createdUserId;
        private String receiverId;
        private String attachment;
        private String handlerId;
        private String receiverName;
        private String handlerName;
        private String comment;
        private String id;
        private String insReportId;
        private String receiverType;
        private String insReportStatus;
        private String status;

        public String getReceiverType() {
            return receiverType;
        }

        public void setReceiverType(String receiverType) {
            this.receiverType = receiverType;
        }

        public String getInsReportStatus() {
            return insReportStatus;
        }

        public void setInsReportStatus(String insReportStatus) {
            this.insReportStatus = insReportStatus;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        /**
         * Used by the outer class's createTypedArrayList for each list element, and available on
         * its own for single instances.
         */
        public static final Creator<InsReportFlowDTOListBean> CREATOR = new Creator<InsReportFlowDTOListBean>() {
            @Override
            public InsReportFlowDTOListBean createFromParcel(Parcel in) {
                return new InsReportFlowDTOListBean(in);
            }

            @Override
            public InsReportFlowDTOListBean[] newArray(int size) {
                return new InsReportFlowDTOListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence runs from valid to status and must match the nested constructor one for
         * one. The four fields whose accessors come first (receiverType, insReportStatus,
         * receiverName, handlerName) are not at the front of the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(valid);
            dest.writeString(createdAt);
            dest.writeString(createdUserId);
            dest.writeString(receiverId);
            dest.writeString(attachment);
            dest.writeString(handlerId);
            dest.writeString(receiverName);
            dest.writeString(handlerName);
            dest.writeString(comment);
            dest.writeString(id);
            dest.writeString(insReportId);
            dest.writeString(receiverType);
            dest.writeString(insReportStatus);
            dest.writeString(status);
        }

        /**
         * Mirrors the nested writeToParcel slot by slot. If the two orders differed, for example
         * by swapping receiverName and handlerName in only one method, the two names would be
         * exchanged after every round trip.
         */
        protected InsReportFlowDTOListBean(Parcel in) {
            valid = in.readString();
            createdAt = in.readString();
            createdUserId = in.readString();
            receiverId = in.readString();
            attachment = in.readString();
            handlerId = in.readString();
            receiverName = in.readString();
            handlerName = in.readString();
            comment = in.readString();
            id = in.readString();
            insReportId = in.readString();
            receiverType = in.readString();
            insReportStatus = in.readString();
            status = in.readString();
        }

        /**
         * Lets a flow record be built and filled with setters; every string starts as null.
         */
        public InsReportFlowDTOListBean() {
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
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

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsReportId() {
            return insReportId;
        }

        public void setInsReportId(String insReportId) {
            this.insReportId = insReportId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
