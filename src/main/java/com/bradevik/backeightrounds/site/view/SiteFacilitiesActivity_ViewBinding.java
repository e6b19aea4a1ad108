/*
 * Binds five views of SiteFacilitiesActivity from a root view into its fields. Debounced click
 * listeners on the back icon and the monitor button both call the activity's onViewClicked, which
 * tells them apart by view id. unbind clears the fields, detaches both listeners and throws if it
 * has already run.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class SiteFacilitiesActivity_ViewBinding implements Unbinder {
    private SiteFacilitiesActivity target;
    /**
     * The back-icon view, held so that unbind can remove its listener.
     */
    private View view7f090256;
    /**
     * The monitor-button view, held for the same reason.
     */
    private View view7f09007f;

    public SiteFacilitiesActivity_ViewBinding(SiteFacilitiesActivity target) {
        // The default constructor searches the window's decor view, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SiteFacilitiesActivity_ViewBinding(final SiteFacilitiesActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        target.consSelect = Utils.findRequiredViewAsType(source, R.id.cons_select, "field 'consSelect'", ConstraintLayout.class);
        // The title id comes from another module's R class, and the lookup throws if the layout
        // does not contain it.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_title, "field 'tvTitle'", TextView.class);
        View viewAicon = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        view7f090256 = viewAicon;
        viewAicon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons share one handler, so a new button bound here also needs a matching case in
        // onViewClicked.
        View viewBcon = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onViewClicked'");
        view7f09007f = viewBcon;
        viewBcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SiteFacilitiesActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw, not run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.cbSelectAll = null;
        target.consSelect = null;
        target.tvTitle = null;

        // The listeners are detached after the fields are nulled so that no debounced tap reaches
        // the activity once its views are gone.
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f09007f.setOnClickListener(null);
        view7f09007f = null;
    }
}
