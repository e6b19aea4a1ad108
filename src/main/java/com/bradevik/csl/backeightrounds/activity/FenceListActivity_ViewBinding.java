/*
 * Connects a FenceListActivity to its layout. The constructor looks up seven views by resource id
 * and writes them into the activity's fields, then gives five more views click listeners that all
 * forward to the activity's single onViewClicked(View) handler. Each of those five clickable views
 * is also kept in a field here so unbind() can later detach its listener. unbind() can succeed
 * only once, because it clears target and a second call throws IllegalStateException.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class FenceListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FenceListActivity target;

  /**
   * Holds the imv_left_back view so unbind() can remove its listener; the four View fields below
   * do the same for ll_type, ll_status, imv_add and imv_search, in that order.
   */
  private View view7f090256;

  private View view7f0902ff;

  private View view7f0902fd;

  private View view7f090201;

  private View view7f090282;

  @UiThread
  public FenceListActivity_ViewBinding(FenceListActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenceListActivity_ViewBinding(final FenceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, when the id is absent or the
    // view has another class, so the layout and these field types must agree.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvFence = Utils.findRequiredViewAsType(source, R.id.rcv_fence, "field 'rcvFence'", RecyclerView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    // imvType and imvStatus come from the ids imv01 and imv02, and tvStatus below from
    // tv_filter_work, so renaming those ids in the layout means changing these lookups.
    target.imvType = Utils.findRequiredViewAsType(source, R.id.imv01, "field 'imvType'", ImageView.class);
    target.imvStatus = Utils.findRequiredViewAsType(source, R.id.imv02, "field 'imvStatus'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_filter_work, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    // All five listeners call the same onViewClicked, so the activity must tell the sources apart
    // by view id; the debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onViewClicked'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_add, "method 'onViewClicked'");
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_search, "method 'onViewClicked'");
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails at the guard instead
    // of touching the activity again.
    this.target = null;

    target.refreshLayout = null;
    target.rcvFence = null;
    target.llFilter = null;
    target.imvType = null;
    target.imvStatus = null;
    target.tvType = null;
    target.tvStatus = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // activity, so the views stop keeping it reachable.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
