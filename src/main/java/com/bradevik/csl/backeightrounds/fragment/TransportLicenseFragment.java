/*
 * Shows a paged list of transport licenses for the plate number passed in through the arguments,
 * and opens a detail screen when a row is tapped. getTransportLicenses builds the query from
 * licenseNum and currentPage. Its observer replaces the adapter data on page 1 and appends on
 * later pages, turning load-more off once the reported page count is reached. Refresh resets
 * currentPage to 1 and load-more increments it before each request, while a failed request steps
 * it back.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.TransportLicenseDetailActivity;
import com.bradevik.csl.backeightrounds.adapter.TransportLicenseAdapter;
import com.bradevik.csl.backeightrounds.bean3.TransportLicenseBean3;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 上(跨)区域运输许可证管理页面
 */
public class TransportLicenseFragment extends BaseFragment {
    @BindView(R.id.rcv_certificate)
    RecyclerView recyclerview;
    @BindView(R.id.srl_certificate)
    SmartRefreshLayout refreshLayout;


    /**
     * Defaults to an empty string so getTransportLicenses has a value to strip when no arguments
     * are set.
     */
    private String licenseNum = "";
    private int currentPage = 1;        // 当前页
    /**
     * Five records per request, sent as "size".
     */
    private int PAGE_SIZE = 5;          // 每页大小


    //Date转String使用的日期格式
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);


    private TransportLicenseAdapter mAdapter;
    private List<TransportLicenseBean3> transportLicenseBeanList = new ArrayList<>();

    /**
     * The plate number travels in the argument bundle under "licenseNum" and is read back in
     * onViewCreated.
     */
    public static TransportLicenseFragment newInstance(String licenseNum) {
        TransportLicenseFragment transportLicenseFragment = new TransportLicenseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("licenseNum", licenseNum);
        transportLicenseFragment.setArguments(bundle);
        return transportLicenseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_license;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new TransportLicenseAdapter(R.layout.item_transport_license, transportLicenseBeanList);
        if (getArguments() != null) {
            licenseNum = getArguments().getString("licenseNum");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        // Refresh re-enables load-more, which _onNext turns off on the last page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            refreshLayout.setEnableLoadMore(true);
            getTransportLicenses();
        }).setOnLoadMoreListener(refreshLayout -> {
            // No bound check here; the last page is detected in _onNext, which disables load-more
            // so this is not called again.
            currentPage++;
            getTransportLicenses();
        });

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getActivity(), TransportLicenseDetailActivity.class);
            // Reads the row from the adapter rather than the field, because each response replaces
            // the field with only that page.
            TransportLicenseBean3 item = (TransportLicenseBean3) adapter.getItem(position);
            if (item != null) {
                // The license code is passed as "id" together with the plate number.
                intent.putExtra("id", item.getCode());
                intent.putExtra("licenseNum", item.getLicenseplatenumber());
                startActivity(intent);
            }
        });

        recyclerview.setAdapter(mAdapter);
        // Shows the refresh indicator for the first load.
        refreshLayout.autoRefresh();
        getTransportLicenses();
    }

    private void getTransportLicenses() {
        Map<String, String> params = new HashMap<>();
        params.put("beginDate", "");      // 开始时间
        params.put("bidCompanyName", "");
        params.put("carrierCompanyName", "");
        params.put("code", "");
        params.put("constructionCompanyName", "");
        params.put("endDate", "");

        // "0" requests a normal list rather than an export.
        params.put("isExport", "0");
        params.put("isValidState", "");
        // Asterisks are stripped, so "A*123" is sent as "A123".
        params.put("licenseplateNo", licenseNum.replace("*", ""));
        params.put("projectName", "");
        params.put("xareaName", "");
        params.put("page", currentPage + "");
        params.put("size", PAGE_SIZE + "");

        ApiObserver<ListPageBean<TransportLicenseBean3>> observer = new ApiObserver<ListPageBean<TransportLicenseBean3>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<TransportLicenseBean3> transportLicenseBean3List) {
                // The field now holds only this page's rows; the adapter keeps the accumulated
                // data.
                transportLicenseBeanList = transportLicenseBean3List.getList();
                if (currentPage == 1) {
                    // Page 1 replaces the adapter's contents and later pages are appended.
                    mAdapter.setNewData(transportLicenseBeanList);
                } else {
                    mAdapter.addData(transportLicenseBeanList);
                }
                // Example: if getPages() returns 3, the response for page 3 disables load-more
                // until a refresh turns it back on.
                if (currentPage == transportLicenseBean3List.getPages()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Undoes the load-more increment so a retry asks for the same page; page 1 stays
                // at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }
        };

        ApiFactory.createService(ApiService.class, mActivity).getTransportLicenses(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }
}
