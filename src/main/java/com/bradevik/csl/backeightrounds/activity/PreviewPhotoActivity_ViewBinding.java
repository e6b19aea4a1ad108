/*
 * Binds the photo preview's ViewPager and counter text to the activity and routes debounced clicks
 * on the back text to onViewClicked. unbind undoes this exactly once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  private View tvBackView;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPhotoActivity_ViewBinding(final PreviewPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, and a missing id or wrong view type stops binding with an error
    // naming the field.
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index_total, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    // Nulling target first means that a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhoto = null;
    target.tvIndex = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
