/*
 * Shows one paged list of control approval records, chosen by the subclass through getCertType:
 * items the user started, items awaiting approval, or items already approved. Every refresh resets
 * to page 1, clears the shared list and calls query, which sends the request that matches the
 * type; load-more asks for the next page while currentPage is below the totalPage last reported by
 * the server. Each successful response appends to certListBeanList, updates the totals and stops
 * the indicators, and pageFailed undoes the page step on errors. Item taps open the detail screen
 * with the record id, task id, type and the arguments read in onViewCreated.
 */
package com.bradevik.biz_control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.activity.ControlApproveActivity;
import com.bradevik.biz_control.activity.ControlDetailActivity;
import com.bradevik.biz_control.adapter.ControlApproveAdapter;
import com.bradevik.biz_control.bean.ControlApproveListBean;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 管控审批列表Fragment，按类型查询不同的列表接口
 */
public abstract class BaseControlApproveFragment extends BaseFragment {
    /**
     * Type codes returned by getCertType; the same value selects the query, is sent to the detail
     * screen as approveType, and tells the host activity which tab count to update.
     */
    public static final int TYPE_MY_START = 0;// 我发起的
    public static final int TYPE_TO_APPROVE = 1;// 待审批的
    public static final int TYPE_HAS_APPROVED = 2;// 已审批的

    @BindView(R.id.rcv_control)
    RecyclerView rcvControl;
    @BindView(R.id.srl_control)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter and this list are shared by every callback: refresh and onResume clear the list,
     * and each response appends to it and hands it back to the adapter.
     */
    private ControlApproveAdapter mAdapter;
    private List<ControlApproveListBean> certListBeanList = new ArrayList<>();

