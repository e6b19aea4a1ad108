/*
 * Connects a RouteLimitActivity to its layout. It fills five view fields and sends clicks on
 * layout_gotoaddress and btn_ok to onViewClicked. Those two views are not fields of the activity;
 * they are kept here only so unbind can detach their listeners. unbind may run once; it nulls the
 * fields and removes both listeners.
 */
package com.bradevik.biz_shedule.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class RouteLimitActivity_ViewBinding implements Unbinder {
    private RouteLimitActivity target;

    /**
     * These hold layout_gotoaddress and btn_ok, in that order.
     */
    private View view7f0b00ee;
    private View view7f0b003d;

    /**
     * Binds against the decor view, so the content view must already be set.
     */
    public RouteLimitActivity_ViewBinding(RouteLimitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RouteLimitActivity_ViewBinding(final RouteLimitActivity target, View source) {
        this.target = target;

        View view;
        target.txtLinetip = Utils.findRequiredViewAsType(source, R.id.txt_linetip, "field 'txtLinetip'", TextView.class);
        target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'txtSpeed'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", ConstraintLayout.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        // Only a listener is attached; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.layout_gotoaddress, "method 'onViewClicked'");
        view7f0b00ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view7f0b003d = view;
        // A debounced listener, so a double tap on OK calls onViewClicked once.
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
        // A second unbind fails here because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLinetip = null;
        target.txtSpeed = null;
        target.txtAddress = null;
        target.layout_address = null;
        target.llSpeed = null;

        view7f0b00ee.setOnClickListener(null);
        view7f0b00ee = null;
        view7f0b003d.setOnClickListener(null);
        view7f0b003d = null;
    }
}
