package com.bradevik.biz_station_patrol.bean;

/**
 * A site found by name (siteservice/v1/sites/search); type "1" construction site, "2" earth site.
 */
public class StationSearchBean {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
