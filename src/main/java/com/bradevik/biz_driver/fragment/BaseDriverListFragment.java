/*
 * Shows drivers page by page in a RecyclerView with pull-to-refresh and load-more, with the status
 * filter supplied by each subclass through getStatus. onResume and refresh reset to page 1 and
 * call query. query sends status "1" to the face endpoint and every other status to the driver
 * info endpoint. Both response handlers append into driverInfoBeans, which the adapter displays
 * and the click handlers index by position. currentPage and totalPage are shared between the
 * load-more listener and those handlers, and a failed request rolls currentPage back.
 */
package com.bradevik.biz_driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;
import com.bradevik.biz_driver.activity.DriverDetailActivity;
import com.bradevik.biz_driver.activity.FaceLibActivity;
import com.bradevik.biz_driver.adapter.DriverListAdapter;
import com.bradevik.biz_driver.bean.DriverInfoBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：司机信息base
 **/
public abstract class BaseDriverListFragment extends BaseFragment {

    /**
     * Created in onViewCreated; onResume relies on it, so the view must be created before the
     * fragment resumes.
     */
    private DriverListAdapter mAdapter;
    /**
     * Backing list for the adapter; click positions index straight into it, so it must stay in the
     * same order as the displayed rows.
     */
    private List<DriverInfoBean> driverInfoBeans = new ArrayList<>();
    /**
     * One-based page number sent as "page"; load-more raises it before the request and pageFailed
     * lowers it on failure.
     */
    private int currentPage = 1;

    /**
     * Sent as "size" with every request.
     */
    private int PAGE_SIZE = 5;
    private int totalCount = 0;
    /**
     * Page count from the last successful response; load-more requests nothing more once
     * currentPage reaches it.
     */
    private int totalPage = 1;

    @BindView(R2.id.rcv_driver)
    RecyclerView rcvDriver;
    @BindView(R2.id.srl_driver)
    SmartRefreshLayout refreshLayout;//刷新加载库

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Edit mode is on only when the stored org type equals "10", "11" or "12"; the flag is
        // passed to the adapter.
        boolean edit = false;
        if (TextUtils.equals(SpValueUtils.getOrgType(mActivity), "10") || TextUtils.equals(SpValueUtils.getOrgType(mActivity), "11") ||
                TextUtils.equals(SpValueUtils.getOrgType(mActivity), "12")) {
            edit = true;
        }
        mAdapter = new DriverListAdapter(R.layout.item_driver_info, driverInfoBeans, edit);

