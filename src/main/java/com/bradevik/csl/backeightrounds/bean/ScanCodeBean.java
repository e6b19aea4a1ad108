/*
 * Holds six values, a city id and city name plus four other strings, with plain getters and
 * setters that store and return each value unchanged.
 */
package com.bradevik.csl.backeightrounds.bean;

public class ScanCodeBean {

    private String appip;
    /**
     * An int, so it reads 0 when never set, while the string fields read null.
     */
    private int cityid;
    private String cityname;
    private String picip;
    private String pname;
    private String videoip;

    public String getAppip() {
        return appip;
    }

    /**
     * Setters take any value, including null or an empty string, without checks.
     */
    public void setAppip(String appip) {
        this.appip = appip;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPicip() {
        return picip;
    }

    public void setPicip(String picip) {
        this.picip = picip;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getVideoip() {
        return videoip;
    }

    public void setVideoip(String videoip) {
        this.videoip = videoip;
    }
}
