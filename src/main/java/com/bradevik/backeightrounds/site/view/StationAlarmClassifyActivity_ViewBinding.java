/*
 * Binds the activity's annotated views by id and routes clicks on eight of them to OnViewClicked,
 * then undoes both in unbind. The constructor looks up each view in the given root, stores it in
 * the target's field and, for clickable views, keeps a private reference so unbind can detach the
 * listener later. imv_left_back is bound only for its click and has no field. unbind clears the
 * binding once; a second call throws.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.backeightrounds.pro.R;

public class StationAlarmClassifyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already cleared.
     */
    private StationAlarmClassifyActivity target;

    /**
     * Held only so unbind can remove the click listeners set on these views.
     */
    private View viewConsCalendar;
    private View viewTvArea;
    private View viewImvUpDown;
    private View viewImvPreDay;
    private View viewTvPreDay;
    private View viewTvNextDay;
    private View viewImvNextDay;
    private View viewImvLeftBack;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public StationAlarmClassifyActivity_ViewBinding(StationAlarmClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StationAlarmClassifyActivity_ViewBinding(final StationAlarmClassifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the description string, naming the field and method, when
        // the id is not found under source.
        view = Utils.findRequiredView(source, R.id.cons_calendar, "field 'consCalendar' and method 'OnViewClicked'");
        target.consCalendar = Utils.castView(view, R.id.cons_calendar, "field 'consCalendar'", ConstraintLayout.class);
        viewConsCalendar = view;
        // Each listener captures target and passes the clicked view, so OnViewClicked can switch
        // on its id; the debouncing base class drops repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The title id comes from another module's R class, matching the annotation in the
        // activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcvStationAlarm = Utils.findRequiredViewAsType(source, R.id.rcv_station_alarm, "field 'rcvStationAlarm'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'OnViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_up_down, "field 'imvUpDown' and method 'OnViewClicked'");
        target.imvUpDown = Utils.castView(view, R.id.imv_up_down, "field 'imvUpDown'", ImageView.class);
        viewImvUpDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.imv_previous_day, "field 'imvPreDay' and method 'OnViewClicked'");
        target.imvPreDay = Utils.castView(view, R.id.imv_previous_day, "field 'imvPreDay'", ImageView.class);
        viewImvPreDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_previous_day, "field 'tvPreDay' and method 'OnViewClicked'");
        target.tvPreDay = Utils.castView(view, R.id.tv_previous_day, "field 'tvPreDay'", TextView.class);
        viewTvPreDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_day, "field 'tvNextDay' and method 'OnViewClicked'");
        target.tvNextDay = Utils.castView(view, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
        viewTvNextDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_next_day, "field 'imvNextDay' and method 'OnViewClicked'");
        target.imvNextDay = Utils.castView(view, R.id.imv_next_day, "field 'imvNextDay'", ImageView.class);
        viewImvNextDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Bound for its click only; the activity holds no field for the back button.
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'OnViewClicked'");
        viewImvLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before clearing, so the fields can still be set to null after
        // this.target is cleared.
        StationAlarmClassifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are set to null so the activity stops referencing its views after unbinding.
        target.consCalendar = null;
        target.tvTitle = null;
        target.rcvStationAlarm = null;
        target.tvArea = null;
        target.imvUpDown = null;
        target.tvCalendar = null;
        target.refreshLayout = null;
        target.imvPreDay = null;
        target.tvPreDay = null;
        target.tvNextDay = null;
        target.imvNextDay = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold target.
        viewConsCalendar.setOnClickListener(null);
        viewConsCalendar = null;
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewImvUpDown.setOnClickListener(null);
        viewImvUpDown = null;
        viewImvPreDay.setOnClickListener(null);
        viewImvPreDay = null;
        viewTvPreDay.setOnClickListener(null);
        viewTvPreDay = null;
        viewTvNextDay.setOnClickListener(null);
        viewTvNextDay = null;
        viewImvNextDay.setOnClickListener(null);
        viewImvNextDay = null;
        viewImvLeftBack.setOnClickListener(null);
        viewImvLeftBack = null;
    }
}
