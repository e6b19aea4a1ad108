/*
 * Searches vehicles by licence plate and shows the results as a paged, refreshable list. A search
 * key press, a pull-to-refresh, or a RESULT_OK return from the detail screen each clear the list,
 * reset to page 1 and call getVehicleManages. Load-more advances the page while pages remain.
 * getVehicleManages sends the keyword with status filters chosen by the type extra, appends the
 * returned page to the shared list, and records the server's page count, which load-more checks
 * against. Tapping a row opens VehicleManageDetailActivity for that vehicle.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehicleManageListAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageListBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleManageSearchActivity extends BaseActivity {
    /**
     * Rows requested per page, sent as the size parameter.
     */
    private static final int PAGE_SIZE = 10;
    
    @BindView(R.id.smrl_vehicle)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    
    private VehicleManageListAdapter mAdapter;
    /**
     * Page count from the last successful response. It stays zero until then, so a load-more
     * before any result just stops the indicator.
     */
    private int totalPage = 0;
    /**
     * One-based page to request next; every fresh search resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Accumulates rows across pages and is the list given to the adapter, so a reload clears it
     * and notifies the adapter before fetching.
     */
    private List<VehicleManageListBean> vehicleManageListBeanList = new ArrayList<>();
    /**
     * Read from the launching intent with default 0. It selects the status filters in the query
     * and is passed on to the adapter and to the detail screen.
     */
    private int type = 0;
    
    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }
    
    @Override
    protected void init() {
        
        immersionBar.titleBar(R.id.toolbar_vehicle_search).statusBarDarkFont(true, 0.2f).init();
        type = getIntent().getIntExtra("type", 0);
        
        // The listener reads mAdapter only when the search key is pressed, by which time init has
        // assigned it below.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    vehicleManageListBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    getVehicleManages();
                }
                
                // Returning false lets the default editor-action handling still run after the
                // search starts.
                return false;
            }
        });
        
        mAdapter =
                new VehicleManageListAdapter(R.layout.item_manage_list_vehicle, vehicleManageListBeanList, type, true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(VehicleManageSearchActivity.this, VehicleManageDetailActivity.class);
                i.putExtra("id", vehicleManageListBeanList.get(position).getId());
                i.putExtra("type", VehicleManageSearchActivity.this.type);
                i.putExtra("vehicleStatus", vehicleManageListBeanList.get(position).getVehicleStatus());
                // The clicked row's id and vehicleStatus go to the detail screen along with type;
                // request code 101 is matched in onActivityResult.
                startActivityForResult(i, 101);
            }
        });
        rcvVehicle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(divider);
        rcvVehicle.setAdapter(mAdapter);
        
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                vehicleManageListBeanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                getVehicleManages();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a response reporting 3 pages, load-more from page 2 requests page
                // 3, while load-more from page 3 only stops the indicator.
                if (currentPage < totalPage) {
                    currentPage++;
                    getVehicleManages();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    
    private void getVehicleManages() {
        ApiObserver<ListPageBean<VehicleManageListBean>> observer =
                new ApiObserver<ListPageBean<VehicleManageListBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<VehicleManageListBean> listPageBean) {
                        // Both indicators are finished because the same request serves refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        totalPage = listPageBean.getPages();
                        vehicleManageListBeanList.addAll(listPageBean.getList());
                        // Rows are appended, not replaced, so earlier pages stay on screen; only a
                        // fresh search clears the list.
                        mAdapter.setNewData(vehicleManageListBeanList);
                    }
                    
                    @Override
                    protected void _onError(String message) {
                        // Rolling the page back makes the next load-more ask for the failed page
                        // again. For example, if page 3 fails, currentPage returns to 2 and the
                        // next load-more requests 3. Page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        super._onError(message);
                        Toast.makeText(VehicleManageSearchActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                };
        Map<String, String> map = new HashMap<>();
        
        String keyword = edtSearch.getText().toString().trim();
        // A keyword shorter than two characters after trimming sends no request; a toast is shown
        // and the refresh indicator is stopped instead.
        if (keyword.length() >= 2) {
            map.put("licenseplateNo", keyword);
            // Type 0 filters on serviceStatus 0 and leaves transferStatus blank; any other type
            // does the reverse, so type 1 sends transferStatus 0 and a blank serviceStatus.
            map.put("serviceStatus", (type == 0 ? "0" : ""));
            map.put("transferStatus", (type == 0 ? "" : "0"));
            map.put("vehicleStatus", "");
            // Page and size are sent as strings, so the second load sends page 2 and size 10.
            map.put("page", currentPage + "");
            map.put("size", PAGE_SIZE + "");
            ApiFactory.createService(ApiService.class, this).getVehicleManages(map)
                    .compose(new ApplyUiTransTransformer<ListPageBean<VehicleManageListBean>>())
                    .subscribe(observer);
        } else {
            Toast.makeText(this, "请输入至少两位字符", Toast.LENGTH_SHORT).show();
            refreshLayout.finishRefresh();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads; autoRefresh runs the refresh
        // listener, which clears the list and fetches page 1.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
    
    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_manage_search;
    }
    
}
