/*
 * Connects the license detail screen to its layout. The constructor finds the list and title views
 * by id inside the given root and assigns them to the activity's fields. It also puts a debounced
 * click listener on the back image that forwards to the activity's onViewClicked. unbind undoes
 * all of this and works only once per binding.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class QualifiedLicenseDetailActivity_ViewBinding implements Unbinder {
    private QualifiedLicenseDetailActivity target;
    private View view7f090256;

    /**
     * Uses the window's decor view as the root for the lookup, so the activity's content view must
     * already be set when this runs.
     */
    public QualifiedLicenseDetailActivity_ViewBinding(QualifiedLicenseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QualifiedLicenseDetailActivity_ViewBinding(final QualifiedLicenseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The back image is only a click target and no field is assigned. The view is kept so
        // unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QualifiedLicenseDetailActivity target = this.target;
        // The first call clears target before anything else, so a second call sees null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tv_title = null;

        // Removing the listener drops the anonymous class's reference to the target, so the view
        // stops keeping the activity reachable.
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
    }
}
