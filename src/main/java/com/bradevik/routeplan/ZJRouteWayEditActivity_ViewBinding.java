/*
 * Connects ZJRouteWayEditActivity to its views through ButterKnife. The constructor finds the
 * start-address, end-address and waypoint-container views and stores them in the activity's
 * fields. It also gives the confirm and add buttons one shared debouncing listener that forwards
 * to onViewClicked. unbind clears those fields and listeners, and it may run only once per
 * binding.
 */
package com.bradevik.routeplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

/**
 * Binds the start, end and waypoint views of ZJRouteWayEditActivity; btn_ok and routeplan_ic_add call
 * onViewClicked.
 */
public class ZJRouteWayEditActivity_ViewBinding implements Unbinder {
  private ZJRouteWayEditActivity target;

  private View btnOkView;

  private View addView;

  public ZJRouteWayEditActivity_ViewBinding(ZJRouteWayEditActivity target) {
    // The decor view is the root that is searched, so the layout must already be set;
    // findRequiredView throws if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public ZJRouteWayEditActivity_ViewBinding(final ZJRouteWayEditActivity target, View source) {
    this.target = target;

    target.txtStartaddress = Utils.findRequiredViewAsType(source, R.id.txt_startaddress, "field 'txtStartaddress'", TextView.class);
    target.layout_ways = Utils.findRequiredViewAsType(source, R.id.layout_ways, "field 'layout_ways'", LinearLayout.class);
    target.txtEndaddress = Utils.findRequiredViewAsType(source, R.id.txt_endaddress, "field 'txtEndaddress'", TextView.class);
    // Both buttons share this one listener, and it hands the tapped view on so the handler
    // receives which button was pressed.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView.setOnClickListener(click);
    addView = Utils.findRequiredView(source, R.id.routeplan_ic_add, "method 'onViewClicked'");
    addView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ZJRouteWayEditActivity target = this.target;
    // Clearing target first makes any second unbind throw here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartaddress = null;
    target.layout_ways = null;
    target.txtEndaddress = null;
    // Removing the listeners stops the views from calling back into the activity after unbinding.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
