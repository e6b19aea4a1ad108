/*
 * Shows the operation log of one credential in a pull-to-refresh list. init reads the credential
 * id from the launching intent, hands the adapter a list, and starts the first load. Each pull
 * repeats the same request. getApproveLog sends the id to the log query, replaces the list's
 * contents with the response and gives it to the adapter. Both the result and the error callbacks
 * end the refresh animation.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CertLogAdapter;
import com.bradevik.biz_credential.bean.CertOperateLogBean;
import com.bradevik.biz_credential.net.CertApiService;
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

public class CertApproveLogActivity extends BaseActivity {
  @BindView(R2.id.srl_log)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.rcv_log)
  RecyclerView rcvLog;

  /**
   * This same instance is given to the adapter and refilled in place on every response rather than
   * replaced.
   */
  private List<CertOperateLogBean> logBeanList = new ArrayList<>();
  private CertLogAdapter mAdapter;
  private String certId;

  /**
   * 获取activity布局id
   *
   * @return activity布局id
   */
  @Override
  protected int getContentViewId() {
    return R.layout.activity_cert_operate_log;
  }

  /**
   * 页面初始化方法
   */
  @Override
  protected void init() {
    initToolbar("操作日志");
    certId = getIntent().getStringExtra("certId");
    mAdapter = new CertLogAdapter(R.layout.item_cert_approve_process, logBeanList);
    rcvLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rcvLog.setAdapter(mAdapter);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getApproveLog();
      }
    });
    // The progress dialog is shown only before the first load; later pulls rely on the refresh
    // layout's own indicator.
    ProgressDialogUtil.showProgressDialog(this);
    getApproveLog();
  }

  /**
   * 获取凭证审批日志
   */
  private void getApproveLog() {
    Map<String, String> map = new HashMap<>();
    map.put("certId", certId);

    ApiObserver<List<CertOperateLogBean>> observer = new ApiObserver<List<CertOperateLogBean>>(this) {
      @Override
      protected void _onNext(List<CertOperateLogBean> beans) {
        refreshLayout.finishRefresh();
        // The response is turned back into JSON only for the debug log; the list itself is filled
        // from the beans.
        String logJson = new Gson().toJson(beans, new TypeToken<List<CertOperateLogBean>>() {
        }.getType());
        LoggerUtil.d(TAG, "logJson: " + logJson);
        // Clearing before adding makes each refresh replace the entries instead of appending to
        // them.
        logBeanList.clear();
        logBeanList.addAll(beans);
        mAdapter.setNewData(logBeanList);
      }

      @Override
      protected void _onError(String message) {
        // Keeps the base error handling, then stops the spinner so the layout does not stay in its
        // refreshing state.
        super._onError(message);
        refreshLayout.finishRefresh();
      }
    };

    ApiFactory.createService(CertApiService.class, this).queryCertLog(map)
            .compose(new ApplyUiTransTransformer<>())
            .subscribe(observer);
  }
}
