/*
 * Describes one attachment section of a form: its title, its type key, its picture limit and the
 * picture URLs collected so far. Equality and hashing use only type, so two rows with the same
 * type match in indexOf, contains or remove and collapse in a Set, even when their titles or
 * pictures differ.
 */
package com.bradevik.biz_driver.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One attachment row of the register and detail screens; rows are the same when their type is.
 */
public class RegisterAttachViewBean {
    private String title;
    private String type;
    /**
     * Stored without a range check; 0 unless it is set.
     */
    private int limit;
    /**
     * Starts as an empty list, so pictures can be added without a null check; setImgUrlList can
     * still replace it with null or with a shared list.
     */
    private List<String> imgUrlList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals counts two null types as equal, so all rows with no type equal one
        // another.
        return o instanceof RegisterAttachViewBean && TextUtils.equals(type, ((RegisterAttachViewBean) o).type);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null type hashes to 0, the same for every untyped row.
        return type == null ? 0 : type.hashCode();
    }
}
