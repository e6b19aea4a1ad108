/*
 * Holds one company entry that can be selected and passed between Android components as a
 * Parcelable. Parceling writes the whole object as a single Gson JSON string and reads it back, so
 * the selected flag travels too. Equality and hashing depend on id alone.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A company of the seconded-company tree.
 */
public class CompanyTreeBean implements Parcelable {
    private String id;
    private String name;
    private int type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries with the same id are equal even when name, type or selected differ, so a
        // list's contains or remove finds an entry by id. Null ids match each other.
        return o instanceof CompanyTreeBean && java.util.Objects.equals(id, ((CompanyTreeBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals, so set and map lookups agree with it; a null id gives
        // 0.
        return java.util.Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object becomes one JSON string, and CREATOR must read exactly one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CompanyTreeBean> CREATOR = new Creator<CompanyTreeBean>() {
        @Override
        public CompanyTreeBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CompanyTreeBean.class);
        }

        @Override
        public CompanyTreeBean[] newArray(int size) {
            return new CompanyTreeBean[size];
        }
    };
}
