/*
 * Same as StationConstructFragment except that getSiteType returns 2; newInstance attaches an
 * empty argument Bundle.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.os.Bundle;

public class StationEarthFragment extends BaseStationListFragment {

    public static StationEarthFragment newInstance() {
        Bundle args = new Bundle();
        StationEarthFragment fragment = new StationEarthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSiteType() {
        return 2;
    }

}
