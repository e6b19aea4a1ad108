/*
 * Binds seven views plus the new-task button of an IntelligentControlActivity by id and routes
 * button clicks to onViewClicked. unbind nulls every field and detaches the click listener. Any
 * missing id makes the constructor throw, and calling unbind twice throws because target is
 * cleared on the first call.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class IntelligentControlActivity_ViewBinding implements Unbinder {
    private IntelligentControlActivity target;

    /**
     * Kept separately so unbind can still remove the listener after the activity's btnNew field
     * has been nulled.
     */
    private View btnNewView;

    @UiThread
    public IntelligentControlActivity_ViewBinding(IntelligentControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentControlActivity_ViewBinding(final IntelligentControlActivity target, View source) {
        this.target = target;

        target.rcvInstruction = Utils.findRequiredViewAsType(source, R.id.rcv_instruction, "field 'rcvInstruction'", RecyclerView.class);
        target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
        target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'tvPosition'", TextView.class);
        target.tvGpsTime = Utils.findRequiredViewAsType(source, R.id.tv_gps_time_value, "field 'tvGpsTime'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
        View view;
        // The view is found once and then cast, so a wrong view type is reported against the
        // btnNew field.
        view = Utils.findRequiredView(source, R.id.btn_new, "field 'btnNew' and method 'onViewClicked'");
        target.btnNew = Utils.castView(view, R.id.btn_new, "field 'btnNew'", Button.class);
        btnNewView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still being debounced, so a rapid double tap does not open the new-task screen twice.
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
        IntelligentControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvInstruction = null;
        target.vpPhoto = null;
        target.tvPlateNo = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.tvGpsTime = null;
        target.tvRight = null;
        target.btnNew = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnNewView.setOnClickListener(null);
        btnNewView = null;
    }
}
