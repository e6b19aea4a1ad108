/*
 * Wires an AddReportActivity to its layout. The constructor looks up the options RecyclerView and
 * the save button, and routes save-button clicks to the activity's OnViewClicked. unbind nulls the
 * field, detaches the click listener and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class AddReportActivity_ViewBinding implements Unbinder {
  private AddReportActivity target;

  private View view7f0b0041;

  public AddReportActivity_ViewBinding(AddReportActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddReportActivity_ViewBinding(final AddReportActivity target, View source) {
    this.target = target;

    View view;
    target.rcvOptions = Utils.findRequiredViewAsType(source, R.id.rcv_report_option, "field 'rcvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_post, "method 'OnViewClicked'");
    view7f0b0041 = view;
    // Clicks that arrive in quick succession are dropped, so a double tap does not run
    // OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOptions = null;

    view7f0b0041.setOnClickListener(null);
    view7f0b0041 = null;
  }
}
