/*
 * Connects VerifyFragment's webView field to the view with id webView in the given root, and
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

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  @UiThread
  public VerifyFragment_ViewBinding(VerifyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no webView or it is not a BridgeWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches a second unbind and this binder stops referencing
    // the fragment.
    this.target = null;

    // After this, VerifyFragment.onChange sees webView as null and skips loading URLs.
    target.webView = null;
  }
}
