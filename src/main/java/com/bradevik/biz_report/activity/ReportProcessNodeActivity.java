/*
 * Shows the approval process nodes for one report in a pull-to-refresh list, with a toolbar action
 * that opens the approval log for the same report. init configures the toolbar, binds the adapter
 * to an initially empty list, installs the refresh handler and starts the first load behind a
 * progress dialog. Each load fetches the node list by reportId and replaces the adapter's data.
 * Both the success and error paths end the refresh animation.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportProcessNodeAdapter;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报备审批流程
 */
public class ReportProcessNodeActivity extends BaseActivity {

    @BindView(R2.id.srl_nodes)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_nodes)
    RecyclerView rcvNodes;
    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;

    private ReportProcessNodeAdapter mAdapter;
    private String reportId = "";
    private List<CertProcessNodeBean> reportProcessNodeBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_process_log;
    }

    @Override
    protected void init() {
        initToolbar("审批流程");
        // getDimension already returns pixels, so the PX unit applies the value without a second
        // scaling.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
        // The listener reads reportId when it is clicked, so it sees the value assigned a few
        // lines below even though it is registered first.
        initToolbarRight("操作日志", v -> {
            Intent intent = new Intent(this, ReportApproveLogActivity.class);
            intent.putExtra("reportId", reportId);
            startActivity(intent);
        });
        reportId = getIntent().getStringExtra("reportId");
        mAdapter = new ReportProcessNodeAdapter(R.layout.item_report_process_node, reportProcessNodeBeanList);
        rcvNodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvNodes.setAdapter(mAdapter);

        // Clearing first empties the visible rows while the reload is in flight. After a load,
        // this list is the one returned by the server and held by the adapter, so clear() empties
        // the adapter's data too.
        refreshLayout.setOnRefreshListener(v -> {
            reportProcessNodeBeanList.clear();
            mAdapter.notifyDataSetChanged();
            queryProcessNode();
        });

        // The dialog is shown only for the initial load; pull-to-refresh relies on the refresh
        // header instead.
        ProgressDialogUtil.showProgressDialog(this);
        queryProcessNode();
    }

    //查询流程节点
    private void queryProcessNode() {
        ApiFactory.createService(ReportApiService.class, this)
                .queryProcessNode(reportId)
                .compose(new ApplyUiTransTransformer<List<CertProcessNodeBean>>())
                .subscribe(new ApiObserver<List<CertProcessNodeBean>>(this) {
                    @Override
                    protected void _onNext(List<CertProcessNodeBean> value) {
                        // Stops the header animation whether or not this load was started by a
                        // pull.
                        refreshLayout.finishRefresh();
                        reportProcessNodeBeanList = value;
                        mAdapter.setNewData(reportProcessNodeBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Also called on failure, so the header does not keep spinning when the
                        // request errors.
                        refreshLayout.finishRefresh();
                        super._onError(message);
                    }
                });
    }
}
