/*
 * Binds SiteMapActivity's view fields from a root view and routes seven views' clicks to its
 * single onViewClicked, which tells them apart by id. The constructor performs every lookup and
 * listener registration; unbind reverses it by clearing the activity's fields and removing the
 * listeners. It can be unbound once; a second call throws.
 */
package com.bradevik.backeightrounds.site.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.csl.backeightrounds.customview.MarqueeTextView;

public class SiteMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, which is how a repeated unbind is detected.
   */
  private SiteMapActivity target;

  /**
   * Views given click listeners here, kept so unbind can remove them; the back button and the four
   * action buttons have no field on the activity and are held only here.
   */
  private View imvPreviousView;
  private View imvNextView;
  private View imvBackView;
  private View btnLocationView;
  private View btnAlarmView;
  private View btnVideoView;
  private View btnDetailView;

  public SiteMapActivity_ViewBinding(SiteMapActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SiteMapActivity_ViewBinding(final SiteMapActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the view is missing or of another
    // type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", TextureMapView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imv_previous, "field 'imvPrevious' and method 'onViewClicked'");
    target.imvPrevious = Utils.castView(view, R.id.imv_previous, "field 'imvPrevious'", ImageView.class);
    imvPreviousView = view;
    // Debouncing drops a click that arrives right after another one, so a fast double tap cannot
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_next, "field 'imvNext' and method 'onViewClicked'");
    target.imvNext = Utils.castView(view, R.id.imv_next, "field 'imvNext'", ImageView.class);
    imvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCurrentIndex = Utils.findRequiredViewAsType(source, R.id.txt_current_index, "field 'txtCurrentIndex'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.txtSiteName = Utils.findRequiredViewAsType(source, R.id.txt_site_name, "field 'txtSiteName'", TextView.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", MarqueeTextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_sitename, "field 'tvSite'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Only the click is bound for the back button; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "method 'onViewClicked'");
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'onViewClicked'");
    btnAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SiteMapActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity keeps no references to views after unbinding.
    target.mapView = null;
    target.pbLoading = null;
    target.imvPrevious = null;
    target.tvName = null;
    target.imvNext = null;
    target.txtCurrentIndex = null;
    target.txtDateTime = null;
    target.txtSiteName = null;
    target.txtAddressName = null;
    target.tvSite = null;
    target.tvAddress = null;

    // Listeners are detached before the references are dropped, so these views stop calling back
    // into the activity.
    imvPreviousView.setOnClickListener(null);
    imvPreviousView = null;
    imvNextView.setOnClickListener(null);
    imvNextView = null;
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    btnAlarmView.setOnClickListener(null);
    btnAlarmView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
  }
}
