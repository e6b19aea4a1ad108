package com.bradevik.biz_patrol_report.bean;

/**
 * Body of the site searches: valid "0" for valid sites, needPermission "1" for the user's own.
 */
public class SiteQuery {
    private String valid;
    private String needPermission;

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setNeedPermission(String needPermission) {
        this.needPermission = needPermission;
    }
}
