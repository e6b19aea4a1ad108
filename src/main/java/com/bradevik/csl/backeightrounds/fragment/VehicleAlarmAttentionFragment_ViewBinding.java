/*
 * Connects VehicleAlarmAttentionFragment to its layout. The constructor looks up each required
 * view by id, checks its type, stores it in the fragment's field, and routes clicks on the save
 * button to OnViewClicked. unbind reverses this by clearing the fields and the click listener, and
 * it may run only once per binding.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class VehicleAlarmAttentionFragment_ViewBinding implements Unbinder {
  private VehicleAlarmAttentionFragment target;

  /**
   * Keeps the save button so that unbind can still remove its click listener after the fragment's
   * field has been cleared.
   */
  private View view7f09008e;

  public VehicleAlarmAttentionFragment_ViewBinding(final VehicleAlarmAttentionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.rcvLevelZero = Utils.findRequiredViewAsType(source, R.id.rcv_level_zero, "field 'rcvLevelZero'", RecyclerView.class);
    target.rcvLevelOne = Utils.findRequiredViewAsType(source, R.id.rcv_level_one, "field 'rcvLevelOne'", RecyclerView.class);
    target.rcvLevelTwo = Utils.findRequiredViewAsType(source, R.id.rcv_level_two, "field 'rcvLevelTwo'", RecyclerView.class);
    target.rcvLevelThree = Utils.findRequiredViewAsType(source, R.id.rcv_level_three, "field 'rcvLevelThree'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLevelOne = Utils.findRequiredViewAsType(source, R.id.tv_level_one, "field 'tvLevelOne'", TextView.class);
    target.tvLevelTwo = Utils.findRequiredViewAsType(source, R.id.tv_level_two, "field 'tvLevelTwo'", TextView.class);
    target.tvLevelThree = Utils.findRequiredViewAsType(source, R.id.tv_level_three, "field 'tvLevelThree'", TextView.class);
    target.tvLevelZero = Utils.findRequiredViewAsType(source, R.id.tv_level_zero, "field 'tvLevelZero'", TextView.class);
    // The save button is looked up once and used for both the field and the listener, so the
    // description names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f09008e = view;
    // ButterKnife's debouncing listener passes each click it accepts to OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleAlarmAttentionFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLevelZero = null;
    target.rcvLevelOne = null;
    target.rcvLevelTwo = null;
    target.rcvLevelThree = null;
    target.pbLoading = null;
    target.tvLevelOne = null;
    target.tvLevelTwo = null;
    target.tvLevelThree = null;
    target.tvLevelZero = null;
    target.btnSave = null;

    // Detaching the listener drops the button's reference to the anonymous listener, which holds
    // the fragment.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
  }
}
