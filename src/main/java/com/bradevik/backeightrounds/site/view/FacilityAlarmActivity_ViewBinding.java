/*
 * Binds FacilityAlarmActivity's list and refresh-layout fields and its back-button click by
 * looking them up in a view tree, and undoes all of it in unbind. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one accepts any root. Every
 * lookup uses the required variant, so each id must exist with the expected view type under that
 * root.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.backeightrounds.pro.R;

public class FacilityAlarmActivity_ViewBinding implements Unbinder {
  private FacilityAlarmActivity target;

  private View imvLeftBackView;

  public FacilityAlarmActivity_ViewBinding(FacilityAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacilityAlarmActivity_ViewBinding(final FacilityAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiprefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiprefreshlayout, "field 'swiprefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    // Clicks pass through a debouncing listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FacilityAlarmActivity target = this.target;
    // unbind works only once. A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swiprefreshlayout = null;

    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
  }
}
