/*
 * Holds two int counters, certEarthConuts and certConstructConuts, each exposed through a plain
 * getter and setter.
 */
package com.bradevik.biz_station_patrol.bean;

public class SiteCertCountBean {

    /**
     * Both start at 0, and nothing here rejects negative values.
     */
    private int certEarthConuts;
    private int certConstructConuts;

    public int getCertEarthConuts() {
        return certEarthConuts;
    }

    public void setCertEarthConuts(int certEarthConuts) {
        this.certEarthConuts = certEarthConuts;
    }

    public int getCertConstructConuts() {
        return certConstructConuts;
    }

    public void setCertConstructConuts(int certConstructConuts) {
        this.certConstructConuts = certConstructConuts;
    }
}
