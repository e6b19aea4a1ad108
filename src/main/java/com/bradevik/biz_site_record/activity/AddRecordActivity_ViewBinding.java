/*
 * Connects AddRecordActivity's fields to the views in its window, wires the submit button to
 * onViewClicked and loads the tab titles from resources. The constructor does every lookup at
 * once. unbind later clears the same fields and removes the one listener set here, so any view
 * added to one side has to be added to the other.
 */
package com.bradevik.biz_site_record.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_site_record.R;

public class AddRecordActivity_ViewBinding implements Unbinder {
    private AddRecordActivity target;

    private View btnSubmitView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRecordActivity_ViewBinding(final AddRecordActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is missing from source or
        // the view is not of the given class. The quoted field description is used in the
        // exception message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // One view serves as both the btnSubmit field and the click source, so it is looked up
        // once and then cast separately.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        // Kept here because unbind nulls target.btnSubmit but still has to remove the click
        // listener from this view.
        btnSubmitView = view;
        // The debouncing listener drops further clicks until the main thread enables it again, so
        // a quick double tap on submit calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_sv, "field 'scrollView'", NestedScrollView.class);
        target.consPart2 = Utils.findRequiredViewAsType(source, R.id.cons_part2, "field 'consPart2'", ConstraintLayout.class);
        target.consPart3 = Utils.findRequiredViewAsType(source, R.id.cons_part3, "field 'consPart3'", ConstraintLayout.class);
        target.rcvBaseRequired = Utils.findRequiredViewAsType(source, R.id.rcv_base_required, "field 'rcvBaseRequired'", RecyclerView.class);
        target.rcvBaseOptional = Utils.findRequiredViewAsType(source, R.id.rcv_base_optional, "field 'rcvBaseOptional'", RecyclerView.class);
        target.rcvAttachRequired = Utils.findRequiredViewAsType(source, R.id.rcv_attach_required, "field 'rcvAttachRequired'", RecyclerView.class);
        target.rcvAttachOptional = Utils.findRequiredViewAsType(source, R.id.rcv_attach_optional, "field 'rcvAttachOptional'", RecyclerView.class);
        target.rcvSubRequired = Utils.findRequiredViewAsType(source, R.id.rcv_sub_required, "field 'rcvSubRequired'", RecyclerView.class);
        target.rcvSubOptional = Utils.findRequiredViewAsType(source, R.id.rcv_sub_optional, "field 'rcvSubOptional'", RecyclerView.class);
        // Field numbering does not follow the ids. tvRequired01 and tvOptional01 use tv_required
        // and tv_optional, while the second and third pairs use the ids with suffixes.
        target.tvRequired01 = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'tvRequired01'", TextView.class);
        target.tvOptional01 = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'tvOptional01'", TextView.class);
        target.tvRequired02 = Utils.findRequiredViewAsType(source, R.id.tv_required2, "field 'tvRequired02'", TextView.class);
        target.tvOptional02 = Utils.findRequiredViewAsType(source, R.id.tv_optional2, "field 'tvOptional02'", TextView.class);
        target.tvRequired03 = Utils.findRequiredViewAsType(source, R.id.tv_required3, "field 'tvRequired03'", TextView.class);
        target.tvOptional03 = Utils.findRequiredViewAsType(source, R.id.tv_optional3, "field 'tvOptional03'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'tvBase'", TextView.class);

        // The resources come from the context of the bound source view rather than from the
        // activity field.
        Context context = source.getContext();
        Resources res = context.getResources();

        // tabArray is filled during binding, so it is already set when the binder's constructor
        // returns.
        target.tabArray = res.getStringArray(R.array.info_tab_array);
    }

    @Override
    public void unbind() {
        AddRecordActivity target = this.target;
        // A second call to unbind fails here instead of silently nulling fields on a target that
        // was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binder no longer points at
        // the activity.
        this.target = null;

        target.tabLayout = null;
        target.btnSubmit = null;
        target.scrollView = null;
        target.consPart2 = null;
        target.consPart3 = null;
        target.rcvBaseRequired = null;
        target.rcvBaseOptional = null;
        target.rcvAttachRequired = null;
        target.rcvAttachOptional = null;
        target.rcvSubRequired = null;
        target.rcvSubOptional = null;
        target.tvRequired01 = null;
        target.tvOptional01 = null;
        target.tvRequired02 = null;
        target.tvOptional02 = null;
        target.tvRequired03 = null;
        target.tvOptional03 = null;
        target.llContent = null;
        target.tvBase = null;

        // Removing the listener breaks the button's link to the anonymous class, which holds the
        // activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

    }
}
