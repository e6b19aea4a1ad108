/*
 * Wires SiteRecordListActivity's three view fields from a root view and sends add-button clicks to
 * onViewClicked; unbind undoes all of it. The single-argument constructor uses the window's decor
 * view as the root, and each lookup throws if its view is missing or has the wrong type.
 */
package com.bradevik.biz_site_record.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bradevik.biz_site_record.R;

public class SiteRecordListActivity_ViewBinding implements Unbinder {
    private SiteRecordListActivity target;

    private View view7f0a00bd;

    public SiteRecordListActivity_ViewBinding(SiteRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SiteRecordListActivity_ViewBinding(final SiteRecordListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
        view7f0a00bd = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // double tap starts only one AddRecordActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imvDot = Utils.findRequiredViewAsType(source, R.id.imv_dot, "field 'imvDot'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        SiteRecordListActivity target = this.target;
        // A second call to unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdd = null;
        target.imvDot = null;
        target.webView = null;

        // The button reference kept here is what lets its listener be removed, so the view no
        // longer holds the activity.
        view7f0a00bd.setOnClickListener(null);
        view7f0a00bd = null;
    }
}
