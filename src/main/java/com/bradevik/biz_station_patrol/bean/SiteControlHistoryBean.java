package com.bradevik.biz_station_patrol.bean;

/**
 * The last stop record of a site (siteservice/v2/sites/controls/search/history): the same JSON as
 * SiteControlBean.
 */
public class SiteControlHistoryBean extends SiteControlBean {
}
