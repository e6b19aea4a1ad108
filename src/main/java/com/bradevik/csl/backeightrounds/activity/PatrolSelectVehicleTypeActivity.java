/*
 * Lets the user pick any number of vehicle types for patrol monitoring and returns the choice to
 * the caller as two comma-joined strings. The caller's current choice arrives in the "vehicleIds"
 * and "nameStr" extras and is split into the typeIds and typeNames lists. init then builds the
 * list and fetches the types from the server, marking each type whose code is already selected.
 * Item clicks toggle a bean's checked flag and keep both lists in step. The confirm button joins
 * the lists back into "idStr" and "nameStr" on a RESULT_OK intent and finishes.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehicleTypeAdapter;
import com.bradevik.csl.backeightrounds.bean3.BaseConfigTypeBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>巡区监控 筛选车辆类型</p>
 */
public class PatrolSelectVehicleTypeActivity extends com.bradevik.commonlib.BaseActivity {

    @BindView(R.id.srl_vehicle_type)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rcv_vehicle_type)
    RecyclerView rcvVehicleType;
    private VehicleTypeAdapter mAdapter;
    /**
     * This is the backing list the adapter draws from; each fetch clears and refills it in place,
     * so the adapter keeps working on the same reference.
     */
    private List<BaseConfigTypeBean> typeBeanList = new ArrayList<>();
    /**
     * Holds the codes of the selected types; it is filled from the incoming extra before the first
     * fetch and then edited by item clicks, so it may hold codes that are not in the fetched list.
     */
    private List<String> typeIds = new ArrayList<>();
    /**
     * Holds the selected names; it stays in step with typeIds only because the same clicks add and
     * remove from both, and the two lists are not linked by index.
     */
    private List<String> typeNames = new ArrayList<>();

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_select_vehicle_type).init();

        // A null or empty extra leaves ids as a zero-length array; otherwise "12,15" splits into
        // ["12","15"].
        String vehicleTypeIds = getIntent().getStringExtra("vehicleIds");
        String[] ids = new String[0];
        if (!TextUtils.isEmpty(vehicleTypeIds)) {
            ids = vehicleTypeIds.split(",");
        }

        String vehicleNames = getIntent().getStringExtra("nameStr");
        String[] names = new String[0];
        if (!TextUtils.isEmpty(vehicleNames)) {
            names = vehicleNames.split(",");
        }
        typeNames.addAll(Arrays.asList(names));

        LoggerUtil.e(TAG, "ids[] " + ids.length + " ,vehicleTypeIds: " + vehicleTypeIds + " ,vehicleNames" + vehicleNames);
        typeIds.addAll(Arrays.asList(ids));

        mAdapter = new VehicleTypeAdapter(R.layout.item_vehicle_type, typeBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoggerUtil.e(TAG, "idStr itemClick position：" + position);
                // The flag is toggled first, and the code and name are then added or removed
                // according to the new state; the contains checks keep duplicates out, and remove
                // drops only the first equal entry.
                boolean checked = typeBeanList.get(position).isChecked();
                typeBeanList.get(position).setChecked(!checked);
                if (typeBeanList.get(position).isChecked()) {
                    if (!typeIds.contains(typeBeanList.get(position).getCode())) {
                        typeIds.add(typeBeanList.get(position).getCode());
                    }
                } else {
                    typeIds.remove(typeBeanList.get(position).getCode());
                }
                if (typeBeanList.get(position).isChecked()) {
                    if (!typeNames.contains(typeBeanList.get(position).getName())) {
                        typeNames.add(typeBeanList.get(position).getName());
                    }
                } else {
                    typeNames.remove(typeBeanList.get(position).getName());
                }

                LoggerUtil.e(TAG, "click idStr: " + typeIds.size() + " idNames: " + typeNames.size());
                // Redraws only this row, so its checkbox shows the toggled flag.
                mAdapter.notifyItemChanged(position);
            }
        });

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvVehicleType.addItemDecoration(divider);
        rcvVehicleType.setLayoutManager(new LinearLayoutManager(this, DividerItemDecoration.VERTICAL, false));
        rcvVehicleType.setAdapter(mAdapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchVehicleType();
            }
        });
        // Runs after typeIds is filled, so the first result can mark the types that were already
        // selected.
        searchVehicleType();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_patrol_vehicle_type;
    }

    @OnClick({R.id.imv_left_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, PatrolSettingActivity.class);
                StringBuilder sbIds = new StringBuilder();
                // Joins with commas: ["3","7"] gives "3,7" and a single id gives "3"; an empty
                // list leaves the builder empty, so "" is returned.
                if (typeIds.size() > 1) {
                    for (int i = 0; i < typeIds.size(); i++) {
                        if (i == 0) {
                            sbIds = new StringBuilder(typeIds.get(i));
                        } else {
                            sbIds.append(",").append(typeIds.get(i));
                        }
                    }
                } else if (typeIds.size() == 1) {
                    sbIds = new StringBuilder(typeIds.get(0));
                }

                StringBuilder sbIdNames = new StringBuilder();
                if (typeNames.size() > 1) {
                    for (int i = 0; i < typeNames.size(); i++) {
                        if (i == 0) {
                            sbIdNames = new StringBuilder(typeNames.get(i));
                        } else {
                            sbIdNames.append(",").append(typeNames.get(i));
                        }
                    }
                } else if (typeNames.size() == 1) {
                    sbIdNames = new StringBuilder(typeNames.get(0));
                }

                // These keys differ from the incoming ones; PatrolSettingActivity.onActivityResult
                // reads "idStr" and "nameStr".
                intent.putExtra("idStr", sbIds.toString());
                intent.putExtra("nameStr", sbIdNames.toString());
                LoggerUtil.e(TAG, "idStr: " + sbIds.toString() + " ,nameStr: " + sbIdNames.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void searchVehicleType() {
        ApiObserver<List<BaseConfigTypeBean>> observer = new ApiObserver<List<BaseConfigTypeBean>>(this) {
            @Override
            protected void _onNext(List<BaseConfigTypeBean> typeBeans) {
                refreshLayout.setRefreshing(false);
                // Refills the same list, then sets each checked flag again from typeIds, so the
                // selection survives a pull-to-refresh.
                typeBeanList.clear();
                typeBeanList.addAll(typeBeans);
                for (int i = 0; i < typeBeanList.size(); i++) {
                    typeBeanList.get(i).setChecked(typeIds.contains(typeBeanList.get(i).getCode()));
                }

                mAdapter.setNewData(typeBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // The spinner is stopped on failure as well, or the refresh indicator would keep
                // spinning; the list keeps its previous contents.
                refreshLayout.setRefreshing(false);
                Toast.makeText(PatrolSelectVehicleTypeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        // Asks the base-type endpoint for the entries of the vehicle type group.
        map.put("groupId", "VehicleTypeID");
        ApiFactory.createService(ApiService.class, this)
                .searchBaseType(map)
                .compose(new ApplyUiTransTransformer<List<BaseConfigTypeBean>>())
                .subscribe(observer);
    }
}
