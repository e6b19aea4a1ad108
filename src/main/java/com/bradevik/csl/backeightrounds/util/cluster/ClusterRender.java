package com.bradevik.csl.backeightrounds.util.cluster;

import android.view.View;

/**
 * Draws the markers of a ClusterOverlay.
 */
public interface ClusterRender {
    /** The marker of a cluster of count vehicles (count > 1). */
    View getMulClusterView(int count);

    /** The marker of a single vehicle. */
    View getSingleClusterView(int state, String heading, String licenseNum);
}
