package com.bradevik.backeightrounds.site.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One node of the site tree (siteservice/v1/sites/tree/auth): level "3" is an area, level "4" a
 * site whose pid is its area's id. siteCount is not sent by the server; the area list sets it to
 * the number of the area's sites.
 */
public class SiteBuildingBean implements Parcelable {
    private String id;
    private String pid;
    private String title;
    private String level;
    private int siteCount;

    protected SiteBuildingBean(Parcel in) {
        id = in.readString();
        pid = in.readString();
        title = in.readString();
        level = in.readString();
        siteCount = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getLevel() {
        return level;
    }

    public int getSiteCount() {
        return siteCount;
    }

    public void setSiteCount(int siteCount) {
        this.siteCount = siteCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(title);
        dest.writeString(level);
        dest.writeInt(siteCount);
    }

    public static final Creator<SiteBuildingBean> CREATOR = new Creator<SiteBuildingBean>() {
        @Override
        public SiteBuildingBean createFromParcel(Parcel in) {
            return new SiteBuildingBean(in);
        }

        @Override
        public SiteBuildingBean[] newArray(int size) {
            return new SiteBuildingBean[size];
        }
    };
}
