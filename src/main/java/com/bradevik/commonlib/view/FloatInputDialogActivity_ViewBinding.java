/*
 * Connects FloatInputDialogActivity's annotated fields and its click handler to views. The
 * constructors look up each required view by id, assign the three fields, and route clicks on
 * cancel, OK and add-photo through DebouncingOnClickListener into onViewClicked. unbind reverses
 * this and can run only once.
 */
package com.bradevik.commonlib.view;

import android.support.design.internal.FlowLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.commonlib.R;

public class FloatInputDialogActivity_ViewBinding implements Unbinder {
    private FloatInputDialogActivity target;
    private View txtCancelView;
    private View txtOkView;
    private View imvAddPhotoView;

    public FloatInputDialogActivity_ViewBinding(FloatInputDialogActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public FloatInputDialogActivity_ViewBinding(FloatInputDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type, so a layout mismatch fails at bind time and not on first use.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flowLayout'", FlowLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
        txtCancelView = view;
        // The debouncing listener ignores further clicks until it re-enables itself after the
        // current one, so a quick double tap on OK does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onViewClicked'");
        txtOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_add_photo, "method 'onViewClicked'");
        imvAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FloatInputDialogActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.editInput = null;
        target.flowLayout = null;

        // Clearing each listener stops the views from holding references to the binding and,
        // through it, to the activity.
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
        txtOkView.setOnClickListener(null);
        txtOkView = null;
        imvAddPhotoView.setOnClickListener(null);
        imvAddPhotoView = null;
    }
}
