/*
 * Binds VehicleCertActivity's webView field to the layout's web view, looked up in the window's
 * decor view by default, and clears the field on unbind.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class VehicleCertActivity_ViewBinding implements Unbinder {

  private VehicleCertActivity target;

  public VehicleCertActivity_ViewBinding(VehicleCertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleCertActivity_ViewBinding(VehicleCertActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    VehicleCertActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
