/*
 * Searches sites by name within the caller's area code, one page at a time, and returns the tapped
 * site to the caller. A keyboard search, a pull-to-refresh or opening the screen clears the list
 * and loads page one. Load-more requests the next page until currentPage reaches totalPage. Both
 * paths call searchSite, whose callback appends results and ends the refresh and load animations.
 * The chosen bean goes back with its area code set and the caller's position.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;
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

/**
 * @desc : 工地搜索
 */

public class SelectSiteActivity extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView       rcv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_edit)
    EditText edtSearch;

    private SearchSiteAdapter mAdapter;
    private List<SearchSiteBean> siteBeanList = new ArrayList<>();
    /**
     * May be null, in which case an empty string is sent in the query.
     */
    private String areaCode;
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Replaced by each successful response and compared with currentPage as a page count.
     */
    private int totalPage = 1;
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_site;
    }

    @Override
    protected void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        position = getIntent().getIntExtra("position", -1);
        // autoRefresh goes through the refresh listener below, so a new search restarts from page
        // one. Returning false leaves the editor's default action handling in place.
        initToolbarSearch("请输入工地名称", (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshLayout.autoRefresh();
            }
            return false;
        });

        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            // Clearing before the request matters because _onNext appends, and old results would
            // otherwise mix with the new query.
            siteBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            searchSite();
        });

        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // With totalPage 3, pages 2 and 3 are fetched, and the next pull at page 3 reports no
            // more data.
            if (currentPage < totalPage) {
                currentPage++;
                searchSite();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        mAdapter = new SearchSiteAdapter(R.layout.item_search_site, siteBeanList);
        // This lambda's position is the tapped row, while this.position is the caller's index
        // passed back. The list item itself is given the area code before it is sent.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, AddReportActivity.class);
            siteBeanList.get(position).setAreaCode(areaCode);
            intent.putExtra("siteBean", siteBeanList.get(position));
            intent.putExtra("position", this.position);
            setResult(RESULT_OK, intent);
            finish();
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getDrawable(R.drawable.shape_divider_gray);
        dividerItemDecoration.setDrawable(drawable);
        rcv.addItemDecoration(dividerItemDecoration);
        rcv.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
    }

    private void searchSite() {
        String siteName = edtSearch.getText().toString().trim();
        // All filters except name and page are fixed values, and page is taken from currentPage.
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", areaCode == null ? "" : areaCode);
        params.put("name", siteName);
        params.put("needPermission", "1");
        params.put("status", "2");
        params.put("valid", "0");
        params.put("page", currentPage + "");
        params.put("size", PAGE_SIZE + "");

        ApiObserver<ListPageBean<SearchSiteBean>> observer = new ApiObserver<ListPageBean<SearchSiteBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<SearchSiteBean> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                totalPage = data.getTotal();
                // Appends to the shared list, so a refresh relies on the listener having cleared
                // it first.
                siteBeanList.addAll(data.getList());
                mAdapter.setNewData(siteBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Rolls back a failed load-more so the next attempt asks for the same page. A
                // failure on page 2 sets currentPage back to 1, and the next pull asks for 2
                // again.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ReportApiService.class, this)
                .searchSite(params).compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }
}
