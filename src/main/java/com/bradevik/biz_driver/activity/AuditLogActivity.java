/*
 * Shows a driver's audit log as a paged list with pull-to-refresh and load-more. init reads
 * driverId from the intent, wires the adapter and listeners, then fetches page 1. queryAuditLog
 * sends the current page and appends the results to logBeanList, which the adapter shares. Refresh
 * resets the page and the list, load-more advances the page only while pages remain, and an error
 * rolls the page back. The refresh and load-more indicators are both closed on success and on
 * error.
 */
package com.bradevik.biz_driver.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.adapter.AuditLogAdapter;
import com.bradevik.biz_driver.bean.AuditLogBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核日志
 */
public class AuditLogActivity extends BaseActivity {

    @BindView(R.id.srl_log)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_log)
    RecyclerView rcvLog;

    private AuditLogAdapter mAdapter;

    private List<AuditLogBean> logBeanList = new ArrayList<>();

    /**
     * One-based page number sent to the server. totalPage is taken from each response and bounds
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Five rows per request, sent as the size parameter.
     */
    private int PAGE_SIZE = 5;
    private int totalCount = 0;
    private int totalPage = 1;
    private String driverId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audit_log;
    }

    @Override
    protected void init() {
        initToolbar("日志");
        driverId = getIntent().getStringExtra("driverId");
        mAdapter = new AuditLogAdapter(R.layout.item_audit_log, logBeanList);
        rcvLog.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvLog.addItemDecoration(decoration);
        rcvLog.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request makes page 1 replace the list instead of extending
                // it.
                logBeanList.clear();
                currentPage = 1;
                queryAuditLog();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pulls load pages 2 and 3. A further pull at page 3 only closes
                // the indicator.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryAuditLog();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });

        queryAuditLog();
    }

    private void queryAuditLog() {
        Map<String, String> map = new HashMap<>();
        map.put("types", "5");
        map.put("vehicleID", driverId);
        map.put("page", currentPage + "");
        map.put("size", PAGE_SIZE + "");
        ApiObserver<ListPageBean<AuditLogBean>> auditLogObserver = new ApiObserver<ListPageBean<AuditLogBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<AuditLogBean> bean) {
                // Appends instead of replacing, so each later page extends what earlier pages
                // loaded.
                logBeanList.addAll(bean.getList());
                totalCount = bean.getTotal();
                totalPage = bean.getPages();
                mAdapter.setNewData(logBeanList);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                Toast.makeText(AuditLogActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the next pull asks for the same page again.
                // The page never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both indicators are closed because the error may follow either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };

        ApiFactory.createService(IDriverService.class, AuditLogActivity.this)
                .searchAuditLog(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(auditLogObserver);
    }

}
