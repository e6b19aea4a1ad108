/*
 * Parking variant of the station alarm attention screen: newInstance gives it an empty arguments
 * bundle, and it supplies STATION_TYPE_PARKING as the station type the base class works with.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

/**
 * 停车厂告警
 */
public class ParkingAttentionFragment extends BaseStationAlarmAttentionFragment{

    public static ParkingAttentionFragment newInstance() {
        Bundle args = new Bundle();
        ParkingAttentionFragment fragment = new ParkingAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getStationType() {
        return STATION_TYPE_PARKING;
    }
}
