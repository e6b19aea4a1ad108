/*
 * Holds one map shape: its id, name, type, owning object id and the shape as GeoJSON text. The
 * GeoJSON is never parsed here, and all fields are read-only.
 */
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

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getGeoJson() {
        return geoJson;
    }
}
