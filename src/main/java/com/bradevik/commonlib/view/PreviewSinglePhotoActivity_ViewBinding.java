/*
 * Binds PreviewSinglePhotoActivity to its layout: it assigns the PhotoView field, wires the back
 * icon's clicks to OnViewClicked, and unbind reverses both so the views stop referring to the
 * activity.
 */
package com.bradevik.commonlib.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.bradevik.commonlib.R;

public class PreviewSinglePhotoActivity_ViewBinding implements Unbinder {
  private PreviewSinglePhotoActivity target;

  private View imvBackView;

  public PreviewSinglePhotoActivity_ViewBinding(PreviewSinglePhotoActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewSinglePhotoActivity_ViewBinding(final PreviewSinglePhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pv'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'OnViewClicked'");
    imvBackView = view;
    // The debouncing listener drops clicks arriving in quick succession before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewSinglePhotoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
