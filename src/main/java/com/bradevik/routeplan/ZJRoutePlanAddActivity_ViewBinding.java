/*
 * Connects ZJRoutePlanAddActivity's five view fields and its onViewClicked handler to views found
 * under a root view, and undoes that wiring on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. The two-argument constructor fills each field by id
 * and type, then attaches click listeners to the address row and the OK button. It keeps those two
 * views so unbind can detach their listeners. unbind may run only once.
 */
package com.bradevik.routeplan;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class ZJRoutePlanAddActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as its already-unbound flag, so a second unbind throws instead of
     * touching null fields.
     */
    private ZJRoutePlanAddActivity target;

    private View layoutGotoAddressView;

    private View btnOkView;

    public ZJRoutePlanAddActivity_ViewBinding(ZJRoutePlanAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZJRoutePlanAddActivity_ViewBinding(final ZJRoutePlanAddActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout must contain all five views.
        target.txtLineTip = Utils.findRequiredViewAsType(source, R.id.txt_linetip, "field 'txtLineTip'", TextView.class);
        target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'txtSpeed'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", ConstraintLayout.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_gotoaddress, "method 'onViewClicked'");
        layoutGotoAddressView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
        // double tap cannot open the drawing screen or return the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZJRoutePlanAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLineTip = null;
        target.txtSpeed = null;
        target.txtAddress = null;
        target.layout_address = null;
        target.llSpeed = null;

        // Listeners are detached before the views are dropped, so the activity is no longer
        // reachable from these views.
        layoutGotoAddressView.setOnClickListener(null);
        layoutGotoAddressView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
