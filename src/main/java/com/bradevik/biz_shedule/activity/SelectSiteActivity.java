/*
 * Shows a paged, searchable list of sites for one area and returns the tapped site to the calling
 * screen. init reads the areaCode and position extras and wires the search key, pull-to-refresh
 * and load-more to searchSite. It then starts the first load with autoRefresh. searchSite sends
 * the current page and search text, and its observer appends the results to siteBeanList and
 * closes both spinners. A tap puts the chosen bean and the echoed position into a RESULT_OK intent
 * and finishes.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class SelectSiteActivity extends BaseActivity {
    /**
     * Area filter from the launching intent. It is sent with every search and copied onto the
     * chosen bean before returning.
     */
    private String areaCode;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.toolbar_edit)
    EditText edtSearch;

    @BindView(R2.id.rcv)
    RecyclerView rcv;
    private SearchSiteAdapter mAdapter;
    private List<SearchSiteBean> siteBeanList = new ArrayList<>();

    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    private int totalPage = 1;
    /**
     * Passed unchanged from the launching intent to the result, so the caller can tell which of
     * its entries this pick belongs to; it is -1 when the extra is absent.
     */
    private int position=-1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_site;
    }

    @Override
    protected void init() {
        areaCode=getIntent().getStringExtra("areaCode");
        this.position=getIntent().getIntExtra("position",-1);
        initToolbarSearch("请输入工地名称", new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //如果是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied here because each response is appended to it; without this,
                // a refresh would show the old rows followed by page 1 again.
                siteBeanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                searchSite();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and currentPage 3, no request is made and the
                // footer switches to its no-more-data state.
                if (currentPage < totalPage) {
                    currentPage++;
                    searchSite();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mAdapter = new SearchSiteAdapter(R.layout.item_search_site, siteBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(SelectSiteActivity.this,AddScheduleTaskActivity.class);
                // The area code is set on the list's own bean before it is packed into the intent,
                // so the returned site carries the area it was searched under.
                siteBeanList.get(position).setAreaCode(areaCode);
                intent.putExtra("siteBean",siteBeanList.get(position));
                intent.putExtra("position",SelectSiteActivity.this.position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcv.addItemDecoration(itemDecoration);
        rcv.setAdapter(mAdapter);
        // This runs last because the refresh listener uses mAdapter; it fires onRefresh, which
        // loads page 1.
        refreshLayout.autoRefresh();
    }

    private void searchSite() {
        String siteName = edtSearch.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode == null ? "" : areaCode);
        map.put("name", siteName);
        map.put("needPermission", "1");
        map.put("status", "2");
        map.put("valid", "0");
        map.put("page", currentPage + "");
        map.put("size", "" + PAGE_SIZE);

        ApiObserver apiObserve = new ApiObserver<ListPageBean<SearchSiteBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<SearchSiteBean> listPageBean) {
                // Both spinners are closed because this one observer serves both refresh and
                // load-more requests.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                totalPage = listPageBean.getTotal();
                siteBeanList.addAll(listPageBean.getList());
                mAdapter.setNewData(siteBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // After a failed load-more, this rolls the page back so the next attempt asks for
                // the same page again; page 1 never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };

        // Creates the service for this activity, applies ApplyUiTransTransformer to the search
        // call and subscribes the observer above.
        ApiFactory.createService(ScheduleApiService.class, this).searchSite(map).compose(new ApplyUiTransTransformer<>()).subscribe(apiObserve);
    }
}
