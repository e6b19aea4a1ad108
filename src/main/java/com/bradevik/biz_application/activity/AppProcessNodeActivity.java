/*
 * Shows the approval process nodes of one application, loaded from the server by certId. Loading
 * happens once at start, with a progress dialog, and again on each pull-to-refresh; success and
 * failure both end the refresh animation. A toolbar action opens the operation log screen for the
 * same certId.
 */
package com.bradevik.biz_application.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.AppProcessNodeAdapter;
import com.bradevik.biz_application.bean.AppProcessNodeBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppProcessNodeActivity extends BaseActivity {

    @BindView(R2.id.srl_nodes)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_nodes)
    RecyclerView rcvNodes;
    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;

    private AppProcessNodeAdapter mAdapter;

    /**
     * Read from the intent in init and used both for the query and for the log screen's extra.
     */
    private String certId = "";

    /**
     * Starts as the adapter's empty list and is replaced by each server response.
     */
    private List<AppProcessNodeBean> certProcessNodeBeanList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_process_log;
    }

    @Override
    protected void init() {
        initToolbar("审批流程");
        // Resizes the right toolbar text to a dimension resource given in pixels, before the right
        // action is set up.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.qb_px_12));
        // The click reads certId when it happens, so it already sees the value assigned a few
        // lines below.
        initToolbarRight("操作日志", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppProcessNodeActivity.this, AppApproveLogActivity.class);
                intent.putExtra("certId", certId);
                startActivity(intent);
            }
        });

        certId = getIntent().getStringExtra("certId");
        mAdapter = new AppProcessNodeAdapter(R.layout.item_app_process_node, certProcessNodeBeanList);
        rcvNodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvNodes.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the field's list and redraws before the new request, so old nodes do not
                // stay visible during the refresh.
                certProcessNodeBeanList.clear();
                mAdapter.notifyDataSetChanged();
                queryProcessNode();
            }
        });

        // The progress dialog is shown only for the first load; a refresh relies on the refresh
        // header instead.
        ProgressDialogUtil.showProgressDialog(this);
        queryProcessNode();

    }

    private void queryProcessNode() {
        ApiFactory.createService(ApplicationApiService.class, this)
                .queryProcessNode(certId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<AppProcessNodeBean>>(this) {
                    @Override
                    protected void _onNext(List<AppProcessNodeBean> list) {
                        // Ends the refresh animation even when the load was not started by a pull.
                        refreshLayout.finishRefresh();
                        // The field now holds the response list, so the next refresh clears this
                        // list.
                        certProcessNodeBeanList = list;
                        mAdapter.setNewData(certProcessNodeBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stops the refresh animation before the base class handles the error
                        // message, so a failed load does not leave the header spinning.
                        refreshLayout.finishRefresh();
                        super._onError(message);
                    }
                });
    }
}
