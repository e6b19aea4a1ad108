/*
 * Binds the template grid RecyclerView of a ControlTemplateTypeActivity by id and clears it on
 * unbind. A missing view makes the constructor throw, and a second unbind throws because target is
 * already null.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class ControlTemplateTypeActivity_ViewBinding implements Unbinder {
    private ControlTemplateTypeActivity target;

    @UiThread
    public ControlTemplateTypeActivity_ViewBinding(ControlTemplateTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControlTemplateTypeActivity_ViewBinding(ControlTemplateTypeActivity target, View source) {
        this.target = target;

        // The description string names the field, so a failed lookup reports which binding was
        // missing.
        target.rcvGrid = Utils.findRequiredViewAsType(source, R.id.rcv_control_grid, "field 'rcvGrid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControlTemplateTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGrid = null;
    }
}
