/*
 * Represents a vehicle that can be selected for a certificate and passed between Android
 * components as a Parcelable. Parceling turns the whole object, selection state included, into one
 * Gson JSON string and back. Equality and hashing use only id, so collections treat two instances
 * with the same id as one vehicle whatever their other fields hold.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A vehicle node of gpsservice/v1/baseVehicle/cert/tree (type 2), under its company (pid, title); flag 1 = disabled (msg says why).
 */
public class CertVehicleBean implements Parcelable {
    private String id;
    private String name;
    private String pid;
    private String title;
    private String msg;
    private int type;
    /**
     * A primitive int, so a flag left out of the source reads as 0.
     */
    private int flag;
    /**
     * A client-side selection mark. It plays no part in equality, but it is written into the
     * parcel JSON, so it survives passing to another screen.
     */
    private boolean selected;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only. A vehicle with id "a" that is selected equals one with id "a" that is
        // unselected, and two beans whose ids are both null are equal too.
        return o instanceof CertVehicleBean && java.util.Objects.equals(id, ((CertVehicleBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals; a null id hashes to 0.
        return java.util.Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, flag and selection included, as one JSON string that CREATOR
        // reads back into a new instance.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CertVehicleBean> CREATOR = new Creator<CertVehicleBean>() {
        @Override
        public CertVehicleBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CertVehicleBean.class);
        }

        @Override
        public CertVehicleBean[] newArray(int size) {
            return new CertVehicleBean[size];
        }
    };
}
