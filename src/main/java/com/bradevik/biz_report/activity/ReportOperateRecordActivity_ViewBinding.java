/*
 * Generated view binding for the operation record screen: it looks up the two RecyclerViews in the
 * layout, assigns them to the activity's fields, and clears them on unbind.
 */
package com.bradevik.biz_report.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class ReportOperateRecordActivity_ViewBinding implements Unbinder {
    private ReportOperateRecordActivity target;

    @UiThread
    public ReportOperateRecordActivity_ViewBinding(ReportOperateRecordActivity target) {
        // With no explicit root, the search runs over the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportOperateRecordActivity_ViewBinding(ReportOperateRecordActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when the id is missing or the view
        // is not a RecyclerView.
        target.rcvPrevious = Utils.findRequiredViewAsType(source, R.id.rcv_previous, "field 'rcvPrevious'", RecyclerView.class);
        target.rcvAfter = Utils.findRequiredViewAsType(source, R.id.rcv_after, "field 'rcvAfter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportOperateRecordActivity target = this.target;
        // A second unbind fails fast, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPrevious = null;
        target.rcvAfter = null;
    }
}
