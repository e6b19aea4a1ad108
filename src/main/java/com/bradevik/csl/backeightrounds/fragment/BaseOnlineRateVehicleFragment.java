/*
 * Loads a paged list of vehicle online-rate rows for one state chosen by the subclass.
 * Pull-to-refresh restarts at page 1, and load-more requests the next page until the server's page
 * count is reached. Each successful page is appended to the shared list. The server's total count
 * and the whole accumulated list are then passed to the host OnlineRateVehicleActivity for the tab
 * that matches the state. refreshData lets the host trigger a reload from outside.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.OnlineRateVehicleActivity;
import com.bradevik.csl.backeightrounds.adapter.OnlineRateVehicleAdapter;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateVehicleBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseOnlineRateVehicleFragment extends BaseFragment {

    @BindView(R.id.srl_online_rate)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_online_rate)
    RecyclerView rcvOnlinePercent;

    private String companyId;
    private OnlineRateVehicleAdapter mAdapter;
    private List<OnlineRateVehicleBean> onlineRateVehicleBeanList = new ArrayList<>();
    /**
     * Paging starts at page 1 with totalPage also 1, so a load-more before the first response
     * arrives finishes without sending a request.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;
    private int totalPage = 1;
    private int totalCount = 0;

    /**
     * Compared against getOnlineRateState in each switch below, to choose the query flags, the tab
     * index and the host list setter.
     */
    protected static final int VEHICLE_STATE_ALL = 0;
    protected static final int VEHICLE_STATE_OFFLINE = 1;
    protected static final int VEHICLE_STATE_SERVE = 2;
    protected static final int VEHICLE_STATE_OUT_SERVE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_rate_vehicle;
    }

    protected abstract int getOnlineRateState();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Defaults to an empty string when the key is absent, but stays null when there are no
            // arguments at all.
            companyId = getArguments().getString("companyId", "");
        }
        mAdapter = new OnlineRateVehicleAdapter(R.layout.item_vehicle_online_rate, onlineRateVehicleBeanList);
        rcvOnlinePercent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvOnlinePercent.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets to page 1 and empties the list before requesting, since successful pages
                // are appended rather than replacing the list.
                currentPage = 1;
                onlineRateVehicleBeanList.clear();
                mAdapter.notifyDataSetChanged();
                getVehicleOnlineRate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3, currentPage 2 becomes 3 and page 3 is requested. At 3 the
                // footer is closed with no request.
                if (currentPage < totalPage) {
                    currentPage++;
                    getVehicleOnlineRate();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // The first load is called directly, so no refresh header is shown, though both callbacks
        // still call finishRefresh.
        getVehicleOnlineRate();
    }

    /**
     * 获取在线率
     */
    public void getVehicleOnlineRate() {
        String isOnline = "";
        String isStay = "";
        // The all state sends both flags empty, offline sets isOnline to 0, serve sets isStay to 0
        // and out-serve sets isStay to 1. Any other value leaves both empty.
        switch (getOnlineRateState()) {
            case VEHICLE_STATE_ALL:
                isOnline = "";
                isStay = "";
                break;
            case VEHICLE_STATE_OFFLINE:
                isOnline = "0";
                break;
            case VEHICLE_STATE_SERVE:
                isStay = "0";
                break;
            case VEHICLE_STATE_OUT_SERVE:
                isStay = "1";
                break;
        }
        String adcode = "";
        String date = "";
        // The date comes from the host only when it is an OnlineRateVehicleActivity; otherwise an
        // empty date is sent.
        if (mActivity instanceof OnlineRateVehicleActivity) {
            date = ((OnlineRateVehicleActivity) mActivity).getCurrentDate();
        }
        Map<String, String> map = new HashMap<>();
        map.put("adcode", adcode);
        map.put("companyId", companyId);
        map.put("companyType", "");
        map.put("date", date);
        map.put("isOnline", isOnline);
        map.put("isStay", isStay);
        // Page and size are sent as decimal strings, for example page 2 with size 10.
        map.put("page", currentPage + "");
        map.put("size", PAGE_SIZE + "");
        map.put("vehicleId", "");
        ApiObserver<ListPageBean<OnlineRateVehicleBean>> mObserver = new ApiObserver<ListPageBean<OnlineRateVehicleBean>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<OnlineRateVehicleBean> listPageBean) {
                // Both finish calls are made because the same request serves refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // totalCount is the server's overall count, not this page's size, and it is what
                // gets passed to refreshTab.
                totalCount = listPageBean.getTotal();
                totalPage = listPageBean.getPages();
                onlineRateVehicleBeanList.addAll(listPageBean.getList());
                mAdapter.setNewData(onlineRateVehicleBeanList);
                if (mActivity instanceof OnlineRateVehicleActivity) {
                    // Tab order differs from the state constants: serve 0, out-serve 1, offline 2,
                    // all 3. An unknown state passes -1.
                    int tab = -1;
                    switch (getOnlineRateState()) {
                        case VEHICLE_STATE_ALL:
                            tab = 3;
                            break;
                        case VEHICLE_STATE_SERVE:
                            tab = 0;
                            break;
                        case VEHICLE_STATE_OFFLINE:
                            tab = 2;
                            break;
                        case VEHICLE_STATE_OUT_SERVE:
                            tab = 1;
                            break;
                    }
                    ((OnlineRateVehicleActivity) mActivity).refreshTab(totalCount, tab);
                }
                // Hands the whole accumulated list, not just this page, to the host's setter for
                // this state. This is skipped when getActivity returns null.
                OnlineRateVehicleActivity activity = (OnlineRateVehicleActivity) getActivity();
                if (activity != null) {
                    switch (getOnlineRateState()) {
                        case VEHICLE_STATE_ALL:
                            activity.setAllList(onlineRateVehicleBeanList);
                            break;
                        case VEHICLE_STATE_SERVE:
                            activity.setServeList(onlineRateVehicleBeanList);
                            break;
                        case VEHICLE_STATE_OFFLINE:
                            activity.setOfflineList(onlineRateVehicleBeanList);
                            break;
                        case VEHICLE_STATE_OUT_SERVE:
                            activity.setOutServeList(onlineRateVehicleBeanList);
                            break;
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Rolls back the page that load-more advanced, so the next load-more retries it.
                // For example, a failed page 3 leaves currentPage at 2, while a failed page 1
                // stays 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, mActivity)
                .getVehicleOnlineRate(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mObserver);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // refreshLayout is null until the views are bound, so the call is skipped then.
        // autoRefresh runs the refresh listener, which restarts from page 1.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}
