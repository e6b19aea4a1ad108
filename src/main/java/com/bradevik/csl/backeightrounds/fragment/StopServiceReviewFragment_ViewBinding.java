/*
 * Connects StopServiceReviewFragment's views by id and routes clicks on the status text and the
 * arrow icon to onViewClicked. The constructor fails if a required view is missing or has the
 * wrong type. The two clickable views are kept in fields so unbind can detach their listeners.
 * unbind also sets the fragment's view fields to null and throws IllegalStateException on a second
 * call.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class StopServiceReviewFragment_ViewBinding implements Unbinder {
  private StopServiceReviewFragment target;

  /**
   * Kept only so unbind can remove their click listeners; the other bound views get no listeners.
   */
  private View tvServiceStatusView;
  private View imvArrowDownView;

  public StopServiceReviewFragment_ViewBinding(final StopServiceReviewFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_vehicle, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The status text is looked up once as a plain view and then cast, because the same view is
    // both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_service_status, "field 'tvServiceStatus' and method 'onViewClicked'");
    target.tvServiceStatus = Utils.castView(view, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
    tvServiceStatusView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consSearch = Utils.findRequiredViewAsType(source, R.id.cons_search, "field 'consSearch'", ConstraintLayout.class);
    // The arrow icon has no field on the fragment, only a click handler, so its lookup message
    // names just the method.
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
  public void unbind() {
    StopServiceReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvVehicle = null;
    target.edtSearch = null;
    target.tvServiceStatus = null;
    target.consSearch = null;

    // Detaching the listeners stops clicks on these views from calling back into the fragment
    // after unbinding.
    tvServiceStatusView.setOnClickListener(null);
    tvServiceStatusView = null;
    imvArrowDownView.setOnClickListener(null);
    imvArrowDownView = null;
  }
}
