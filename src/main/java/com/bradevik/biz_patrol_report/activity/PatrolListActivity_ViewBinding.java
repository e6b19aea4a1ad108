/*
 * Binds the patrol list screen's views into the activity's fields and routes clicks on five views
 * to its one onViewClicked method. The five are four filter buttons (area, event type, degree,
 * handler) and a close-hint button; unbind reverses all of it. Each id is looked up under a root
 * view and cast to the field's type. The clickable views are also kept here so their listeners can
 * be detached. Construct once and unbind at most once; a second unbind throws
 * IllegalStateException.
 */
package com.bradevik.biz_patrol_report.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_patrol_report.R;

public class PatrolListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means bindings are already cleared.
   */
  private PatrolListActivity target;

  /**
   * Held only for unbind. The close-hint button has no activity field, so closeHintClickView is
   * its only reference.
   */
  private View areaClickView;
  private View typeClickView;
  private View degreeClickView;
  private View handlerClickView;
  private View closeHintClickView;

  public PatrolListActivity_ViewBinding(PatrolListActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class makes Utils throw at that line, leaving the earlier fields
   * bound and the later ones unset.
   */
  public PatrolListActivity_ViewBinding(PatrolListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_report, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    target.consRed = Utils.findRequiredViewAsType(source, R.id.cons_red, "field 'consRed'", ConstraintLayout.class);
    // The filter buttons are ConstraintLayouts, not buttons, so the clickable area is the whole
    // layout that holds the label and its arrow icon.
    view = Utils.findRequiredView(source, R.id.cons_area, "field 'btnArea' and method 'onViewClicked'");
    target.btnArea = Utils.castView(view, R.id.cons_area, "field 'btnArea'", ConstraintLayout.class);
    areaClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on a filter normally
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this handler, so the activity must distinguish them by the view
        // passed in, such as its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_event_type, "field 'btnType' and method 'onViewClicked'");
    target.btnType = Utils.castView(view, R.id.cons_event_type, "field 'btnType'", ConstraintLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_event_degree, "field 'btnDegree' and method 'onViewClicked'");
    target.btnDegree = Utils.castView(view, R.id.cons_event_degree, "field 'btnDegree'", ConstraintLayout.class);
    degreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_handle, "field 'btnHandler' and method 'onViewClicked'");
    target.btnHandler = Utils.castView(view, R.id.cons_handle, "field 'btnHandler'", ConstraintLayout.class);
    handlerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlMy = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tlMy'", TabLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'filter'", LinearLayout.class);
    // The ids here begin with btn_, but they are cast to TextView and get no listener, so taps on
    // them are handled only if they reach the enclosing ConstraintLayouts bound above.
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.btn_event_type, "field 'tvEventType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.arrow01 = Utils.findRequiredViewAsType(source, R.id.imv01, "field 'arrow01'", ImageView.class);
    target.arrow02 = Utils.findRequiredViewAsType(source, R.id.imv02, "field 'arrow02'", ImageView.class);
    target.arrow03 = Utils.findRequiredViewAsType(source, R.id.imv03, "field 'arrow03'", ImageView.class);
    target.arrow04 = Utils.findRequiredViewAsType(source, R.id.imv04, "field 'arrow04'", ImageView.class);
    target.tvEventDegree = Utils.findRequiredViewAsType(source, R.id.btn_event_degree, "field 'tvEventDegree'", TextView.class);
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'tvHandle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.consEmpty = Utils.findRequiredViewAsType(source, R.id.cons_empty, "field 'consEmpty'", ConstraintLayout.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_close_hint, "method 'onViewClicked'");
    closeHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind fails the check above.
    this.target = null;

    // Once nulled, any access to these fields from the activity throws NullPointerException.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnAdd = null;
    target.consRed = null;
    target.btnArea = null;
    target.btnType = null;
    target.btnDegree = null;
    target.btnHandler = null;
    target.tlMy = null;
    target.filter = null;
    target.tvEventType = null;
    target.tvArea = null;
    target.arrow01 = null;
    target.arrow02 = null;
    target.arrow03 = null;
    target.arrow04 = null;
    target.tvEventDegree = null;
    target.tvHandle = null;
    target.tvCount = null;
    target.consEmpty = null;

    // Removing the listeners drops the views' hold on the activity, which each anonymous listener
    // captured through the constructor's target parameter.
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    degreeClickView.setOnClickListener(null);
    degreeClickView = null;
    handlerClickView.setOnClickListener(null);
    handlerClickView = null;
    closeHintClickView.setOnClickListener(null);
    closeHintClickView = null;
  }
}
