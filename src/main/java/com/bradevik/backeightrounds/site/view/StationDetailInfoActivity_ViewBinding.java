/*
 * Binds the RecyclerView with id rcv_info into the activity's rcvInfo field, searching the
 * window's decor view when only the activity is given; unbind clears that field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class StationDetailInfoActivity_ViewBinding implements Unbinder {
  private StationDetailInfoActivity target;

  public StationDetailInfoActivity_ViewBinding(StationDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationDetailInfoActivity_ViewBinding(StationDetailInfoActivity target, View source) {
    this.target = target;

    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StationDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvInfo = null;
  }
}
