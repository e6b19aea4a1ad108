/*
 * Connects MultiSelectActivity's annotated fields to their views by id and routes clicks on the
 * confirm button to OnViewClicked, and unbind clears all of it. The one-argument constructor looks
 * views up under the window's decor view, and each lookup names the field or method it serves in
 * its error when a view is missing.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class MultiSelectActivity_ViewBinding implements Unbinder {

    private MultiSelectActivity target;

    /**
     * Kept so unbind can detach the click listener from the confirm button.
     */
    private View view7ad;

    public MultiSelectActivity_ViewBinding(MultiSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiSelectActivity_ViewBinding(final MultiSelectActivity target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_multi, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvMulti = Utils.findRequiredViewAsType(source, R.id.rcv_multi, "field 'rcvMulti'", RecyclerView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_certain, "method 'OnViewClicked'");
        view7ad = view;
        // Drops clicks that come in quick succession before passing one on to OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MultiSelectActivity target = this.target;
        // unbind works once only; target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtSearch = null;
        target.refreshLayout = null;
        target.rcvMulti = null;
        target.cbSelectAll = null;

        view7ad.setOnClickListener(null);
        view7ad = null;
    }
}
