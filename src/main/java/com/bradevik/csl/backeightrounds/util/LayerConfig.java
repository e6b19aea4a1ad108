/*
 * A plain holder of six independent layer switches. Each is read and written through its own
 * getter and setter, with no checks and no links between them.
 */
package com.bradevik.csl.backeightrounds.util;

/**
 * Which layers the alarm map shows, kept per user as JSON. A new config shows only the
 * certificate layer.
 */
public class LayerConfig {
    /**
     * This is the only field with an initializer. The other five take Java's default of false, so
     * they turn on only when their setter is called with true.
     */
    private boolean certLayerOn = true;
    private boolean facilityOn;
    private boolean siteLayerOn;
    private boolean areaLayerOn;
    private boolean geoLayerOn;
    private boolean jurLayerOn;

    public boolean isCertLayerOn() {
        return certLayerOn;
    }

    public void setCertLayerOn(boolean certLayerOn) {
        this.certLayerOn = certLayerOn;
    }

    public boolean isFacilityOn() {
        return facilityOn;
    }

    public void setFacilityOn(boolean facilityOn) {
        this.facilityOn = facilityOn;
    }

    public boolean isSiteLayerOn() {
        return siteLayerOn;
    }

    public void setSiteLayerOn(boolean siteLayerOn) {
        this.siteLayerOn = siteLayerOn;
    }

    public boolean isAreaLayerOn() {
        return areaLayerOn;
    }

    public void setAreaLayerOn(boolean areaLayerOn) {
        this.areaLayerOn = areaLayerOn;
    }

    public boolean isGeoLayerOn() {
        return geoLayerOn;
    }

    public void setGeoLayerOn(boolean geoLayerOn) {
        this.geoLayerOn = geoLayerOn;
    }

    public boolean isJurLayerOn() {
        return jurLayerOn;
    }

    public void setJurLayerOn(boolean jurLayerOn) {
        this.jurLayerOn = jurLayerOn;
    }
}
