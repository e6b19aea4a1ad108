/*
 * One row of a letter-indexed list, able to pass between screens as a Parcelable. The public
 * constructor fills the four display fields; code and selected are set afterwards through setters.
 * A Parcel is read back by position, so writeToParcel and the Parcel constructor must keep the
 * same order: letter, title, desc, tag, code, then selected. A new field has to go in the same
 * place in both.
 */
package com.bradevik.biz_patrol_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of a letter-indexed list: letter is the index header, title the name, desc a second line, tag a label and
 * code the id. Parcelable, as it is handed back as a result extra and as a dialog argument.
 */
public class IndexCommonBean implements Parcelable {
    /**
     * Nothing here checks that letter is a single character or matches the first letter of title.
     */
    private String letter;
    private String title;
    private String desc;
    private String tag;
    private String code;
    /**
     * Travels through the parcel as one byte: 1 for true, 0 for false.
     */
    private boolean selected;

    /**
     * code stays null and selected stays false until their setters are called.
     */
    public IndexCommonBean(String letter, String title, String desc, String tag) {
        this.letter = letter;
        this.title = title;
        this.desc = desc;
        this.tag = tag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string written is read
     * back as null.
     */
    protected IndexCommonBean(Parcel in) {
        letter = in.readString();
        title = in.readString();
        desc = in.readString();
        tag = in.readString();
        code = in.readString();
        // Any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to rebuild the object, so it must stay public, static,
     * final and called CREATOR.
     */
    public static final Creator<IndexCommonBean> CREATOR = new Creator<IndexCommonBean>() {
        @Override
        public IndexCommonBean createFromParcel(Parcel in) {
            return new IndexCommonBean(in);
        }

        @Override
        public IndexCommonBean[] newArray(int size) {
            return new IndexCommonBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(letter);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(tag);
        dest.writeString(code);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, because the object carries no file descriptors.
        return 0;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
