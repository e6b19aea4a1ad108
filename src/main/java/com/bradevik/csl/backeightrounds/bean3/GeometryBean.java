package com.bradevik.csl.backeightrounds.bean3;

/**
 * A map geometry; geoJson is a GeoJSON Polygon.
 */
public class GeometryBean {
    private String id;
    private String name;
    private String type;
    private String objectId;
    private String geoJson;

    public String getGeoJson() {
        return geoJson;
    }
}
