// Stand-in for the AMap 3D map SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.maps.model;

/** A custom map style file; kept by AMap.setCustomMapStyle (the stand-in draws no base map). */
public final class CustomMapStyleOptions {
    private String styleDataPath;
    private boolean enable;

    public CustomMapStyleOptions setStyleDataPath(String path) {
        styleDataPath = path;
        return this;
    }

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public String getStyleDataPath() {
        return styleDataPath;
    }

    public boolean isEnable() {
        return enable;
    }
}
