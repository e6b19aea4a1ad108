package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * One point of an alarm track: loc is [lat, lng] (WGS84), gt the GPS time.
 */
public class AlarmOrbitBean3 {
    private List<Double> loc;
    private String gt;

    public List<Double> getLoc() {
        return loc;
    }

    public String getGt() {
        return gt;
    }
}
