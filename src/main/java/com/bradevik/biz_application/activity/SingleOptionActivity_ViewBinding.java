/*
 * Binds SingleOptionActivity's views: the constructor looks up the option RecyclerView and the
 * confirm button in the given root view, stores the list on the activity and routes debounced
 * button clicks to onViewClicked, while unbind drops those references and detaches the listener.
 */
package com.bradevik.biz_application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class SingleOptionActivity_ViewBinding implements Unbinder {
    private SingleOptionActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View btnCertain;

    @UiThread
    public SingleOptionActivity_ViewBinding(SingleOptionActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleOptionActivity_ViewBinding(final SingleOptionActivity target, View source) {
        this.target = target;

        View view;
        target.rcvOption = Utils.findRequiredViewAsType(source, R.id.rcv_option, "field 'rcvOption'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_certain, "method 'onViewClicked'");
        btnCertain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleOptionActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvOption = null;

        btnCertain.setOnClickListener(null);
        btnCertain = null;
    }
}
