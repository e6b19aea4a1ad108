/*
 * ButterKnife binding for AuthenticationPswActivity: the constructor looks up the password input
 * under the given root and stores it in the activity's field. unbind clears that field and the
 * stored activity, so a second unbind throws.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;
import com.bradevik.biz_control.customview.PswInputView;

public class AuthenticationPswActivity_ViewBinding implements Unbinder {
  private AuthenticationPswActivity target;

  @UiThread
  public AuthenticationPswActivity_ViewBinding(AuthenticationPswActivity target) {
    // Uses the window's decor view as the search root, so the input must be part of the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationPswActivity_ViewBinding(AuthenticationPswActivity target, View source) {
    this.target = target;

    target.pswInputView = Utils.findRequiredViewAsType(source, R.id.psw_input, "field 'pswInputView'", PswInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswInputView = null;
  }
}
