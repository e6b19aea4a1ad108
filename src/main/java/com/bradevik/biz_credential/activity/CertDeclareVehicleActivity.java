/*
 * Fetches the vehicle nodes once in init, groups them by company into declareList, and shows them
 * through DeclareVehicleSelectAdapter. The adapter, the company-row click handler and
 * finishWithSelection all work on the same declareList instance, so a toggle is seen by the
 * confirm button without copying. The confirm button turns the selected vehicles back into fresh
 * group and vehicle objects and closes with RESULT_OK.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.adapter.DeclareVehicleSelectAdapter;
import com.bradevik.biz_credential.bean.CertEditTemplateBean.DeclareListBean;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Picks the declared vehicles from gpsservice/v1/baseVehicle/cert/tree, grouped by their company (pid, title). Vehicles in
 * "vehicleIds" start selected; a company row selects or clears all its enabled vehicles. Returns the
 * selected groups as "selectedDeclareList" when opened with isFromDel, otherwise "selectedBeanList"
 * (the vehicles) and "declareBeanList" (the groups), with "position".
 */
public class CertDeclareVehicleActivity extends BaseActivity {
    /**
     * The one list shared by the adapter, the click handler, _onNext and finishWithSelection; it
     * is cleared and refilled in place, never replaced.
     */
    private final ArrayList<DeclareListBean> declareList = new ArrayList<>();
    private DeclareVehicleSelectAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cert_declare_vehicle;
    }

    @Override
    protected void init() {
        initToolbar("申报车辆");
        // A comma-separated list of the vehicle ids that start selected; it may be null or empty.
        final String vehicleIds = getIntent().getStringExtra("vehicleIds");
        boolean isFromDel = getIntent().getBooleanExtra("isFromDel", false);
        RecyclerView rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeclareVehicleSelectAdapter(R.layout.item_declare_vehicle_company, declareList, vehicleIds, isFromDel);
        // Flips the company flag, then copies it onto each vehicle with flag 0; vehicles with any
        // other flag keep their state. The toggle starts from the company flag, not from its
        // vehicles: if all of a company's vehicles were preselected, the company still starts
        // unselected, so the first click selects them again with no visible change and the second
        // click clears them.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DeclareListBean company = declareList.get(position);
            company.setSelected(!company.isSelected());
            for (DeclareListBean.VehicleListBean vehicle : company.getVehicleList()) {
                if (vehicle.getFlag() == 0) {
                    vehicle.setSelected(company.isSelected());
                }
            }
            // Redraws every row, since one click can change several vehicle rows.
            mAdapter.notifyDataSetChanged();
        });
        rcv.setAdapter(mAdapter);
        findViewById(R.id.btn_certain).setOnClickListener(v -> finishWithSelection(isFromDel));
        // Runs after the adapter is attached, so the answer has an adapter to refresh.
        searchVehicle(vehicleIds);
    }

    private void searchVehicle(String vehicleIds) {
        Map<String, String> params = new HashMap<>();
        String companyId = getIntent().getStringExtra("companyId");
        // A null companyId is sent as an empty string; the other extras go into the map as read,
        // nulls included.
        params.put("companyId", companyId == null ? "" : companyId);
        params.put("flag", "1");
        params.put("licenseplateNo", "");
        params.put("vehicleExcludeRange", getIntent().getStringExtra("vehicleExcludeRange"));
        // Sent empty: the preselected ids are applied locally in _onNext instead.
        params.put("vehicleIds", "");
        params.put("vehicleTypes", getIntent().getStringExtra("vehicleTypeId"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // "a,b" gives [a, b]; null or empty gives an empty list, so nothing starts selected. The
        // parts are not trimmed, so "a, b" yields " b", which matches no id.
        final List<String> selectedIds = TextUtils.isEmpty(vehicleIds) ? new ArrayList<>() : Arrays.asList(vehicleIds.split(","));
        ApiFactory.createService(CertApiService.class, this)
                .searchVehicle(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<CertVehicleBean>>(this) {
                    @Override
                    protected void _onNext(List<CertVehicleBean> nodes) {
                        // Clearing first makes a repeated answer replace the groups instead of
                        // appending to them.
                        declareList.clear();
                        Map<String, DeclareListBean> companies = new HashMap<>();
                        for (CertVehicleBean node : nodes) {
                            // Only nodes of type 2 become vehicle rows; their company row is built
                            // from the vehicle node's own pid and title.
                            if (node.getType() != 2) {
                                continue;
                            }
                            // Groups by pid in first-seen order: nodes A(p1), B(p2), C(p1) give
                            // [p1: A, C] and [p2: B]. The company name comes from the first
                            // vehicle of that pid.
                            DeclareListBean company = companies.get(node.getPid());
                            if (company == null) {
                                company = new DeclareListBean();
                                company.setId(node.getPid());
                                company.setName(node.getTitle());
                                company.setVehicleList(new ArrayList<>());
                                companies.put(node.getPid(), company);
                                declareList.add(company);
                            }
                            DeclareListBean.VehicleListBean vehicle = new DeclareListBean.VehicleListBean();
                            vehicle.setId(node.getId());
                            vehicle.setLicenseplateNo(node.getName());
                            vehicle.setMsg(node.getMsg());
                            vehicle.setFlag(node.getFlag());
                            // Preselection ignores flag, so a listed vehicle with a non-zero flag
                            // starts selected too; the company flag stays false.
                            vehicle.setSelected(selectedIds.contains(node.getId()));
                            company.getVehicleList().add(vehicle);
                        }
                        // Hands the adapter the same list object it already holds.
                        mAdapter.setNewData(declareList);
                    }
                });
    }

    /**
     * Keeps the companies that have a selected vehicle, each with only its selected vehicles.
     */
    private void finishWithSelection(boolean isFromDel) {
        ArrayList<DeclareListBean> selectedDeclareList = new ArrayList<>();
        ArrayList<CertVehicleBean> selectedBeanList = new ArrayList<>();
        for (DeclareListBean company : declareList) {
            List<DeclareListBean.VehicleListBean> vehicles = new ArrayList<>();
            for (DeclareListBean.VehicleListBean vehicle : company.getVehicleList()) {
                if (vehicle.isSelected()) {
                    vehicles.add(vehicle);
                    // A flat copy of the vehicle for the second result list; msg is not carried
                    // over.
                    CertVehicleBean bean = new CertVehicleBean();
                    bean.setId(vehicle.getId());
                    bean.setName(vehicle.getLicenseplateNo());
                    bean.setFlag(vehicle.getFlag());
                    selectedBeanList.add(bean);
                }
            }
            // Companies with no selected vehicle are left out; if nothing is selected, both lists
            // are empty and the result is still RESULT_OK.
            if (!vehicles.isEmpty()) {
                DeclareListBean group = new DeclareListBean();
                group.setId(company.getId());
                group.setName(company.getName());
                group.setVehicleList(vehicles);
                selectedDeclareList.add(group);
            }
        }
        Intent intent = new Intent();
        // Echoes the caller's position back, or -1 when the caller sent none.
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        // With isFromDel only the groups are returned; otherwise the flat vehicles and the groups
        // are returned under two other keys.
        if (isFromDel) {
            intent.putParcelableArrayListExtra("selectedDeclareList", selectedDeclareList);
        } else {
            intent.putParcelableArrayListExtra("selectedBeanList", selectedBeanList);
            intent.putParcelableArrayListExtra("declareBeanList", selectedDeclareList);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
