/*
 * Binds the preview screen's WebView field and gives the back arrow a debounced listener that
 * calls OnViewClicked. unbind clears both and is allowed only once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class PreviewExcelActivity_ViewBinding implements Unbinder {
  private PreviewExcelActivity target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View imvLeftBackView;

  public PreviewExcelActivity_ViewBinding(PreviewExcelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewExcelActivity_ViewBinding(final PreviewExcelActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no web_view or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'OnViewClicked'");
    imvLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewExcelActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
  }
}
