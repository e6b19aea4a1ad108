/*
 * Shows the approval process nodes of one letter in a pull-to-refresh list, loaded by the certId
 * from the intent. init styles the toolbar's right-hand "操作日志" link, which opens
 * CertApproveLogActivity for the same certId. It then shows a progress dialog and makes the first
 * request. Each pull clears the list and repeats the request. The callback stops the refresh
 * animation on both success and error, and on success hands the returned list to the adapter.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CertProcessNodeAdapter;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 函件审批流程
 */

public class CertProcessNodeActivity extends BaseActivity {
  @BindView(R2.id.srl_nodes)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.rcv_nodes)
  RecyclerView rcvNodes;
  @BindView(R2.id.toolbar_righttxt)
  TextView tvRight;
  private CertProcessNodeAdapter mAdapter;
  private List<CertProcessNodeBean> certProcessNodeBeanList = new ArrayList<>();
  private String certId = "";

  @Override
  protected int getContentViewId() {
    return R.layout.activity_cert_process_log;
  }

  @Override
  protected void init() {
    initToolbar("审批流程");
    // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it a
    // second time.
    tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_12));
    initToolbarRight("操作日志", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // certId is read when the link is tapped, so assigning it after this listener is
        // registered is still in time.
        Intent intent = new Intent(CertProcessNodeActivity.this, CertApproveLogActivity.class);
        intent.putExtra("certId", certId);
        startActivity(intent);
      }
    });
    certId = getIntent().getStringExtra("certId");

    mAdapter = new CertProcessNodeAdapter(R.layout.item_cert_process_node, certProcessNodeBeanList);
    rcvNodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rcvNodes.setAdapter(mAdapter);

    // 拉取审核流程
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Emptying the list and notifying the adapter before the request removes the old rows
        // while the reload runs.
        certProcessNodeBeanList.clear();
        mAdapter.notifyDataSetChanged();
        queryProcessNode();
      }
    });

    ProgressDialogUtil.showProgressDialog(this);
    queryProcessNode();
  }


  private void queryProcessNode() {
    ApiFactory.createService(CertApiService.class, this).queryProcessNode(certId)
        .compose(new ApplyUiTransTransformer<>()).subscribe(new ApiObserver<List<CertProcessNodeBean>>(this) {
      @Override
      protected void _onNext(List<CertProcessNodeBean> certProcessNodeBeans) {
        // Ends the pull animation; _onError does the same, so a failed request does not leave the
        // list spinning.
        refreshLayout.finishRefresh();
        // The returned list becomes the one the next pull clears.
        certProcessNodeBeanList = certProcessNodeBeans;
        mAdapter.setNewData(certProcessNodeBeanList);
      }

      @Override
      protected void _onError(String message) {
        refreshLayout.finishRefresh();
        // super is called after stopping the refresh so the observer's default error handling
        // still runs.
        super._onError(message);
      }
    });
  }
}
