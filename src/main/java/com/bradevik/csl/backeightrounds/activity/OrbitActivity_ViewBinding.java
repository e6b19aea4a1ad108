/*
 * Looks up each OrbitActivity view by id under a root view, checks its type and stores it in the
 * activity's fields. Seven views also get a debouncing click listener that forwards to the one
 * target.onViewClicked; those views are kept here so unbind can detach their listeners. Three of
 * the clickable views (back, pop-up, refresh) have no field on the activity. unbind nulls every
 * field and listener and can run only once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

/**
 * Written by hand in the form ButterKnife generates: binds the annotated views of
 * OrbitActivity and its click handler.
 */
public class OrbitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses it to detect a second call.
   */
  private OrbitActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners.
   */
  private View viewImvLeftBack;
  private View viewBtnFastForward;
  private View viewImvPlay;
  private View viewImvReplay;
  private View viewBtnLocation;
  private View viewImvPopUp;
  private View viewBtnRefresh;

  public OrbitActivity_ViewBinding(OrbitActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrbitActivity_ViewBinding(final OrbitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    // castView fails with the same kind of message if the view is not a Button.
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    viewBtnLocation = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the one handler can tell the seven views apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play, "field 'imvPlay' and method 'onViewClicked'");
    target.imvPlay = Utils.castView(view, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    viewImvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_replay, "field 'imvReplay' and method 'onViewClicked'");
    target.imvReplay = Utils.castView(view, R.id.imv_replay, "field 'imvReplay'", ImageView.class);
    viewImvReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.consOrbit = Utils.findRequiredViewAsType(source, R.id.cons_orbit_bottom, "field 'consOrbit'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_orbit, "field 'toolbar'", Toolbar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_orbit, "field 'seekBar'", SeekBar.class);
    target.tvCurrentGpsTime = Utils.findRequiredViewAsType(source, R.id.tv_orbit_time, "field 'tvCurrentGpsTime'", TextView.class);
    target.tvCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.tv_orbit_speed, "field 'tvCurrentSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fast_forward, "field 'btnFastForward' and method 'onViewClicked'");
    target.btnFastForward = Utils.castView(view, R.id.btn_fast_forward, "field 'btnFastForward'", TextView.class);
    viewBtnFastForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.orbit_map_view, "field 'mapView'", TextureMapView.class);
    // Bound for clicks only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    viewImvLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_pop_up, "method 'onViewClicked'");
    viewImvPopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrbitActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call meets the check above.
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.btnLocation = null;
    target.imvPlay = null;
    target.imvReplay = null;
    target.consOrbit = null;
    target.toolbar = null;
    target.pbLoading = null;
    target.seekBar = null;
    target.tvCurrentGpsTime = null;
    target.tvCurrentSpeed = null;
    target.btnFastForward = null;
    target.tvTitle = null;
    target.tvMileage = null;
    target.mapView = null;

    // Each listener refers to target, so removing them breaks the link from the views back to the
    // activity.
    viewImvLeftBack.setOnClickListener(null);
    viewImvLeftBack = null;
    viewBtnFastForward.setOnClickListener(null);
    viewBtnFastForward = null;
    viewImvPlay.setOnClickListener(null);
    viewImvPlay = null;
    viewImvReplay.setOnClickListener(null);
    viewImvReplay = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewImvPopUp.setOnClickListener(null);
    viewImvPopUp = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
