package com.bradevik.csl.backeightrounds.util.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Called when the marker of a cluster is tapped, with the vehicles it holds.
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> items);
}