    /**
     * These three stay empty strings when no arguments bundle is set; certTempId is sent with
     * every query, the other two are only passed on to the detail screen.
     */
    private String commentRequired = "";//被审人签收评论是否必填
    private String certTempId = "";
    private String tips = "";
    //page
    private int currentPage = 1;
    /**
     * Sent as the size parameter; e.g. if the server reports 3 pages, a full scroll asks for pages
     * 1, 2 and 3.
     */
    private int PAGE_SIZE = 5;
    private int totalCount = 0;//共多少条
    /**
     * Starts at 1 so load-more does nothing until the first response reports the real page count.
     */
    private int totalPage = 1;//共多少页

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_approve;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            // getString returns null for a missing key, which then replaces the empty default.
            commentRequired = getArguments().getString("commentRequired");
            certTempId = getArguments().getString("certTempId");
            tips = getArguments().getString("tips");
        }
        mAdapter = new ControlApproveAdapter(R.layout.item_control_approve, certListBeanList, getCertType());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ControlDetailActivity.class);
                // The size check skips the launch while the list is empty, for example just after
                // a refresh cleared it.
                if (certListBeanList.size() > 0) {
                    intent.putExtra("certId", certListBeanList.get(position).getId());
                    intent.putExtra("taskId", certListBeanList.get(position).getTaskId());
                    intent.putExtra("approveType", getCertType());//我发起0；待审批1；已审批2
                    intent.putExtra("commentRequired", commentRequired);
                    intent.putExtra("tips", tips);
                    startActivity(intent);
                }
            }
        });
        rcvControl.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvControl.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging with page 1, an emptied list and a new query;
                // the adapter is notified first so the cleared rows disappear before the request
                // returns.
                currentPage = 1;
                certListBeanList.clear();
                mAdapter.notifyDataSetChanged();
                query();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 2 of 3, currentPage becomes 3 and page 3 is queried; on the
                // next pull currentPage equals totalPage and the indicator is just closed.
                if (currentPage < totalPage) {
                    currentPage = currentPage + 1;
                    query();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1; autoRefresh starts the layout's refresh,
        // which runs the refresh listener above and so clears the list again before querying.
        currentPage = 1;
        certListBeanList.clear();
        mAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    /** A failed request gives back the page it asked for and stops both indicators. */
    private void pageFailed() {
        // The page only steps back above 1: a failed load of page 3 returns currentPage to 2 so
        // the next load-more asks for page 3 again, while a failed first page stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void query() {
        // Dispatches on getCertType; a value other than the three type codes sends no request.
        if (getCertType() == TYPE_TO_APPROVE) {
            queryToApproveCert();//接口待审核
        } else if (getCertType() == TYPE_HAS_APPROVED) {
            queryApprovedCert();//接口已审核
        } else if (getCertType() == TYPE_MY_START) {
            queryMyCreated();//我发起的
        }
    }

    /**
     * 查询待办证照:接口待审核
     */
    private void queryToApproveCert() {
        // Identity values come from SpValueUtils; page and size are turned into strings by
        // concatenation because the request map holds strings only.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("orgId", SpValueUtils.getOrgId(mActivity));
        requestMap.put("userId", SpValueUtils.getUserId(mActivity));
        requestMap.put("certTempId", certTempId);
        requestMap.put("page", "" + currentPage);
        requestMap.put("size", "" + PAGE_SIZE);
        LoggerUtil.e(TAG, "ToApprove param: " + requestMap.toString());
        ApiFactory.createService(ControlApiService.class, mActivity)
                .queryToApproveCert(requestMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<ControlApproveListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<ControlApproveListBean> data) {
                        // Appends rather than replaces, so earlier pages stay; this relies on
                        // refresh having cleared the list before page 1 was requested.
                        certListBeanList.addAll(data.getList());
                        totalCount = data.getTotal();
                        // The load-more listener compares currentPage with this page count from
                        // the response.
                        totalPage = data.getPages();
                        // setNewData gets the shared list again so the appended rows are shown.
                        mAdapter.setNewData(certListBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only a ControlApproveActivity host is told the total, for this type's
                        // tab.
                        if (mActivity instanceof ControlApproveActivity) {
                            ((ControlApproveActivity) mActivity).refreshTabs(TYPE_TO_APPROVE, totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // The base observer handles the message first; pageFailed then rolls back
                        // the page and stops both indicators.
                        super._onError(msg);
                        pageFailed();
                    }
                });
    }

    /**
     * 查询已审核的
     */
    private void queryApprovedCert() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("orgId", SpValueUtils.getOrgId(mActivity));
        requestMap.put("userId", SpValueUtils.getUserId(mActivity));
        requestMap.put("certTempId", certTempId);
        requestMap.put("page", "" + currentPage);
        requestMap.put("size", "" + PAGE_SIZE);
        LoggerUtil.e(TAG, "approved param: " + requestMap.toString());
        ApiFactory.createService(ControlApiService.class, mActivity)
                .queryApprovedCert(requestMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<ControlApproveListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<ControlApproveListBean> data) {
                        certListBeanList.addAll(data.getList());
                        totalCount = data.getTotal();
                        totalPage = data.getPages();
                        mAdapter.setNewData(certListBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (mActivity instanceof ControlApproveActivity) {
                            ((ControlApproveActivity) mActivity).refreshTabs(TYPE_HAS_APPROVED, totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        super._onError(msg);
                        pageFailed();
                        // Unlike the other two queries, this one also shows the error message as a
                        // short toast.
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 查询我发起的
     */
    private void queryMyCreated() {
        Map<String, String> requestMap = new HashMap<>();
        // Same parameters as the other two queries plus an empty status value.
        requestMap.put("certTempId", certTempId);
        requestMap.put("userId", SpValueUtils.getUserId(mActivity));
        requestMap.put("orgId", SpValueUtils.getOrgId(mActivity));
        requestMap.put("status", "");
        requestMap.put("page", "" + currentPage);
        requestMap.put("size", "" + PAGE_SIZE);
        ApiFactory.createService(ControlApiService.class, mActivity)
                .searchCreatedCert(requestMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<ControlApproveListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<ControlApproveListBean> data) {
                        certListBeanList.addAll(data.getList());
                        totalCount = data.getTotal();
                        totalPage = data.getPages();
                        mAdapter.setNewData(certListBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (mActivity instanceof ControlApproveActivity) {
                            ((ControlApproveActivity) mActivity).refreshTabs(TYPE_MY_START, totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        super._onError(msg);
                        pageFailed();
                    }
                });
    }

    /**
     * Fixed per subclass, returning one of the three type codes; it is read when the adapter is
     * built, on each item tap and on each query.
     */
    protected abstract int getCertType();
}
