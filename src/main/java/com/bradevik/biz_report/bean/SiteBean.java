package com.bradevik.biz_report.bean;

/**
 * A site of the filter lists (siteservice/v1/constructionsites/search/app and earthsites/search/app).
 */
public class SiteBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
