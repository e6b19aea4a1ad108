/*
 * Connects a CredentialDetailActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. Clicks from nine buttons go to the
 * activity's single OnViewClicked handler through debouncing listeners. Each clickable view is
 * also kept in a private field so unbind can detach its listener later. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set or
 * the required lookups fail. unbind works once: it clears the activity's fields and the listeners,
 * and a second call throws.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CredentialDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private CredentialDetailActivity target;

    /**
     * These clickable buttons are kept only so unbind can clear their click listeners. Each is
     * assigned in the constructor right after its lookup.
     */
    private View view7f0b0045;
    private View view7f0b0039;
    private View view7f0b0043;
    private View view7f0b0041;
    private View view7f0b0042;
    private View view7f0b004a;
    private View view7f0b003f;
    private View view7f0b0048;
    private View view7f0b003a;

    /**
     * Binds against the activity's whole window, for when the activity's own layout is the source.
     */
    public CredentialDetailActivity_ViewBinding(CredentialDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. findRequiredView, findRequiredViewAsType and castView throw
     * if an id is missing from source or has the wrong type, and the message includes the quoted
     * field and method names. All nine buttons share one handler, which receives the clicked view
     * v, so OnViewClicked has to tell the buttons apart by that view.
     */
    public CredentialDetailActivity_ViewBinding(final CredentialDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcvGroup'", RecyclerView.class);
        // Found once as a plain View so the same object can be cast for the field, remembered for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'OnViewClicked'");
        target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
        view7f0b0045 = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has just handled.
        // A rapid double tap on any of these buttons therefore does not run OnViewClicked twice in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'OnViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
        view7f0b0039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_look_over, "field 'btnLookOver' and method 'OnViewClicked'");
        target.btnLookOver = Utils.castView(view, R.id.btn_look_over, "field 'btnLookOver'", Button.class);
        view7f0b0043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'OnViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        view7f0b0041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'OnViewClicked'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
        view7f0b0042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'OnViewClicked'");
        target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
        view7f0b004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delay, "field 'btnDelay' and method 'OnViewClicked'");
        target.btnDelay = Utils.castView(view, R.id.btn_delay, "field 'btnDelay'", Button.class);
        view7f0b003f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_renewal, "field 'btnRenewal' and method 'OnViewClicked'");
        target.btnRenewal = Utils.castView(view, R.id.btn_renewal, "field 'btnRenewal'", Button.class);
        view7f0b0048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // tvRight gets no click listener here, so it is not among the views unbind detaches.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        view7f0b003a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields first, then removes each button's listener and drops the
     * reference. Afterwards this object holds neither the activity nor its views. Because target
     * is already null by then, a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        CredentialDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGroup = null;
        target.btnRefuse = null;
        target.btnAgree = null;
        target.llReview = null;
        target.btnLookOver = null;
        target.btnEdit = null;
        target.btnLogout = null;
        target.btnStop = null;
        target.btnDelay = null;
        target.btnRenewal = null;
        target.tvRight = null;
        target.btnBack = null;

        view7f0b0045.setOnClickListener(null);
        view7f0b0045 = null;
        view7f0b0039.setOnClickListener(null);
        view7f0b0039 = null;
        view7f0b0043.setOnClickListener(null);
        view7f0b0043 = null;
        view7f0b0041.setOnClickListener(null);
        view7f0b0041 = null;
        view7f0b0042.setOnClickListener(null);
        view7f0b0042 = null;
        view7f0b004a.setOnClickListener(null);
        view7f0b004a = null;
        view7f0b003f.setOnClickListener(null);
        view7f0b003f = null;
        view7f0b0048.setOnClickListener(null);
        view7f0b0048 = null;
        view7f0b003a.setOnClickListener(null);
        view7f0b003a = null;
    }
}
