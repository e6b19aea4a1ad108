/*
 * Holds a vehicle row for a picker and travels between screens as a Parcelable. The protected
 * constructor and writeToParcel move the five fields in the same fixed order, and CREATOR ties the
 * two together.
 */
package com.bradevik.biz_application.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One vehicle a certificate may name: id, plate (name), flag 1 = not available (msg says why).
 * selected is the picker's state. Parcelable, as the picker hands the picked ones back.
 */
public class CertVehicleBean implements Parcelable {
    private String id;
    private String name;
    private int flag;
    private String msg;
    private boolean selected;

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
     * every later field into the wrong slot.
     */
    protected CertVehicleBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        flag = in.readInt();
        msg = in.readString();
        // selected travels as one byte, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(flag);
        dest.writeString(msg);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild beans, and arrays of beans,
     * from a parcel.
     */
    public static final Creator<CertVehicleBean> CREATOR = new Creator<CertVehicleBean>() {
        @Override
        public CertVehicleBean createFromParcel(Parcel in) {
            return new CertVehicleBean(in);
        }

        @Override
        public CertVehicleBean[] newArray(int size) {
            return new CertVehicleBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
