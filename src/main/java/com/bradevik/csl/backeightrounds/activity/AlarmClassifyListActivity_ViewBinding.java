/*
 * Binds the activity's views and click handlers. The constructor looks up each required view by id
 * in the given root, stores it in the activity's package-visible fields, and sends clicks on the
 * four buttons to onViewClicked. unbind releases those references and listeners and may run only
 * once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class AlarmClassifyListActivity_ViewBinding implements Unbinder {
    private AlarmClassifyListActivity target;

    private View viewDatePrevious;
    private View viewPickTime;
    private View viewLeftBack;
    private View viewDateNext;

    /**
     * Uses the window's decor view as root, so ids are searched in the whole activity layout.
     */
    public AlarmClassifyListActivity_ViewBinding(AlarmClassifyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlarmClassifyListActivity_ViewBinding(final AlarmClassifyListActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired helpers throw when a view with that id is missing or has
        // another type; the quoted text names the field or method in that error.
        target.rcvAlarm = Utils.findRequiredViewAsType(source, R.id.rcv_alarm, "field 'rcvAlarm'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_alarm, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
        // The next-date button is both a bound field and a click source, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.imv_date_next, "field 'imvNext' and method 'onViewClicked'");
        target.imvNext = Utils.castView(view, R.id.imv_date_next, "field 'imvNext'", ImageView.class);
        viewDateNext = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap does not step the date twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These buttons are click sources only, so the view is kept just to clear its listener in
        // unbind.
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        viewLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_pick_time, "method 'onViewClicked'");
        viewPickTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_date_previous, "method 'onViewClicked'");
        viewDatePrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmClassifyListActivity target = this.target;
        // A second unbind throws; clearing target right after the check makes every later call
        // fail it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvAlarm = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.tvSelectedDate = null;
        target.imvNext = null;

        // Removing the listeners stops late clicks from reaching the activity after its view
        // fields are nulled.
        viewDateNext.setOnClickListener(null);
        viewDateNext = null;
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewPickTime.setOnClickListener(null);
        viewPickTime = null;
        viewDatePrevious.setOnClickListener(null);
        viewDatePrevious = null;
    }
}
