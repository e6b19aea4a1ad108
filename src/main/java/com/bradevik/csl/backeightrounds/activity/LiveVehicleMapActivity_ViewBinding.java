/*
 * Binds the views of the live vehicle map screen to fields of LiveVehicleMapActivity and sends
 * their clicks to it. The constructor looks up each view by id under the given root and casts it
 * to the field's declared type. For clickable views it installs a debouncing listener that
 * forwards to the activity's single OnViewClicked(View) handler. Every view that gets a listener
 * is also kept in a private field here, so that unbind() can detach it later. unbind() may run
 * once; after it the binding no longer holds the activity, and a second call throws.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

public class LiveVehicleMapActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind(), and that null is how a repeated unbind() is
   * detected.
   */
  private LiveVehicleMapActivity target;

  /**
   * Each of these 22 fields holds a view that received a click listener, so unbind() can remove
   * it. The first 12 are also exposed on the activity as typed fields. The last 10, from
   * imvLeftBackView on, exist only here because the activity has no field for them.
   */
  private View edtSearchView;
  private View consVehicleInfoView;
  private View layoutVideoView;
  private View imvPreView;
  private View imvNextView;
  private View llControlView;
  private View cardVehicleInfoNewView;
  private View imvPreNewView;
  private View imvNextNewView;
  private View consControlView;
  private View consVideoView;
  private View consCertView;
  private View imvLeftBackView;
  private View btnLocationView;
  private View consFilterView;
  private View btnOrbitView;
  private View consPathView;
  private View btnAlarmView;
  private View consAlarmView;
  private View consDetailView;
  private View btnRefreshView;
  private View btnListView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. This constructor should only be called after the activity's content view is set.
   */
  public LiveVehicleMapActivity_ViewBinding(LiveVehicleMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call fails with an exception if the id is missing from the layout or the
   * view has a different class. The quoted string only names the field or method in that error
   * message. A layout change that drops or retypes any of these ids therefore breaks binding at
   * construction time.
   */
  public LiveVehicleMapActivity_ViewBinding(final LiveVehicleMapActivity target, View source) {
    this.target = target;

    View view;
    // The map is bound as a TextureMapView. A layout holding a different map view class would fail
    // this cast.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.consBar = Utils.findRequiredViewAsType(source, R.id.cons_search_bar, "field 'consBar'", ConstraintLayout.class);
    // A view that is both a field and a click target is found once and cast in a separate step.
    // The same instance can then be stored on the activity, kept for unbind(), and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'OnViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
    edtSearchView = view;
    // Every listener in this constructor calls the same OnViewClicked. That method must tell the
    // sources apart by view id, so each new clickable id also needs a case there. The debouncing
    // base class drops a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_vehicle_info, "field 'consVehicleInfo' and method 'OnViewClicked'");
    target.consVehicleInfo = Utils.castView(view, R.id.cons_vehicle_info, "field 'consVehicleInfo'", ConstraintLayout.class);
    consVehicleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The id btn_video is bound to the field layoutVideo as a plain View with no cast, so any view
    // class in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'layoutVideo' and method 'OnViewClicked'");
    target.layoutVideo = view;
    layoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvCurrentIndex = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'tvCurrentIndex'", TextView.class);
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNum'", TextView.class);
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_num, "field 'tvMailNum'", TextView.class);
    target.tvSpeedNum = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tvSpeedNum'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_previous, "field 'imvPre' and method 'OnViewClicked'");
    target.imvPre = Utils.castView(view, R.id.imv_previous, "field 'imvPre'", ImageView.class);
    imvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_next, "field 'imvNext' and method 'OnViewClicked'");
    target.imvNext = Utils.castView(view, R.id.imv_next, "field 'imvNext'", ImageView.class);
    imvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.imvDot = Utils.findRequiredViewAsType(source, R.id.imv_dot, "field 'imvDot'", ImageView.class);
    // The id btn_control is cast to LinearLayout for the field llControl. Changing that view's
    // type in the layout makes this cast fail.
    view = Utils.findRequiredView(source, R.id.btn_control, "field 'llControl' and method 'OnViewClicked'");
    target.llControl = Utils.castView(view, R.id.btn_control, "field 'llControl'", LinearLayout.class);
    llControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The id cons_vehicle_info_new must be a CardView in the layout, because the cast checks the
    // runtime class.
    view = Utils.findRequiredView(source, R.id.cons_vehicle_info_new, "field 'cardVehicleInfoNew' and method 'OnViewClicked'");
    target.cardVehicleInfoNew = Utils.castView(view, R.id.cons_vehicle_info_new, "field 'cardVehicleInfoNew'", CardView.class);
    cardVehicleInfoNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDate'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage_value, "field 'tvMileage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed_value, "field 'tvSpeed'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_license_number_new, "field 'tvPlateNo'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index_new, "field 'tvIndex'", TextView.class);
    target.imvDotNew = Utils.findRequiredViewAsType(source, R.id.imv_dot_new, "field 'imvDotNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_previous_new, "field 'imvPreNew' and method 'OnViewClicked'");
    target.imvPreNew = Utils.castView(view, R.id.imv_previous_new, "field 'imvPreNew'", ImageView.class);
    imvPreNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_next_new, "field 'imvNextNew' and method 'OnViewClicked'");
    target.imvNextNew = Utils.castView(view, R.id.imv_next_new, "field 'imvNextNew'", ImageView.class);
    imvNextNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_control, "field 'consControl' and method 'OnViewClicked'");
    target.consControl = Utils.castView(view, R.id.cons_control, "field 'consControl'", ConstraintLayout.class);
    consControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_video, "field 'consVideo' and method 'OnViewClicked'");
    target.consVideo = Utils.castView(view, R.id.cons_video, "field 'consVideo'", ConstraintLayout.class);
    consVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_cert, "field 'consCert' and method 'OnViewClicked'");
    target.consCert = Utils.castView(view, R.id.cons_cert, "field 'consCert'", ConstraintLayout.class);
    consCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // From here to the end, the views only receive the shared click handler and get no activity
    // field. They are still kept here so their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'OnViewClicked'");
    imvLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "method 'OnViewClicked'");
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_filter, "method 'OnViewClicked'");
    consFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orbit, "method 'OnViewClicked'");
    btnOrbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_path, "method 'OnViewClicked'");
    consPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'OnViewClicked'");
    btnAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_alarm, "method 'OnViewClicked'");
    consAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_detail, "method 'OnViewClicked'");
    consDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'OnViewClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'OnViewClicked'");
    btnListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls the activity's view fields, then removes every click
   * listener that was installed.
   */
  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // null the activity's fields.
    LiveVehicleMapActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding. All 32 fields the
    // constructor assigned are cleared here.
    target.mapView = null;
    target.consBar = null;
    target.edtSearch = null;
    target.btnFilter = null;
    target.tvFilter = null;
    target.consVehicleInfo = null;
    target.layoutVideo = null;
    target.tvCurrentIndex = null;
    target.tvLicenseNum = null;
    target.tvMailNum = null;
    target.tvSpeedNum = null;
    target.tvCompanyName = null;
    target.tvAddressName = null;
    target.tvDateTime = null;
    target.imvPre = null;
    target.imvNext = null;
    target.imvDot = null;
    target.llControl = null;
    target.cardVehicleInfoNew = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvMileage = null;
    target.tvSpeed = null;
    target.tvPlateNo = null;
    target.tvIndex = null;
    target.imvDotNew = null;
    target.imvPreNew = null;
    target.imvNextNew = null;
    target.consControl = null;
    target.consVideo = null;
    target.consCert = null;

    // The anonymous listeners capture the final target parameter, so each view would keep a
    // reference to the activity. Setting the listener to null breaks that link, and the stored
    // view field is dropped after it.
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    consVehicleInfoView.setOnClickListener(null);
    consVehicleInfoView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    imvPreView.setOnClickListener(null);
    imvPreView = null;
    imvNextView.setOnClickListener(null);
    imvNextView = null;
    llControlView.setOnClickListener(null);
    llControlView = null;
    cardVehicleInfoNewView.setOnClickListener(null);
    cardVehicleInfoNewView = null;
    imvPreNewView.setOnClickListener(null);
    imvPreNewView = null;
    imvNextNewView.setOnClickListener(null);
    imvNextNewView = null;
    consControlView.setOnClickListener(null);
    consControlView = null;
    consVideoView.setOnClickListener(null);
    consVideoView = null;
    consCertView.setOnClickListener(null);
    consCertView = null;
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    consFilterView.setOnClickListener(null);
    consFilterView = null;
    btnOrbitView.setOnClickListener(null);
    btnOrbitView = null;
    consPathView.setOnClickListener(null);
    consPathView = null;
    btnAlarmView.setOnClickListener(null);
    btnAlarmView = null;
    consAlarmView.setOnClickListener(null);
    consAlarmView = null;
    consDetailView.setOnClickListener(null);
    consDetailView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnListView.setOnClickListener(null);
    btnListView = null;
  }
}
