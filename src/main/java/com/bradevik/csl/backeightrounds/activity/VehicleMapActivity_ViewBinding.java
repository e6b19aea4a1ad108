/*
 * Binds the views of a VehicleMapActivity's content to its fields and routes clicks on twenty
 * views into the activity's single onViewClicked handler. The constructor looks up each view by
 * resource ID under a source view and stores it on the target. For each clickable view it also
 * keeps a private reference so the listener can be detached later. unbind reverses this, clearing
 * the activity's thirty view fields and removing every listener it attached. The two steps must
 * happen in that order, and unbind may run only once per instance.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.customview.MarqueeTextView;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object after binding and call
 * unbind when its views should be released.
 */
public class VehicleMapActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, which uses null here as
     * the marker that bindings are already cleared.
     */
    private VehicleMapActivity target;

    /**
     * Private handles to each view that received a click listener. unbind uses them to detach
     * listeners after the matching activity fields are nulled, and also for the seven views that
     * have no activity field at all. Each is set once in the constructor and cleared in unbind.
     */
    private View view7f090277;
    private View view7f090263;
    private View view7f09021e;
    private View view7f09013f;
    private View view7f090097;
    private View view7f090064;
    private View view7f090079;
    private View view7f090140;
    private View view7f090279;
    private View view7f090265;
    private View view7f0900e0;
    private View view7f090145;
    private View view7f0900d6;
    private View view7f090085;
    private View view7f09007b;
    private View view7f090082;
    private View view7f090113;
    private View view7f090057;
    private View view7f0900c2;
    private View view7f0900e6;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     * Otherwise every required lookup below fails because its ID cannot be found under that root.
     */
    public VehicleMapActivity_ViewBinding(VehicleMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Pass an explicit root when the views live somewhere other than under the decor view. Every
     * lookup searches only beneath source.
     */
    public VehicleMapActivity_ViewBinding(final VehicleMapActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the ID is absent or the view is
        // not of the given class. The quoted string names the field in that error message, so the
        // layout and these field declarations must change together.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.vehicle_map_view, "field 'mapView'", TextureMapView.class);
        target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNum'", TextView.class);
        target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_num, "field 'tvMailNum'", TextView.class);
        target.tvSpeedNum = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tvSpeedNum'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        // The address view is checked against MarqueeTextView rather than TextView, so the layout
        // must use that custom class for this ID or binding fails.
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", MarqueeTextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        // For views that are both stored and clickable, the raw view is found first with
        // findRequiredView and then cast separately. This keeps the same uncast reference
        // available for listener removal.
        view = Utils.findRequiredView(source, R.id.imv_previous, "field 'imvPre' and method 'onViewClicked'");
        target.imvPre = Utils.castView(view, R.id.imv_previous, "field 'imvPre'", ImageView.class);
        // This reference lets unbind clear the listener even though unbind has already set
        // target.imvPre to null by then.
        view7f090277 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // release has run on the main thread. That gate is shared by all such listeners, so if two
        // of these views are tapped in the same frame, only the first fires.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method with the clicked view, so
                // onViewClicked must tell the views apart by v's ID. Adding a clickable view here
                // means adding a matching case there.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_next, "field 'imvNext' and method 'onViewClicked'");
        target.imvNext = Utils.castView(view, R.id.imv_next, "field 'imvNext'", ImageView.class);
        view7f090263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views such as this dot get no listener. They therefore have no retained
        // reference, and unbind only nulls their field.
        target.imvDot = Utils.findRequiredViewAsType(source, R.id.imv_dot, "field 'imvDot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        view7f09021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_vehicle_info, "field 'consVehicleInfo' and method 'onViewClicked'");
        target.consVehicleInfo = Utils.castView(view, R.id.cons_vehicle_info, "field 'consVehicleInfo'", ConstraintLayout.class);
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCurrentIndex = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'tvCurrentIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_video, "field 'layoutVideo' and method 'onViewClicked'");
        // The video button is assigned without castView, so its field accepts a plain View and no
        // type check is made for this ID.
        target.layoutVideo = view;
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_control, "field 'llControl' and method 'onViewClicked'");
        target.llControl = Utils.castView(view, R.id.btn_control, "field 'llControl'", LinearLayout.class);
        view7f090064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_license, "field 'llLicense' and method 'onViewClicked'");
        target.llLicense = Utils.castView(view, R.id.btn_license, "field 'llLicense'", LinearLayout.class);
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_vehicle_info_new, "field 'cardVehicleInfoNew' and method 'onViewClicked'");
        // This ID is bound as a CardView, whereas cons_vehicle_info above is bound as a
        // ConstraintLayout. Clicks on both go to the same handler, so onViewClicked sees two
        // distinct IDs.
        target.cardVehicleInfoNew = Utils.castView(view, R.id.cons_vehicle_info_new, "field 'cardVehicleInfoNew'", CardView.class);
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
        view = Utils.findRequiredView(source, R.id.imv_previous_new, "field 'imvPreNew' and method 'onViewClicked'");
        target.imvPreNew = Utils.castView(view, R.id.imv_previous_new, "field 'imvPreNew'", ImageView.class);
        view7f090279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_next_new, "field 'imvNextNew' and method 'onViewClicked'");
        target.imvNextNew = Utils.castView(view, R.id.imv_next_new, "field 'imvNextNew'", ImageView.class);
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_control, "field 'consControl' and method 'onViewClicked'");
        target.consControl = Utils.castView(view, R.id.cons_control, "field 'consControl'", ConstraintLayout.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_video, "field 'consVideo' and method 'onViewClicked'");
        target.consVideo = Utils.castView(view, R.id.cons_video, "field 'consVideo'", ConstraintLayout.class);
        view7f090145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_cert, "field 'consCert' and method 'onViewClicked'");
        target.consCert = Utils.castView(view, R.id.cons_cert, "field 'consCert'", ConstraintLayout.class);
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are only clickable. They get no activity field, so the private
        // reference kept here is the sole handle used to detach them, and the description string
        // mentions only the method.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_location, "method 'onViewClicked'");
        view7f09007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_orbit, "method 'onViewClicked'");
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_path, "method 'onViewClicked'");
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'onViewClicked'");
        view7f090057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_alarm, "method 'onViewClicked'");
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cons_detail, "method 'onViewClicked'");
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases bindings in two passes: first the activity's view fields, then the listeners on the
     * retained views. Calling it a second time throws instead of doing nothing.
     */
    @Override
    public void unbind() {
        VehicleMapActivity target = this.target;
        // The state check runs before any clearing, so a repeated call fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binder as spent before any field or listener is
        // touched.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind. Activity code
        // that reads these fields afterwards gets null.
        target.mapView = null;
        target.tvLicenseNum = null;
        target.tvMailNum = null;
        target.tvSpeedNum = null;
        target.tvCompanyName = null;
        target.tvAddressName = null;
        target.tvDateTime = null;
        target.imvPre = null;
        target.imvNext = null;
        target.imvDot = null;
        target.imvBack = null;
        target.consVehicleInfo = null;
        target.tvCurrentIndex = null;
        target.layoutVideo = null;
        target.llControl = null;
        target.llLicense = null;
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

        // Removing the listeners drops the anonymous listener objects, each of which captures
        // target. After this, the views no longer keep the activity reachable through them.
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f090064.setOnClickListener(null);
        view7f090064 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f09007b.setOnClickListener(null);
        view7f09007b = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
        view7f090057.setOnClickListener(null);
        view7f090057 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
    }
}
