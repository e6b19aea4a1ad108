/*
 * Shows the operation log for a certificate. init reads certId from the Intent, attaches an
 * adapter over logBeanList and loads once; pull-to-refresh reruns the same query. Each load posts
 * certId in a map to the log endpoint. A result replaces the whole list and ends the refresh
 * animation, while an error only ends the animation.
 */
package com.bradevik.biz_control.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.ControlLogAdapter;
import com.bradevik.biz_control.bean.ControlOperateLogBean;
import com.bradevik.biz_control.net.ControlApiService;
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

public class ControlLogActivity extends BaseActivity {
    @BindView(R2.id.srl_log)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_log)
    RecyclerView rcvLog;
    /**
     * Shared with the adapter; each load clears and refills this same instance rather than
     * replacing it.
     */
    private List<ControlOperateLogBean> logBeanList = new ArrayList<>();
    private ControlLogAdapter mAdapter;
    private String certId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_control_log;
    }

    @Override
    protected void init() {
        initToolbar("操作日志");
        certId = getIntent().getStringExtra("certId");

        mAdapter = new ControlLogAdapter(R.layout.item_control_approve_process, logBeanList);
        rcvLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvLog.setAdapter(mAdapter);

        // The pull-to-refresh and the initial load call the same method, and no page parameter is
        // sent, so each load asks for the log as a whole.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getApproveLog();
            }
        });

        getApproveLog();
    }

    private void getApproveLog() {
        Map<String, String> map = new HashMap<>();
        map.put("certId", certId);
        ApiObserver observer = new ApiObserver<List<ControlOperateLogBean>>(this) {
            @Override
            protected void _onNext(List<ControlOperateLogBean> bean) {
                refreshLayout.finishRefresh();
                // The list is serialized back to JSON only for the debug log line.
                String logJson = new Gson().toJson(bean, new TypeToken<List<ControlOperateLogBean>>(){}.getType());
                LoggerUtil.d(TAG, "logJson: " + logJson);
                // Clearing first makes a refresh replace the rows instead of appending duplicates.
                logBeanList.clear();
                logBeanList.addAll(bean);
                mAdapter.setNewData(logBeanList);
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
                refreshLayout.finishRefresh();
            }
        };
        // Shown after the observer is built and before subscribing; nothing in this class
        // dismisses it.
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this).queryCertLog(map)
                .compose(new ApplyUiTransTransformer<List<ControlOperateLogBean>>())
                .subscribe(observer);
    }
}
