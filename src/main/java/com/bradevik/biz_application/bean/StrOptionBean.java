/*
 * Holds one text option with its position and a selection flag, and parcels these three values in
 * the order string, int, byte. The Parcel constructor reads them back in that same order. A new
 * bean starts with a null string, index 0 and not selected.
 */
package com.bradevik.biz_application.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StrOptionBean implements Parcelable {

    private String optionStr;

    private int index;

    private boolean isSelected;

    public StrOptionBean() {
    }

    protected StrOptionBean(Parcel in) {
        optionStr = in.readString();
        index = in.readInt();
        // The flag travels as one byte: writeToParcel writes 1 for selected and 0 otherwise, and
        // any non-zero byte reads back as selected.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionStr);
        dest.writeInt(index);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StrOptionBean> CREATOR = new Creator<StrOptionBean>() {
        @Override
        public StrOptionBean createFromParcel(Parcel in) {
            return new StrOptionBean(in);
        }

        @Override
        public StrOptionBean[] newArray(int size) {
            return new StrOptionBean[size];
        }
    };

    public String getOptionStr() {
        return optionStr;
    }

    public void setOptionStr(String optionStr) {
        this.optionStr = optionStr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
