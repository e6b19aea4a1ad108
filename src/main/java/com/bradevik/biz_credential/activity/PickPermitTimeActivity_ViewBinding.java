/*
 * Connects the RecyclerView field of PickPermitTimeActivity to the rcv_permit_time view and clears
 * it again on unbind. The one-argument constructor searches the window's decor view. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class PickPermitTimeActivity_ViewBinding implements Unbinder {
    private PickPermitTimeActivity target;

    public PickPermitTimeActivity_ViewBinding(PickPermitTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickPermitTimeActivity_ViewBinding(PickPermitTimeActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout lacks this id or the view is not a
        // RecyclerView.
        target.rcvPermitTime = Utils.findRequiredViewAsType(source, R.id.rcv_permit_time, "field 'rcvPermitTime'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PickPermitTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPermitTime = null;
    }
}
