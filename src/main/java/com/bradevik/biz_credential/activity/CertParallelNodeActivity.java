/*
 * Lists the parallel process nodes handed over in the intent extra "parallel_nodes". It uses the
 * same node adapter and row layout as the approval process screen and makes no network request.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CertProcessNodeAdapter;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 并行流程节点列表
 *
 */

public class CertParallelNodeActivity extends BaseActivity {
  @BindView(R2.id.rcv_parallel_nodes)
  RecyclerView rcvNodes;
  private CertProcessNodeAdapter mAdapter;
  private List<CertProcessNodeBean> certProcessNodeBeanList = new ArrayList<>();

  @Override
  protected int getContentViewId() {
    return R.layout.activity_parallel_node;
  }

  @Override
  protected void init() {
    initToolbar("并行流程");
    // Replaces the empty default with the list from the intent. Nothing here reloads it, so the
    // screen shows exactly what the caller passed.
    certProcessNodeBeanList = getIntent().getParcelableArrayListExtra("parallel_nodes");

    mAdapter = new CertProcessNodeAdapter(R.layout.item_cert_process_node, certProcessNodeBeanList);
    rcvNodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rcvNodes.setAdapter(mAdapter);
  }
}
