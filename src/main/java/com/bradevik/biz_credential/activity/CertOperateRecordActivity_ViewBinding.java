/*
 * Binds the activity's two RecyclerView fields to the views with ids rcv_previous and rcv_after,
 * and sets them back to null on unbind.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CertOperateRecordActivity_ViewBinding implements Unbinder {
  private CertOperateRecordActivity target;

  public CertOperateRecordActivity_ViewBinding(CertOperateRecordActivity target) {
    // With no source view given, the window's decor view is the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CertOperateRecordActivity_ViewBinding(CertOperateRecordActivity target, View source) {
    this.target = target;

    // Looks up the view by id and casts it to RecyclerView; the quoted field name is used only in
    // the error raised when the view is absent or of another type.
    target.rcvPrevious = Utils.findRequiredViewAsType(source, R.id.rcv_previous, "field 'rcvPrevious'", RecyclerView.class);
    target.rcvAfter = Utils.findRequiredViewAsType(source, R.id.rcv_after, "field 'rcvAfter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CertOperateRecordActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPrevious = null;
    target.rcvAfter = null;
  }
}
