/*
 * A read-only code and name; nothing here assigns them, so both start null.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * A vehicle type.
 */
public class VehicleTypeBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
