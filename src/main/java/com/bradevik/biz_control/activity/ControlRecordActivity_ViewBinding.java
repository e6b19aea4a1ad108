/*
 * Binds the refresh layout and the list of a ControlRecordActivity to views found under a root
 * view, and releases them again on unbind. The constructor must run after the activity's layout is
 * set, and unbind may run only once.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_control.R;

public class ControlRecordActivity_ViewBinding implements Unbinder {
    private ControlRecordActivity target;

    @UiThread
    public ControlRecordActivity_ViewBinding(ControlRecordActivity target) {
        // Uses the window's decor view as the root, so the ids are searched over the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControlRecordActivity_ViewBinding(ControlRecordActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControlRecordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcv = null;
    }
}
