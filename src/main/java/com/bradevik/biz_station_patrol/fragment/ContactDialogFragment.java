/*
 * Shows a dialog listing contacts for either a station or a vehicle. newInstance packs both ids
 * into the arguments, and onViewCreated reads them back and wires the RecyclerView to an adapter
 * over contactBeanList. It then starts one request: the station contact query when a station id is
 * present, otherwise the vehicle detail query. Each response replaces the adapter data, and
 * onStart pins the dialog window to the bottom of the screen at 30% of the display height.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.adapter.StationContactAdapter;
import com.bradevik.biz_station_patrol.bean.StationContactBean;
import com.bradevik.biz_station_patrol.bean.VehicleDetailBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDialogFragment extends DialogFragment {
    /**
     * Read from the arguments in onViewCreated; when both are non-empty, stationId decides which
     * request runs.
     */
    private String stationId, vehicleId;
    private RecyclerView rcvContact;
    private StationContactAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; the station path
     * replaces this reference, while the vehicle path clears and refills it.
     */
    private List<StationContactBean> contactBeanList = new ArrayList<>();

    /**
     * Either id may be null or empty; onViewCreated picks the request from whichever one is
     * filled.
     */
    public static ContactDialogFragment newInstance(String stationId, String vehicleId) {
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("vehicleId", vehicleId);
        ContactDialogFragment fragment = new ContactDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_station_contact, container, false);
        rcvContact = view.findViewById(R.id.rcv_contact);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance.
        stationId = getArguments().getString("stationId");
        vehicleId = getArguments().getString("vehicleId");
        rcvContact.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Gives the vertical list a gray divider between rows.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvContact.addItemDecoration(itemDecoration);
        adapter = new StationContactAdapter(R.layout.item_staion_contact, contactBeanList);
        rcvContact.setAdapter(adapter);
        // Station id is checked first; when both ids are empty no request is sent and the list
        // stays empty.
        if (!TextUtils.isEmpty(stationId)){
            fetchStationContacts();
        }else if (!TextUtils.isEmpty(vehicleId)){
            fetchVehicleContacts();
        }
    }

    private void fetchStationContacts(){
        ApiObserver<List<StationContactBean>> observer = new ApiObserver<List<StationContactBean>>(getActivity()) {
            @Override
            protected void _onNext(List<StationContactBean> stationContactBeans) {
                // The response list itself becomes the backing list and is handed to the adapter
                // in the same step.
                contactBeanList = stationContactBeans;
                adapter.setNewData(contactBeanList);
            }
        };
        Map<String,String> params = new HashMap<>();
        // The server expects the station id under the key siteId.
        params.put("siteId",stationId);
        ApiFactory.createService(StationAPiService.class,getContext()).
                queryContacts(params).
                compose(new ApplyUiTransTransformer<List<StationContactBean>>()).
                subscribe(observer);
    }

    private void fetchVehicleContacts(){
        ApiObserver<VehicleDetailBean> observer= new ApiObserver<VehicleDetailBean>(getActivity()) {
            @Override
            protected void _onNext(VehicleDetailBean vehicleDetailBean) {
                //分装成statioinContact
                StationContactBean stationContact = new StationContactBean();
                // The single vehicle detail is mapped onto one contact row: company name,
                // principal as the name, and the principal's phone number.
                stationContact.setCompanyName(vehicleDetailBean.getCompanyName());
                stationContact.setName(vehicleDetailBean.getPrincipal());
                stationContact.setPhoneNo(vehicleDetailBean.getPrincipalPhoneNo());
                // The synthesized row always carries the fixed type "4".
                stationContact.setType("4");
                // Clearing before adding keeps exactly one row, so a repeated response does not
                // add duplicates.
                contactBeanList.clear();
                contactBeanList.add(stationContact);
                adapter.setNewData(contactBeanList);
            }
        };
        ApiFactory.createService(StationAPiService.class,getContext()).
                queryVehicleDetail(vehicleId).
                compose(new ApplyUiTransTransformer<VehicleDetailBean>()).
                subscribe(observer);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 30% of the default display height, truncated to int; for example, a
            // 1920-pixel-tall display gives 576 pixels.
            params.height = (int)(getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.3);
            window.setAttributes(params);
        }
    }
}
