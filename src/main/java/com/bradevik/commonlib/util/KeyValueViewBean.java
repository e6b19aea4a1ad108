/*
 * Mutable pair of label and value strings; the no-argument constructor leaves both null, and the
 * two-argument constructor sets both together.
 */
package com.bradevik.commonlib.util;

/**
 * A label and its value, shown as one row.
 */
public class KeyValueViewBean {
    private String key;
    private String value;

    public KeyValueViewBean() {
    }

    public KeyValueViewBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
