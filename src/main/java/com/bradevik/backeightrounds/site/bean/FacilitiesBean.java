/*
 * Holds one facility record as plain fields with getters and setters, plus an isChecked flag used
 * for list selection. It is Parcelable, so it can be put into an Intent or Bundle. writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor reads them back in that same
 * order; CREATOR hands that constructor to Android. Adding, removing or reordering a field needs
 * the same change in both methods, or every later field is read from the wrong slot.
 */
package com.bradevik.backeightrounds.site.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FacilitiesBean implements Parcelable {
    private String id;
    private String name;
    private String abbreviation;
    private String siteId;
    private String equipmentId;
    private String type;
    private String defaultChannelCode;
    private String defaultChannelName;
    private String principal;
    private String principalPhoneNo;
    private String brand;
    private String installLog;
    private String installLat;
    private String address;
    private String comments;
    private String createdUserId;
    private String editedUserId;
    private String attachmentList;
    /**
     * The only int field, parceled with writeInt and readInt, unlike the strings around it.
     */
    private int valid;
    private String createdAt;
    private String editedAt;
    private String siteName;
    private String equipmentName;
    private String phoneNo;
    private String videoChannel;
    public String getVideoChannel() {
        return videoChannel;
    }

    public void setVideoChannel(String videoChannel) {
        this.videoChannel = videoChannel;
    }

    public String getVideoChannelName() {
        return videoChannelName;
    }

    public void setVideoChannelName(String videoChannelName) {
        this.videoChannelName = videoChannelName;
    }

    /**
     * Declared after its accessors, yet it is written and read right after videoChannel in the
     * parcel.
     */
    private String videoChannelName;
    /**
     * A selection flag that SiteFacilitiesAdapter reads to tick the row's checkbox. It starts
     * false and is parceled, so a bean keeps its checked state across a Parcel.
     */
    private boolean isChecked = false;
    /**
     * Leaves every String null, valid at 0 and isChecked false until setters fill them in.
     */
    public FacilitiesBean(){}
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Shown as the facility name by both FacilityAlarmAdapter and SiteFacilitiesAdapter.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefaultChannelCode() {
        return defaultChannelCode;
    }

    public void setDefaultChannelCode(String defaultChannelCode) {
        this.defaultChannelCode = defaultChannelCode;
    }

    public String getDefaultChannelName() {
        return defaultChannelName;
    }

    public void setDefaultChannelName(String defaultChannelName) {
        this.defaultChannelName = defaultChannelName;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getInstallLog() {
        return installLog;
    }

    public void setInstallLog(String installLog) {
        this.installLog = installLog;
    }

    public String getInstallLat() {
        return installLat;
    }

    public void setInstallLat(String installLat) {
        this.installLat = installLat;
    }

    /**
     * Shown as the address line by the same two adapters.
     */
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

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(String attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * Returned as stored, so a bean built with the no-arg constructor reports 0.
     */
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

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
    /**
     * Rebuilds a bean from a Parcel written by writeToParcel, reading the strings, the int and the
     * flag byte in exactly the order they were written.
     */
    protected FacilitiesBean(Parcel in) {
        // readString gives back null wherever writeString wrote null, so absent fields stay null.
        id = in.readString();
        name = in.readString();
        abbreviation = in.readString();
        siteId = in.readString();
        equipmentId = in.readString();
        type = in.readString();
        defaultChannelCode = in.readString();
        defaultChannelName = in.readString();
        principal = in.readString();
        principalPhoneNo = in.readString();
        brand = in.readString();
        installLog = in.readString();
        installLat = in.readString();
        address = in.readString();
        comments = in.readString();
        createdUserId = in.readString();
        editedUserId = in.readString();
        attachmentList = in.readString();
        // The int comes right after attachmentList and before createdAt, matching the writeInt
        // position below.
        valid = in.readInt();
        createdAt = in.readString();
        editedAt = in.readString();
        siteName = in.readString();
        equipmentName = in.readString();
        phoneNo = in.readString();
        videoChannel = in.readString();
        videoChannelName= in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isChecked = in.readByte() != 0;
    }

    /**
     * Returns 0 because the bean carries only strings, an int and a byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(abbreviation);
        dest.writeString(siteId);
        dest.writeString(equipmentId);
        dest.writeString(type);
        dest.writeString(defaultChannelCode);
        dest.writeString(defaultChannelName);
        dest.writeString(principal);
        dest.writeString(principalPhoneNo);
        dest.writeString(brand);
        dest.writeString(installLog);
        dest.writeString(installLat);
        dest.writeString(address);
        dest.writeString(comments);
        dest.writeString(createdUserId);
        dest.writeString(editedUserId);
        dest.writeString(attachmentList);
        dest.writeInt(valid);
        dest.writeString(createdAt);
        dest.writeString(editedAt);
        dest.writeString(siteName);
        dest.writeString(equipmentName);
        dest.writeString(phoneNo);
        dest.writeString(videoChannel);
        dest.writeString(videoChannelName);
        // The boolean goes out as a single byte, 1 when checked and 0 otherwise.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Android uses this public static final field named CREATOR to rebuild beans when unparceling.
     */
    public static final Creator<FacilitiesBean> CREATOR = new Creator<FacilitiesBean>() {
        @Override
        public FacilitiesBean createFromParcel(Parcel in) {
            return new FacilitiesBean(in);
        }

        @Override
        public FacilitiesBean[] newArray(int size) {
            return new FacilitiesBean[size];
        }
    };
}
