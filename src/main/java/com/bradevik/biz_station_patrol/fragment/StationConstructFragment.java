/*
 * A station list fragment that differs from BaseStationListFragment only in that getSiteType
 * returns 1; newInstance attaches an empty argument Bundle.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.os.Bundle;

public class StationConstructFragment extends BaseStationListFragment {

    public static StationConstructFragment newInstance() {
        Bundle args = new Bundle();
        StationConstructFragment fragment = new StationConstructFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSiteType() {
        return 1;
    }

}
