/*
 * Carries one credential summary between Android components as a Parcelable: organisation, site,
 * area, validity time and approval status, all strings. writeToParcel writes the five strings in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialBean implements Parcelable {

    private String orgName;
    private String siteName;
    private String areaName;
    private String validDateTime;
    private String approveStatus;

    /**
     * Factory Android uses to rebuild instances from a Parcel and to allocate typed arrays; the
     * field must be public, static and named CREATOR.
     */
    public static final Creator<CredentialBean> CREATOR = new Creator<CredentialBean>() {
        @Override
        public CredentialBean createFromParcel(Parcel in) {
            return new CredentialBean(in);
        }

        @Override
        public CredentialBean[] newArray(int size) {
            return new CredentialBean[size];
        }
    };

    public CredentialBean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected CredentialBean(Parcel in) {
        orgName = in.readString();
        siteName = in.readString();
        areaName = in.readString();
        validDateTime = in.readString();
        approveStatus = in.readString();
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getValidDateTime() {
        return validDateTime;
    }

    public void setValidDateTime(String validDateTime) {
        this.validDateTime = validDateTime;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgName);
        dest.writeString(siteName);
        dest.writeString(areaName);
        dest.writeString(validDateTime);
        dest.writeString(approveStatus);
    }
}
