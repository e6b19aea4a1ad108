/*
 * Connects OrgTreeActivity's two lists and its counter to the activity's fields, and routes clicks
 * on the back, close and confirm views to OnViewClicked. unbind clears those fields and removes
 * the three listeners.
 */
package com.bradevik.biz_site_record.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_site_record.R;

public class OrgTreeActivity_ViewBinding implements Unbinder {
    private OrgTreeActivity target;

    private View tvBackView;
    private View tvCloseView;
    private View btnCertainView;

    @UiThread
    public OrgTreeActivity_ViewBinding(OrgTreeActivity target) {
        // Looks views up in the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgTreeActivity_ViewBinding(final OrgTreeActivity target, View source) {
        this.target = target;

        target.rcvOrg = Utils.findRequiredViewAsType(source, R.id.rcv_org, "field 'rcvOrg'", RecyclerView.class);
        target.rcvRoute = Utils.findRequiredViewAsType(source, R.id.rcv_route, "field 'rcvRoute'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);

        View view;
        // The back, close and confirm views are looked up only to attach listeners, because the
        // activity has no fields for them. Each one is kept in this binder so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
        tvBackView = view;
        // Each debouncing listener drops repeat clicks until the main thread enables it again. All
        // three call the same method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'OnViewClicked'");
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_certain, "method 'OnViewClicked'");
        btnCertainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrgTreeActivity target = this.target;
        // Calling unbind a second time throws rather than clearing a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvOrg = null;
        target.rcvRoute = null;
        target.tvCount = null;

        // Removing the listeners drops each view's reference to the anonymous class that holds the
        // activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        btnCertainView.setOnClickListener(null);
        btnCertainView = null;

    }
}
