/*
 * Shows the organizations that LiveMonitorAdcodeActivity passes in the "data" extra, filters them
 * as the user types in the search box, and opens LiveMonitorVehicleActivity for a tapped one. Each
 * text change hands the current query to MonitorOrgAdapter's Filter, and the tapped item's id and
 * name travel as the "id" and "companyName" extras.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.MonitorOrgAdapter;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;

import java.util.ArrayList;

public class LiveMonitorOrgActivity extends BaseActivity {
    @BindView(R.id.rcv_org)
    RecyclerView rcvOrg;
    @BindView(R.id.edt_search)
    EditText edt_search;
    private MonitorOrgAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_monitor_org;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_live_monitor_org);
        // Taken straight from the extra, so it is null when the tapped district had no children.
        ArrayList<DistrictVehicleBean> districtBeen = getIntent().getParcelableArrayListExtra("data");
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvOrg.addItemDecoration(decoration);
        // Uses the same row layout as the district list.
        mAdapter = new MonitorOrgAdapter(R.layout.item_monitor_adcode, districtBeen);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, LiveMonitorVehicleActivity.class);
            DistrictVehicleBean item = (DistrictVehicleBean) adapter.getItem(position);
            // "id" and "companyName" are the keys under which LiveMonitorVehicleActivity gets the
            // chosen organization.
            intent.putExtra("id", item.getId());
            intent.putExtra("companyName", item.getName());
            startActivity(intent);
        });
        rcvOrg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvOrg.setAdapter(mAdapter);
        addEditChangeListener();
    }

    @OnClick(R.id.imv_left_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        }
    }

    private void addEditChangeListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including clearing the box, which passes "" to the filter.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
