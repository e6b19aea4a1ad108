package com.bradevik.csl.backeightrounds.bean3;

/**
 * Number of route certificates of a vehicle.
 */
public class CertCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