        // Only the tv_submit child reacts. Its route depends on this fragment's status, not on the
        // clicked item: "1" opens FaceLibActivity with identityNo, status and the whole bean,
        // while "", "0", "2" and "3" open DriverDetailActivity. Any other status does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_submit:
                        switch (getStatus()) {
                            case "1":
                                //提交
                                Intent faceIntent = new Intent(mActivity, FaceLibActivity.class);
                                faceIntent.putExtra("identityNo", driverInfoBeans.get(position).getIdentityNo());
                                faceIntent.putExtra("status", driverInfoBeans.get(position).getStatus());
                                faceIntent.putExtra("driverInfoBean", driverInfoBeans.get(position));
                                startActivity(faceIntent);
                                break;
                            case "":
                            case "0":
                            case "2":
                            case "3":
                                //直接查看详情
                                Intent intent = new Intent(mActivity, DriverDetailActivity.class);
                                intent.putExtra("driverInfoBean", driverInfoBeans.get(position));
                                startActivity(intent);
                                break;

                        }
                        break;
                }

            }
        });


        // A click on the row itself follows the same routing as the tv_submit child above.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (getStatus()) {
                    case "1":
                        //提交
                        Intent intent = new Intent(mActivity, FaceLibActivity.class);
                        intent.putExtra("identityNo", driverInfoBeans.get(position).getIdentityNo());
                        intent.putExtra("status", driverInfoBeans.get(position).getStatus());
                        intent.putExtra("driverInfoBean", driverInfoBeans.get(position));
                        startActivity(intent);
                        break;
                    case "":
                    case "0":
                    case "2":
                    case "3":
                        //直接查看详情
                        intent = new Intent(mActivity, DriverDetailActivity.class);
                        intent.putExtra("driverInfoBean", driverInfoBeans.get(position));
                        startActivity(intent);
                        break;
                }

            }
        });
        rcvDriver.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rcvDriver.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_gray));
        rcvDriver.addItemDecoration(decoration);

        // The list is cleared and the adapter told at once, so the old rows are not shown while
        // page 1 loads again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                driverInfoBeans.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                query();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currentPage 3, load-more only stops the spinner;
                // with currentPage 2 it asks for page 3.
                if (currentPage < totalPage) {
                    currentPage++;
                    query();

                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Reloads from page 1 each time the fragment resumes, so lists are requeried after returning
     * from the face or detail screens.
     */
    @Override
    public void onResume() {
        super.onResume();

        driverInfoBeans.clear();
        mAdapter.notifyDataSetChanged();
        currentPage = 1;
        query();
    }

    /** A failed request gives back the page it asked for and stops both indicators. */
    private void pageFailed() {
        // Page 1 is never decremented, so currentPage stays at least 1. Example: a failed load of
        // page 3 sets it back to 2, and the next load-more asks for page 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void query() {
        // The face endpoint takes no status parameter, so status "1" is expressed by the endpoint
        // choice instead of by a filter.
        if (TextUtils.equals(getStatus(), "1")) {
            queryFaces();
        } else {
            queryDriverInfo();
        }


    }

    /**
     * 查询人脸信息
     */
    private void queryFaces() {
        // Captures the page at request time, so the handler decides whether to replace the list by
        // the page it actually asked for, even if currentPage has changed since.
        final int page = currentPage;
        ApiObserver<ListPageBean<DriverInfoBean>> observer = new ApiObserver<ListPageBean<DriverInfoBean>>(mActivity) {

            @Override
            protected void _onNext(ListPageBean<DriverInfoBean> driverInfoListPageBean) {

                // Appends this page, replacing the list when it is page 1. Both indicators are
                // stopped because either refresh or load-more may have started the request.
                if (page == 1) {
                    driverInfoBeans.clear();
                }
                driverInfoBeans.addAll(driverInfoListPageBean.getList());
                totalCount = driverInfoListPageBean.getTotal();
                totalPage = driverInfoListPageBean.getPages();
                mAdapter.setNewData(driverInfoBeans);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                pageFailed();
            }


        };

        // Every filter except paging is sent empty.
        Map<String, String> maps = new HashMap<>();
        maps.put("companyName", "");
        maps.put("identityNo", "");
        maps.put("name", "");
        maps.put("phoneNo", "");
        maps.put("valid", "");
        maps.put("page", currentPage + "");
        maps.put("size", PAGE_SIZE + "");

        ApiFactory.createService(IDriverService.class, mActivity).queryFaces(
                maps)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * 查询司机信息
     */
    private void queryDriverInfo() {
        final int page = currentPage;
        ApiObserver<ListPageBean<DriverInfoBean>> observer = new ApiObserver<ListPageBean<DriverInfoBean>>(mActivity) {

            @Override
            protected void _onNext(ListPageBean<DriverInfoBean> driverInfoListPageBean) {

                // Clearing here as well as before the request means two overlapping page-1
                // requests, for example from onResume and pull-to-refresh, leave one copy of the
                // rows instead of two.
                if (page == 1) {
                    driverInfoBeans.clear();
                }
                driverInfoBeans.addAll(driverInfoListPageBean.getList());
                totalCount = driverInfoListPageBean.getTotal();
                totalPage = driverInfoListPageBean.getPages();
                mAdapter.setNewData(driverInfoBeans);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                pageFailed();
            }


        };

        Map<String, String> maps = new HashMap<>();
        maps.put("companyName", "");
        maps.put("identityNo", "");
        maps.put("name", "");
        maps.put("phoneNo", "");
        // The status filter is sent only on this endpoint, taken from the subclass.
        maps.put("status", getStatus());
        maps.put("valid", "");
        maps.put("page", currentPage + "");
        maps.put("size", PAGE_SIZE + "");

        ApiFactory.createService(IDriverService.class, mActivity).queryDriverInfo(
                maps)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * 获取状态
     */
    protected abstract String getStatus();
}
