package com.bradevik.backeightrounds.site.bean;

/**
 * One row of siteservice/v1/sites/search as the station alarm detail reads it: the site's name,
 * fence (coord) and position. It is the same site record the detail endpoints nest as "site".
 */
public class StationAlarmAreaBean extends SiteDetailBean.SiteBean {
}
