/*
 * Site-station variant of the alarm attention fragment: newInstance attaches an empty argument
 * bundle and getStationType is overridden to return STATION_TYPE_SITE.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

public class SiteAttentionFragment extends BaseStationAlarmAttentionFragment {
    public static SiteAttentionFragment newInstance() {

        Bundle args = new Bundle();

        SiteAttentionFragment fragment = new SiteAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getStationType() {
        return STATION_TYPE_SITE;
    }


}
