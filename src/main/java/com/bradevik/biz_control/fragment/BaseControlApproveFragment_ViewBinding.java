/*
 * Looks up the fragment's refresh layout and list by view id in the constructor and assigns them
 * to its fields; unbind nulls those fields and throws if called a second time.
 */
package com.bradevik.biz_control.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_control.R;

public class BaseControlApproveFragment_ViewBinding implements Unbinder {
  private BaseControlApproveFragment target;

  public BaseControlApproveFragment_ViewBinding(BaseControlApproveFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvControl = Utils.findRequiredViewAsType(source, R.id.rcv_control, "field 'rcvControl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseControlApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvControl = null;
  }
}
