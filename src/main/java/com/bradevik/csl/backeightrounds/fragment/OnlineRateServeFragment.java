/*
 * Vehicle online-rate list for the serve state: newInstance stores the company id in the arguments
 * under "companyId", and VEHICLE_STATE_SERVE is the state handed to the base class.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

/**
 * 在线率 接车
 */
public class OnlineRateServeFragment extends BaseOnlineRateVehicleFragment{
    public static OnlineRateServeFragment newInstance(String companyId) {
        OnlineRateServeFragment fragment = new OnlineRateServeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getOnlineRateState() {
        return VEHICLE_STATE_SERVE;
    }
}
