/*
 * Binds the PhotoView with id photo to PreviewImageFragment.photoView, checking its type, and
 * unbind clears that field; no click listeners are involved.
 */
package com.bradevik.commonlib.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.bradevik.commonlib.R;

public class PreviewImageFragment_ViewBinding implements Unbinder {
  private PreviewImageFragment target;

  public PreviewImageFragment_ViewBinding(PreviewImageFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PreviewImageFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
