/*
 * Lists the log entries of one schedule identified by the "dutyId" extra. init binds an adapter to
 * an initially empty list and then requests the log; the response callback appends the returned
 * entries and hands that same list to the adapter.
 */
package com.bradevik.biz_shedule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.adapter.ScheduleLogAdapter;
import com.bradevik.biz_shedule.bean.ScheduleLogBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLogActivity extends BaseActivity {
    private List<ScheduleLogBean> logBeanList = new ArrayList<>();
    private ScheduleLogAdapter mAdapter;

    @BindView(R.id.rcv)
    RecyclerView rcv;

    /**
     * Null when the launching Intent lacks "dutyId"; it is sent to the request as it is.
     */
    private String dutyId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_log;
    }

    @Override
    protected void init() {
        initToolbar("日志");
        dutyId = getIntent().getStringExtra("dutyId");
        mAdapter = new ScheduleLogAdapter(R.layout.item_schedule_log, logBeanList);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);

        // Runs after the adapter is attached, because the callback updates mAdapter.
        queryScheduleLog();
    }

    private void queryScheduleLog() {
        ApiObserver<List<ScheduleLogBean>> observer = new ApiObserver<List<ScheduleLogBean>>(this) {
            @Override
            protected void _onNext(List<ScheduleLogBean> beanList) {
                // Appends rather than replaces, so the list would grow if the query ran more than
                // once; here it runs only from init.
                logBeanList.addAll(beanList);
                mAdapter.setNewData(logBeanList);
            }
        };
        // The progress dialog is shown before the request is issued.
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ScheduleApiService.class, this).queryScheduleLog(dutyId)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }
}
