/*
 * Connects a ReportVehicleActivity to its layout by assigning each of its view fields from the
 * source hierarchy and sending clicks on the commit button and the cons_free view to the
 * activity's OnViewClicked. OnViewClicked has to tell the two apart by view id. The constructor
 * also reads the warn_not_select_reason string into strWarnReason. Each required lookup throws if
 * the id is missing or the view has the wrong type. unbind may run only once: it nulls the fields
 * and detaches both listeners, and a second call throws.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class ReportVehicleActivity_ViewBinding implements Unbinder {
    private ReportVehicleActivity target;

    /**
     * Holds the btn_commit view so that unbind can remove its click listener later.
     */
    private View view7f0b0039;
    /**
     * Holds the cons_free view for the same reason; the activity has no field for this view.
     */
    private View view7f0b0050;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public ReportVehicleActivity_ViewBinding(ReportVehicleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportVehicleActivity_ViewBinding(final ReportVehicleActivity target, View source) {
        this.target = target;

        View view;
        target.llVehicle = Utils.findRequiredViewAsType(source, R.id.ll_vehicle, "field 'llVehicle'", LinearLayout.class);
        target.tvNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'tvNeedCount'", TextView.class);
        target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        target.tvFreeVehicle = Utils.findRequiredViewAsType(source, R.id.tv_free_vehicle, "field 'tvFreeVehicle'", TextView.class);
        target.rcvFree = Utils.findRequiredViewAsType(source, R.id.rcv_free_vehicle, "field 'rcvFree'", RecyclerView.class);
        target.tvHasScheduled = Utils.findRequiredViewAsType(source, R.id.tv_has_scheduled, "field 'tvHasScheduled'", TextView.class);
        target.tvCloseUp = Utils.findRequiredViewAsType(source, R.id.tv_close_up, "field 'tvCloseUp'", TextView.class);
        target.imv01 = Utils.findRequiredViewAsType(source, R.id.imv01, "field 'imv01'", ImageView.class);
        // One lookup serves both the btnCommit field and its click listener, so the listener is
        // attached to the same instance the activity holds.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'OnViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view7f0b0039 = view;
        // A debounced listener, so a quick burst of taps produces a single OnViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // cons_free is looked up only to attach the listener; it is never cast or stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.cons_free, "method 'OnViewClicked'");
        view7f0b0050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });

        // The string is resolved through the source view's context at bind time, so it follows the
        // locale in effect at that moment.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strWarnReason = res.getString(R.string.warn_not_select_reason);
    }

    @Override
    public void unbind() {
        ReportVehicleActivity target = this.target;
        // The target is read into a local and then cleared, which makes any later unbind call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVehicle = null;
        target.tvNeedCount = null;
        target.tvSelectedCount = null;
        target.tvFreeVehicle = null;
        target.rcvFree = null;
        target.tvHasScheduled = null;
        target.tvCloseUp = null;
        target.imv01 = null;
        target.btnCommit = null;

        // Detaching the listeners stops the views from keeping references to the activity after
        // unbind.
        view7f0b0039.setOnClickListener(null);
        view7f0b0039 = null;
        view7f0b0050.setOnClickListener(null);
        view7f0b0050 = null;
    }
}
