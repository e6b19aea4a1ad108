/*
 * Connects StationAlarmCountActivity's fields to views found under a root view and routes clicks
 * on the filter text, the filter icon and the back icon to its onViewClicked. The three clickable
 * views are kept in fields so that unbind can detach their listeners later. unbind clears the
 * activity's view fields and listeners and may succeed only once per instance; a second call
 * throws IllegalStateException.
 */
package com.bradevik.backeightrounds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevia.mvsp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StationAlarmCountActivity_ViewBinding implements Unbinder {
    private StationAlarmCountActivity target;

    private View viewTvFilter;
    private View viewImvFilter;
    private View viewImvLeftBack;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public StationAlarmCountActivity_ViewBinding(StationAlarmCountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StationAlarmCountActivity_ViewBinding(final StationAlarmCountActivity target, View source) {
        this.target = target;

        View view;
        // A view missing from the layout makes this lookup throw, with the quoted field name in
        // the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.bradevik.backeightrounds.pro.R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, com.bradevik.backeightrounds.pro.R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.bradevik.backeightrounds.pro.R.id.imv_filter, "field 'imvFilter' and method 'onViewClicked'");
        target.imvFilter = Utils.castView(view, com.bradevik.backeightrounds.pro.R.id.imv_filter, "field 'imvFilter'", ImageView.class);
        viewImvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.bradevik.backeightrounds.pro.R.id.sw_alarm, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvAlarm = Utils.findRequiredViewAsType(source, com.bradevik.backeightrounds.pro.R.id.rcv_alarm, "field 'rcvAlarm'", RecyclerView.class);

        // The back icon has only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, com.bradevik.backeightrounds.pro.R.id.imv_left_back, "method 'onViewClicked'");
        viewImvLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StationAlarmCountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind fails the null check above.
        this.target = null;

        target.tvTitle = null;
        target.tvFilter = null;
        target.imvFilter = null;
        target.refreshLayout = null;
        target.rcvAlarm = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        viewTvFilter.setOnClickListener(null);
        viewTvFilter=null;
        viewImvFilter.setOnClickListener(null);
        viewImvFilter=null;
        viewImvLeftBack.setOnClickListener(null);
        viewImvLeftBack=null;
    }
}
