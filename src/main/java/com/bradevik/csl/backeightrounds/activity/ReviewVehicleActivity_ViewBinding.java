/*
 * Binds ReviewVehicleActivity's tab layout and pager by id from the given root. It also attaches a
 * debounced click listener to the back image that calls onViewClicked. unbind clears both fields
 * and the listener, and a second unbind throws IllegalStateException.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class ReviewVehicleActivity_ViewBinding implements Unbinder {
    private ReviewVehicleActivity target;
    private View lfBackView;

    public ReviewVehicleActivity_ViewBinding(ReviewVehicleActivity target) {
        // Roots the lookup at the window's decor view, so it must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ReviewVehicleActivity_ViewBinding(final ReviewVehicleActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_review, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_review_fragment, "field 'viewPager'", ViewPager.class);
        // The back image is only a click target, kept in a field so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        lfBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewVehicleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        lfBackView.setOnClickListener(null);
        lfBackView = null;
    }
}
