/*
 * Binds MultiOptionActivity's option list by id and sends clicks on the confirm button to its
 * onViewClicked. The click passes through a debouncing listener, which ignores a repeat click that
 * follows the first at once, so one tap confirms only once. unbind nulls the field, detaches the
 * listener, and throws if called a second time.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class MultiOptionActivity_ViewBinding implements Unbinder {
  private MultiOptionActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnCertain;

  public MultiOptionActivity_ViewBinding(MultiOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiOptionActivity_ViewBinding(final MultiOptionActivity target, View source) {
    this.target = target;

    target.rcvOption = Utils.findRequiredViewAsType(source, R.id.rcv_option, "field 'rcvOption'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_certain, "method 'onViewClicked'");
    btnCertain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOption = null;

    btnCertain.setOnClickListener(null);
    btnCertain = null;
  }
}
