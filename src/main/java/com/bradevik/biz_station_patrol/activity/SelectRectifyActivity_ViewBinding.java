/*
 * Connects a SelectRectifyActivity to its layout. The two rows are found, cast to ConstraintLayout
 * and stored in the activity, and each gets a debounced click handler that calls onViewClicked.
 * The two images are stored without handlers. The clickable rows are also kept in this object so
 * unbind can remove their listeners after the activity's fields are nulled. unbind works once and
 * throws on a repeat call.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class SelectRectifyActivity_ViewBinding implements Unbinder {
  private SelectRectifyActivity target;

  private View consNowView;
  private View consLimitView;

  @UiThread
  public SelectRectifyActivity_ViewBinding(SelectRectifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRectifyActivity_ViewBinding(final SelectRectifyActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so one reference can serve both the typed field and the
    // listener. castView fails if the layout gives this id a different type.
    view = Utils.findRequiredView(source, R.id.cons_now, "field 'consNow' and method 'onViewClicked'");
    target.consNow = Utils.castView(view, R.id.cons_now, "field 'consNow'", ConstraintLayout.class);
    consNowView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled.
    // This helps keep a fast double tap from running onViewClicked, and so setResult and finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_limit, "field 'consLimit' and method 'onViewClicked'");
    target.consLimit = Utils.castView(view, R.id.cons_limit, "field 'consLimit'", ConstraintLayout.class);
    consLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imv01 = Utils.findRequiredViewAsType(source, R.id.imv01, "field 'imv01'", ImageView.class);
    target.imv02 = Utils.findRequiredViewAsType(source, R.id.imv02, "field 'imv02'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRectifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consNow = null;
    target.consLimit = null;
    target.imv01 = null;
    target.imv02 = null;

    consNowView.setOnClickListener(null);
    consNowView = null;
    consLimitView.setOnClickListener(null);
    consLimitView = null;
  }
}
