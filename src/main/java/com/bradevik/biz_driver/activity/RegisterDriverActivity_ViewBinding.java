/*
 * Connects RegisterDriverActivity's bound fields to views found by id under a root view, and sends
 * clicks on the face image and the submit button to onViewClicked. Construction must happen before
 * the activity uses those fields. unbind undoes it once by clearing every field and both click
 * listeners; a second call throws IllegalStateException.
 */
package com.bradevik.biz_driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_driver.R;

public class RegisterDriverActivity_ViewBinding implements Unbinder {
  private RegisterDriverActivity target;

  /**
   * Holds the face image view so unbind can remove its click listener.
   */
  private View view2131427511;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131427392;

  public RegisterDriverActivity_ViewBinding(RegisterDriverActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterDriverActivity_ViewBinding(final RegisterDriverActivity target, View source) {
    this.target = target;

    View view;
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attachment, "field 'rcvAttach'", RecyclerView.class);
    target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tv_identity_no_value, "field 'tvIdentityNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_driver, "field 'imvDriver' and method 'onViewClicked'");
    target.imvDriver = Utils.castView(view, R.id.imv_driver, "field 'imvDriver'", ImageView.class);
    view2131427511 = view;
    // ButterKnife's debouncing listener ignores quick repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131427392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDriverActivity target = this.target;
    // The cleared target marks a finished unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAttach = null;
    target.tvIdentityNo = null;
    target.tvCompany = null;
    target.tvCount = null;
    target.imvDriver = null;
    target.edtName = null;
    target.edtPhone = null;

    view2131427511.setOnClickListener(null);
    view2131427511 = null;
    view2131427392.setOnClickListener(null);
    view2131427392 = null;
  }
}
