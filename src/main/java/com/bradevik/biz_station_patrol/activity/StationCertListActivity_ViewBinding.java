/*
 * Connects a StationCertListActivity to its layout. It stores the list and three header text views
 * in the activity and wires the back image to onViewClicked through a debounced listener. The back
 * image is held only in this object, so unbind can remove its listener after clearing the
 * activity's four fields. A second unbind throws.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class StationCertListActivity_ViewBinding implements Unbinder {
  private StationCertListActivity target;

  private View imvLeftBackView;

  @UiThread
  public StationCertListActivity_ViewBinding(StationCertListActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationCertListActivity_ViewBinding(final StationCertListActivity target, View source) {
    this.target = target;

    View view;
    target.rcvCert = Utils.findRequiredViewAsType(source, R.id.rcv_cert, "field 'rcvCert'", RecyclerView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.tvCertCount = Utils.findRequiredViewAsType(source, R.id.tv_cert_count, "field 'tvCertCount'", TextView.class);
    // Looked up only for its click. findRequiredView fails at once if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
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
    StationCertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCert = null;
    target.tvTittle = null;
    target.tvWorkStatus = null;
    target.tvCertCount = null;

    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
  }
}
