/*
 * Shows a paged, pull-to-refresh list of alarm records for one alarm type and time range, and
 * opens a detail screen when a row is tapped. init reads the filter values from the launching
 * Intent, wires the adapter and the refresh and load-more listeners, and runs the first search.
 * Every search goes through alarmSearchPost, which reads the shared currentPage, appealStatus and
 * vehicle fields to build a JSON body and appends the returned page to alarmRecordBeanList.
 * Refreshing and changing the appeal filter both reset currentPage to 1 and clear the list before
 * searching. Load-more only advances the page while it is below totalPage.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.AlarmAdapter;
import com.bradevik.csl.backeightrounds.bean3.AlarmCountRequest;
import com.bradevik.csl.backeightrounds.bean3.AlarmRecordBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmCountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.imv_filter)
    ImageView imvFilter;
    @BindView(R.id.sw_alarm)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_alarm)
    RecyclerView rcvAlarm;
    private String alarmTypeId = "";
    private String alarmTypeName = "";
    private String vehicleId = "";
    /**
     * Read from the "ALARMORIGIN" extra (default 0) and passed unchanged to the detail screen as
     * "alarmobjecttypeid".
     */
    private int ALARMORIGIN = 0;
    private AlarmAdapter mAdapter;
    private String startTime;
    private String endTime;
    /**
     * Rows shown by mAdapter, in load order. Searches append to it, while refresh and filter
     * changes clear it, so it holds every page loaded since the last reset.
     */
    private List<AlarmRecordBean> alarmRecordBeanList = new ArrayList<>();
    private String followedAlarmTypeIds = "";
    /**
     * 1-based page sent as the "page" query parameter. Load-more advances it, and a failed request
     * for a later page steps it back by one.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;
    /**
     * Page count from the last successful reply. It starts at 1, so load-more makes no request
     * before the first reply arrives.
     */
    private int totalPage = 1;
    private PopupMenu popupMenu;
    /**
     * Appeal-status code sent with each search. Empty means no filter, and only the popup menu
     * changes it after init.
     */
    private String appealStatus;
    /**
     * Can become null in init when the Intent has no "vehicleIdList" extra; alarmSearchPost
     * handles a null list differently from an empty one.
     */
    private List<String> vehicleIdList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alarm_count;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_alarms).init();
        followedAlarmTypeIds = SpValueUtils.getAlarmSubscribedIds(this);
        alarmTypeId = getIntent().getStringExtra("alarmTypeId");
        // The vehicle id list (sent by /app/alarm_count callers) is read with or without a vehicle
        // id extra; when both are missing, alarmSearchPost searches the stored region code.
        if (getIntent().getStringExtra("vehicleId") != null) {
            vehicleId = getIntent().getStringExtra("vehicleId");
        }
        // getStringArrayListExtra returns null when the extra is absent. This leaves vehicleIdList
        // null and enables the vehicle-id or region fallback in alarmSearchPost.
        vehicleIdList = getIntent().getStringArrayListExtra("vehicleIdList");
        alarmTypeName = getIntent().getStringExtra("alarmTypeName");
        tvTitle.setText(alarmTypeName);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        ALARMORIGIN = getIntent().getIntExtra("ALARMORIGIN", 0);
        appealStatus = "";
        tvFilter.setText("全部");
        mAdapter = new AlarmAdapter(R.layout.item_alarm_info, alarmRecordBeanList);
        // Clicks look up the record by position in alarmRecordBeanList, so the adapter must show
        // that list in the same order.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AlarmCountActivity.this, AlarmCertActivity.class);
                AlarmRecordBean alarmRecordBean = alarmRecordBeanList.get(position);
                // The record id is sent as both "caseId" and "alarmId". appealStatus is always
                // sent empty, whatever filter is currently chosen.
                intent.putExtra("caseId", alarmRecordBean.getId());
                intent.putExtra("alarmId", alarmRecordBean.getId());
                intent.putExtra("appealStatus", "");
                intent.putExtra("alarmTypeId", alarmRecordBean.getEventTypeId());
                intent.putExtra("alarmobjecttypeid", AlarmCountActivity.this.ALARMORIGIN);
                // 不需要结果
                AlarmCountActivity.this.startActivity(intent);
            }
        });
        rcvAlarm.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvAlarm.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and empties the list first, so the reply replaces
                // the rows instead of extending them.
                currentPage = 1;
                alarmRecordBeanList.clear();
                mAdapter.notifyDataSetChanged();
                alarmSearchPost();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pulls fetch pages 2 and 3. A third pull only
                // stops the load-more spinner, because no request is made.
                if (currentPage < totalPage) {
                    currentPage++;
                    alarmSearchPost();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Only these four alarm type ids show the appeal filter and build its popup menu. For any
        // other type, popupMenu stays null.
        if (TextUtils.equals("264", alarmTypeId)
                || TextUtils.equals("265", alarmTypeId)
                || TextUtils.equals("267", alarmTypeId)
                || TextUtils.equals("268", alarmTypeId)) {
            tvFilter.setVisibility(View.VISIBLE);
            imvFilter.setVisibility(View.VISIBLE);
            initPopMenu();
        } else {
            tvFilter.setVisibility(View.GONE);
            imvFilter.setVisibility(View.GONE);
        }
        alarmSearchPost();
    }

    @OnClick({R.id.imv_left_back, R.id.tv_filter, R.id.imv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_filter:
            case R.id.imv_filter:
                // popupMenu is null for alarm types without the filter, so this guard makes the
                // click do nothing instead of failing.
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
        }
    }

    private void initPopMenu() {
        popupMenu = new PopupMenu(this, tvFilter);
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_appeal, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // menu_all maps to empty, menu_not_appeal to "0", menu_not_deal to "1",
                // menu_has_approved to "2" and menu_not_approved to "3". An unmatched item id
                // leaves appealStatus unchanged but still runs the new search below.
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
                tvFilter.setText(item.getTitle());
                // 重新从第一页查询
                currentPage = 1;
                alarmRecordBeanList.clear();
                mAdapter.notifyDataSetChanged();
                alarmSearchPost();
                return false;
            }
        });
    }

    /**
     * 告警查询
     */
    private void alarmSearchPost() {
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver observer = new ApiObserver<ListPageBean<AlarmRecordBean>>(this) {

            @Override
            protected void _onNext(ListPageBean<AlarmRecordBean> bean) {
                // Both spinners are stopped on every reply, because the same method serves the
                // first load, pull-to-refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                totalPage = bean.getPages();
                // The new page is appended to the rows already loaded, and the whole accumulated
                // list is handed back to the adapter.
                alarmRecordBeanList.addAll(bean.getList());
                mAdapter.setNewData(alarmRecordBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Undoes the load-more advance so the next pull retries the same page. Example: if
                // page 3 fails, currentPage drops to 2 and the next load-more asks for 3 again.
                // Page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        Map<String, String> queryTrackParams = new HashMap<>();
        // Paging travels in the query string, while all filters go in the JSON body.
        queryTrackParams.put("page", currentPage + "");
        queryTrackParams.put("size", PAGE_SIZE + "");

        AlarmCountRequest alarmQueryBean = new AlarmCountRequest();
        // Each stored review switch becomes 1 when on and -1 when off.
        int algorithmStatus = SpValueUtils.getPlatformVerify(this) ? 1 : -1;
        alarmQueryBean.setAlgorithmStatus(algorithmStatus);
        int confirmStatus = SpValueUtils.getManualReview(this) ? 1 : -1;
        alarmQueryBean.setConfirmStatus(confirmStatus);
        alarmQueryBean.setStartTime(startTime);
        alarmQueryBean.setEndTime(endTime);
        alarmQueryBean.setEventTypeId(alarmTypeId);
        alarmQueryBean.setAppealStatus(appealStatus);
        // A non-empty vehicle list is sent as it is.
        if (vehicleIdList != null && vehicleIdList.size() > 0) {
            alarmQueryBean.setVehicleIds(vehicleIdList);
        } else {
            // A null list means no list was given. A non-empty vehicle id becomes a one-element
            // list; otherwise the search falls back to the stored region code and sends null
            // vehicle ids.
            if (vehicleIdList == null) {
                if (!TextUtils.isEmpty(vehicleId)) {
                    // The one-element list is stored in the field, so later pages take the
                    // non-empty branch above and send the same vehicle.
                    vehicleIdList = new ArrayList<>();
                    vehicleIdList.add(vehicleId);
                } else {
                    List<String> adCodes = new ArrayList<>();
                    adCodes.add(SpValueUtils.getAdcode(this));
                    alarmQueryBean.setAdCode(adCodes);
                }
            }
            // A non-null but empty list reaches here unchanged and is sent empty, with no region
            // fallback.
            alarmQueryBean.setVehicleIds(vehicleIdList);
        }
        // 这里是userId
        alarmQueryBean.setUserId(SpValueUtils.getUserId(this));
        // The body is rebuilt on every call, so it always carries the current page filters and
        // appealStatus.
        String json = new Gson().toJson(alarmQueryBean);
        Log.d(TAG, "json: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The reply reaches observer: _onNext appends the page and _onError rolls back the page
        // number.
        ApiFactory.createService(ApiService.class, this)
                .alarmSearchPost(queryTrackParams, requestBody)
                .compose(new ApplyUiTransTransformer<ListPageBean<AlarmRecordBean>>())
                .subscribe(observer);
    }

}
