/*
 * Looks up the three views that SiteBuildingActivity needs inside a root view and writes them into
 * the activity's fields. It also sends debounced taps on the back icon to the activity's
 * onViewClicked. unbind reverses both steps, and a second call to unbind throws.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.backeightrounds.pro.R;

public class SiteBuildingActivity_ViewBinding implements Unbinder {
    private SiteBuildingActivity target;
    /**
     * Holds the back-icon view so that unbind can detach its click listener after the activity's
     * fields are cleared.
     */
    private View view7f090256;

    public SiteBuildingActivity_ViewBinding(SiteBuildingActivity target) {
        // Searches from the window's decor view, so the activity's content must already be
        // inflated; a required view that cannot be found makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public SiteBuildingActivity_ViewBinding(final SiteBuildingActivity target, View source) {
        this.target = target;

        target.rcvAdcode = Utils.findRequiredViewAsType(source, R.id.rcv_adcode, "field 'rcvAdcode'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
        SiteBuildingActivity target = this.target;
        // Clearing target first makes any later call to unbind fail fast, not null out the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvAdcode = null;
        target.edtSearch = null;
        target.refreshLayout = null;

        view7f090256.setOnClickListener(null);
        view7f090256 = null;
    }
}
