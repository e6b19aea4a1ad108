/*
 * Binds EvaluationActivity's navigationView field to the evaluation_navigation view and clears it
 * on unbind.
 */
package com.bradevik.biz_evaluation.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_evaluation.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The window's decor view is the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type; the field description goes into the error
    // message.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.evaluation_navigation, "field 'navigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
  }
}
