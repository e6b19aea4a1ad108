package com.bradevik.csl.backeightrounds.util.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A vehicle to show on a clustered map.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getLicenseNum();

    /** Heading in degrees, as text. */
    String getHeading();

    /** 0 abnormal, 1 offline, 2 moving, 3 stopped. */
    int getState();
}
