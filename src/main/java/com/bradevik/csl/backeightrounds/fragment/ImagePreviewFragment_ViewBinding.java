/*
 * Binds the preview ImageView of an ImagePreviewFragment by id and clears it again on unbind; a
 * second unbind throws because target is already null.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class ImagePreviewFragment_ViewBinding implements Unbinder {
  private ImagePreviewFragment target;

  public ImagePreviewFragment_ViewBinding(ImagePreviewFragment target, View source) {
    this.target = target;

    // Binding throws if the layout has no view with this id or the view is not an ImageView.
    target.imvPreview = Utils.findRequiredViewAsType(source, R.id.imv_preview, "field 'imvPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImagePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPreview = null;
  }
}
