/*
 * Holds one contact as mutable strings set and read through plain accessors; type is kept as a
 * string code, so checks against it must compare strings such as "4", not ints.
 */
package com.bradevik.biz_station_patrol.bean;

/**
 * A contact of a site or vehicle; type "1" site, "2" earth site, "3" company, "4" vehicle contact.
 */
public class StationContactBean {
    private String name;
    private String phoneNo;
    private String type;
    private String companyName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
