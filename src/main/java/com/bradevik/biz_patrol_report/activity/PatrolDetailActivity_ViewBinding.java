/*
 * Binds the patrol detail screen's views into the activity's fields and routes clicks on three
 * views (deliver, finish and close) to the one onViewClicked method; unbind undoes this. The
 * constructor looks up each id under a root view and casts it to the field's type. For clickable
 * views it also keeps its own reference so the listener can be detached later. Construct once and
 * unbind at most once: a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.bradevik.biz_patrol_report.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.biz_patrol_report.R;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null is the marker that bindings were cleared.
   */
  private PatrolDetailActivity target;

  /**
   * These three references exist only so unbind can detach listeners. The close icon has no field
   * on the activity, so imvCloseClickView is the only handle on it.
   */
  private View deliverClickView;
  private View finishClickView;
  private View imvCloseClickView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source. If one is missing, Utils throws, leaving the fields
   * before it assigned and the fields after it unset.
   */
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the view is absent or not
    // of the requested class.
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
    target.rcvProcess = Utils.findRequiredViewAsType(source, R.id.rcv_process, "field 'rcvProcess'", RecyclerView.class);
    target.consReview = Utils.findRequiredViewAsType(source, R.id.cons_review, "field 'consReview'", ConstraintLayout.class);
    target.tvReviewState = Utils.findRequiredViewAsType(source, R.id.tv_review_state, "field 'tvReviewState'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mapContainer'", FrameLayout.class);
    target.consTip = Utils.findRequiredViewAsType(source, R.id.cons_tip, "field 'consTip'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_time_value, "field 'tvPatrolTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imvState = Utils.findRequiredViewAsType(source, R.id.imv_state, "field 'imvState'", ImageView.class);
    // Lookup and cast are split here because the same view is needed both as a typed TextView
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_deliver, "field 'btnDeliver' and method 'onViewClicked'");
    target.btnDeliver = Utils.castView(view, R.id.btn_deliver, "field 'btnDeliver'", TextView.class);
    deliverClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on deliver normally
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, so the activity must tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'tvDeadlineTime'", TextView.class);
    target.tvDeadlineTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time_value, "field 'tvDeadlineTimeValue'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_event_type_value, "field 'tvEventTypeValue'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.tvAreaNameValue = Utils.findRequiredViewAsType(source, R.id.tv_area_name_value, "field 'tvAreaNameValue'", TextView.class);
    target.consBottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'consBottom'", ConstraintLayout.class);
    // Bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onViewClicked'");
    imvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the null check above rather than nulling fields twice.
    this.target = null;

    // After this, the activity's view fields are null, and any use of them throws
    // NullPointerException.
    target.rcvAttach = null;
    target.rcvProcess = null;
    target.consReview = null;
    target.tvReviewState = null;
    target.mapView = null;
    target.mapContainer = null;
    target.consTip = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvReportTime = null;
    target.tvSiteName = null;
    target.tvPatrolTime = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.imvState = null;
    target.btnDeliver = null;
    target.btnFinish = null;
    target.tvDeadlineTime = null;
    target.tvDeadlineTimeValue = null;
    target.tvEventType = null;
    target.tvEventTypeValue = null;
    target.tvAreaName = null;
    target.tvAreaNameValue = null;
    target.consBottom = null;

    // Each anonymous listener captured the constructor's target parameter, so the views would keep
    // referencing the activity until their listeners are removed here.
    deliverClickView.setOnClickListener(null);
    deliverClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    imvCloseClickView.setOnClickListener(null);
    imvCloseClickView = null;
  }
}
