/*
 * Holds a map marker's data, a position and an address, which can be written to and read from an
 * Android Parcel.
 */
package com.bradevik.commonlib.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class WayMarkerObj implements Parcelable {

    /**
     * Protected so that subclasses such as FenceMarkObj can compare and hash them directly.
     */
    protected LatLonPoint latLonPoint;
    protected String address;

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position goes first, then address; the Parcel constructor reads them back in this order,
        // and subclasses append their own fields after.
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(address);
    }

    protected WayMarkerObj(Parcel in) {
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        address = in.readString();
    }

    public static final Creator<WayMarkerObj> CREATOR = new Creator<WayMarkerObj>() {
        @Override
        public WayMarkerObj createFromParcel(Parcel in) {
            return new WayMarkerObj(in);
        }

        @Override
        public WayMarkerObj[] newArray(int size) {
            return new WayMarkerObj[size];
        }
    };

    /**
     * Leaves position and address null until their setters are called.
     */
    public WayMarkerObj() {
    }


}
