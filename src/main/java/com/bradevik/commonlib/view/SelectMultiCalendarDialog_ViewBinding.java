/*
 * Connects SelectMultiCalendarDialog's six view fields to views in its inflated layout and sends
 * clicks on the today frame and the confirm button to onViewClicked, which branches on the view
 * id. unbind clears each field and both click listeners, so the fragment keeps no views once they
 * are destroyed.
 */
package com.bradevik.commonlib.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.bradevik.commonlib.R;

public class SelectMultiCalendarDialog_ViewBinding implements Unbinder {
    private SelectMultiCalendarDialog target;

    private View viewFlCurrent;
    private View viewBtnConfirm;

    @UiThread
    public SelectMultiCalendarDialog_ViewBinding(SelectMultiCalendarDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the field, when the id is missing from
        // the layout or the view has another type.
        target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
        target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
        target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
        target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mRelativeTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRelativeTool'", RelativeLayout.class);
        // Both click targets share one handler method, so the view passed in is what lets
        // onViewClicked tell today from confirm.
        view = Utils.findRequiredView(source, R.id.fl_current, "method 'onViewClicked'");
        viewFlCurrent = view;
        // The debouncing listener drops a second click posted before the first runs, so a quick
        // double tap on confirm reports and dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectMultiCalendarDialog target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextMonthDay = null;
        target.mTextYear = null;
        target.mTextLunar = null;
        target.mTextCurrentDay = null;
        target.mCalendarView = null;
        target.mRelativeTool = null;

        // Listeners are removed as well as the fields cleared, so the detached views no longer
        // refer back to this fragment through their click handlers.
        viewFlCurrent.setOnClickListener(null);
        viewFlCurrent = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
