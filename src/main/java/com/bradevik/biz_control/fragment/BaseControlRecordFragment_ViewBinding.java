/*
 * Connects BaseControlRecordFragment's refresh layout and record list to views found by id under
 * the given root. unbind drops those references and the target.
 */
package com.bradevik.biz_control.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_control.R;

public class BaseControlRecordFragment_ViewBinding implements Unbinder {
  private BaseControlRecordFragment target;

  public BaseControlRecordFragment_ViewBinding(BaseControlRecordFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the message names
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvControl = Utils.findRequiredViewAsType(source, R.id.rcv_control, "field 'rcvControl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseControlRecordFragment target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvControl = null;
  }
}
