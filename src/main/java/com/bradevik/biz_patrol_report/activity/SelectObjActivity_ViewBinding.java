/*
 * Connects SelectObjActivity's annotated view fields and its toolbar-title click handler to views
 * found in a layout, and releases them on unbind. Construction looks up each required view by id
 * and casts it to the field's type. unbind clears the fields and the listener and may run only
 * once.
 */
package com.bradevik.biz_patrol_report.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_patrol_report.R;
import com.bradevik.commonlib.view.IndexBar;

public class SelectObjActivity_ViewBinding implements Unbinder {
    private SelectObjActivity target;

    private View toolbarTitleView;

    public SelectObjActivity_ViewBinding(SelectObjActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    public SelectObjActivity_ViewBinding(final SelectObjActivity target, View source) {
        this.target = target;


        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onViewClicked'");
        toolbarTitleView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectObjActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tabLayout = null;
        target.rcvData = null;
        target.indexBar = null;
        target.tvIndicator = null;
        target.edtSearch = null;

        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;

    }
}
