/*
 * Lets the user search sites by name within an area and pick one, returning it to the caller as
 * the activity result. init reads the area code and the caller's row position from the intent,
 * wires the keyboard search, pull-to-refresh and load-more to searchSite, and starts a refresh.
 * searchSite sends the typed name, area code and page number, and its observer appends each page
 * to siteBeanList, which the adapter displays. A tap writes the area code onto the chosen bean and
 * returns it with the position unchanged.
 */
package com.bradevik.biz_application.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.SearchSiteAdapter;
import com.bradevik.biz_application.bean.SearchSiteBean;
import com.bradevik.biz_application.net.ApplicationApiService;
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
 * 选择工地
 */
public class SelectSiteActivity extends BaseActivity {

    private SearchSiteAdapter mAdapter;
    /**
     * Backing list shared with the adapter; a refresh clears it and each successful page is
     * appended to it.
     */
    private List<SearchSiteBean> siteBeanList = new ArrayList<>();


    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R2.id.rcv)
    RecyclerView rcv;

    /**
     * 1-based page number sent to the server; load-more advances it only while it is below
     * totalPage, and a failed request steps it back.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Overwritten from each response's total; load-more compares currentPage against it to decide
     * whether to request another page.
     */
    private int totalPage = 1;
    private String areaCode;
    /**
     * Caller's row index, passed back untouched in the result; -1 when the intent has none.
     */
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_site;
    }

    @Override
    protected void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        position = getIntent().getIntExtra("position", -1);
        // The keyboard's search action triggers a full refresh instead of calling searchSite
        // directly, so the list and page number are reset first. Returning false leaves the event
        // unconsumed.
        initToolbarSearch("请输入工地名称", (view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                refreshLayout.autoRefresh();
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears and redraws before resetting the page, so results for a new query are never
            // mixed with old rows.
            siteBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            searchSite();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with totalPage 3 and currentPage 3, the next pull ends with no more data
            // instead of requesting page 4.
            if (currentPage < totalPage) {
                currentPage++;
                searchSite();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        mAdapter = new SearchSiteAdapter(R.layout.item_search_site, siteBeanList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, AddApplicationActivity.class);
            // The area code is written onto the bean itself, so the caller receives it together
            // with the site.
            siteBeanList.get(position).setAreaCode(areaCode);
            intent.putExtra("siteBean", siteBeanList.get(position));
            intent.putExtra("position", this.position);
            setResult(RESULT_OK, intent);
            finish();
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcv.addItemDecoration(dividerItemDecoration);
        rcv.setAdapter(mAdapter);
        // Starts the first load through the refresh listener, which uses mAdapter; it therefore
        // has to come after the adapter is created.
        refreshLayout.autoRefresh();
    }


    private void searchSite() {
        String siteName = edtSearch.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        // A missing area code is sent as an empty string rather than left out.
        params.put("areaCode",areaCode == null?"":areaCode);
        params.put("name", siteName);
        // Fixed filter values, sent unchanged with every request.
        params.put("needPermission", "1");
        params.put("status", "2");
        params.put("valid", "0");
        params.put("expired", "2");
        params.put("page", currentPage + "");
        params.put("size", PAGE_SIZE + "");
        ApiObserver<ListPageBean<SearchSiteBean>> observer
                = new ApiObserver<ListPageBean<SearchSiteBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<SearchSiteBean> listPageBean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The load-more listener treats this value as the last page number it may request.
                totalPage = listPageBean.getTotal();
                siteBeanList.addAll(listPageBean.getList());
                mAdapter.setNewData(siteBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Undoes the increment made by load-more, so the next pull asks for the same page
                // again; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both indicators are stopped on failure as well as on success, so the layout is
                // never left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ApplicationApiService.class, this).searchSiteList(params)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }


}
