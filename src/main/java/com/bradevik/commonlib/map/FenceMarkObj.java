/*
 * A way point with a fence role, either fence point or edge drag point, plus visibility and drag
 * flags; it can be passed through an Android Parcel and compared by value.
 */
package com.bradevik.commonlib.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FenceMarkObj extends WayMarkerObj implements Parcelable {
    public static final int MARKER_TYPE_FENCE = 0;
    public static final int MARKER_TYPE_DRAG = 1;

    /**
     * New points are fence points unless set otherwise.
     */
    private int type = MARKER_TYPE_FENCE;
    private boolean isVisible;
    private boolean isDragged;

    protected FenceMarkObj(Parcel in) {
        // Fields are read in the order writeToParcel writes them: the parent's position and
        // address first, then the type, then the two flags.
        super(in);
        type = in.readInt();
        isVisible = in.readByte() != 0;
        isDragged = in.readByte() != 0;
    }

    public static final Creator<FenceMarkObj> CREATOR = new Creator<FenceMarkObj>() {
        @Override
        public FenceMarkObj createFromParcel(Parcel in) {
            return new FenceMarkObj(in);
        }

        @Override
        public FenceMarkObj[] newArray(int size) {
            return new FenceMarkObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        // Each boolean goes out as the byte 1 or 0 and is read back as nonzero meaning true.
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (isDragged ? 1 : 0));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isDragged() {
        return isDragged;
    }

    public void setDragged(boolean dragged) {
        isDragged = dragged;
    }

    public FenceMarkObj() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FenceMarkObj that = (FenceMarkObj) o;
        // Two points are equal only when position, address, role and both flags all match, and
        // hashCode uses the same five fields.
        return type == that.type && isVisible == that.isVisible && isDragged == that.isDragged && latLonPoint.equals(that.latLonPoint) && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latLonPoint, address, type, isVisible, isDragged);
    }
}
