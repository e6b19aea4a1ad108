/*
 * Connects CompanyVehicleActivity's four view fields and its confirm-button handler to views found
 * under a root view, and clears those links in unbind.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CompanyVehicleActivity_ViewBinding implements Unbinder {
    private CompanyVehicleActivity target;

    private View view1075;

    public CompanyVehicleActivity_ViewBinding(CompanyVehicleActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyVehicleActivity_ViewBinding(final CompanyVehicleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.rcvComVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_company_vehicle, "field 'rcvComVehicle'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
        target.imvTip = Utils.findRequiredViewAsType(source, R.id.img_search_tip, "field 'imvTip'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view1075 = Utils.findRequiredView(source, R.id.btn_sure, "method 'OnViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so OnViewClicked is not run twice
        // from one quick double tap.
        view1075.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyVehicleActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvComVehicle = null;
        target.edtSearch = null;
        target.imvTip = null;
        target.tvTip = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbinding.
        view1075.setOnClickListener(null);
        view1075 = null;
    }
}
