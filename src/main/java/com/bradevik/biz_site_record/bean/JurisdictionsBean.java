/*
 * Serialises a tree node, with its whole subtree, as a Parcelable so it can pass between screens.
 * The Parcel constructor must read exactly the fields writeToParcel writes, in the same order.
 * Adding a field means adding it to both at the same position, or every later field is read from
 * the wrong bytes.
 */
package com.bradevik.biz_site_record.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * A node of a jurisdiction or organisation tree (key id, title name, pid parent id, count of children). selected is
 * the picker's state. Two nodes with the same key are equal, so a node handed through an Intent matches the tree's.
 */
public class JurisdictionsBean implements Parcelable {
    private String key;
    private String title;
    private String pid;
    private int count;
    private List<JurisdictionsBean> children;
    private boolean selected;

    public JurisdictionsBean() {
    }

    protected JurisdictionsBean(Parcel in) {
        key = in.readString();
        title = in.readString();
        pid = in.readString();
        count = in.readInt();
        // Reads the child list recursively with this class's CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        children = in.createTypedArrayList(CREATOR);
        // selected travels as one byte, 1 for true and 0 for false.
        selected = in.readByte() != 0;
    }

    public static final Creator<JurisdictionsBean> CREATOR = new Creator<JurisdictionsBean>() {
        @Override
        public JurisdictionsBean createFromParcel(Parcel in) {
            return new JurisdictionsBean(in);
        }

        @Override
        public JurisdictionsBean[] newArray(int size) {
            return new JurisdictionsBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(pid);
        dest.writeInt(count);
        dest.writeTypedList(children);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPid() {
        return pid;
    }

    public int getCount() {
        return count;
    }

    public List<JurisdictionsBean> getChildren() {
        return children;
    }

    public void setChildren(List<JurisdictionsBean> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only key, so a node with key "12" and selected true equals one with key "12"
        // and selected false. TextUtils.equals also makes two null keys equal.
        return o instanceof JurisdictionsBean && TextUtils.equals(key, ((JurisdictionsBean) o).key);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null key hashes to 0, so all keyless nodes share one hash and
        // are equal to each other.
        return key == null ? 0 : key.hashCode();
    }
}
