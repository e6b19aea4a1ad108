/*
 * Finds the SmartRefreshLayout (srl_log) and RecyclerView (rcv_log) for ReportApproveLogActivity,
 * casts each to its field type, and clears both fields on unbind.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;

public class ReportApproveLogActivity_ViewBinding implements Unbinder {
    private ReportApproveLogActivity target;

    public ReportApproveLogActivity_ViewBinding(ReportApproveLogActivity target) {
        // This constructor searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ReportApproveLogActivity_ViewBinding(ReportApproveLogActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvLog = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcvLog'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportApproveLogActivity target = this.target;
        // Unbinding twice throws IllegalStateException, because target is nulled the first time;
        // both view fields are cleared only after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcvLog = null;
    }
}
