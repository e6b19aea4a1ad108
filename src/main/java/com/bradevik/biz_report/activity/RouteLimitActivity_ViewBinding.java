/*
 * Wires RouteLimitActivity's views and clicks. The constructor finds five display views under the
 * source view and stores them in the activity's fields. It attaches a debouncing listener to the
 * address area and the OK button, each forwarding to onViewClicked. Both views are kept here so
 * unbind can remove the listeners, and unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.bradevik.biz_report.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class RouteLimitActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private RouteLimitActivity target;
    private View view2131427572;
    private View view2131427391;

    public RouteLimitActivity_ViewBinding(RouteLimitActivity target) {
        // Uses the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RouteLimitActivity_ViewBinding(final RouteLimitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or has the wrong type, and the
        // message names the field.
        target.txtLinetip = Utils.findRequiredViewAsType(source, R.id.txt_linetip, "field 'txtLinetip'", TextView.class);
        target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'txtSpeed'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", ConstraintLayout.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        // The address area gets only a listener, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.layout_gotoaddress, "method 'onViewClicked'");
        view2131427572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view2131427391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RouteLimitActivity target = this.target;
        // target is nulled first, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLinetip = null;
        target.txtSpeed = null;
        target.txtAddress = null;
        target.layout_address = null;
        target.llSpeed = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        view2131427572.setOnClickListener(null);
        view2131427572 = null;
        view2131427391.setOnClickListener(null);
        view2131427391 = null;
    }
}
