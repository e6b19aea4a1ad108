/*
 * Vehicle online-rate list for offline vehicles: newInstance stores the company id in the
 * arguments under "companyId", and VEHICLE_STATE_OFFLINE is the state handed to the base class.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

public class OnlineRateOfflineFragment extends BaseOnlineRateVehicleFragment{


    public static OnlineRateOfflineFragment newInstance(String companyId) {
        OnlineRateOfflineFragment fragment = new OnlineRateOfflineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getOnlineRateState() {
        return VEHICLE_STATE_OFFLINE;
    }


}
