/*
 * Butter Knife binding for ControlOperateRecordActivity. The constructor finds the "previous" and
 * "after" recycler views in the given root, defaulting to the window's decor view, and assigns
 * them to the activity's fields. unbind nulls both fields and may run only once.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class ControlOperateRecordActivity_ViewBinding implements Unbinder {
    private ControlOperateRecordActivity target;

    @UiThread
    public ControlOperateRecordActivity_ViewBinding(ControlOperateRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControlOperateRecordActivity_ViewBinding(ControlOperateRecordActivity target, View source) {
        this.target = target;

        target.rcvPrevious = Utils.findRequiredViewAsType(source, R.id.rcv_previous, "field 'rcvPrevious'", RecyclerView.class);
        target.rcvAfter = Utils.findRequiredViewAsType(source, R.id.rcv_after, "field 'rcvAfter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControlOperateRecordActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPrevious = null;
        target.rcvAfter = null;
    }
}
