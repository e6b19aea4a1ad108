/*
 * Butter Knife binding that finds the search box, refresh layout and list in the activity's views
 * and stores them in its fields. It routes clicks on the confirm button to OnViewClicked. The
 * button is kept in btnCertain so that unbind can detach its listener and clear every reference it
 * set.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class SingleSelectActivity_ViewBinding implements Unbinder {
  private SingleSelectActivity target;

  private View btnCertain;

  public SingleSelectActivity_ViewBinding(SingleSelectActivity target) {
    // With no source view given, the window's decor view is searched, which includes the toolbar's
    // search box.
    this(target, target.getWindow().getDecorView());
  }

  public SingleSelectActivity_ViewBinding(final SingleSelectActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_single, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvSingle = Utils.findRequiredViewAsType(source, R.id.rcv_single, "field 'rcvSingle'", RecyclerView.class);
    // The required lookups throw when a view id is absent from the layout, so a missing view fails
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_certain, "method 'OnViewClicked'");
    btnCertain = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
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
    SingleSelectActivity target = this.target;
    // A binding can be released only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.refreshLayout = null;
    target.rcvSingle = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and with it
    // the activity itself.
    btnCertain.setOnClickListener(null);
    btnCertain = null;
  }
}
