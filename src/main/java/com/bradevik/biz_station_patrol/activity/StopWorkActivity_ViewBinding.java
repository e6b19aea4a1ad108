/*
 * Binds StopWorkActivity's widgets by resource id from a root view using ButterKnife, and sends
 * clicks on six views to the activity's single onViewClicked method. The constructor fills the
 * activity's fields and attaches the listeners. It keeps its own reference to each clickable view
 * so that unbind can later detach those listeners. unbind clears both the activity's fields and
 * this object's references. It can run only once per binding.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class StopWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what marks the binding as already cleared.
   */
  private StopWorkActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can remove their
   * listeners even for views the activity has no field for.
   */
  private View consRectLimitView;

  private View btnSubmitView;

  private View consEventView;

  private View consDateTimeView;

  private View consRectifyView;

  private View consAddressView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * every lookup below is required and fails if its id is absent.
   */
  public StopWorkActivity_ViewBinding(StopWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StopWorkActivity_ViewBinding(final StopWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddress'", TextView.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason_value, "field 'edtReason'", EditText.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_describe_value, "field 'edtDesc'", EditText.class);
    target.tvViolateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time_value, "field 'tvViolateTime'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_value, "field 'tvProjectName'", TextView.class);
    target.tvConstructState = Utils.findRequiredViewAsType(source, R.id.tv_construct_state_value, "field 'tvConstructState'", TextView.class);
    // The same view is both stored in a field and made clickable, so it is looked up once as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.cons_rectify_limit, "field 'consRectLimit' and method 'onViewClicked'");
    target.consRectLimit = Utils.castView(view, R.id.cons_rectify_limit, "field 'consRectLimit'", ConstraintLayout.class);
    consRectLimitView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs on the main thread, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity must
        // tell the six views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvRectifyWay = Utils.findRequiredViewAsType(source, R.id.tv_rectify_value, "field 'tvRectifyWay'", TextView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event_value, "field 'tvEvent'", TextView.class);
    target.tvRectifyLimit = Utils.findRequiredViewAsType(source, R.id.tv_rectify_time_value, "field 'tvRectifyLimit'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count02, "field 'tvCount2'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The submit button has no field in the activity; it is only stored here for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_event, "method 'onViewClicked'");
    consEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_date_time, "method 'onViewClicked'");
    consDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_rectify, "method 'onViewClicked'");
    consRectifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_address, "method 'onViewClicked'");
    consAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StopWorkActivity target = this.target;
    // A second unbind call, or a call after a failed clear, throws here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind call hits the guard above.
    this.target = null;

    target.rcvAttach = null;
    target.tvAddress = null;
    target.edtReason = null;
    target.edtDesc = null;
    target.tvViolateTime = null;
    target.tvProjectName = null;
    target.tvConstructState = null;
    target.consRectLimit = null;
    target.tvRectifyWay = null;
    target.tvEvent = null;
    target.tvRectifyLimit = null;
    target.tvCount2 = null;
    target.tvCount = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding a path back to it.
    consRectLimitView.setOnClickListener(null);
    consRectLimitView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    consEventView.setOnClickListener(null);
    consEventView = null;
    consDateTimeView.setOnClickListener(null);
    consDateTimeView = null;
    consRectifyView.setOnClickListener(null);
    consRectifyView = null;
    consAddressView.setOnClickListener(null);
    consAddressView = null;
  }
}
