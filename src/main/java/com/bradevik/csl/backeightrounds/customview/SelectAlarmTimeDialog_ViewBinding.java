/*
 * Connects SelectAlarmTimeDialog's view fields to views in its inflated layout and sends clicks on
 * four views to its onViewClicked. The constructor looks up each id under source, casts it to the
 * field's type, and keeps the clickable views so their listeners can be removed later. unbind
 * reverses all of this exactly once.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.bradevik.csl.backeightrounds.R;

public class SelectAlarmTimeDialog_ViewBinding implements Unbinder {
    private SelectAlarmTimeDialog target;

    private View tvStartView;
    private View tvEndView;
    private View tvCancelView;
    private View tvSureView;

    @UiThread
    public SelectAlarmTimeDialog_ViewBinding(final SelectAlarmTimeDialog target, View source) {
        this.target = target;

        target.consRange = Utils.findRequiredViewAsType(source, R.id.cons_range, "field 'consRange'", ConstraintLayout.class);
        View viewStart = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(viewStart, R.id.tv_start, "field 'tvStart'", TextView.class);
        this.tvStartView = viewStart;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread, so a quick double tap reaches onViewClicked only once.
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewEnd = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = Utils.castView(viewEnd, R.id.tv_end, "field 'tvEnd'", TextView.class);
        this.tvEndView = viewEnd;
        viewEnd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wlvHour = Utils.findRequiredViewAsType(source, R.id.wlv_hour, "field 'wlvHour'", WheelView.class);
        target.wlvMinute = Utils.findRequiredViewAsType(source, R.id.wlv_minute, "field 'wlvMinute'", WheelView.class);
        target.wlvSecond = Utils.findRequiredViewAsType(source, R.id.wlv_second, "field 'wlvSecond'", WheelView.class);
        // Cancel and confirm have no field on the dialog; their views are kept here only so unbind
        // can detach the listeners.
        View viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.tvCancelView = viewCancel;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewSure = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        this.tvSureView = viewSure;
        viewSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAlarmTimeDialog target = this.target;
        // target is cleared before any other work, so a second call fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consRange = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.wlvHour = null;
        target.wlvMinute = null;
        target.wlvSecond = null;

        // Detaching the listeners drops the references the anonymous click classes hold to the
        // dialog.
        this.tvStartView.setOnClickListener(null);
        this.tvStartView = null;
        this.tvEndView.setOnClickListener(null);
        this.tvEndView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
        this.tvSureView.setOnClickListener(null);
        this.tvSureView = null;
    }
}
