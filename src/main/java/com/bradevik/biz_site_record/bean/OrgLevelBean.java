package com.bradevik.biz_site_record.bean;

/**
 * Element type of OrgTreeActivity's levelBeanList, which nothing fills.
 */
public class OrgLevelBean {
}
