/*
 * Generated view binding that assigns the refresh layout, the node list and the toolbar's
 * right-hand TextView to the activity, and nulls all three on unbind. The right-hand TextView is
 * bound here because init resizes it before setting the "操作日志" action. The single-argument
 * constructor searches the window's decor view.
 */
package com.bradevik.biz_report.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;

public class ReportProcessNodeActivity_ViewBinding implements Unbinder {

    private ReportProcessNodeActivity target;

    @UiThread
    public ReportProcessNodeActivity_ViewBinding(ReportProcessNodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportProcessNodeActivity_ViewBinding(ReportProcessNodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, and the quoted
        // field name appears in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_nodes, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvNodes = Utils.findRequiredViewAsType(source, R.id.rcv_nodes, "field 'rcvNodes'", RecyclerView.class);
        // The toolbar's right-hand TextView comes from the same root, so the activity layout must
        // contain toolbar_righttxt.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportProcessNodeActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view references lets the activity stop holding views from a destroyed
        // layout.
        target.refreshLayout = null;
        target.rcvNodes = null;
        target.tvRight = null;
    }
}
