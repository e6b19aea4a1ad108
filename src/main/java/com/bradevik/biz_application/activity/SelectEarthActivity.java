/*
 * Shows a searchable, paged list of earth sites and returns the one the user taps. A refresh
 * empties the list and fetches page 1; it runs on open and on the keyboard search action.
 * Load-more fetches the next page while currentPage is below totalPage. Each request sends the
 * area code, the typed name and fixed filter values; replies are appended to siteBeanList, which
 * the adapter shows, and a failed load-more steps currentPage back. Tapping a row returns that
 * bean together with the position received from the intent.
 */
package com.bradevik.biz_application.activity;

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
import com.bradevik.biz_application.R;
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
 * 选取土场
 */
public class SelectEarthActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    private SearchSiteAdapter mAdapter;
    /**
     * Shared with mAdapter: replies are appended here and item clicks read from it, so a row index
     * is also a list index.
     */
    private List<SearchSiteBean> siteBeanList = new ArrayList<>();
    //分页
    private int currentPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Replaced by getTotal from each reply and compared with currentPage before any load-more.
     */
    private int totalPage = 1;
    //区域编码
    private String areaCode;
    //关联区域类型，为 "1" 或 "2" 时按关联区域搜索
    private String isRelatedArea;
    //选择位置，主要是返回界面在用
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_select_earth;
    }

    @Override
    protected void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        isRelatedArea = getIntent().getStringExtra("isRelatedArea");
        position = getIntent().getIntExtra("position", -1);
        // Returning false lets the editor's default action handling run after the refresh starts.
        initToolbarSearch("请输入土场名称", new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                }
                return false;
            }
        });
        // Clearing and notifying before the request removes old rows at once, and currentPage goes
        // back to 1 so paging restarts.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            siteBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            searchEarth();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with currentPage 2 and totalPage 3, the next pull loads page 3; at 3 of 3
            // the footer switches to no-more-data and no request is sent.
            if (currentPage < totalPage) {
                currentPage++;
                searchEarth();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        mAdapter = new SearchSiteAdapter(R.layout.item_search_site, siteBeanList);
        mAdapter.setOnItemClickListener((adapter, view, itemPosition) -> {
            Intent intent = new Intent(this, AddApplicationActivity.class);
            // The tapped bean and the original position go back to the screen that opened this
            // one.
            intent.putExtra("siteBean", siteBeanList.get(itemPosition));
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcv.addItemDecoration(dividerItemDecoration);
        rcv.setAdapter(mAdapter);
        // Triggers the refresh listener, which loads page 1 when the screen opens.
        refreshLayout.autoRefresh();

    }

    private void searchEarth() {
        String name = edtSearch.getText().toString().trim();
        Map<String, String> mParams = new HashMap<>();
        // A missing area code is sent as an empty string.
        mParams.put("areaCode", areaCode == null ? "" : areaCode);
        mParams.put("name", name);
        // The related-area fields are added only for "1" or "2", and constructSiteAreaCode is then
        // always empty; any other value, null included, leaves both out.
        if (TextUtils.equals(isRelatedArea, "1") || TextUtils.equals(isRelatedArea, "2")) {
            mParams.put("isRelatedArea", isRelatedArea);
            mParams.put("constructSiteAreaCode", "");
        }
        //只获取有权限的土场
        mParams.put("needPermission", "1");
        // These values are the same on every request; page and size come from currentPage and
        // PAGE_SIZE.
        mParams.put("status", "2");
        mParams.put("valid", "0");
        mParams.put("expired", "2");
        mParams.put("page", currentPage + "");
        mParams.put("size", PAGE_SIZE + "");

        ApiObserver<ListPageBean<SearchSiteBean>> mApiObserver = new ApiObserver<ListPageBean<SearchSiteBean>>(SelectEarthActivity.this) {
            @Override
            protected void _onNext(ListPageBean<SearchSiteBean> siteBeanListPageBean) {
                // Both finish calls run so that whichever indicator started the request, refresh
                // or load-more, stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                totalPage = siteBeanListPageBean.getTotal();
                siteBeanList.addAll(siteBeanListPageBean.getList());
                // The adapter is given the whole accumulated list after the append, not just the
                // new page.
                mAdapter.setNewData(siteBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Undoes the load-more increment so the same page is tried next time, and page 1
                // is never lowered. Example: a failed load of page 3 sets currentPage back to 2.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ApplicationApiService.class, SelectEarthActivity.this)
                .searchEarthList(mParams)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mApiObserver);
    }
}
