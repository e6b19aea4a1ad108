/*
 * Fills TrackActivity's map, progress bar and countdown fields with views found by id, and routes
 * clicks on imv_back to onViewClicked through a debouncing click listener. unbind undoes this
 * once, and a second call throws IllegalStateException.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f09021e;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_track, "field 'mapView'", TextureMapView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // target is nulled on the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.pbLoading = null;
    target.tvCountDown = null;

    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
  }
}
