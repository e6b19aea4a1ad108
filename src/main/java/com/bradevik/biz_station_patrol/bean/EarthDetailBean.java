package com.bradevik.biz_station_patrol.bean;

/**
 * Earth site detail (siteservice/v1/earthsites/{id}): the site detail with the disposal and earth
 * type names.
 */
public class EarthDetailBean extends SiteDetailBean {
    private String disposalTypeName;
    private String typeName;

    public String getDisposalTypeName() {
        return disposalTypeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
