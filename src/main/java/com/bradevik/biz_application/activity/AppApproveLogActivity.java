/*
 * Lists the operation log of one certificate in a vertical RecyclerView inside a pull-to-refresh
 * layout. The certificate comes from the certId intent extra. init wires the adapter to
 * logBeanList and loads once behind a progress dialog, and each later pull calls getApproveLog
 * again. Each response replaces the list contents and refreshes the adapter, and both success and
 * error stop the refresh animation.
 */
package com.bradevik.biz_application.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.AppLogAdapter;
import com.bradevik.biz_application.bean.AppOperateLogBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApproveLogActivity extends BaseActivity {

    @BindView(R2.id.srl_log)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_log)
    RecyclerView rcvLog;

    private AppLogAdapter mAdapter;
    /**
     * Shared with mAdapter from construction; getApproveLog refills this same instance rather than
     * replacing it, so the adapter and this field keep pointing at one list.
     */
    private List<AppOperateLogBean> logBeanList = new ArrayList<>();

    private String certId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_operate_log;
    }

    @Override
    protected void init() {
        initToolbar("操作日志");

        // getStringExtra yields null when the extra is absent; the value is passed unchanged to
        // queryCertLog.
        certId = getIntent().getStringExtra("certId");

        mAdapter = new AppLogAdapter(R.layout.item_app_approve_process, logBeanList);

        rcvLog.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rcvLog.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getApproveLog();
            }
        });
        ProgressDialogUtil.showProgressDialog(this);
        getApproveLog();
    }


    private void getApproveLog() {
        Map<String, String> queryMap = new HashMap<>();

        ApiObserver<List<AppOperateLogBean>> observer = new ApiObserver<List<AppOperateLogBean>>(AppApproveLogActivity.this) {
            @Override
            protected void _onNext(List<AppOperateLogBean> value) {
                // Stops the pull-to-refresh animation; the error path does the same so the spinner
                // does not keep running after a failed load.
                refreshLayout.finishRefresh();

                //更改数据
                String logJson = new Gson().toJson(value, new TypeToken<List<AppOperateLogBean>>() {}.getType());
                LoggerUtil.d(TAG, "logJson: " + logJson);

                logBeanList.clear();
                logBeanList.addAll(value);
                mAdapter.setNewData(logBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
            }
        };

        // A service is created per call and the transformer is applied before subscribing; the
        // observer's _onNext or _onError then updates the screen.
        ApiFactory.createService(ApplicationApiService.class, this)
                .queryCertLog(certId)
                .compose(new ApplyUiTransTransformer<List<AppOperateLogBean>>())
                .subscribe(observer);
    }

}
