package com.bradevik.biz_application.bean;

/**
 * A base type of gpsservice/v1/basetypes/search: code and display name.
 */
public class BaseTypeBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
