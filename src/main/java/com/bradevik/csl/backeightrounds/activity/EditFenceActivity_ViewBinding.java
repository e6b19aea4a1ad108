/*
 * Binds EditFenceActivity's map view, close and clear buttons and tip label to their views. It
 * routes clicks on close, clear, back and finish to the activity's OnViewClicked, and loads two
 * tip strings from resources into the activity. The constructor finds each required view under a
 * source root, keeps the four clickable views and attaches debounced listeners. unbind reverses
 * this once and throws if called again.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

public class EditFenceActivity_ViewBinding implements Unbinder {
    private EditFenceActivity target;

    private View closeView;
    private View clearView;
    private View leftBackView;
    private View finishView;

    public EditFenceActivity_ViewBinding(EditFenceActivity target) {
        // Uses the window's decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditFenceActivity_ViewBinding(final EditFenceActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        // The close view is both assigned to btnClose and given a click listener, so the
        // description names both uses for the missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'btnClose' and method 'OnViewClicked'");
        target.btnClose = Utils.castView(view, R.id.tv_close, "field 'btnClose'", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'btnClear' and method 'OnViewClicked'");
        target.btnClear = Utils.castView(view, R.id.tv_clear, "field 'btnClear'", TextView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
        // The tip label gets no listener, so unbind only nulls its field.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'OnViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'OnViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });

        // Strings are read through the source view's context, so they follow that context's
        // resource configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tipAdd = res.getString(R.string.map_tip_long_click_add);
        target.tipDrag = res.getString(R.string.map_tip_long_click_drag);
    }

    @Override
    public void unbind() {
        EditFenceActivity target = this.target;
        // Nulling target first makes a second call fail here instead of touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.btnClose = null;
        target.btnClear = null;
        target.tvTip = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // activity through their click handlers.
        closeView.setOnClickListener(null);
        closeView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
