/*
 * Gathers the fields that any of several pick lists may need into one selectable row that can pass
 * between Android components as a Parcelable. Each list fills only the fields it uses and leaves
 * the rest null or 0. Parceling writes the whole object, selection included, as one Gson JSON
 * string and reads it back. Unlike the id-keyed beans in this package, it keeps Object's equals
 * and hashCode, so two instances are equal only when they are the same object.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A site, earth site, company or reason to pick.
 */
public class SingleSelectBean implements Parcelable {
    private String id;
    private String name;
    private String code;
    private String ext;
    private String vehicleId;
    private String areaCode;
    /**
     * Primitive doubles, so a row without coordinates carries 0.0, 0.0 rather than null, and a
     * missing value cannot be told apart from a real zero.
     */
    private double latitude;
    private double longitude;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field, including selected and the coordinates, is written into a single JSON
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SingleSelectBean> CREATOR = new Creator<SingleSelectBean>() {
        @Override
        public SingleSelectBean createFromParcel(Parcel in) {
            // Builds a new instance from the JSON string. The result is a distinct object from the
            // one written, so selection changes made on it do not reach the sender's copy.
            return new Gson().fromJson(in.readString(), SingleSelectBean.class);
        }

        @Override
        public SingleSelectBean[] newArray(int size) {
            return new SingleSelectBean[size];
        }
    };
}
