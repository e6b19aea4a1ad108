/*
 * Connects InviteDriverDialogFragment's two EditText fields and its cancel and invite buttons to
 * views found in the given root view. Both buttons get a DebouncingOnClickListener that forwards
 * to the same onViewClicked method, which tells them apart by the clicked view. Each button is
 * kept in a field so unbind can remove its listener; unbind then clears every reference, and
 * calling it twice throws.
 */
package com.bradevik.biz_driver.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_driver.R;

public class InviteDriverDialogFragment_ViewBinding implements Unbinder {
  private InviteDriverDialogFragment target;

  /**
   * Held only so unbind can detach the cancel button's listener.
   */
  private View view7f0b0039;

  /**
   * Held only so unbind can detach the invite button's listener.
   */
  private View view7f0b003d;

  @UiThread
  public InviteDriverDialogFragment_ViewBinding(final InviteDriverDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtIdentityNo = Utils.findRequiredViewAsType(source, R.id.edt_identity_no, "field 'edtIdentityNo'", EditText.class);
    target.edtInviterName = Utils.findRequiredViewAsType(source, R.id.edt_inviter_name, "field 'edtInviterName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0b0039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    view7f0b003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InviteDriverDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtIdentityNo = null;
    target.edtInviterName = null;

    // Listeners are removed, not only the fields nulled, so the buttons no longer hold a reference
    // back to the fragment.
    view7f0b0039.setOnClickListener(null);
    view7f0b0039 = null;
    view7f0b003d.setOnClickListener(null);
    view7f0b003d = null;
  }
}
