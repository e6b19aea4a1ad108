/*
 * Connects SelectWheelDateRangeDialog's bound fields and click handler to its inflated layout. The
 * constructor looks up the title, the two field texts, the six wheels and the two underline views
 * by id and assigns them to the dialog. The start and end fields, cancel and confirm all forward
 * clicks to the dialog's one onViewClicked, which tells them apart by id. unbind clears every
 * assigned field, detaches the four listeners, and throws if called a second time.
 */
package com.bradevik.commonlib.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.bradevik.commonlib.R;

public class SelectWheelDateRangeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it first so a repeated call is
   * detected.
   */
  private SelectWheelDateRangeDialog target;

  /**
   * Only clickable views are kept, so unbind can remove their listeners; cancel and confirm have
   * no field on the dialog, so these are their only references.
   */
  private View tvStartView;
  private View tvEndView;
  private View tvCancelView;
  private View tvSureView;

  public SelectWheelDateRangeDialog_ViewBinding(final SelectWheelDateRangeDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it, failing with the quoted field name if
    // the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // The debouncing listener drops a second tap that follows the first too closely, so it never
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wlvYear = Utils.findRequiredViewAsType(source, R.id.wlv_year, "field 'wlvYear'", WheelView.class);
    target.wlvMonth = Utils.findRequiredViewAsType(source, R.id.wlv_month, "field 'wlvMonth'", WheelView.class);
    target.wlvDay = Utils.findRequiredViewAsType(source, R.id.wlv_day, "field 'wlvDay'", WheelView.class);
    target.wlvHour = Utils.findRequiredViewAsType(source, R.id.wlv_hour, "field 'wlvHour'", WheelView.class);
    target.wlvMinute = Utils.findRequiredViewAsType(source, R.id.wlv_minute, "field 'wlvMinute'", WheelView.class);
    target.wlvSecond = Utils.findRequiredViewAsType(source, R.id.wlv_second, "field 'wlvSecond'", WheelView.class);
    // The underline views are typed as plain View in the dialog, so no cast is needed.
    target.vStart = Utils.findRequiredView(source, R.id.view1, "field 'vStart'");
    target.vEnd = Utils.findRequiredView(source, R.id.view3, "field 'vEnd'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWheelDateRangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the dialog holding no references into the released view tree.
    target.tvTitle = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.wlvYear = null;
    target.wlvMonth = null;
    target.wlvDay = null;
    target.wlvHour = null;
    target.wlvMinute = null;
    target.wlvSecond = null;
    target.vStart = null;
    target.vEnd = null;

    // Each listener is removed before its view reference is dropped, so later clicks do not reach
    // the dialog.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
