/*
 * Connects the dialog fragment to its layout. It looks up the five required views, stores them in
 * the fragment's fields, and attaches click listeners on the close and reset views that forward to
 * onViewClicked. unbind clears those fields and listeners so the fragment stops holding the views,
 * and a second call throws.
 */
package com.bradevik.biz_patrol_report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_patrol_report.R;
import com.bradevik.commonlib.view.IndexBar;

public class SelectUserDialogFragment_ViewBinding implements Unbinder {
  private SelectUserDialogFragment target;

  /**
   * Kept only so unbind can remove the listener from the close view.
   */
  private View view7f0b00de;

  /**
   * Kept only so unbind can remove the listener from the reset view.
   */
  private View view7f0b0045;

  public SelectUserDialogFragment_ViewBinding(SelectUserDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails when a view is missing or has another type, and the message names the field.
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onViewClicked'");
    view7f0b00de = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot dismiss or report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    view7f0b0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUserDialogFragment target = this.target;
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvData = null;
    target.indexBar = null;
    target.edtSearch = null;
    target.tvIndicator = null;
    target.tvTitle = null;

    view7f0b00de.setOnClickListener(null);
    view7f0b00de = null;
    view7f0b0045.setOnClickListener(null);
    view7f0b0045 = null;
  }
}
