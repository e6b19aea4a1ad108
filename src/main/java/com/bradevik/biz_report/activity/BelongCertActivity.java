/*
 * Lets the user pick one certificate for a construction site and hands it back to
 * AddReportActivity. init reads the site id, a time window and the caller's row position from the
 * intent. autoRefresh then fires the refresh listener, which clears the list and calls
 * queryBelongCert. The response replaces the adapter data and marks the entry whose id matches
 * selectedCertId. Tapping an entry returns it with RESULT_OK, together with the original position,
 * and closes the screen.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.BelongCertAdapter;
import com.bradevik.biz_report.bean.BelongCertBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BelongCertActivity extends BaseActivity {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv)
    RecyclerView rcv;
    private BelongCertAdapter mAdapter;
    private List<BelongCertBean> certBeanList = new ArrayList<>();

    private String constructSiteId;
    /**
     * Fallback for startTime and endTime when the intent omits them or passes empty strings.
     */
    private static final String DEFAULT_TIME = "17:00:00";

    private String startTime = "";
    private String endTime = "";
    /**
     * Echoed back unchanged in the result intent; stays -1 when the extra is absent.
     */
    private int position = -1;
    private String selectedCertId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_belong_cert;
    }

    @Override
    protected void init() {
        initToolbar("所属证件");
        constructSiteId = getIntent().getStringExtra("constructSiteId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        if (TextUtils.isEmpty(startTime)) {
            startTime = DEFAULT_TIME;
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DEFAULT_TIME;
        }
        position = getIntent().getIntExtra("position",-1);
        selectedCertId = getIntent().getStringExtra("selectedCertId");
        mAdapter = new BelongCertAdapter(R.layout.item_belong_cert,certBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(BelongCertActivity.this,AddReportActivity.class);
                intent.putExtra("position",position);
                // Reads from certBeanList, which _onNext reassigns and passes to setNewData, so
                // index i matches the rows the adapter shows.
                intent.putExtra("certBean",certBeanList.get(i));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list before the request keeps stale rows off screen while the
                // reload runs.
                certBeanList.clear();
                mAdapter.notifyDataSetChanged();
                queryBelongCert();
            }
        });
        // Starts the refresh animation and fires onRefresh, which issues the first query.
        refreshLayout.autoRefresh();
    }

    /**
     * 查询所属证件
     */
    private void queryBelongCert(){
        Map<String,String> map = new HashMap<>();
        // A missing site id is sent as an empty string; the two times are never empty because init
        // defaulted them.
        map.put("constructSiteId",constructSiteId == null ? "" : constructSiteId);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        ApiObserver observer = new ApiObserver<List<BelongCertBean>>(this){
            @Override
            protected void _onNext(List<BelongCertBean> list) {
                // Stops the spinner first, so it ends even when the list comes back empty.
                refreshLayout.finishRefresh();
                certBeanList = list;
                if (!certBeanList.isEmpty()){
                    // Marks only the first bean whose id equals selectedCertId. TextUtils.equals
                    // treats two nulls as equal, so a bean with a null id matches when no selected
                    // id was passed.
                    for (BelongCertBean bean : certBeanList) {
                        if (TextUtils.equals(bean.getId(),selectedCertId)){
                            bean.setSelected(true);
                            break;
                        }
                    }
                }
                mAdapter.setNewData(certBeanList);
            }

            @Override
            protected void _onError(String message) {
                // The base observer handles the message, then the spinner is stopped so the list
                // can be pulled again.
                super._onError(message);
                refreshLayout.finishRefresh();
            }
        };
        ApiFactory.createService(ReportApiService.class, this).searchReportCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }
}
