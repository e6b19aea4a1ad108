/*
 * Butter Knife binding for ControlLogActivity. The constructor finds the refresh layout and the
 * recycler view in the given root, the window's decor view by default, and assigns them to the
 * activity's fields. unbind nulls those fields and may be called only once.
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

public class ControlLogActivity_ViewBinding implements Unbinder {
    private ControlLogActivity target;

    @UiThread
    public ControlLogActivity_ViewBinding(ControlLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControlLogActivity_ViewBinding(ControlLogActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvLog = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcvLog'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControlLogActivity target = this.target;
        // target is cleared before the fields, so a repeated call fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcvLog = null;
    }
}
