/*
 * Searches vehicles by the plate number typed in the search box and lists the matches. Tapping one
 * opens the map screen for that vehicle's id. The keyboard search key calls searchVehicle, which
 * rejects input under two characters, shows a progress dialog and fetches the whole result list in
 * one request, with no paging. A successful response replaces vehicleSearchBeanList and the
 * adapter's data, and switches between the list and the no-result view. Pull-to-refresh is turned
 * off, so the SwipeRefreshLayout only acts as the container the results appear in.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehicleSearchAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleSearchBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVehicleActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.imv_left_back)
    ImageView imvBack;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rcv_search_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R.id.srl_search_vehicle)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.cons_search_no_result)
    ConstraintLayout consNoResult;

    /**
     * Each successful search replaces this reference rather than appending to it. The item click
     * reads the field, so it always indexes the current results.
     */
    private List<VehicleSearchBean> vehicleSearchBeanList = new ArrayList<>();
    private VehicleSearchAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_vehicle;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_search).init();

        edtSearch.setOnEditorActionListener(this);

        mAdapter = new VehicleSearchAdapter(R.layout.item_search_vehicle, vehicleSearchBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchVehicleActivity.this, VehicleMapActivity.class);
                // Only the tapped vehicle's id is passed on, under the key vehicleIds.
                intent.putExtra("vehicleIds", vehicleSearchBeanList.get(position).getVehicleId());
                startActivity(intent);
            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(divider);
        rcvVehicle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvVehicle.setAdapter(mAdapter);
        // This turns off the pull gesture, so searches start only from the search key; the
        // setRefreshing(false) calls below just make sure no spinner stays visible.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
    }

    @OnClick(R.id.imv_left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }

    private void searchVehicle() {
        Map<String, String> params = new HashMap<>();
        String vehicleNum = edtSearch.getText().toString().trim();
        // The check runs on the trimmed text, so " A " becomes "A" and is rejected with a toast
        // before any request or dialog.
        if (vehicleNum.length() < 2) {
            Toast.makeText(this, "请输入至少两位字符", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the plate number is filled in; orgname and vehiclestate go out empty.
        params.put("licenseplateNo", vehicleNum);
        params.put("orgname", "");
        params.put("vehiclestate", "");
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApiService.class, this)
                .searchVehicle(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<VehicleSearchBean>>(this) {
                    @Override
                    protected void _onNext(List<VehicleSearchBean> list) {
                        refreshLayout.setRefreshing(false);
                        // This only swaps the reference; the adapter gets the new list through
                        // setNewData below.
                        vehicleSearchBeanList = list;
                        if (list.isEmpty()) {
                            consNoResult.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            consNoResult.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setNewData(vehicleSearchBeanList);
                    }
                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // On error the previous results and view visibility stay as they were.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchVehicle();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
