/*
 * Shows a paged list of certificate records for one plate number and opens a detail screen for a
 * tapped row. newInstance stores the plate in the arguments, and onViewCreated reads it back,
 * wires the list and the refresh and load-more listeners, then starts loading. getCertificates
 * builds the query from currentPage and PAGE_SIZE. Its observer either replaces the rows (page 1)
 * or appends them, and turns load-more off once the last page arrives. Refresh resets currentPage
 * to 1 and turns load-more back on, load-more increments it first, and a failed request steps it
 * back.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.QualifiedLicenseDetailActivity;
import com.bradevik.csl.backeightrounds.adapter.QualifiedLicenseAdapter;
import com.bradevik.csl.backeightrounds.bean3.CertificateLicenseBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QualifiedLicenseFragment extends BaseFragment {


    @BindView(R.id.rcv_certificate)
    RecyclerView recyclerview;
    @BindView(R.id.srl_certificate)
    SmartRefreshLayout refreshLayout;
    private QualifiedLicenseAdapter mAdapter;
    /**
     * Year-month-day pattern, used once to fill currentDate with today's date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private String licenseNum = "";
    /**
     * One-based page shared by both listeners and the observer; it must be set before
     * getCertificates runs because the request reads it.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per request, sent as "size".
     */
    private int PAGE_SIZE = 5;
    private int total = 0;
    private String currentDate = "";
    private List<CertificateLicenseBean> licenseBeanList = new ArrayList<>();

    /**
     * The plate goes under the key "licenseNum", which onViewCreated reads back; a fragment built
     * without arguments keeps the empty default.
     */
    public static QualifiedLicenseFragment newInstance(String licenseNum) {
        QualifiedLicenseFragment qualifiedLicenseFragment = new QualifiedLicenseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("licenseNum", licenseNum);
        qualifiedLicenseFragment.setArguments(bundle);
        return qualifiedLicenseFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts on the empty list; rows arrive later through setNewData or addData in
        // the observer.
        mAdapter = new QualifiedLicenseAdapter(R.layout.item_pass_license, licenseBeanList);
        if (getArguments() != null) {
            licenseNum = getArguments().getString("licenseNum");
        }
        long currentTime = System.currentTimeMillis();
        currentDate = sdf.format(currentTime);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        // Refresh restarts at page 1 and turns load-more back on, because the observer turned it
        // off after the last page.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            currentPage = 1;
            this.refreshLayout.setEnableLoadMore(true);
            getCertificates();
        }).setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request; if it fails, _onError steps it back so the
            // next load-more asks for the same page again.
            currentPage++;
            getCertificates();
        });

        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            Intent intent = new Intent(getActivity(), QualifiedLicenseDetailActivity.class);

            // The tapped row supplies the detail screen's "id" (getAqzbh) and "licenseNum"
            // (getHphm); a null item opens nothing.
            CertificateLicenseBean licenseBean = (CertificateLicenseBean) adapter.getItem(position);
            if (null != licenseBean) {
                intent.putExtra("id", licenseBean.getAqzbh());
                intent.putExtra("licenseNum", licenseBean.getHphm());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(mAdapter);


        // Starts the refresh indicator, and page 1 is requested while currentPage is still at its
        // initial 1.
        refreshLayout.autoRefresh();
        getCertificates();
    }

    private void getCertificates() {
        Map<String, String> urlParam = new HashMap<>();
        urlParam.put("beginDate", "");
        urlParam.put("certificateId", "");
        urlParam.put("endDate", "");
        urlParam.put("isExport", "0");
        urlParam.put("isValiDate", "");
        // Asterisks are removed from the plate before sending, so "A1*23" is sent as "A123". The
        // date and certificate filters go empty and isExport goes as "0".
        urlParam.put("licenseplateNo", licenseNum.replace("*", ""));
        urlParam.put("page", "" + currentPage);
        urlParam.put("size", "" + PAGE_SIZE);

        ApiObserver<ListPageBean<CertificateLicenseBean>> apiObserver = new ApiObserver<ListPageBean<CertificateLicenseBean>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<CertificateLicenseBean> listPageBean) {
                licenseBeanList = listPageBean.getList();
                // Page 1 replaces what the adapter shows, so a refresh drops older rows; any later
                // page is appended after them.
                if (currentPage == 1) {
                    mAdapter.setNewData(licenseBeanList);
                } else {
                    mAdapter.addData(licenseBeanList);
                }

                // Example: 12 records at 5 per page give 3 pages, so after page 3 arrives
                // load-more is turned off until the next refresh.
                if (currentPage == listPageBean.getPages()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Both indicators are finished whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
                // Undoes the load-more increment; a failed page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ApiService.class, mActivity)
                .getCertificates(urlParam)
                .compose(new ApplyUiTransTransformer<ListPageBean<CertificateLicenseBean>>())
                .subscribe(apiObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_license;
    }
}
