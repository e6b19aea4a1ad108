/*
 * An immutable record of one vehicle for the map clusters: the constructor sets all four fields
 * once, and the ClusterItem getters only return them. ClusterOverlay groups vehicles by
 * getPosition and, for a lone vehicle, passes state, heading and plate to
 * ClusterRender.getSingleClusterView.
 */
package com.bradevik.csl.backeightrounds.util.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A vehicle at a GCJ-02 position, with its plate, heading and state.
 */
public class RegionItem implements ClusterItem {
    private final LatLng position;
    private final String licenseNum;
    private final String heading;
    private final int state;

    public RegionItem(LatLng position, String licenseNum, String heading, int state) {
        this.position = position;
        this.licenseNum = licenseNum;
        this.heading = heading;
        this.state = state;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getLicenseNum() {
        return licenseNum;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public int getState() {
        return state;
    }
}
