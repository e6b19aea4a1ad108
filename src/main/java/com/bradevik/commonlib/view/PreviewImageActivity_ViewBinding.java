/*
 * Binds PreviewImageActivity to its layout: the constructor looks up the pager and root views,
 * assigns the pager field, and routes clicks on both to onViewClicked; unbind undoes all of this
 * once.
 */
package com.bradevik.commonlib.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.commonlib.R;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  private View vpView;

  private View consRootView;

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewImageActivity_ViewBinding(final PreviewImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.vp, "field 'vp' and method 'onViewClicked'");
    target.vp = Utils.castView(view, R.id.vp, "field 'vp'", ViewPager.class);
    vpView = view;
    // The debouncing listener drops clicks arriving in quick succession before forwarding them to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_root, "method 'onViewClicked'");
    consRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;

    vpView.setOnClickListener(null);
    vpView = null;
    consRootView.setOnClickListener(null);
    consRootView = null;
  }
}
