/*
 * Lists the operation log of one report: init reads the report id from the intent extra
 * "reportId", puts ReportLogAdapter over logBeanList into a vertical RecyclerView, shows a
 * progress dialog and sends the request. Each pull-to-refresh repeats that request through
 * getApproveLog. Its observer refills the shared list on success and stops the refresh indicator
 * on both success and error.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportLogAdapter;
import com.bradevik.biz_report.bean.ReportOperateLogBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportApproveLogActivity extends BaseActivity {

    private String reportId;
    private ReportLogAdapter mAdapter;
    /**
     * The adapter is built over this list; each successful load clears and refills it instead of
     * replacing it.
     */
    private List<ReportOperateLogBean> logBeanList = new ArrayList<>();

    @BindView(R2.id.srl_log)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_log)
    RecyclerView rcvLog;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_operate_log;
    }

    @Override
    protected void init() {
        initToolbar("操作日志");
        reportId = getIntent().getStringExtra("reportId");
        mAdapter = new ReportLogAdapter(R.layout.item_report_approve_process, logBeanList);
        rcvLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvLog.setAdapter(mAdapter);
        // A pull-to-refresh sends the same request as the first load.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> getApproveLog());
        ProgressDialogUtil.showProgressDialog(this);
        getApproveLog();
    }

    private void getApproveLog() {
        ApiObserver apiObserver = new ApiObserver<List<ReportOperateLogBean>>(this) {
            @Override
            protected void _onNext(List<ReportOperateLogBean> reportOperateLogBeans) {
                // The indicator is stopped on both the success and the error path, so a pull never
                // leaves it spinning.
                refreshLayout.finishRefresh();
                // The result is turned into JSON only for the debug log line.
                Gson gson = new Gson();
                String logJson = gson.toJson(reportOperateLogBeans, new TypeToken<List<ReportOperateLogBean>>() {
                }.getType());
                LoggerUtil.d(TAG, "logJson: "+logJson);
                // Clear then addAll keeps the list object the adapter was built with.
                logBeanList.clear();
                logBeanList.addAll(reportOperateLogBeans);
                mAdapter.setNewData(logBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
            }
        };

        // The log for reportId goes through ApplyUiTransTransformer before apiObserver subscribes,
        // which starts the request.
        ApiFactory.createService(ReportApiService.class, this)
                .queryReportLog(reportId).compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }
}
