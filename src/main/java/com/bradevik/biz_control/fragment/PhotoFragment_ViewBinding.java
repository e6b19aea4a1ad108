/*
 * Connects PhotoFragment's image view to the view with id imv_photo under the given root. unbind
 * clears that reference and the target.
 */
package com.bradevik.biz_control.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an ImageView.
    target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imvPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPhoto = null;
  }
}
