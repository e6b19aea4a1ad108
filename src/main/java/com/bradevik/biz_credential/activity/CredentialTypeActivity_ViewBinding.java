/*
 * Binds CredentialTypeActivity's credential grid RecyclerView by id and clears it on unbind. The
 * lookup is required, so a missing id or a view that is not a RecyclerView throws during binding.
 * The one-argument constructor searches the activity window's decor view. unbind works once: it
 * nulls the target and its field, and throws IllegalStateException if called again.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CredentialTypeActivity_ViewBinding implements Unbinder {
    private CredentialTypeActivity target;

    public CredentialTypeActivity_ViewBinding(CredentialTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CredentialTypeActivity_ViewBinding(CredentialTypeActivity target, View source) {
        this.target = target;

        target.rcvCredential = Utils.findRequiredViewAsType(source, R.id.rcv_grid_credential, "field 'rcvCredential'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CredentialTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCredential = null;
    }
}
