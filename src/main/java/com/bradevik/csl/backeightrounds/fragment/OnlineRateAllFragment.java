/*
 * Vehicle online-rate list for all vehicles: newInstance stores the company id in the arguments
 * under "companyId", and VEHICLE_STATE_ALL is the state handed to the base class.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

/**
 * 在线率 全部
 */
public class OnlineRateAllFragment extends BaseOnlineRateVehicleFragment{

    public static OnlineRateAllFragment newInstance(String companyId) {
        OnlineRateAllFragment fragment = new OnlineRateAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getOnlineRateState() {
        return VEHICLE_STATE_ALL;
    }
}
