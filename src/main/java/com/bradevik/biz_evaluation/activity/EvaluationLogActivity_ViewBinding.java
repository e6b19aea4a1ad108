/*
 * Binds EvaluationLogActivity's refresh layout and list fields to their views by id, and nulls
 * both on unbind.
 */
package com.bradevik.biz_evaluation.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_evaluation.R;

public class EvaluationLogActivity_ViewBinding implements Unbinder {
  private EvaluationLogActivity target;

  @UiThread
  public EvaluationLogActivity_ViewBinding(EvaluationLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationLogActivity_ViewBinding(EvaluationLogActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each lookup throws if its id is missing or has the wrong type, so a broken layout fails here
    // rather than on first use.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationLogActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcv = null;
  }
}
