/*
 * Holds one site's id and display name for a filter list, as two plain settable fields with no
 * checks.
 */
package com.bradevik.biz_shedule.bean;

/**
 * A site in the filter lists (search/app).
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
