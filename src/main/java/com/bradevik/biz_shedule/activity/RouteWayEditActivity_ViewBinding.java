package com.bradevik.biz_shedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

/**
 * Binds the start and end labels, the via-point container and two buttons of RouteWayEditActivity.
 * Both buttons call onViewClicked, which branches on the view id.
 */
public class RouteWayEditActivity_ViewBinding implements Unbinder {
  private RouteWayEditActivity target;

  private View btnOkView;

  private View routeplanIcAddView;

  @UiThread
  public RouteWayEditActivity_ViewBinding(RouteWayEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteWayEditActivity_ViewBinding(final RouteWayEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type.
    target.txtStartaddress = Utils.findRequiredViewAsType(source, R.id.txt_startaddress, "field 'txtStartaddress'", TextView.class);
    target.txtEndaddress = Utils.findRequiredViewAsType(source, R.id.txt_endaddress, "field 'txtEndaddress'", TextView.class);
    target.layout_ways = Utils.findRequiredViewAsType(source, R.id.layout_ways, "field 'layout_ways'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    // Debounced: further clicks are ignored until the main thread has handled this one. This keeps
    // a double tap from opening two searches or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.routeplan_ic_add, "method 'onViewClicked'");
    routeplanIcAddView = view;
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
    RouteWayEditActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartaddress = null;
    target.txtEndaddress = null;
    target.layout_ways = null;

    // Only these two listeners are detached. Rows added at runtime are not tracked here.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    routeplanIcAddView.setOnClickListener(null);
    routeplanIcAddView = null;
  }
}
