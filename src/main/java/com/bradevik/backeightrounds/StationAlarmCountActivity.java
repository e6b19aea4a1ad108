/*
 * Shows a paged, pull-to-refresh list of station alarm records and opens
 * StationAlarmDetailActivity for a tapped record. The alarm type, area code, object and time range
 * all come from the launching Intent. init reads the extras, wires the adapter and the refresh
 * listeners, builds the appeal-status popup for some alarm types, then fetches the first page.
 * Every fetch goes through queryAlarm, which sends currentPage, PAGE_SIZE and the current filters
 * and appends the returned rows to alarmRecordBeanList, the list the adapter shows. Refresh and
 * filter changes reset to page 1 and clear the list before fetching, while load-more advances the
 * page only while pages remain.
 */
package com.bradevik.backeightrounds;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.adapter.StationAlarmCountAdapter;
import com.bradevik.csl.backeightrounds.bean3.StationAlarmRecordBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子站点报警数量
 */
public class StationAlarmCountActivity extends BaseActivity {

    /**
     * These views are assigned by StationAlarmCountActivity_ViewBinding, which also routes clicks
     * on the filter text, filter icon and back icon to onViewClicked.
     */
    @BindView(com.fenbevia.mvsp.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.imv_filter)
    ImageView imvFilter;
    @BindView(R.id.sw_alarm)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_alarm)
    RecyclerView rcvAlarm;

    /**
     * Built over alarmRecordBeanList itself, so changes to that list show once the adapter is
     * notified.
     */
    private StationAlarmCountAdapter mAdapter;
    /**
     * Stays null unless init finds a filterable alarm type, which is why onViewClicked checks it
     * before showing.
     */
    private PopupMenu popupMenu;

    private String alarmTypeId = "";//报警类型
    private String alarmTypeName = "";//报警类型
    private String vehicleId = "";
    private int ALARMORIGIN = 0;//报警页面来源

    /**
     * The same list backs the adapter and the item click listener, so an adapter position indexes
     * straight into it.
     */
    private List<StationAlarmRecordBean> alarmRecordBeanList = new ArrayList<>();
    private String followedAlarmTypeIds = "";//关注的报警类型ID
    private String startTime;
    private String endTime;
    /**
     * An empty string sends no appeal filter; the popup menu sets it to "0" through "3".
     */
    private String appealStatus;
    private String objectId;
    private String adCode;

    /**
     * Pages are counted from 1.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;
    /**
     * Replaced by the page count of every successful response; starting at 1 means a load-more
     * before the first response just finishes without a request.
     */
    private int totalPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_alarm_count;
    }


    /**
     * The filter text and the filter icon both open the same popup; for alarm types without a
     * popup the click does nothing.
     */
    @OnClick({R.id.imv_left_back, R.id.tv_filter, R.id.imv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_filter:
            case R.id.imv_filter:
                if (popupMenu != null)
                    popupMenu.show();
                break;
        }
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_alarms).init();
        followedAlarmTypeIds = SpValueUtils.getAlarmSubscribedIds(this);
        alarmTypeId = getIntent().getStringExtra("alarmTypeId");
        objectId = getIntent().getStringExtra("objectId");
        // Keeps the empty-string default when the extra is absent instead of storing null.
        if (getIntent().getStringExtra("vehicleId") != null) {
            vehicleId = getIntent().getStringExtra("vehicleId");
        }
        adCode = getIntent().getStringExtra("adCode");
        alarmTypeName = getIntent().getStringExtra("alarmTypeName");
        tvTitle.setText(alarmTypeName);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        ALARMORIGIN = getIntent().getIntExtra("ALARMORIGIN", 0);
        // Every screen starts unfiltered, matching the "全部" (all) label set on the next line.
        appealStatus = "";
        tvFilter.setText("全部");

        mAdapter = new StationAlarmCountAdapter(R.layout.item_alarm_info, alarmRecordBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StationAlarmCountActivity.this, StationAlarmDetailActivity.class);
                // The record is looked up by position in the shared list, and its id and object id
                // are passed as the detail screen's "alarmId" and "objectId" extras.
                StationAlarmRecordBean alarmRecordBean = alarmRecordBeanList.get(position);
                intent.putExtra("alarmId", alarmRecordBean.getId());
                intent.putExtra("objectId", alarmRecordBean.getObjectId());
                startActivity(intent);
            }
        });
        rcvAlarm.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvAlarm.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without clearing, the addAll in _onNext would append page 1 again after the rows
                // already shown.
                currentPage = 1;
                alarmRecordBeanList.clear();
                mAdapter.notifyDataSetChanged();
                queryAlarm();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currentPage 2, page 3 is requested; at currentPage
                // 3 the footer just closes and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryAlarm();
                } else
                    refreshLayout.finishLoadMore();
            }
        });
        // Only these four alarm type ids show the appeal filter and get a popup; for any other
        // type the filter views are removed from the layout.
        if ("337".equals(alarmTypeId) || "338".equals(alarmTypeId) || "51".equals(alarmTypeId) || "44030007".equals(alarmTypeId)) {
            tvFilter.setVisibility(View.VISIBLE);
            imvFilter.setVisibility(View.VISIBLE);
            initPopMenu();
        } else {
            tvFilter.setVisibility(View.GONE);
            imvFilter.setVisibility(View.GONE);
        }

        // The first request always asks for page 1 with no appeal filter.
        queryAlarm();
    }

    /**
     * Builds the appeal filter popup anchored under the filter text and maps each menu item to an
     * appealStatus code.
     */
    private void initPopMenu() {
        popupMenu = new PopupMenu(this, tvFilter);
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_appeal, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_all:
                        appealStatus = "";
                        break;
                    case R.id.menu_not_appeal:
                        appealStatus = "0";
                        break;
                    case R.id.menu_not_deal:
                        appealStatus = "1";
                        break;
                    case R.id.menu_has_approved:
                        appealStatus = "2";
                        break;
                    case R.id.menu_not_approved:
                        appealStatus = "3";
                        break;
                }
                // The filter label takes the chosen item's title, and the list restarts from page
                // 1 the same way a pull-to-refresh does.
                tvFilter.setText(item.getTitle());
                currentPage = 1;
                alarmRecordBeanList.clear();
                mAdapter.notifyDataSetChanged();
                queryAlarm();
                return false;
            }
        });
    }

    /**
     * 报警查询
     */
    private void queryAlarm() {
        // Every fetch path (init, refresh, load-more and filter change) calls this one method.
        queryAlarm3();
    }

    /**
     * 电子站点新报警查询
     */
    private void queryAlarm3() {
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver<ListPageBean<StationAlarmRecordBean>> observer = new ApiObserver<ListPageBean<StationAlarmRecordBean>>(this) {

            @Override
            protected void _onNext(ListPageBean<StationAlarmRecordBean> listBean) {
                // Both indicators are closed because either a refresh or a load-more may have
                // started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                totalPage = listBean.getPages();
                // Rows are appended, so page 2 follows page 1. setNewData is given the same list
                // the adapter already holds.
                alarmRecordBeanList.addAll(listBean.getList());
                mAdapter.setNewData(alarmRecordBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // This undoes the increment made by load-more, so the next load-more asks for the
                // same page again. Example: page 3 fails, currentPage drops back to 2, and the
                // next load-more requests 3 again; page 1 is never lowered.
                if (currentPage > 1)
                    currentPage--;
            }
        };
        // Filters this screen does not use are sent as empty strings. A null objectId is sent as
        // an empty string too.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + currentPage);
        params.put("isSubscribe", "");
        params.put("adCode", adCode);
        params.put("alarmLevela", "");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("eventTypeId", alarmTypeId);
        params.put("appealStatus", appealStatus);
        params.put("isProcess", "");
        params.put("objectName", "");
        params.put("objectType", "");
        params.put("objectId", objectId == null ? "" : objectId);
        params.put("size", "" + PAGE_SIZE);
        params.put("userId", SpValueUtils.getUserId(this));
        ApiFactory.createService(ApiService.class, this)
                .stationAlarmSearch(params)
                .compose(new ApplyUiTransTransformer())
                .subscribe(observer);
    }
}
