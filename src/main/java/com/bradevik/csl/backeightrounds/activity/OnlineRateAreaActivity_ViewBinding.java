/*
 * Binds OnlineRateAreaActivity's views and click handling. The constructor looks up the refresh
 * layout, list, date label and next-date arrow by id and stores them in the activity's fields. It
 * routes clicks on the next, back and previous controls to the activity's OnViewClicked. The three
 * clicked views are also kept in this object so that unbind, which may run only once after
 * construction, can detach their listeners and clear every field it set.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class OnlineRateAreaActivity_ViewBinding implements Unbinder {
  private OnlineRateAreaActivity target;

  private View view7f090236;

  private View view7f090256;

  private View view7f090237;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
   * activity's content.
   */
  public OnlineRateAreaActivity_ViewBinding(OnlineRateAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineRateAreaActivity_ViewBinding(final OnlineRateAreaActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_online_percent, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvOnlinePercent = Utils.findRequiredViewAsType(source, R.id.rcv_online_percent, "field 'rcvOnlinePercent'", RecyclerView.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    // Looked up once as a plain View because the same instance both fills imvNext and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imv_date_next, "field 'imvNext' and method 'OnViewClicked'");
    target.imvNext = Utils.castView(view, R.id.imv_date_next, "field 'imvNext'", ImageView.class);
    view7f090236 = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'OnViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_date_previous, "method 'OnViewClicked'");
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineRateAreaActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvOnlinePercent = null;
    target.tvSelectedDate = null;
    target.imvNext = null;

    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
