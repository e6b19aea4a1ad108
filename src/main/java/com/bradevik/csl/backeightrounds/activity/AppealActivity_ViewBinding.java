/*
 * Binds AppealActivity's reason input, reason label and appeal button to their views, and routes
 * clicks on the appeal button and the back icon to the activity's onViewClicked. The constructor
 * finds each view under a source root and fails if a required one is missing. It keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once; it clears the
 * activity's fields and listeners.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class AppealActivity_ViewBinding implements Unbinder {
    private AppealActivity target;

    private View btnAppealView;
    private View leftBackView;

    public AppealActivity_ViewBinding(AppealActivity target) {
        // Without an explicit root, the lookup uses the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AppealActivity_ViewBinding(final AppealActivity target, View source) {
        this.target = target;

        View view;
        target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditText.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        // One lookup serves both the field and the click listener, so the description names both
        // uses in a missing-view error.
        view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'btnAppeal' and method 'onViewClicked'");
        target.btnAppeal = Utils.castView(view, R.id.btn_appeal, "field 'btnAppeal'", Button.class);
        btnAppealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtReason = null;
        target.tvReason = null;
        target.btnAppeal = null;

        btnAppealView.setOnClickListener(null);
        btnAppealView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
