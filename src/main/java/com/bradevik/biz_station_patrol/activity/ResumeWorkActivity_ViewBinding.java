/*
 * Connects ResumeWorkActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the matching activity field and attaches a debouncing click listener to the submit
 * button that forwards to onViewClicked. unbind undoes this by nulling the fields and removing
 * that listener, and it can run only once.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class ResumeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ResumeWorkActivity target;

  /**
   * Keeps the submit button so that unbind can detach its listener.
   */
  private View view7f0b003a;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must be set first or
   * the required lookups fail.
   */
  public ResumeWorkActivity_ViewBinding(ResumeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResumeWorkActivity_ViewBinding(final ResumeWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of another type, makes ButterKnife throw
    // with the field name in its message.
    target.rcvPreview = Utils.findRequiredViewAsType(source, R.id.rcv_preview_attach, "field 'rcvPreview'", RecyclerView.class);
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_upload_attach, "field 'rcvAttach'", RecyclerView.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_resume_reason, "field 'edtReason'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvStationName'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.tvEventValue = Utils.findRequiredViewAsType(source, R.id.tv_event_value, "field 'tvEventValue'", TextView.class);
    target.tvViolateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time_value, "field 'tvViolateTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddress'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason_value, "field 'tvReason'", TextView.class);
    target.tvRectify = Utils.findRequiredViewAsType(source, R.id.tv_rectify_value, "field 'tvRectify'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe_value, "field 'tvDescribe'", TextView.class);
    target.tvRectifyLimit = Utils.findRequiredViewAsType(source, R.id.tv_rectify_limit, "field 'tvRectifyLimit'", TextView.class);
    target.tvRectifyLimitValue = Utils.findRequiredViewAsType(source, R.id.tv_rectify_time_value, "field 'tvRectifyLimitValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f0b003a = view;
    // The debouncing listener drops repeated clicks until it re-enables, which limits double
    // submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResumeWorkActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPreview = null;
    target.rcvAttach = null;
    target.edtReason = null;
    target.tvLength = null;
    target.tvStationName = null;
    target.tvWorkStatus = null;
    target.tvEventValue = null;
    target.tvViolateTime = null;
    target.tvAddress = null;
    target.tvReason = null;
    target.tvRectify = null;
    target.tvDescribe = null;
    target.tvRectifyLimit = null;
    target.tvRectifyLimitValue = null;

    // Detaching the listener stops the button from calling into the activity after unbinding.
    view7f0b003a.setOnClickListener(null);
    view7f0b003a = null;
  }
}
