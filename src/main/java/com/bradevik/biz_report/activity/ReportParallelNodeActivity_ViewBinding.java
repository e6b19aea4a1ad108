/*
 * Generated view binding that assigns the parallel-node RecyclerView to the activity and releases
 * it on unbind.
 */
package com.bradevik.biz_report.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class ReportParallelNodeActivity_ViewBinding implements Unbinder {
    private ReportParallelNodeActivity target;

    @UiThread
    public ReportParallelNodeActivity_ViewBinding(ReportParallelNodeActivity target) {
        // Uses the window's decor view as the search root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportParallelNodeActivity_ViewBinding(ReportParallelNodeActivity target, View source) {
        this.target = target;

        // Throws if rcv_parallel_nodes is absent or is not a RecyclerView, and the quoted field
        // name is used in the message.
        target.rcvNodes = Utils.findRequiredViewAsType(source, R.id.rcv_parallel_nodes, "field 'rcvNodes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportParallelNodeActivity target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvNodes = null;
    }
}
