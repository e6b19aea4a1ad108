/*
 * Connects SearchFenceActivity's annotated view fields and its back-button click handler to the
 * views in the layout, and releases them in unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class SearchFenceActivity_ViewBinding implements Unbinder {
  private SearchFenceActivity target;

  private View imvLeftBackView;

  public SearchFenceActivity_ViewBinding(SearchFenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFenceActivity_ViewBinding(final SearchFenceActivity target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted description, if the id is missing or the view has another
    // type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvFence = Utils.findRequiredViewAsType(source, R.id.rcv_fence, "field 'rcvFence'", RecyclerView.class);
    target.consNoResult = Utils.findRequiredViewAsType(source, R.id.cons_search_no_result, "field 'consNoResult'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onBackPressed
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFenceActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.refreshLayout = null;
    target.rcvFence = null;
    target.consNoResult = null;

    // The listener is removed so the back-button view no longer reaches the activity.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
  }
}
