/*
 * Wires a BaseStationAlarmAttentionFragment to its layout. The constructor looks up ten views by
 * id, casts each to its field's type and stores it in the fragment, and sends save-button clicks
 * to the fragment's OnViewClicked. unbind undoes all of this, so the fragment must not use these
 * fields after unbind, since each is set back to null.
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

public class BaseStationAlarmAttentionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BaseStationAlarmAttentionFragment target;

  /**
   * Holds the save button view so unbind can detach the click listener given to it.
   */
  private View view2131296856;

  public BaseStationAlarmAttentionFragment_ViewBinding(
      final BaseStationAlarmAttentionFragment target, View source) {
    this.target = target;

    View view;
    target.rcvLevelZero = Utils.findRequiredViewAsType(source, R.id.rcv_level_zero, "field 'rcvLevelZero'", RecyclerView.class);
    target.rcvLevelOne = Utils.findRequiredViewAsType(source, R.id.rcv_level_one, "field 'rcvLevelOne'", RecyclerView.class);
    target.rcvLevelTwo = Utils.findRequiredViewAsType(source, R.id.rcv_level_two, "field 'rcvLevelTwo'", RecyclerView.class);
    target.rcvLevelThree = Utils.findRequiredViewAsType(source, R.id.rcv_level_three, "field 'rcvLevelThree'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvLevelOne = Utils.findRequiredViewAsType(source, R.id.tv_level_one, "field 'tvLevelOne'", TextView.class);
    target.tvLevelTwo = Utils.findRequiredViewAsType(source, R.id.tv_level_two, "field 'tvLevelTwo'", TextView.class);
    target.tvLevelThree = Utils.findRequiredViewAsType(source, R.id.tv_level_three, "field 'tvLevelThree'", TextView.class);
    target.tvLevelZero = Utils.findRequiredViewAsType(source, R.id.tv_level_zero, "field 'tvLevelZero'", TextView.class);
    // The button is looked up as a plain View first, so the same object can be cast into btnSave
    // and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296856 = view;
    // The debouncing listener drops taps that come in quick succession before forwarding one to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseStationAlarmAttentionFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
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

    // Removing the listener drops the button's reference to the inner class, and through it to the
    // fragment.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}
