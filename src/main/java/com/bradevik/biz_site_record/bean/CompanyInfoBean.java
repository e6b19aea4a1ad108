/*
 * Read-only company id and name. With no setters and only the default constructor, only
 * reflection-based deserialisation fills them.
 */
package com.bradevik.biz_site_record.bean;

/**
 * A company of companies/search/type.
 */
public class CompanyInfoBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
