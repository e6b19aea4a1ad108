/*
 * Binds SingleSelectActivity's views: the constructor looks up the search EditText, the refresh
 * layout and the list in the given root view and stores them on the activity, then routes
 * debounced clicks of the confirm button to OnViewClicked. unbind clears those fields and the
 * button listener, and a second call throws.
 */
package com.bradevik.biz_application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;

public class SingleSelectActivity_ViewBinding implements Unbinder {
    private SingleSelectActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View btnCertain;

    @UiThread
    public SingleSelectActivity_ViewBinding(SingleSelectActivity target) {
        // The window's decor view is the lookup root, so the content view must already be
        // inflated; a required view missing from it makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleSelectActivity_ViewBinding(final SingleSelectActivity target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_single, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvSingle = Utils.findRequiredViewAsType(source, R.id.rcv_single, "field 'rcvSingle'", RecyclerView.class);
        // The description string only labels the error raised when the button id is not found.
        view = Utils.findRequiredView(source, R.id.btn_certain, "method 'OnViewClicked'");
        btnCertain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleSelectActivity target = this.target;
        // target doubles as the bound flag: once cleared, any later unbind fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.refreshLayout = null;
        target.rcvSingle = null;

        // The listener is removed because it captures the activity, which would otherwise stay
        // reachable from the button.
        btnCertain.setOnClickListener(null);
        btnCertain = null;
    }
}
