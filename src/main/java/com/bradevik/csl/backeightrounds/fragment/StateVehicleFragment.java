/*
 * Builds a live-monitor vehicle fragment whose arguments carry the company id under "companyId"
 * and the vehicle state under "vehiclestate"; no other members are declared here.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;

public class StateVehicleFragment extends BaseLiveMonitorVehicleFragment {

    public static StateVehicleFragment newInstance(String companyId, String vehicleState) {
        StateVehicleFragment fragment = new StateVehicleFragment();
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        args.putString("vehiclestate", vehicleState);
        fragment.setArguments(args);
        return fragment;
    }
}
