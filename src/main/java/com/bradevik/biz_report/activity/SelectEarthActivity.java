/*
 * Searches sites page by page and returns the one the user picks. A search key, a pull to refresh
 * or the first automatic refresh clears siteBeanList and loads page 1. Loading more asks for the
 * next page while currentPage is below totalPage. Each searchEarth call sends the search text,
 * area filters and paging values in one map, then appends the returned page to siteBeanList for
 * the adapter to show. Picking a row returns that item under "siteBean" together with the caller's
 * "position" extra.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.SearchSiteAdapter;
import com.bradevik.biz_report.bean.SearchSiteBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectEarthActivity extends BaseActivity {
    @BindView(2131427802)
    EditText edtSearch;
    @BindView(R2.id.rcv)
    RecyclerView rcv;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<SearchSiteBean> siteBeanList = new ArrayList<>();
    private SearchSiteAdapter mAdapter;
    private String areaCode;      // 区域Code
    private String isRelatedArea; //是否关联区域
    /**
     * 1-based page number sent as "page"; it advances only on load-more and is stepped back if
     * that page fails.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Upper bound for load-more, taken from the reply; it starts at 1, so load-more fetches
     * nothing until a reply has set it.
     */
    private int totalPage = 1;
    /**
     * Caller's "position" extra, passed back unchanged with the result; -1 when the extra is
     * absent.
     */
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_earth;
    }

    @Override
    protected void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        isRelatedArea = getIntent().getStringExtra("isRelatedArea");
        position = getIntent().getIntExtra("position", -1);

        initToolbarSearch("请输入土场名称", new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default editor-action handling go on after the refresh
                // has been started.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                }
                return false;
            }
        });

        // 设置刷新监听
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The list is cleared before loading because replies append to it, so a refresh shows
            // only the new page 1.
            siteBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            searchEarth();
        });
        // 设置加载监听
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // 列表数据没有到最后一页
            if (currentPage < totalPage) {
                // Example: with totalPage 3, load-more fetches pages 2 and 3, and the next attempt
                // reports that there is no more data.
                currentPage++;
                searchEarth();
            } else {
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });

        mAdapter = new SearchSiteAdapter(R.layout.item_search_site, siteBeanList);
        // The lambda's position is the tapped row, while this.position is the caller's value
        // echoed back.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(SelectEarthActivity.this, AddReportActivity.class);
            intent.putExtra("siteBean", siteBeanList.get(position));
            intent.putExtra("position", this.position);
            setResult(RESULT_OK, intent);
            finish();
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcv.addItemDecoration(itemDecoration);
        rcv.setAdapter(mAdapter);

        // The first load goes through the refresh listener, so it takes the same clearing path as
        // a manual refresh.
        refreshLayout.autoRefresh();
    }


    private void searchEarth() {
        String earthName = edtSearch.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // A missing areaCode is sent as an empty value rather than left out of the map.
        map.put("areaCode", areaCode == null ? "" : areaCode);
        map.put("name", earthName);
        // The area keys are added only when isRelatedArea is "1" or "2"; any other value, null
        // included, sends neither key.
        if (TextUtils.equals(isRelatedArea, "1") || TextUtils.equals(isRelatedArea, "2")) {
            map.put("isRelatedArea", isRelatedArea);
            map.put("constructSiteAreaCode", "");
        }
        map.put("needPermission", "1");
        map.put("status", "2");
        map.put("valid", "0");
        // Paging values are sent as strings because the map maps String to String.
        map.put("page", currentPage + "");
        map.put("size", PAGE_SIZE + "");
        ApiObserver<ListPageBean<SearchSiteBean>> observer = new ApiObserver<ListPageBean<SearchSiteBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<SearchSiteBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                totalPage = data.getTotal();
                // Appends the page, so after a refresh page 1 starts from an emptied list and
                // later pages extend it.
                siteBeanList.addAll(data.getList());
                mAdapter.setNewData(siteBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // A failed load-more rolls currentPage back so the next attempt asks for the same
                // page; page 1 is never stepped below.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both finish calls run in the success and the error handler, so neither indicator
                // keeps spinning after a reply or an error.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ReportApiService.class, this)
                .searchEarth(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

}
