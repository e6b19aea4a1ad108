/*
 * Lists pass licenses for one plate number, page by page. onViewCreated reads the plate from the
 * arguments, sets up the list and its adapter, and hooks pull-to-refresh and load-more to
 * getPassLicenses through the shared currentPage counter. Each response either replaces or extends
 * the adapter's rows, depending on that counter, and turns off load-more on the last page; an
 * error rolls the counter back. Tapping a row opens the detail screen for that license.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.PassLicenseDetailActivity;
import com.bradevik.csl.backeightrounds.adapter.PassLicenseAdapter;
import com.bradevik.csl.backeightrounds.bean3.PassLicenseBean3;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通行证列表
 */
public class PassLicenseFragment extends BaseFragment {
    @BindView(R.id.rcv_certificate)
    RecyclerView recyclerview;
    @BindView(R.id.srl_certificate)
    SmartRefreshLayout refreshLayout;

    private List<PassLicenseBean3> passLicenseBeanList = new ArrayList<>();
    private PassLicenseAdapter mAdapter;

    /**
     * The empty default gives the replace call in the request a string to work on when no
     * arguments were given.
     */
    private String licenseNum = "";

    /**
     * One-based page number sent with each request; refresh resets it and load-more advances it.
     */
    private int currentPage = 1;
    /**
     * Number of rows asked for per page.
     */
    private int PAGE_SIZE = 5;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_license;
    }

    public static PassLicenseFragment newInstance(String licenseNum) {
        PassLicenseFragment passLicenseFragment = new PassLicenseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("licenseNum", licenseNum);
        passLicenseFragment.setArguments(bundle);
        return passLicenseFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new PassLicenseAdapter(R.layout.item_pass_license, passLicenseBeanList);
        if (getArguments() != null) {
            licenseNum = getArguments().getString("licenseNum");
        }
        System.currentTimeMillis();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);

        // Resetting to page 1 and re-enabling load-more lets a list that had reached its last page
        // be paged again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            this.currentPage = 1;
            this.refreshLayout.setEnableLoadMore(true);
            getPassLicenses();

        }).setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request is sent; _onError steps it back if the request fails.
            this.currentPage++;
            getPassLicenses();
        });

        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getActivity(), PassLicenseDetailActivity.class);
            // A row without a bean is ignored, and no screen opens.
            PassLicenseBean3 passLicenseBean = (PassLicenseBean3) adapter.getItem(position);
            if (passLicenseBean != null) {
                // The detail screen gets the bean's getDyxh value as "id" and its getHphm value as
                // "licenseNum".
                intent.putExtra("id", passLicenseBean.getDyxh());
                intent.putExtra("licenseNum", passLicenseBean.getHphm());
                startActivity(intent);
            }
        });

        recyclerview.setAdapter(mAdapter);
        refreshLayout.autoRefresh();
        getPassLicenses();
    }

    private void getPassLicenses() {
        // The filter fields are sent as empty strings and the export flag as "0"; only the plate,
        // page and size vary between requests.
        Map<String, String> map = new HashMap<>();
        map.put("beginDate", "");
        map.put("approvalId", "");
        map.put("isValiDate", "");
        map.put("endDate", "");
        map.put("isExport", "0");
        map.put("isValidState", "");
        // Asterisks are stripped from the plate, so "A*123" is sent as "A123".
        map.put("licenseplateNo", licenseNum.replace("*", ""));
        map.put("page", "" + currentPage);
        map.put("size", "" + PAGE_SIZE);

        ApiObserver<ListPageBean<PassLicenseBean3>> passLicenseObserver = new ApiObserver<ListPageBean<PassLicenseBean3>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<PassLicenseBean3> passLicenseList) {
                // The field now refers only to the latest page; the adapter keeps the accumulated
                // rows.
                passLicenseBeanList = passLicenseList.getList();
                if (currentPage == 1) {
                    mAdapter.setNewData(passLicenseBeanList);
                } else {
                    mAdapter.addData(passLicenseBeanList);
                }
                // Example: with 3 pages in total, loading page 3 disables load-more until the next
                // refresh.
                if (currentPage == passLicenseList.getPages()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Both finish calls run, so whichever indicator started this request stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Page 1 is never stepped below 1; later pages are rolled back, so the next
                // load-more asks for the same page again.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        // The request is built from ApiService and passed through ApplyUiTransTransformer, and its
        // result or error arrives at the observer above.
        ApiFactory.createService(ApiService.class, mActivity)
                .getPassLicenses(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(passLicenseObserver);

    }
}
