/*
 * Wires RouteDetailActivity's views and clicks. The constructor finds each required view under the
 * source view, which is the window's decor view by default. It stores four of them in the
 * activity's fields and attaches a debouncing listener to five views, each forwarding to
 * onViewClicked. The clicked views are kept here so unbind can detach their listeners and null
 * every reference. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.bradevik.biz_report.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

/**
 * 线路详情
 */

public class RouteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private RouteDetailActivity target;
    /**
     * These five fields keep the views that got listeners, so unbind can remove each one.
     */
    private View view2131427514;
    private View view2131427823;
    private View view2131427394;
    private View view2131427899;
    private View view2131427827;

    public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
        // Binds against the decor view, so the layout must be set first; findRequiredView throws
        // if a view is missing.
        this(target, target.getWindow().getDecorView());
    }

    public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
        this.target = target;
        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'tvAddress'", TextView.class);
        // The view is both a field and a click source, so it is found once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_schedule_route, "field 'tvScheduleRoute' and method 'onViewClicked'");
        target.tvScheduleRoute = Utils.castView(view, R.id.tv_schedule_route, "field 'tvScheduleRoute'", TextView.class);
        view2131427899 = view;
        // The debouncing listener drops a click that comes in before the previous one has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cert_route, "field 'tvCertRoute' and method 'onViewClicked'");
        target.tvCertRoute = Utils.castView(view, R.id.tv_cert_route, "field 'tvCertRoute'", TextView.class);
        view2131427827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131427394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back views have no field in the activity, so only the listener and the view
        // reference here are kept.
        view = Utils.findRequiredView(source, R.id.imv_back_to_map, "method 'onViewClicked'");
        view2131427514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_to_map, "method 'onViewClicked'");
        view2131427823 = view;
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
        // target is nulled before anything else, so a repeated unbind fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvScheduleRoute = null;
        target.tvCertRoute = null;
        target.btnSubmit = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131427899.setOnClickListener(null);
        view2131427899 = null;
        view2131427827.setOnClickListener(null);
        view2131427827 = null;
        view2131427394.setOnClickListener(null);
        view2131427394 = null;
        view2131427514.setOnClickListener(null);
        view2131427514 = null;
        view2131427823.setOnClickListener(null);
        view2131427823 = null;
    }
}
