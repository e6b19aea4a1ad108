/*
 * Carries a site and its fence outline between Android components through Parcelable. The
 * constructor reads the same five fields that writeToParcel writes. Both must keep the same order
 * and types, or values land in the wrong fields.
 */
package com.bradevik.csl.backeightrounds.bean3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A site (type "1") or earth site (type "2") with its fence: coord is "lng,lat;lng,lat…" and
 * isFence 1 when a fence is drawn.
 */
public class FenceListBean implements Parcelable {
    private String id;
    private String name;
    private String type;
    private int isFence;
    /**
     * The class never splits coord; callers parse the point pairs themselves.
     */
    private String coord;

    protected FenceListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        // isFence is the only int and sits between string reads. Moving it in only one of the two
        // methods would shift every later field.
        isFence = in.readInt();
        coord = in.readString();
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances. newArray just returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<FenceListBean> CREATOR = new Creator<FenceListBean>() {
        @Override
        public FenceListBean createFromParcel(Parcel in) {
            return new FenceListBean(in);
        }

        @Override
        public FenceListBean[] newArray(int size) {
            return new FenceListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(isFence);
        dest.writeString(coord);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getIsFence() {
        return isFence;
    }

    public String getCoord() {
        return coord;
    }
}
