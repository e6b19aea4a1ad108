/*
 * Binds TransferReviewFragment's views from an inflated layout and routes clicks on the status
 * label and the arrow image to onViewClicked. The constructor looks up each view by id, failing if
 * one is absent, and keeps the two clickable views so unbind can detach their listeners. unbind
 * must run only once; a second call throws because target has already been cleared.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class TransferReviewFragment_ViewBinding implements Unbinder {
  private TransferReviewFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvServiceStatusView;

  private View imvArrowDownView;

  @UiThread
  public TransferReviewFragment_ViewBinding(final TransferReviewFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_vehicle, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view;
    // Looked up once and used both as the tvServiceStatus field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_service_status, "field 'tvServiceStatus' and method 'onViewClicked'");
    target.tvServiceStatus = Utils.castView(view, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
    tvServiceStatusView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps opens the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow image has no field in the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.imv_arrow_down, "method 'onViewClicked'");
    imvArrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.refreshLayout = null;
    target.rcvVehicle = null;
    target.edtSearch = null;
    target.tvServiceStatus = null;

    tvServiceStatusView.setOnClickListener(null);
    tvServiceStatusView = null;
    imvArrowDownView.setOnClickListener(null);
    imvArrowDownView = null;
  }
}
