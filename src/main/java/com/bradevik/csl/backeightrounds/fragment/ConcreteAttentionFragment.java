/*
 * Concrete variant of the station alarm attention screen: newInstance gives it an empty arguments
 * bundle, and it supplies STATION_TYPE_CONCRETE as the station type the base class works with.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

/**
 * 混凝土
 */
public class ConcreteAttentionFragment extends BaseStationAlarmAttentionFragment{

    public static ConcreteAttentionFragment newInstance() {
        Bundle args = new Bundle();
        ConcreteAttentionFragment fragment = new ConcreteAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getStationType() {
        return STATION_TYPE_CONCRETE;
    }
}
