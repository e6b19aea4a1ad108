/*
 * Moves a picker entry between screens through Android's Parcelable contract. The protected
 * constructor reads back what writeToParcel writes, and CREATOR is the entry point Android uses to
 * call it.
 */
package com.bradevik.biz_application.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a search-and-pick list (a company or a site): id, name, area code, and the
 * picker's selected state. Parcelable, as the picker hands the picked ones back.
 */
public class SingleSelectBean implements Parcelable {
    private String id;
    private String name;
    private String areaCode;
    private boolean selected;

    /**
     * Field order here must match writeToParcel: id, name, areaCode, then the selected byte.
     */
    protected SingleSelectBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        areaCode = in.readString();
        // A byte of 1 or any other non-zero value gives true; 0 gives false.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(areaCode);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleSelectBean> CREATOR = new Creator<SingleSelectBean>() {
        @Override
        public SingleSelectBean createFromParcel(Parcel in) {
            return new SingleSelectBean(in);
        }

        @Override
        public SingleSelectBean[] newArray(int size) {
            return new SingleSelectBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * name and selected are the only fields that can be changed after the bean is built; id and
     * areaCode have no setters.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
