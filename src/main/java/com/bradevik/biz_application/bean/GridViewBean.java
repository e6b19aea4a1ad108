package com.bradevik.biz_application.bean;

/**
 * One tile of the application type grid: name, icon address and count badge.
 */
public class GridViewBean {
    private String name;
    private String imgUrl;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
