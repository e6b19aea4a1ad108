/*
 * Shows the parallel process nodes passed in by the caller as a plain vertical list, with no
 * network call and no refresh.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.AppProcessNodeAdapter;
import com.bradevik.biz_application.bean.AppProcessNodeBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AppParallelNodeActivity extends BaseActivity {

    @BindView(R2.id.rcv_parallel_nodes)
    RecyclerView rcvNodes;

    private AppProcessNodeAdapter mAdapter;
    private List<AppProcessNodeBean> certProcessNodeBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_parallel_node;
    }

    @Override
    protected void init() {
        initToolbar("并行流程");
        // The list comes only from the intent extra "parallel_nodes". The empty initial list is
        // discarded here.
        certProcessNodeBeanList = getIntent().getParcelableArrayListExtra("parallel_nodes");
        // Uses the same adapter and row layout as the main process node screen, so both screens
        // show nodes the same way.
        mAdapter = new AppProcessNodeAdapter(R.layout.item_app_process_node, certProcessNodeBeanList);
        rcvNodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvNodes.setAdapter(mAdapter);
    }
}
