/*
 * Binds the component list, plate text, module container and module name of a
 * NewControlTaskActivity, and forwards taps on the module container to the activity's
 * OnViewClicked. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root. unbind nulls the four fields, detaches the listener, and
 * throws if called again.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class NewControlTaskActivity_ViewBinding implements Unbinder {
    private NewControlTaskActivity target;

    /**
     * Holds the clickable container so unbind can detach its listener separately from the activity
     * field it clears.
     */
    private View consModuleView;

    @UiThread
    public NewControlTaskActivity_ViewBinding(NewControlTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewControlTaskActivity_ViewBinding(final NewControlTaskActivity target, View source) {
        this.target = target;

        target.rcvComp = Utils.findRequiredViewAsType(source, R.id.rcv_comp, "field 'rcvComp'", RecyclerView.class);
        target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
        View view;
        // The description names both the field and the method, so a missing cons_module view
        // reports that both bindings failed.
        view = Utils.findRequiredView(source, R.id.cons_module, "field 'consModule' and method 'OnViewClicked'");
        target.consModule = Utils.castView(view, R.id.cons_module, "field 'consModule'", ConstraintLayout.class);
        consModuleView = view;
        // Debouncing drops a tap that arrives while an earlier one is still being handled, so one
        // quick double tap reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.tvModule = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewControlTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvComp = null;
        target.tvPlateNo = null;
        target.consModule = null;
        target.tvModule = null;

        // Clearing the listener releases its reference to the activity, which the listener
        // captured as the final target.
        consModuleView.setOnClickListener(null);
        consModuleView = null;
    }
}
