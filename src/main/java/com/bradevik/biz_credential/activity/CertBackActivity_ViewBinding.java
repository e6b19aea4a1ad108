/*
 * Binds the return screen's node label, approver label and comment field. It routes confirm clicks
 * to onViewClicked through a debouncing listener that ignores rapid repeats. Lookups are required
 * and type-checked, so a renamed or retyped id fails at binding rather than later.
 */
package com.bradevik.biz_credential.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CertBackActivity_ViewBinding implements Unbinder {
  private CertBackActivity target;

  private View confirmView;

  /**
   * Uses the window decor view as the root, so the content view must be set before binding.
   */
  public CertBackActivity_ViewBinding(CertBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertBackActivity_ViewBinding(final CertBackActivity target, View source) {
    this.target = target;

    target.tvNode = Utils.findRequiredViewAsType(source, R.id.tv_back_node, "field 'tvNode'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_certain, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNode = null;
    target.tvApprove = null;
    target.edtContent = null;

    // Removing the listener drops the button's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
