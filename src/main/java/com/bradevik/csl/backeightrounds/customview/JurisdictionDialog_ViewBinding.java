/*
 * Connects a JurisdictionDialog to its layout. The constructor fills the dialog's imvClose and
 * rcvJurisdiction fields from the source view and sends clicks on the close button to
 * OnViewClicked. unbind clears those fields and the listener. Each binding may be unbound once; a
 * second call throws.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

/**
 * Looks up the dialog's close button and area list and routes the close click to OnViewClicked;
 * unbind reverses it.
 */
public class JurisdictionDialog_ViewBinding implements Unbinder {
    private JurisdictionDialog target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on, after
     * the dialog's own field is nulled.
     */
    private View imvCloseView;

    @UiThread
    public JurisdictionDialog_ViewBinding(final JurisdictionDialog target, View source) {
        this.target = target;

        View viewClose = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'OnViewClicked'");
        target.imvClose = Utils.castView(viewClose, R.id.imv_close, "field 'imvClose'", ImageView.class);
        this.imvCloseView = viewClose;
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.rcvJurisdiction = Utils.findRequiredViewAsType(source, R.id.rcv_jurisdiction, "field 'rcvJurisdiction'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JurisdictionDialog target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails here
        // with a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvClose = null;
        target.rcvJurisdiction = null;

        this.imvCloseView.setOnClickListener(null);
        this.imvCloseView = null;
    }
}
