/*
 * Binds QualifiedLicenseFragment's list and refresh views by id in the constructor, failing when
 * either is missing or has the wrong type, and sets both to null again in unbind. unbind can
 * succeed only once: target is set to null on the first call, so a second call throws
 * IllegalStateException.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class QualifiedLicenseFragment_ViewBinding implements Unbinder {
  private QualifiedLicenseFragment target;

  public QualifiedLicenseFragment_ViewBinding(QualifiedLicenseFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rcv_certificate, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_certificate, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QualifiedLicenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
