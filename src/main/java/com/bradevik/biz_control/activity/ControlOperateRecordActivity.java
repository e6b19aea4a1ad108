/*
 * Shows one operation record. init reads certOperateId from the Intent, sets up two vertical lists
 * that share a bold gray divider, and queries the record. The response's instance-history list
 * goes to both the "previous" and the "after" adapter, which bind the same entries with their own
 * item code. The whole bean and its route-plan history entity are kept in fields.
 */
package com.bradevik.biz_control.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.ControlOperateRecordAfterAdapter;
import com.bradevik.biz_control.adapter.ControlOperateRecordPreviousAdapter;
import com.bradevik.biz_control.bean.ControlOperateRecordBean;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ControlOperateRecordActivity extends BaseActivity {
    @BindView(R2.id.rcv_previous)
    RecyclerView rcvPrevious;
    @BindView(R2.id.rcv_after)
    RecyclerView rcvAfter;
    private ControlOperateRecordBean operateRecordBean;
    /**
     * Starts empty and is given to both adapters, so both render nothing until the response
     * arrives.
     */
    private List<ControlOperateRecordBean.CertInstanceHistoryListBean> certInstanceList = new ArrayList<>();
    private ControlOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean;
    /**
     * The empty default is overwritten in init by the Intent extra, which is null if the caller
     * did not set it.
     */
    private String certOperateId = "";
    private ControlOperateRecordPreviousAdapter previousAdapter;
    private ControlOperateRecordAfterAdapter afterAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_control_operate_record;
    }

    @Override
    protected void init() {
        initToolbar("操作记录");
        certOperateId = getIntent().getStringExtra("certOperateId");
        previousAdapter = new ControlOperateRecordPreviousAdapter(R.layout.item_control_operate_record_simple_info, certInstanceList);
        // Both adapters get the very same list instance and item layout, so any difference between
        // the two panes comes from the adapters' own binding code.
        afterAdapter = new ControlOperateRecordAfterAdapter(R.layout.item_control_operate_record_simple_info, certInstanceList);
        // One decoration instance is added to both recycler views and draws the bold gray divider
        // between rows in each.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray_bold));
        rcvPrevious.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvPrevious.addItemDecoration(dividerItemDecoration);
        rcvAfter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAfter.addItemDecoration(dividerItemDecoration);
        rcvPrevious.setAdapter(previousAdapter);
        rcvAfter.setAdapter(afterAdapter);
        // Called after both adapters are attached, because the response handler pushes data
        // straight into them.
        queryOperateRecord();

    }

    private void queryOperateRecord() {
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this)
                .queryOperateRecord(certOperateId)
                .compose(new ApplyUiTransTransformer<ControlOperateRecordBean>())
                .subscribe(new ApiObserver<ControlOperateRecordBean>(this) {
                    @Override
                    protected void _onNext(ControlOperateRecordBean bean) {
                        operateRecordBean = bean;
                        // The field is pointed at the server's list instead of being copied into
                        // the initial one, and both adapters switch to that list via setNewData.
                        // No _onError is overridden, so on failure both panes stay empty.
                        certInstanceList = bean.getCertInstanceHistoryList();
                        routePlanHistoryEntityBean = operateRecordBean.getRoutePlanHistoryEntity();
                        previousAdapter.setNewData(certInstanceList);
                        afterAdapter.setNewData(certInstanceList);
                    }
                });
    }
}
