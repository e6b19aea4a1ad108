/*
 * Connects a MediaPlayFragment to its layout. The constructor looks up ten views by id, casts each
 * to its field's type and stores it in the fragment, and makes taps on the start-play icon call
 * onViewClicked. unbind clears the fragment reference first, so a second call throws; it then
 * nulls every view field and removes the click listener.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.customview.CustomJZVD;

public class MediaPlayFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null state marks the bindings as already cleared.
   */
  private MediaPlayFragment target;

  /**
   * The start-play icon, kept so unbind can detach its listener.
   */
  private View view2131296908;

  public MediaPlayFragment_ViewBinding(final MediaPlayFragment target, View source) {
    this.target = target;

    View view;
    // The layout must contain a view with this id of the custom player type, or binding throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", CustomJZVD.class);
    target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imv_video_preview, "field 'imvVideo'", ImageView.class);
    // The icon is looked up as a plain view first because it serves both as the imvPlay field and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.imv_start_play, "field 'imvPlay' and method 'onViewClicked'");
    target.imvPlay = Utils.castView(view, R.id.imv_start_play, "field 'imvPlay'", ImageView.class);
    view2131296908 = view;
    // Debouncing drops taps that arrive in quick succession before one is forwarded to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoLength = Utils.findRequiredViewAsType(source, R.id.tv_video_length, "field 'tvVideoLength'", TextView.class);
    target.consController = Utils.findRequiredViewAsType(source, R.id.cons_controller, "field 'consController'", ConstraintLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'seekBar'", SeekBar.class);
    target.imvControlPlay = Utils.findRequiredViewAsType(source, R.id.imv_control_play, "field 'imvControlPlay'", ImageView.class);
    target.imvFullScreen = Utils.findRequiredViewAsType(source, R.id.imv_full_screen, "field 'imvFullScreen'", ImageView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvFullTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time, "field 'tvFullTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imvVideo = null;
    target.imvPlay = null;
    target.tvVideoLength = null;
    target.consController = null;
    target.seekBar = null;
    target.imvControlPlay = null;
    target.imvFullScreen = null;
    target.tvCurrentTime = null;
    target.tvFullTime = null;

    // Detaching the listener removes the view's reference to the inner class, and so to the
    // fragment.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
