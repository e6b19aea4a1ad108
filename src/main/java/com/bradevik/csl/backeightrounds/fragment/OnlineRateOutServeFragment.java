/*
 * Vehicle online-rate list for the out-serve state: newInstance stores the company id in the
 * arguments under "companyId", and VEHICLE_STATE_OUT_SERVE is the state handed to the base class.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

/**
 * 在线率 退场
 */
public class OnlineRateOutServeFragment extends BaseOnlineRateVehicleFragment {
    public static OnlineRateOutServeFragment newInstance(String companyId) {
        OnlineRateOutServeFragment fragment = new OnlineRateOutServeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getOnlineRateState() {
        return VEHICLE_STATE_OUT_SERVE;
    }
}
