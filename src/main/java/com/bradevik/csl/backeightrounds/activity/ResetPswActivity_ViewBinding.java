/*
 * Connects ResetPswActivity to its layout. The constructor finds the title, the three password
 * fields, the strength bar and the visibility icon inside the given root and assigns them. It also
 * attaches debounced click listeners to the visibility icon, the confirm button and the back view.
 * All three forward to the single onViewClicked, which branches on the view's id. unbind clears
 * those fields and listeners and throws if called a second time.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class ResetPswActivity_ViewBinding implements Unbinder {
    private ResetPswActivity target;
    private View lfView;
    private View btnConfirmView;
    private View imvPswShowView;

    public ResetPswActivity_ViewBinding(final ResetPswActivity target) {
        // Roots the lookup at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.edtOrigin = Utils.findRequiredViewAsType(source, R.id.edt_original_edit, "field 'edtOrigin'", EditText.class);
        target.edtNewPsd = Utils.findRequiredViewAsType(source, R.id.edt_new_edit, "field 'edtNewPsd'", EditText.class);
        target.edtConfirm = Utils.findRequiredViewAsType(source, R.id.edt_confirm_edit, "field 'edtConfirm'", EditText.class);
        target.tvGradient = Utils.findRequiredViewAsType(source, R.id.tv_gradient, "field 'tvGradient'", TextView.class);
        // The visibility icon is both a field and a click target, so one lookup serves both. It is
        // cast to ImageView for the field and kept as a plain View for the listener.
        view = Utils.findRequiredView(source, R.id.imv_psw_show_hide, "field 'imvPswShow' and method 'onViewClicked'");
        target.imvPswShow = Utils.castView(view, R.id.imv_psw_show_hide, "field 'imvPswShow'", ImageView.class);
        imvPswShowView = view;
        // A debounced listener ignores further clicks until the main thread has run again after
        // the first. A quick double tap on confirm therefore starts only one validation and
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button and the back view are only click targets, kept so their listeners can
        // be removed in unbind.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        lfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPswActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.edtOrigin = null;
        target.edtNewPsd = null;
        target.edtConfirm = null;
        target.tvGradient = null;
        target.imvPswShow = null;

        // Each listener is removed so these views stop holding a reference to the activity.
        imvPswShowView.setOnClickListener(null);
        imvPswShowView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        lfView.setOnClickListener(null);
        lfView = null;
    }
}
