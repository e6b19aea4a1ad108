/*
 * Binds the views of BaseApplicationListFragment to its fields. The constructor finds the refresh
 * layout, the list and the filter container in the inflated source view, casting each to its field
 * type, and gives the filter a debounced click that calls OnViewClicked. unbind clears those
 * fields and the click listener so the fragment keeps no view references; calling unbind a second
 * time throws.
 */
package com.bradevik.biz_application.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;

public class BaseApplicationListFragment_ViewBinding implements Unbinder {
  private BaseApplicationListFragment target;

  /**
   * Holds the filter view so that unbind can remove the click listener attached in the
   * constructor.
   */
  private View view7f0b0055;

  @UiThread
  public BaseApplicationListFragment_ViewBinding(final BaseApplicationListFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_application, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvCredential = Utils.findRequiredViewAsType(source, R.id.rcv_credential, "field 'rcvCredential'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cons_filter, "field 'consFilter' and method 'OnViewClicked'");
    target.consFilter = Utils.castView(view, R.id.cons_filter, "field 'consFilter'", ConstraintLayout.class);
    view7f0b0055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseApplicationListFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails fast with IllegalStateException
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvCredential = null;
    target.consFilter = null;

    view7f0b0055.setOnClickListener(null);
    view7f0b0055 = null;
  }
}
