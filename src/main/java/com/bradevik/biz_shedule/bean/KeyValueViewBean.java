package com.bradevik.biz_shedule.bean;

/**
 * A label and its value, shown as one row (the common library's bean under this part's name).
 */
public class KeyValueViewBean extends com.bradevik.commonlib.util.KeyValueViewBean {

    public KeyValueViewBean(String key, String value) {
        super(key, value);
    }
}
