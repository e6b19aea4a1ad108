/*
 * Lists sites of one kind within an area, with a name search box, pull-to-refresh and paged
 * loading, and opens SiteFacilitiesActivity for a tapped site. The kind arrives as the integer
 * "type" extra and the area as the "areaCode" extra, and every search request sends both. Refresh,
 * the keyboard search action and the initial autoRefresh all reset to page 1, clear the shared
 * list and call searchSite. Load-more requests another page only while currentPage is below the
 * last page count the server reported. Results are appended to siteBuildBeanList, the same list
 * the adapter was created with, and the adapter is then handed that list again.
 */
package com.bradevik.backeightrounds.site.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.adapter.SiteBuildingAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.bean3.SiteBuildBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteBuildingActivity extends BaseActivity {

    @BindView(R.id.rcv_adcode)
    RecyclerView rcvAdcode;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    private SiteBuildingAdapter mAdapter;

    private String areaCode;

    private int type = 1;

    private int currentPage = 1;
    /**
     * Updated by every successful response. It starts at 1, so load-more only stops its spinner
     * until the first result arrives.
     */
    private int totalPage = 1;
    private final int PAGE_SIZE = 10;

    /**
     * Owned by the activity. Refresh and search clear it, and _onNext appends to it.
     */
    private List<SiteBuildBean> siteBuildBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.site_activity;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);
        areaCode = getIntent().getStringExtra("areaCode");
        LoggerUtil.d(TAG, "areaCode: " + areaCode);

        // Types 1 to 4 each pick their own hint, and any other type leaves the hint empty.
        String hint = "";
        switch (type) {
            case 1:
                hint = "请输入工地名称";
                break;
            case 2:
                hint = "请输入土场名称";
                break;
            case 3:
                hint = "请输入停车场名称";
                break;
            case 4:
                hint = "请输入商砼站名称";
                break;
        }
        edtSearch.setHint(hint);
        addEditChangeListener();

        immersionBar.titleBar(R.id.toolbar_live_monitor_adcode).init();

        mAdapter = new SiteBuildingAdapter(R.layout.site_facility_item, siteBuildBeanList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider drawable comes from another package's R class.
        Drawable drawable = getResources().getDrawable(com.fenbevia.mvsp.R.drawable.shape_divider_gray);
        dividerItemDecoration.setDrawable(drawable);
        rcvAdcode.addItemDecoration(dividerItemDecoration);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this.getBaseContext(),SiteFacilitiesActivity.class);
            SiteBuildBean siteBuildBean = (SiteBuildBean) adapter.getItem(position);
            // A null item ends the tap without launching anything. Otherwise only the site's id
            // and the type are forwarded.
            if(siteBuildBean !=null){
                intent.putExtra("id",siteBuildBean.getId());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        rcvAdcode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvAdcode.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clearing here, before the request, is what turns page 1 into a replacement,
                // because _onNext always appends.
                siteBuildBeanList.clear();
                mAdapter.notifyDataSetChanged();
                searchSite(); //开始请求
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more on page 2 requests page 3, and on page 3 it
                // only stops the spinner.
                if (currentPage < totalPage) {
                    currentPage++;
                    searchSite();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.imv_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }

    }

    private void addEditChangeListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reruns the query. Returning false leaves the key event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索要做的工作
                    currentPage = 1;
                    // This is the same reset as pull-to-refresh, but it runs directly without
                    // going through the refresh layout.
                    siteBuildBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    searchSite();
                }
                return false;
            }
        });
    }

    /**
     * 调搜索接口
     */
    private void searchSite() {
        Map<String, String> param = new HashMap<>();
        // areaCode is sent under both "areaCode" and "areaList".
        param.put("areaCode", areaCode);
        param.put("areaList", areaCode);
        param.put("companyIds", "");
        param.put("expired", "");
        // The search text is trimmed, so a box holding only spaces sends an empty name.
        param.put("name", edtSearch.getText().toString().trim());
        param.put("notExistGeometry", "");
        param.put("resouceId", "");
        param.put("status", "2");
        param.put("type", type + "");
        param.put("valid", "0");
        // The page number and the fixed size are sent as strings.
        param.put("page", currentPage + "");
        param.put("size", PAGE_SIZE + "");

        LoggerUtil.d(TAG, "param: " + param.toString());

        ApiObserver<ListPageBean<SiteBuildBean>> siteBuildBeanObserver =
                new ApiObserver<ListPageBean<SiteBuildBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SiteBuildBean> result) {
                        // totalPage is refreshed from every response, so load-more follows the
                        // server's current page count.
                        totalPage = result.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Rows are always appended. Passing the same list back to setNewData makes
                        // the adapter show the combined rows.
                        siteBuildBeanList.addAll(result.getList());
                        mAdapter.setNewData(siteBuildBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // A failed load-more steps currentPage back (for example 3 to 2), so the
                        // next load-more retries page 3. Page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Toast.makeText(SiteBuildingActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                };
        ApiFactory.createService(ApiService.class, this).searchSites(param).compose(new ApplyUiTransTransformer<ListPageBean<SiteBuildBean>>())
                .subscribe(siteBuildBeanObserver);
    }
}
