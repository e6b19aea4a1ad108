/*
 * Connects ResultFragment's webView field to the view with id webView in the given root, and
 * clears it again on unbind. It must be built on the UI thread with the fragment's inflated root.
 * unbind may be called once.
 */
package com.bradevik.biz_evaluation.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_evaluation.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  @UiThread
  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    this.target = target;

    // Throws if the layout has no webView or it is not a BridgeWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    ResultFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a repeated unbind fails the check above instead of touching the
    // fragment again.
    this.target = null;

    // Leaves the fragment without a reference to the view that is being destroyed.
    target.webView = null;
  }
}
