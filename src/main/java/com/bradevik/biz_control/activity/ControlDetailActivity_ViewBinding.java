/*
 * Butter Knife binding for ControlDetailActivity. The constructor looks up the recycler view and
 * both buttons in the given root (the window's decor view by default) and stores them in the
 * activity's fields. It routes clicks on either button to OnViewClicked through a debouncing
 * listener. unbind clears the fields and detaches both click listeners, and must run only once.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class ControlDetailActivity_ViewBinding implements Unbinder {
    private ControlDetailActivity target;

    /**
     * Both button views are kept so unbind can remove the click listeners installed here.
     */
    private View view;
    private View view2;

    @UiThread
    public ControlDetailActivity_ViewBinding(ControlDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControlDetailActivity_ViewBinding(final ControlDetailActivity target, View source) {
        this.target = target;

        // This local shadows the field of the same name and is copied into it after the lookup.
        View view;
        target.rcvComp = Utils.findRequiredViewAsType(source, R.id.rcv_component, "field 'rcvComp'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'OnViewClicked'");
        target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
        this.view = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
        // taps do not open several input dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'OnViewClicked'");
        target.btnAgree = Utils.castView(view2, R.id.btn_agree, "field 'btnAgree'", Button.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ControlDetailActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvComp = null;
        target.btnRefuse = null;
        target.btnAgree = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
