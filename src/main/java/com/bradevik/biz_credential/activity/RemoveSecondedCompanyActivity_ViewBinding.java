/*
 * Binds the remove-seconded-company screen's views for ButterKnife. The constructor looks up the
 * company RecyclerView and stores it in the activity's rcvCompany field. It also connects the
 * confirm button to the activity's onViewClicked through a debouncing listener. unbind reverses
 * both steps by clearing the field and detaching the listener, and it works only once per binding
 * because a second call finds target already cleared and throws.
 */
package com.bradevik.biz_credential.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class RemoveSecondedCompanyActivity_ViewBinding implements Unbinder {
  private RemoveSecondedCompanyActivity target;

  private View btnCertainView;

  @UiThread
  public RemoveSecondedCompanyActivity_ViewBinding(RemoveSecondedCompanyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveSecondedCompanyActivity_ViewBinding(final RemoveSecondedCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcvCompany = Utils.findRequiredViewAsType(source, R.id.rcv_seconded_company, "field 'rcvCompany'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_certain, "method 'onViewClicked'");
    btnCertainView = view;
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
    RemoveSecondedCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCompany = null;

    btnCertainView.setOnClickListener(null);
    btnCertainView = null;
  }
}
