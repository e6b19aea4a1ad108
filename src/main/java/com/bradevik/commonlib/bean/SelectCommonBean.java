/*
 * Holds one code/name choice with a selected flag, and can travel either through a Parcel or
 * through Java serialization. The Parcel constructor and writeToParcel must keep the same field
 * order: code, name, selected.
 */
package com.bradevik.commonlib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A code/name pair offered in a picker, with its selection state. Equal (and hashed) by code and
 * name only, so a fresh instance finds the same map key or list entry whatever its selection.
 * toString() gives the name, which is what wheel pickers show.
 */
public class SelectCommonBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    /**
     * Carried through Parcel and serialization but left out of equals and hashCode, so toggling it
     * on a bean held in a HashSet or used as a map key leaves it in the same bucket.
     */
    private boolean selected;

    public SelectCommonBean() {
    }

    public SelectCommonBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    protected SelectCommonBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true.
        selected = in.readByte() != 0;
    }

    public static final Creator<SelectCommonBean> CREATOR = new Creator<SelectCommonBean>() {
        @Override
        public SelectCommonBean createFromParcel(Parcel in) {
            return new SelectCommonBean(in);
        }

        @Override
        public SelectCommonBean[] newArray(int size) {
            return new SelectCommonBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectCommonBean)) {
            return false;
        }
        SelectCommonBean other = (SelectCommonBean) o;
        // TextUtils.equals treats two nulls as equal, so two beans with null code and null name
        // are equal.
        return TextUtils.equals(code, other.code) && TextUtils.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        // A null field counts as 0, matching the null handling in equals; for example, code null
        // and name "A" give 31 * 0 + 65 = 65.
        return 31 * result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Gives "" instead of "null" for a bean without a name, so a picker shows a blank entry.
        return name == null ? "" : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        // Must stay in step with the Parcel constructor, which reads code, name, then the selected
        // byte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
