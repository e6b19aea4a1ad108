/*
 * Connects a RouteDetailActivity to its layout and sends clicks from five views to onViewClicked.
 * Those are the schedule tab, the cert tab, the submit button, the back icon and the back text.
 * The first three also fill activity fields, while the two back views only get listeners. Every
 * clickable view is kept in a field so that unbind can detach its listener. unbind is one-shot and
 * nulls the activity's view fields.
 */
package com.bradevik.biz_shedule.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class RouteDetailActivity_ViewBinding implements Unbinder {
    private RouteDetailActivity target;

    /**
     * The five fields hold, in order, tv_schedule_route, tv_cert_route, btn_submit,
     * imv_back_to_map and tv_back_to_map, for listener removal.
     */
    private View view7f0b021d;
    private View view7f0b01e1;
    private View view7f0b0040;
    private View view7f0b00b6;
    private View view7f0b01dd;

    /**
     * Searches the decor view, so the activity's content view must already be set.
     */
    public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'tvAddress'", TextView.class);
        // One lookup feeds both the field cast and the listener, so they refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_schedule_route, "field 'tvScheduleRoute' and method 'onViewClicked'");
        target.tvScheduleRoute = Utils.castView(view, R.id.tv_schedule_route, "field 'tvScheduleRoute'", TextView.class);
        view7f0b021d = view;
        // Debounced, so quick repeat taps on a tab lead to only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cert_route, "field 'tvCertRoute' and method 'onViewClicked'");
        target.tvCertRoute = Utils.castView(view, R.id.tv_cert_route, "field 'tvCertRoute'", TextView.class);
        view7f0b01e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f0b0040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back views are never stored on the activity; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.imv_back_to_map, "method 'onViewClicked'");
        view7f0b00b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_to_map, "method 'onViewClicked'");
        view7f0b01dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RouteDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvScheduleRoute = null;
        target.tvCertRoute = null;
        target.btnSubmit = null;

        // Removing the listeners drops the views' references to the activity.
        view7f0b021d.setOnClickListener(null);
        view7f0b021d = null;
        view7f0b01e1.setOnClickListener(null);
        view7f0b01e1 = null;
        view7f0b0040.setOnClickListener(null);
        view7f0b0040 = null;
        view7f0b00b6.setOnClickListener(null);
        view7f0b00b6 = null;
        view7f0b01dd.setOnClickListener(null);
        view7f0b01dd = null;
    }
}
