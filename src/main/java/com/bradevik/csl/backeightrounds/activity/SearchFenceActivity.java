/*
 * Shows a paged, pull-to-refresh list of fences whose name matches a typed keyword, and opens the
 * edit screen for a tapped fence. Pressing the keyboard search key with at least two characters
 * calls autoRefresh. Its refresh listener empties the list, resets to page 1 and calls queryFence.
 * The load-more listener advances currentPage only while it is below totalPage. queryFence appends
 * each returned page to beanList, which the adapter shares, and takes totalPage from the response.
 * Coming back from the edit screen with RESULT_OK reruns the search so the edit shows up.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.FenceAdapter;
import com.bradevik.csl.backeightrounds.bean3.FenceListBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFenceActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rcv_fence)
    RecyclerView rcvFence;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cons_search_no_result)
    ConstraintLayout consNoResult;

    /**
     * Sent as the size parameter of every page request.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Starts at 1 and is overwritten with the response's page count after each successful query,
     * so load-more before any search ends at once.
     */
    private int totalPage = 1;
    /**
     * 1-based page number sent with each request; a failed load-more steps it back.
     */
    private int currentPage = 1;
    private FenceAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter and to setNewData, so pages accumulate here
     * until a refresh clears it.
     */
    private List<FenceListBean> beanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_fence;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_search).init();

        edtSearch.setOnEditorActionListener(this);

        rcvFence.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcvFence.addItemDecoration(divider);
        // The adapter draws from beanList itself, so clearing or appending to beanList changes
        // what it shows once it is notified.
        mAdapter = new FenceAdapter(R.layout.item_fence, beanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchFenceActivity.this, AddFenceActivity.class);
                // The extra keys must match the ones AddFenceActivity reads.
                intent.putExtra("fenceListBean", beanList.get(position));
                intent.putExtra("isAdd", false);
                // Request code 100 is what onActivityResult checks before refreshing.
                startActivityForResult(intent, 100);
            }
        });
        rcvFence.setAdapter(mAdapter);
        //设置刷新加载控件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first keeps a new keyword's results from being appended to the old
                // ones; the notify keeps the RecyclerView in step with the emptied list.
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                queryFence();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load-more from page 1 fetches page 2, then page 3; at page 3
                // the footer switches to no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryFence();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = edtSearch.getText().toString().trim();
            // The trimmed keyword needs at least two characters, so "  a " is rejected with a
            // toast and no request.
            if (!TextUtils.isEmpty(keyword) && keyword.length() >= 2) {
                refreshLayout.autoRefresh();
            } else {
                Toast.makeText(this, "请输入至少两个字符", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @OnClick(R.id.imv_left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }

    /**
     * type and status go out empty. name is read from the search box at call time, so a load-more
     * after the text was edited searches the new text.
     */
    private void queryFence(){
        Map<String, String> params = new HashMap<>();
        params.put("type", "");
        params.put("status", "");
        params.put("name", edtSearch.getText().toString().trim());
        params.put("page", "" + currentPage);
        params.put("size", "" + PAGE_SIZE);
        ApiObserver<ListPageBean<FenceListBean>> queryObserver =
                new ApiObserver<ListPageBean<FenceListBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<FenceListBean> listPageBean) {
                        // Both finish calls are made because this one observer serves both refresh
                        // and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        beanList.addAll(listPageBean.getList());
                        totalPage = listPageBean.getPages();
                        // Gives the adapter the accumulated list and redraws it.
                        mAdapter.setNewData(beanList);
                        // The list is empty only when the first page comes back with nothing,
                        // since pages loaded earlier stay in it.
                        if (beanList.isEmpty()) {
                            consNoResult.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            consNoResult.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // This undoes the increment made in onLoadMore, so the next load-more asks
                        // for the same page again; page 1 is never stepped below 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                };
        ApiFactory.createService(ApiService.class, this)
                .queryFence(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(queryObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the edit screen opened with code 100 reruns the search; a
        // cancelled return leaves the list as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
