/*
 * Holds two int counters, earthValidConuts and constructValidConuts, read and written through
 * plain getters and setters.
 */
package com.bradevik.biz_station_patrol.bean;

public class SiteCountBean {

    /**
     * Both start at 0 until set, and no method adds to them or checks their range.
     */
    private int earthValidConuts;
    private int constructValidConuts;

    public int getEarthValidConuts() {
        return earthValidConuts;
    }

    public void setEarthValidConuts(int earthValidConuts) {
        this.earthValidConuts = earthValidConuts;
    }

    public int getConstructValidConuts() {
        return constructValidConuts;
    }

    public void setConstructValidConuts(int constructValidConuts) {
        this.constructValidConuts = constructValidConuts;
    }
}
