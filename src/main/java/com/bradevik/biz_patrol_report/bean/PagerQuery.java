package com.bradevik.biz_patrol_report.bean;

/**
 * Paging of a search body; page 0 and size 0 ask for everything.
 */
public class PagerQuery {
    private int page;
    private int size;

    public PagerQuery(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
