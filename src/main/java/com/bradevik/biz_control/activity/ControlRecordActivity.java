/*
 * Lists command records for one vehicle, page by page. init reads vehicleId, attaches an adapter
 * over beanList and calls autoRefresh, which fires the refresh listener. A refresh resets to page
 * 1 and clears the list; load-more asks for the next page only while currentPage is below
 * totalPage. Each response appends its rows to beanList and records the server's page count, which
 * decides whether load-more stays available.
 */
package com.bradevik.biz_control.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.ControlRecordAdapter;
import com.bradevik.biz_control.bean.ControlRecordBean;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlRecordActivity extends BaseActivity {
    @BindView(R2.id.srl)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv)
    RecyclerView rcv;
    private ControlRecordAdapter mAdapter;
    private String vehicleId;
    /**
     * One-based page number sent as "page". Load-more advances it, and it steps back when that
     * load fails.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 5;
    /**
     * Updated from each response's getPages. Starting at 1 means load-more is refused until the
     * first page has come back.
     */
    private int totalPage = 1;
    private List<ControlRecordBean> beanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_control_record;
    }

    @Override
    protected void init() {
        initToolbar("下发记录");
        vehicleId = getIntent().getStringExtra("vehicleId");
        LoggerUtil.d(TAG, "vehicleId: ");
        rcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ControlRecordAdapter(R.layout.item_control_record, beanList);
        rcv.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // vanish at once and the fresh first page is not appended after them.
                currentPage = 1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                queryControlRecord();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pages 1 and 2 allow another request. At page 3 the layout is
                // told there is no more data, and no request is made.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryControlRecord();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    private void queryControlRecord() {
        Map<String, String> map = new HashMap<>();
        // The date and command-name filters are sent as empty strings. The vehicle id goes into
        // the map as "id" and is also passed as the first argument of queryControlRecord.
        map.put("beginDate", "");
        map.put("endDate", "");
        map.put("commandName", "");
        map.put("id", vehicleId);
        map.put("page", "" + currentPage);
        map.put("size", "" + PAGE_SIZE);

        ApiObserver observer = new ApiObserver<ListPageBean<ControlRecordBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<ControlRecordBean> bean) {
                totalPage = bean.getPages();
                // Appends rather than replaces, so the list grows by each returned page's rows.
                beanList.addAll(bean.getList());
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // Example with pages = 4: after page 2 load-more stays open; once currentPage
                // reaches 4 the layout marks that there is no more data.
                if (currentPage < totalPage){
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
                // Undoing the increment from onLoadMore makes the next load-more ask for the
                // failed page again. A failure on page 3 leaves currentPage at 2, and the retry
                // increments it back to 3. Page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both animations are stopped because the failed call may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ControlApiService.class, this)
                .queryControlRecord(vehicleId, map)
                .compose(new ApplyUiTransTransformer<ListPageBean<ControlRecordBean>>())
                .subscribe(observer);
    }
}
