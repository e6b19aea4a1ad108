/*
 * Connects DeclareSecondVehicleActivity's annotated fields to views found by id under a root view
 * and routes clicks on the selected-count label and the confirm button to OnViewClicked. The
 * constructor must run after the layout is set, since every lookup is required. unbind reverses
 * this by nulling the fields and removing both click listeners.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class DeclareSecondVehicleActivity_ViewBinding implements Unbinder {
  private DeclareSecondVehicleActivity target;

  private View viewTvSelected;
  private View viewBtnCertain;

  public DeclareSecondVehicleActivity_ViewBinding(DeclareSecondVehicleActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeclareSecondVehicleActivity_ViewBinding(final DeclareSecondVehicleActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The same view serves as the tvSelected field and a click source, so it is kept for removing
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'OnViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    viewTvSelected = view;
    // Debouncing drops rapid repeat taps, so one tap does not open the selected list or finish the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certain, "field 'tvCertain' and method 'OnViewClicked'");
    target.tvCertain = Utils.castView(view, R.id.btn_certain, "field 'tvCertain'", TextView.class);
    viewBtnCertain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.OnViewClicked(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    DeclareSecondVehicleActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVehicle = null;
    target.edtSearch = null;
    target.tvSelected = null;
    target.tvCertain = null;
    target.tvNoData = null;

    viewTvSelected.setOnClickListener(null);
    viewTvSelected = null;
    viewBtnCertain.setOnClickListener(null);
    viewBtnCertain = null;
  }
}
