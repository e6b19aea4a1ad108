/*
 * Lets the user search a paged list of sites, filtered by the area passed in the intent, and
 * returns the tapped one to the caller. Opening the screen, the keyboard search action and
 * pull-to-refresh all go through the refresh listener. That listener clears the list, resets to
 * page 1 and calls searchEarth, while load-more advances currentPage until it reaches totalPage.
 * searchEarth reads the search box, builds the query map and appends each page's results to
 * siteBeanList, the same list the adapter shows. Tapping a row sets a RESULT_OK result holding
 * that bean and the caller's position, then finishes.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.adapter.SearchSiteAdapter;
import com.bradevik.biz_shedule.bean.SearchSiteBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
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
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R2.id.rcv)
    RecyclerView rcv;

    private SearchSiteAdapter mAdapter;
    private List<SearchSiteBean> siteBeanList = new ArrayList<>();
    /**
     * Both come from the launching intent and may be null; searchEarth sends an empty areaCode in
     * that case and forwards isRelatedArea only when it is "1" or "2".
     */
    private String areaCode, isRelatedArea;
    /**
     * 1-based page to request next; onLoadMore raises it and _onError lowers it again when a later
     * page fails.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Replaced by the response's total after each successful call; load-more stops once
     * currentPage reaches it.
     */
    private int totalPage = 1;
    /**
     * Index supplied by the caller, -1 when absent, and handed back unchanged with the selected
     * site.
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
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    refreshLayout.autoRefresh();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                siteBeanList.clear();
                // Notifying right after clear keeps the RecyclerView from holding rows the list no
                // longer has while the first page loads.
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                searchEarth();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, the first two load-more pulls fetch pages 2 and 3,
                // and the third pull reports no more data.
                if(currentPage < totalPage){
                    currentPage += 1;
                    searchEarth();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mAdapter = new SearchSiteAdapter(R.layout.item_search_site, siteBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectEarthActivity.this, AddScheduleTaskActivity.class);
                // The row position indexes siteBeanList directly, because the adapter was built on
                // that same list.
                intent.putExtra("siteBean", siteBeanList.get(position));
                intent.putExtra("position", SelectEarthActivity.this.position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcv.addItemDecoration(divider);
        rcv.setAdapter(mAdapter);

        // Fires the refresh listener, so page 1 is loaded as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    private void searchEarth(){
        String name = edtSearch.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode == null ? "" : areaCode);
        map.put("name", name);
        // Only these two values add the related-area filter together with an empty
        // construction-site area code; any other value, including null, omits both keys.
        if (TextUtils.equals(isRelatedArea, "1") || TextUtils.equals(isRelatedArea, "2")) {
            map.put("isRelatedArea", isRelatedArea);
            map.put("constructSiteAreaCode", "");
        }
        map.put("needPermission", "1");
        map.put("status", "2");
        map.put("valid", "0");
        // Paging values travel as strings; e.g. the second load-more after a refresh sends page
        // "3" and size "20".
        map.put("page", currentPage+"");
        map.put("size", PAGE_SIZE+"");
        ApiFactory.createService(ScheduleApiService.class, this)
                .searchEarth(map)
                .compose(new ApplyUiTransTransformer<ListPageBean<SearchSiteBean>>())
                .subscribe(new ApiObserver<ListPageBean<SearchSiteBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SearchSiteBean> siteBeanListPage) {
                        // One observer serves both refresh and load-more, so both indicators are
                        // stopped whichever one started the call.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        totalPage = siteBeanListPage.getTotal();
                        // Results are appended, so page 1 only starts a fresh list because the
                        // refresh listener clears it first.
                        siteBeanList.addAll(siteBeanListPage.getList());
                        mAdapter.setNewData(siteBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // Undoes the load-more increment so a retry asks for the same page; e.g. a
                        // failed page 3 leaves currentPage at 2. Page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
