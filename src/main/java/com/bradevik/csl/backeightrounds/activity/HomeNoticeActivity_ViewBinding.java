/*
 * Binds HomeNoticeActivity's WebView field and routes clicks on the back view to onViewClicked.
 * unbind() clears that field and removes the listener, and it throws if called a second time.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
  private HomeNoticeActivity target;

  /**
   * Holds the back view only so unbind() can remove its click listener.
   */
  private View view7f090256;

  @UiThread
  public HomeNoticeActivity_ViewBinding(HomeNoticeActivity target) {
    // Looks views up under the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeActivity_ViewBinding(final HomeNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
