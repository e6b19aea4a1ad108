/*
 * Binds a StationPatrolListActivity's view pager, tab layout and two tap targets to views in its
 * layout, and undoes that wiring on unbind. The two-argument constructor fills the activity's
 * fields, keeps both tapped views, and gives each a debounced listener that forwards to the
 * activity. unbind must run only once, after which the activity's bound fields are null.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class StationPatrolListActivity_ViewBinding implements Unbinder {
    private StationPatrolListActivity target;

    private View view7f0b00e1;
    private View view7f0b00e5;

    public StationPatrolListActivity_ViewBinding(StationPatrolListActivity target) {
        // Searches the activity's whole window, through its decor view, for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public StationPatrolListActivity_ViewBinding(final StationPatrolListActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_station, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        view7f0b00e1 = view;
        // Both targets call the same onViewClicked, which has to branch on the view's id;
        // debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_search, "method 'onViewClicked'");
        view7f0b00e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StationPatrolListActivity target = this.target;
        // Clearing target first makes a second call throw rather than touch released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        view7f0b00e1.setOnClickListener(null);
        view7f0b00e1 = null;
        view7f0b00e5.setOnClickListener(null);
        view7f0b00e5 = null;
    }
}
