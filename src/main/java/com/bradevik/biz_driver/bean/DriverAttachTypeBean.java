/*
 * Holds one attachment type as a code and a display name, both plain strings that are set and
 * returned unchanged.
 */
package com.bradevik.biz_driver.bean;

/**
 * A driver attachment type (basetypes, groupId DriverAttachType).
 */
public class DriverAttachTypeBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
