/*
 * Binds SearchVehicleActivity's five annotated view fields and its back-button click handler to
 * views in the layout, and clears them in unbind. The back button is looked up once and serves
 * both as the imvBack field and as the click source. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class SearchVehicleActivity_ViewBinding implements Unbinder {
  private SearchVehicleActivity target;

  private View imvLeftBackView;

  public SearchVehicleActivity_ViewBinding(SearchVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchVehicleActivity_ViewBinding(final SearchVehicleActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_left_back, "field 'imvBack'", ImageView.class);
    imvLeftBackView = view;
    // Rapid repeated clicks are dropped, so onBackPressed runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_search_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_search_vehicle, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.consNoResult = Utils.findRequiredViewAsType(source, R.id.cons_search_no_result, "field 'consNoResult'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchVehicleActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching the layout's views after unbind.
    target.imvBack = null;
    target.edtSearch = null;
    target.rcvVehicle = null;
    target.refreshLayout = null;
    target.consNoResult = null;

    // Removing the listener drops the view's reference to the activity.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
  }
}
