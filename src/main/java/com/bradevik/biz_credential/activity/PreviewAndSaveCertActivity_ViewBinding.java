/*
 * Wires PreviewAndSaveCertActivity to its layout: four views go into its fields by id, and the
 * download button gets a click listener that forwards to OnViewClicked. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and the listener, and it
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class PreviewAndSaveCertActivity_ViewBinding implements Unbinder {
    private PreviewAndSaveCertActivity target;

    /**
     * Kept so that unbind can remove the click listener attached to the button.
     */
    private View btnDownloadView;

    public PreviewAndSaveCertActivity_ViewBinding(PreviewAndSaveCertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreviewAndSaveCertActivity_ViewBinding(final PreviewAndSaveCertActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cert_pic, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcvPic = Utils.findRequiredViewAsType(source, R.id.rcv_cert_pic, "field 'rcvPic'", RecyclerView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbAll'", CheckBox.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'OnViewClicked'");
        btnDownloadView = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // fully dispatched on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PreviewAndSaveCertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcvPic = null;
        target.cbAll = null;
        target.tvCount = null;

        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;
    }
}
