/*
 * Binds OnlineRateCompanyActivity's views and clicks. It looks up the refresh layout, list, date
 * label, title, search icon, search bar and search box by id and stores them in the activity's
 * fields. It routes clicks on the next-date, search, back and previous-date views to
 * OnViewClicked. The four clicked views are kept here so that unbind can detach their listeners;
 * unbind may run only once, after which every field it set on the activity is null.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class OnlineRateCompanyActivity_ViewBinding implements Unbinder {
  private OnlineRateCompanyActivity target;

  private View view7f090236;

  private View view7f090282;

  private View view7f090256;

  private View view7f090237;

  /**
   * The decor view is the lookup root, so each id must exist in the layout returned by
   * getContentViewId.
   */
  public OnlineRateCompanyActivity_ViewBinding(OnlineRateCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineRateCompanyActivity_ViewBinding(final OnlineRateCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_online_rate, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvOnlinePercent = Utils.findRequiredViewAsType(source, R.id.rcv_online_rate, "field 'rcvOnlinePercent'", RecyclerView.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_date_next, "field 'imvNext' and method 'OnViewClicked'");
    target.imvNext = Utils.castView(view, R.id.imv_date_next, "field 'imvNext'", ImageView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // imv_search both fills a field and gets a listener, so it is fetched as a View first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.imv_search, "field 'imvSearch' and method 'OnViewClicked'");
    target.imvSearch = Utils.castView(view, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    view7f090282 = view;
    // The debouncing listener drops a click that comes too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.consSearch = Utils.findRequiredViewAsType(source, R.id.cons_search, "field 'consSearch'", ConstraintLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // Back and previous-date have no field; their View is kept only so that the listener can be
    // removed in unbind.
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
    OnlineRateCompanyActivity target = this.target;
    // Calling unbind twice throws here rather than touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvOnlinePercent = null;
    target.tvSelectedDate = null;
    target.imvNext = null;
    target.tvTitle = null;
    target.imvSearch = null;
    target.consSearch = null;
    target.edtSearch = null;

    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
