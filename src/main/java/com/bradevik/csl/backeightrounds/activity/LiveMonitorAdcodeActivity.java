/*
 * Lists districts, each with a count of the organizations under it, and opens an organization list
 * for a tapped district. queryVehicleTree4App() asks the VehicleTree API for a flat list using the
 * stored adcode and org id. Level-0 entries become the rows, and every other entry is grouped in
 * dataMap under its pid. The item click handler reads dataMap to pass the tapped district's
 * children to LiveMonitorOrgActivity, and pull-to-refresh runs the same query again.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.MonitorAdcodeAdapter;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveMonitorAdcodeActivity extends BaseActivity {
    @BindView(R.id.rcv_adcode)
    RecyclerView rcvAdcode;
    @BindView(R.id.srl_live_monitor_adcode)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private MonitorAdcodeAdapter mAdapter;
    /**
     * Maps a parent id to the non-root entries whose pid equals it; only _onNext fills it and the
     * item click handler reads it.
     */
    HashMap<String, ArrayList<DistrictVehicleBean>> dataMap = new HashMap<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_monitor_adcode;
    }

    @Override
    protected void init() {
        // The request starts here, before mAdapter is created below, and _onNext writes to
        // mAdapter, so the response must not be delivered before init() returns.
        refreshLayout.setRefreshing(true);
        queryVehicleTree4App();
        immersionBar.titleBar(R.id.toolbar_live_monitor_adcode).init();
        mAdapter = new MonitorAdcodeAdapter(R.layout.item_monitor_adcode);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvAdcode.addItemDecoration(decoration);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, LiveMonitorOrgActivity.class);
            DistrictVehicleBean item = (DistrictVehicleBean) adapter.getItem(position);
            // A district with no children has no key in dataMap, so the "data" extra is null in
            // that case.
            intent.putParcelableArrayListExtra("data", dataMap.get(item.getId()));
            startActivity(intent);
        });

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_color));
        //下拉刷新
        refreshLayout.setOnRefreshListener(this::queryVehicleTree4App);
        rcvAdcode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAdcode.setAdapter(mAdapter);
    }

    private void queryVehicleTree4App() {

        Map<String, String> map = new HashMap<>();
        // Request parameters are the stored adcode and org id, plus showVehicle "0".
        map.put("adcode", SpValueUtils.getAdcode(this));
        map.put("orgid", SpValueUtils.getOrgId(this));
        map.put("showVehicle", "0");
        ApiService apiService = ApiFactory.createService(ApiService.class, this);
        apiService.VehicleTree(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<DistrictVehicleBean>>(this) {
                    @Override
                    protected void _onNext(List<DistrictVehicleBean> beans) {
                        // An empty response returns early and leaves both the rows and dataMap
                        // exactly as the last non-empty response left them.
                        if (beans.isEmpty()) {
                            return;
                        }
                        // Cleared before regrouping so children from an earlier response cannot
                        // carry over into this one.
                        dataMap.clear();
                        List<DistrictVehicleBean> districtBeen = new ArrayList<>();
                        for (DistrictVehicleBean districtBean : beans) {
                            // One pass in any order works, because children are grouped by pid
                            // whether or not their parent has been seen yet.
                            if (districtBean.getLevel() == 0) {
                                districtBeen.add(districtBean);
                            } else {
                                // Example: [D1 level 0 id "a", O1 pid "a", O2 pid "a", D2 level 0
                                // id "b"] produces dataMap {"a": [O1, O2]} and rows [D1, D2].
                                ArrayList<DistrictVehicleBean> orgBeans = dataMap.get(districtBean.getPid());
                                if (orgBeans == null) {
                                    orgBeans = new ArrayList<>();
                                }
                                orgBeans.add(districtBean);
                                dataMap.put(districtBean.getPid(), orgBeans);
                            }
                        }

                        for (DistrictVehicleBean districtBean : districtBeen) {
                            List<DistrictVehicleBean> orgBeans = dataMap.get(districtBean.getId());
                            // Continuing the example, D1 gets 2 and D2 gets 0 because "b" has no
                            // key; only direct children count, since deeper entries are filed
                            // under their own parent's id, which no row looks up.
                            districtBean.setOrgCount(orgBeans == null ? 0 : orgBeans.size());
                        }

                        mAdapter.setNewData(districtBeen);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the refresh spinner that init() or a pull gesture turned on.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.imv_left_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        }
    }
}
