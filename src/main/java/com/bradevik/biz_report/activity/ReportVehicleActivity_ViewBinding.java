/*
 * Connects ReportVehicleActivity's annotated fields and click method to its views, in the form
 * ButterKnife uses. The constructor looks up each required view under the root, stores it on the
 * activity, routes taps on btn_commit and cons_free through debounced listeners to OnViewClicked
 * and reads the warning string. unbind reverses this, and only once.
 */
package com.bradevik.biz_report.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class ReportVehicleActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; null marks the bindings as already released.
     */
    private ReportVehicleActivity target;
    private View viewBtnCommit;
    private View viewConsFree;
    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public ReportVehicleActivity_ViewBinding(ReportVehicleActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ReportVehicleActivity_ViewBinding(ReportVehicleActivity target, View rootView) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.llVehicle = Utils.findRequiredViewAsType(rootView, R.id.ll_vehicle, "field 'llVehicle'", LinearLayout.class);
        target.tvNeedCount = Utils.findRequiredViewAsType(rootView, R.id.tv_need_count, "field 'tvNeedCount'", TextView.class);
        target.tvSelectedCount = Utils.findRequiredViewAsType(rootView, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        target.tvFreeVehicle = Utils.findRequiredViewAsType(rootView, R.id.tv_free_vehicle, "field 'tvFreeVehicle'", TextView.class);
        target.rcvFree = Utils.findRequiredViewAsType(rootView, R.id.rcv_free_vehicle, "field 'rcvFree'", RecyclerView.class);
        target.tvCloseUp = Utils.findRequiredViewAsType(rootView, R.id.tv_close_up, "field 'tvCloseUp'", TextView.class);
        target.imv01 = Utils.findRequiredViewAsType(rootView, R.id.imv01, "field 'imv01'", ImageView.class);
        View view = Utils.findRequiredView(rootView, R.id.btn_commit, "field 'btnCommit' and method 'OnViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        // Kept so that unbind can remove the listener.
        viewBtnCommit = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // next main-thread turn, so a double tap does not run OnViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // cons_free gets no field, only the click route.
        view = Utils.findRequiredView(rootView, R.id.cons_free, "method 'OnViewClicked'");
        viewConsFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });

        Context context = rootView.getContext();
        Resources res = context.getResources();

        target.strWarnReason=res.getString(R.string.warn_not_select_reason);
    }

    @Override
    public void unbind() {
        ReportVehicleActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llVehicle = null;
        target.tvNeedCount = null;
        target.tvSelectedCount = null;
        target.tvFreeVehicle = null;
        target.rcvFree = null;
        target.tvCloseUp = null;
        target.imv01 = null;
        target.btnCommit = null;
        // Listeners are removed so the views stop calling into the released activity.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;

        viewConsFree.setOnClickListener(null);
        viewConsFree=null;
    }
}
