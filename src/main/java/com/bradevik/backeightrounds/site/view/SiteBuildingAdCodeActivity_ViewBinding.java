/*
 * Finds SiteBuildingAdCodeActivity's refresh layout, list and title views in a root view and
 * assigns them to the activity. Debounced taps on the back icon are forwarded to onViewClicked.
 * unbind nulls those fields and detaches the listener.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class SiteBuildingAdCodeActivity_ViewBinding implements Unbinder {
    private SiteBuildingAdCodeActivity target;
    /**
     * Kept only so that unbind can remove the back icon's click listener.
     */
    private View view7f090256;

    public SiteBuildingAdCodeActivity_ViewBinding(SiteBuildingAdCodeActivity target) {
        // Uses the window's decor view as the lookup root, so the content layout must be set
        // before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SiteBuildingAdCodeActivity_ViewBinding(final SiteBuildingAdCodeActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_monitor_adcode, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rcvAdcode = Utils.findRequiredViewAsType(source, R.id.rcv_adcode, "field 'rcvAdcode'", RecyclerView.class);
        // The title view's id comes from another module's R class, so that id must be present in
        // this activity's layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_title, "field 'tvTitle'", TextView.class);
        View viewAicon = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        view7f090256 = viewAicon;
        viewAicon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SiteBuildingAdCodeActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcvAdcode = null;
        target.tvTitle = null;

        // Removing the listener stops a late tap from reaching an activity whose fields are
        // already null.
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
    }
}
