/*
 * Binds LiveMonitorOrgActivity's list and search-box fields and routes clicks on the back view to
 * onViewClicked. unbind() nulls both fields, removes the listener and clears target, so a second
 * call throws IllegalStateException.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class LiveMonitorOrgActivity_ViewBinding implements Unbinder {
  private LiveMonitorOrgActivity target;

  /**
   * Stored so unbind() can later remove the back view's click listener.
   */
  private View view7f090256;

  @UiThread
  public LiveMonitorOrgActivity_ViewBinding(LiveMonitorOrgActivity target) {
    // Uses the decor view as the root for every lookup, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMonitorOrgActivity_ViewBinding(final LiveMonitorOrgActivity target, View source) {
    this.target = target;

    View view;
    target.rcvOrg = Utils.findRequiredViewAsType(source, R.id.rcv_org, "field 'rcvOrg'", RecyclerView.class);
    // Throws if edt_search is missing or is not an EditText, so the layout and the field type must
    // match.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMonitorOrgActivity target = this.target;
    // target doubles as the bound flag; once it is null, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrg = null;
    target.edt_search = null;

    // Detaching the listener releases its reference to the activity.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
