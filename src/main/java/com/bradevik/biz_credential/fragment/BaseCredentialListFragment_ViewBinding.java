/*
 * Connects the fragment's view fields and its filter click to the inflated view tree, and undoes
 * both in unbind. The constructor looks up each required view by id, stores it in the target's
 * fields and installs a click listener on the filter view. unbind nulls those fields and removes
 * that listener.
 */
package com.bradevik.biz_credential.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class BaseCredentialListFragment_ViewBinding implements Unbinder {
  private BaseCredentialListFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View view1105;

  public BaseCredentialListFragment_ViewBinding(final BaseCredentialListFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_credential, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvCredential = Utils.findRequiredViewAsType(source, R.id.rcv_credential, "field 'rcvCredential'", RecyclerView.class);
    // Throws an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.cons_filter, "field 'consFilter' and method 'OnViewClicked'");
    target.consFilter = Utils.castView(view, R.id.cons_filter, "field 'consFilter'", ConstraintLayout.class);
    view1105 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseCredentialListFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvCredential = null;
    target.consFilter = null;

    view1105.setOnClickListener(null);
    view1105 = null;
  }
}
