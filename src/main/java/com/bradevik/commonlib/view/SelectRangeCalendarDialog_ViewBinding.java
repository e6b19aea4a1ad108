/*
 * Connects SelectRangeCalendarDialog to its inflated layout. It looks up six views by id and
 * assigns them to the dialog's fields, and each lookup throws if its view is missing. It then
 * routes clicks on the current-day control and the confirm button to onViewClicked. unbind undoes
 * all of this.
 */
package com.bradevik.commonlib.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.bradevik.commonlib.R;

public class SelectRangeCalendarDialog_ViewBinding implements Unbinder {
  private SelectRangeCalendarDialog target;

  private View flCurrentView;
  private View btnConfirmView;

  public SelectRangeCalendarDialog_ViewBinding(final SelectRangeCalendarDialog target, View source) {
    this.target = target;

    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRelativeTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRelativeTool'", RelativeLayout.class);
    View view;
    // Both click targets share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_current, "method 'onViewClicked'");
    flCurrentView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before its re-enable
    // post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRangeCalendarDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.mTextCurrentDay = null;
    target.mCalendarView = null;
    target.mRelativeTool = null;

    // Removing the listeners stops clicks from reaching a dialog whose bound fields are now null.
    flCurrentView.setOnClickListener(null);
    flCurrentView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
