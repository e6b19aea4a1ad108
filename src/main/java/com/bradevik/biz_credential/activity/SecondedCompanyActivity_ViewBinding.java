/*
 * Binds the seconded-company screen's views for ButterKnife. The refresh layout, the company
 * RecyclerView and the toolbar search field are found by id and assigned to the activity's fields.
 * The confirm button is routed to OnViewClicked through a debouncing listener. All lookups are
 * required, so a layout that lacks any of these ids fails at bind time. unbind clears the fields
 * and the click listener, and a second call throws because target is already cleared.
 */
package com.bradevik.biz_credential.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class SecondedCompanyActivity_ViewBinding implements Unbinder {
  private SecondedCompanyActivity target;

  private View btnCertainView;

  @UiThread
  public SecondedCompanyActivity_ViewBinding(SecondedCompanyActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondedCompanyActivity_ViewBinding(final SecondedCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_company, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvCompany = Utils.findRequiredViewAsType(source, R.id.rcv_company, "field 'rcvCompany'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_certain, "method 'OnViewClicked'");
    btnCertainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondedCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvCompany = null;
    target.edtSearch = null;

    btnCertainView.setOnClickListener(null);
    btnCertainView = null;
  }
}
