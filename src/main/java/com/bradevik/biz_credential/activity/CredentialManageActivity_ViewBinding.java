/*
 * Binds CredentialManageActivity's ViewPager, TabLayout and toolbar right-hand text view by id
 * from a root view, and clears them again on unbind. Each lookup is required, so a missing id or
 * wrong view type throws during binding. The one-argument constructor searches the activity's
 * window decor view. No listeners are attached, so unbind just nulls the three references.
 */
package com.bradevik.biz_credential.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CredentialManageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and a second unbind call throws IllegalStateException.
     */
    private CredentialManageActivity target;

    public CredentialManageActivity_ViewBinding(CredentialManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CredentialManageActivity_ViewBinding(CredentialManageActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_credential, "field 'tabLayout'", TabLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        CredentialManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.tvRight = null;
    }
}
