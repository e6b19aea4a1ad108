/*
 * Earth variant of the station alarm attention screen: newInstance gives it an empty arguments
 * bundle, and it supplies STATION_TYPE_EARTH as the station type the base class works with.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

/**
 * 土方
 */
public class EarthAttentionFragment extends BaseStationAlarmAttentionFragment {


    public static EarthAttentionFragment newInstance() {
        Bundle args = new Bundle();
        EarthAttentionFragment fragment = new EarthAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getStationType() {
        return STATION_TYPE_EARTH;
    }

}
