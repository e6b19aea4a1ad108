/*
 * Shows a pull-to-refresh list of vehicles, filtered by a state argument, in which rows can be
 * ticked, and opens a map for the ticked ones. Each refresh calls query, which picks one of two
 * requests from the stored organisation type. Both responses go through refreshView, which
 * replaces the list, clears the selection and reports the new count to the host activity. Row
 * clicks and the select-all box keep the beans' checked flags, selectedVehicleBeanList and the box
 * state in step. The monitor button turns the selection into a comma-separated id string for
 * VehicleMapActivity.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.LiveMonitorVehicleActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleMapActivity;
import com.bradevik.csl.backeightrounds.adapter.VehicleStateAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveMonitorVehicleFragment extends BaseFragment {

    @BindView(R.id.rcv_monitor_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R.id.srl_monitor_vehicle)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cons_select)
    ConstraintLayout consSelect;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    private VehicleStateAdapter mAdapter;
    /**
     * Backing list for mAdapter; it is handed this same list object at construction and on every
     * setNewData, so it is cleared and refilled in place rather than replaced.
     */
    private List<VehicleBean> vehicleSimplyInfoBeanList = new ArrayList<>();

    private String vehicleState;
    private String companyId;
    /**
     * Ticked vehicles, in click order, or in list order after select-all; emptied on every reload
     * and when select-all is cleared.
     */
    private ArrayList<VehicleBean> selectedVehicleBeanList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Raises the selection bar above its sibling views in z-order so it draws over them.
        consSelect.bringToFront();
        // companyId and vehicleState stay null when the fragment has no arguments.
        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
            vehicleState = getArguments().getString("vehiclestate");
        }
        // Every pull and the autoRefresh call at the end of this method run query, so this
        // listener must be set before that call.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                query();
            }
        });
        mAdapter = new VehicleStateAdapter(R.layout.item_vehicle_state, vehicleSimplyInfoBeanList);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(decoration);
        rcvVehicle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvVehicle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Flips the tapped bean's checked flag first, so the checks below read the new
                // state.
                boolean checked = vehicleSimplyInfoBeanList.get(position).isChecked();
                vehicleSimplyInfoBeanList.get(position).setChecked(!checked);
                // Posts the row redraw to the current looper so it runs after this click callback
                // returns rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyItemChanged(position);
                    }
                });

                if (vehicleSimplyInfoBeanList.get(position).isChecked()) {
                    selectedVehicleBeanList.add(vehicleSimplyInfoBeanList.get(position));
                } else {
                    selectedVehicleBeanList.remove(vehicleSimplyInfoBeanList.get(position));
                }
                // The box ends checked only if every bean is checked, because the loop stops at
                // the first unchecked one. With three rows and the second unchecked, it breaks at
                // i = 1 with false. An empty list also leaves it false.
                boolean isAllSelected = false;
                for (int i = 0; i < vehicleSimplyInfoBeanList.size(); i++) {
                    if (vehicleSimplyInfoBeanList.get(i).isChecked()) {
                        isAllSelected = true;
                    } else {
                        isAllSelected = false;
                        break;
                    }
                }
                cbSelectAll.setChecked(isAllSelected);
            }
        });
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked gives
        // the state the user just chose.
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击全选
                if (cbSelectAll.isChecked()) {
                    // Clears before adding all so beans ticked earlier are not added twice.
                    selectedVehicleBeanList.clear();
                    selectedVehicleBeanList.addAll(vehicleSimplyInfoBeanList);
                    for (int i = 0; i < vehicleSimplyInfoBeanList.size(); i++) {
                        vehicleSimplyInfoBeanList.get(i).setChecked(true);
                    }
                    mAdapter.setNewData(vehicleSimplyInfoBeanList);
                } else {
                    //取消全选
                    for (int i = 0; i < vehicleSimplyInfoBeanList.size(); i++) {
                        vehicleSimplyInfoBeanList.get(i).setChecked(false);
                    }
                    mAdapter.setNewData(vehicleSimplyInfoBeanList);
                    selectedVehicleBeanList.clear();
                }
            }
        });
        // Starts the first load through the refresh listener, which also shows the refresh header.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_live_monitor_vehicle;
    }

    /**
     * Org types 10, 11 and 12 use the state-only request. Any other value, including none saved,
     * uses the company and adcode request.
     */
    private void query() {
        String orgType = SpValueUtils.getOrgType(mActivity);
        if (TextUtils.equals("10", orgType) || TextUtils.equals("11", orgType) || TextUtils.equals("12", orgType)) {
            getOrgVehicle();
        } else {
            getVehicleByOrganID();
        }
    }

    private void getOrgVehicle() {
        Map<String, String> map = new HashMap<>();
        // Only the vehicle state is sent here, under the key vehicleState.
        map.put("vehicleState", vehicleState);
        // On failure this observer stops the refresh header itself; on success refreshView does
        // it.
        ApiObserver<List<VehicleBean>> mObserver = new ApiObserver<List<VehicleBean>>(mActivity) {
            @Override
            protected void _onNext(List<VehicleBean> vehicleSimplyInfoBeans) {
                refreshView(vehicleSimplyInfoBeans);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
            }
        };
        ApiFactory.createService(ApiService.class, mActivity).getVehicleByState(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mObserver);
    }

    private void getVehicleByOrganID() {
        // Sends the state, the companyId argument as companyIDList and the saved adcode; the state
        // key here is lower-case vehiclestate.
        Map<String, String> map = new HashMap<>();
        map.put("vehiclestate", vehicleState);
        map.put("companyIDList", companyId);
        map.put("adcode", SpValueUtils.getAdcode(mActivity));
        ApiFactory.createService(ApiService.class, mActivity)
                .VehicleTreeOrganization(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<VehicleBean>>(mActivity) {
                    @Override
                    protected void _onNext(List<VehicleBean> treeOrganizationBeans) {
                        refreshView(treeOrganizationBeans);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Both request paths end here, so a reload drops the old selection and unticks select-all
     * before the new beans are shown.
     */
    private void refreshView(List<VehicleBean> treeOrganizationBeans) {
        refreshLayout.finishRefresh();
        vehicleSimplyInfoBeanList.clear();
        selectedVehicleBeanList.clear();
        cbSelectAll.setChecked(false);
        vehicleSimplyInfoBeanList.addAll(treeOrganizationBeans);
        mAdapter.setNewData(vehicleSimplyInfoBeanList);
        if (mActivity instanceof LiveMonitorVehicleActivity) {
            LiveMonitorVehicleActivity tempActivity = (LiveMonitorVehicleActivity) mActivity;
            // Maps the state argument to a tab index on the host: empty to 0, 2 to 1, 3 to 2, 1 to
            // 3 and 0 to 4, passing the new row count. For example, state 3 with 7 vehicles calls
            // refreshTabs(2, 7). Any other state updates no tab.
            switch (vehicleState) {
                case "":
                    tempActivity.refreshTabs(0, vehicleSimplyInfoBeanList.size());
                    break;
                case "2":
                    tempActivity.refreshTabs(1, vehicleSimplyInfoBeanList.size());
                    break;
                case "3":
                    tempActivity.refreshTabs(2, vehicleSimplyInfoBeanList.size());
                    break;
                case "1":
                    tempActivity.refreshTabs(3, vehicleSimplyInfoBeanList.size());
                    break;
                case "0":
                    tempActivity.refreshTabs(4, vehicleSimplyInfoBeanList.size());
                    break;
            }
        }
    }

    @OnClick(R.id.btn_monitor)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_monitor:
                // With nothing selected, only a toast asking the user to choose vehicles first is
                // shown.
                if (selectedVehicleBeanList.size() > 0) {
                    Intent tempIntent = new Intent(getContext(), VehicleMapActivity.class);
                    StringBuilder vehicleId = new StringBuilder();
                    // Joins ids with commas and no trailing separator, so ids 5, 8 and 12 give
                    // 5,8,12.
                    for (int i = 0; i < selectedVehicleBeanList.size(); i++) {
                        if (i == 0) {
                            vehicleId.append(selectedVehicleBeanList.get(0).getVehicleId());
                        } else {
                            vehicleId.append(",")
                                    .append(selectedVehicleBeanList.get(i).getVehicleId());
                        }
                    }
                    LoggerUtil.e(TAG, "vehicleIds: " + vehicleId.toString());
                    tempIntent.putExtra("vehicleIds", vehicleId.toString());
                    startActivity(tempIntent);
                } else {
                    Toast.makeText(getContext(), "请先选择车辆", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
