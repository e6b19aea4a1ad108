package com.bradevik.biz_shedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

/**
 * Binds the search field, result list and back button of RouteSearchActivity. The back click calls
 * onViewClicked with no arguments.
 */
public class RouteSearchActivity_ViewBinding implements Unbinder {
  private RouteSearchActivity target;

  private View toolbarBackView;

  @UiThread
  public RouteSearchActivity_ViewBinding(RouteSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteSearchActivity_ViewBinding(final RouteSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerView = null;

    // Detaching the listener keeps the view from referencing the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
