/*
 * Shows a read-only list of parallel approval nodes that the starting Activity passes in through
 * the Intent as a Parcelable list. No network call is made.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportProcessNodeAdapter;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报备并行流程
 */
public class ReportParallelNodeActivity extends BaseActivity {

    @BindView(R2.id.rcv_parallel_nodes)
    RecyclerView rcvNodes;

    private ReportProcessNodeAdapter mAdapter;
    /**
     * Replaced in init by the list from the Intent; the empty default is never displayed.
     */
    private List<CertProcessNodeBean> certProcessNodeBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_parallel_node;
    }

    @Override
    protected void init() {
        initToolbar("并行流程");
        // If the "parallel_nodes" extra is missing, this returns null rather than an empty list.
        certProcessNodeBeanList = getIntent().getParcelableArrayListExtra("parallel_nodes");
        // The adapter gets the Intent's list directly, so the nodes render as soon as the adapter
        // is attached.
        mAdapter = new ReportProcessNodeAdapter(R.layout.item_report_process_node, certProcessNodeBeanList);
        rcvNodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvNodes.setAdapter(mAdapter);
    }
}
