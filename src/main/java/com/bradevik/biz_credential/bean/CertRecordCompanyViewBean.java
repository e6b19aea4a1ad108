/*
 * Holds one company's summary: its name, a count kept as a String, and its vehicle plate numbers;
 * nothing checks that the count matches the list size.
 */
package com.bradevik.biz_credential.bean;

import java.util.List;

public class CertRecordCompanyViewBean {

    private String companyName;
    private String typeCount;
    /**
     * Null until set; the getter returns this same list reference, not a copy.
     */
    private List<String> vehiclePlateNoList;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(String typeCount) {
        this.typeCount = typeCount;
    }

    public List<String> getVehiclePlateNoList() {
        return vehiclePlateNoList;
    }

    public void setVehiclePlateNoList(List<String> vehiclePlateNoList) {
        this.vehiclePlateNoList = vehiclePlateNoList;
    }
}
