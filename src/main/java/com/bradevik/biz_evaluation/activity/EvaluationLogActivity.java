/*
 * Shows the operation log for the record whose id comes from the intent extra "id". init builds
 * the list and adapter around one shared list, then queryLog fetches the entries with
 * queryCertLog. On success the shared list is refilled and handed back to the adapter; on success
 * or error the refresh indicator is stopped.
 */
package com.bradevik.biz_evaluation.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_evaluation.R;
import com.bradevik.biz_evaluation.adapter.EvaLogAdapter;
import com.bradevik.biz_evaluation.bean.EvaOperateLogBean;
import com.bradevik.biz_evaluation.net.EvaluationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationLogActivity extends BaseActivity {

    @BindView(R.id.srl_log)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcv_log)
    RecyclerView rcv;

    private String id;

    /**
     * The adapter is built around this list instance, so it is refilled in place instead of
     * replaced.
     */
    private List<EvaOperateLogBean> logBeanList = new ArrayList<>();
    private EvaLogAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_evaluation_log;
    }

    @Override
    protected void init() {
        initToolbar("日志");
        id = getIntent().getStringExtra("id");
        Log.d(TAG, "获取到日志id=" + id);
        mAdapter = new EvaLogAdapter(R.layout.item_evaluation_log, logBeanList);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);
        queryLog();
    }

    private void queryLog() {
        Map<String, String> map = new HashMap<>();
        // A missing extra puts a null value under "id".
        map.put("id", id);
        ApiObserver<List<EvaOperateLogBean>> observer = new ApiObserver<List<EvaOperateLogBean>>(this) {
            @Override
            protected void _onNext(List<EvaOperateLogBean> beanListResult) {
                // Stops the pull-to-refresh indicator; _onError does the same, so neither outcome
                // leaves it spinning.
                refreshLayout.finishRefresh();

                // The JSON is built only for the debug log line below.
                String logJson = new Gson().toJson(beanListResult, new TypeToken<List<EvaOperateLogBean>>() {
                }.getType());
                LoggerUtil.d(EvaluationLogActivity.this.TAG, "logJson: " + logJson);

                // Clearing before addAll replaces the old entries, so a repeated query does not
                // duplicate them.
                logBeanList.clear();
                logBeanList.addAll(beanListResult);
                mAdapter.setNewData(logBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
            }

        };
        // The response passes through ApplyUiTransTransformer before it reaches the observer
        // above.
        ApiFactory.createService(EvaluationApiService.class, this).queryCertLog(map)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }
}
