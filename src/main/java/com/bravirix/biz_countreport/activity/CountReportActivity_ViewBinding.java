/*
 * Connects CountReportActivity's webView field to the bridge_view in its layout and releases it
 * later. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if the id is missing or is not a BridgeWebView.
 */
package com.bravirix.biz_countreport.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bravirix.biz_countreport.R;

public class CountReportActivity_ViewBinding implements Unbinder {
  private CountReportActivity target;

  public CountReportActivity_ViewBinding(CountReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountReportActivity_ViewBinding(CountReportActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.bridge_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    CountReportActivity target = this.target;
    // unbind works only once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
