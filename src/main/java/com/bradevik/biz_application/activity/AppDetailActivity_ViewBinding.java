/*
 * Attaches the detail screen's views to an AppDetailActivity and later detaches them. The
 * constructor looks up a list, a review container, a right-hand toolbar text and eight action
 * buttons, stores each in the activity's fields, and routes every button click to the activity's
 * single OnViewClicked method. The binding keeps its own reference to each clickable view so that
 * unbind can clear the listeners after the activity's fields are nulled. Calls must be in the
 * order construct, then unbind once; a second unbind throws.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class AppDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AppDetailActivity target;

  /**
   * Each of these eight fields holds a clicked button as a plain View, only so unbind can remove
   * its listener.
   */
  private View refuseView;
  private View agreeView;
  private View lookOverView;
  private View recallView;
  private View editView;
  private View logoutView;
  private View delayView;
  private View renewalView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public AppDetailActivity_ViewBinding(AppDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view of the wrong class, throws instead of leaving
   * the field null, and the text argument names the field in that error.
   */
  public AppDetailActivity_ViewBinding(final AppDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcvGroup'", RecyclerView.class);
    // The button is found once as a View, then cast into the typed field, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'OnViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    refuseView = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled. Every button's listener calls the same method, which must tell the buttons apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'OnViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_look_over, "field 'btnLookOver' and method 'OnViewClicked'");
    target.btnLookOver = Utils.castView(view, R.id.btn_look_over, "field 'btnLookOver'", Button.class);
    lookOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recall, "field 'btnRecall' and method 'OnViewClicked'");
    target.btnRecall = Utils.castView(view, R.id.btn_recall, "field 'btnRecall'", Button.class);
    recallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'OnViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'OnViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delay, "field 'btnDelay' and method 'OnViewClicked'");
    target.btnDelay = Utils.castView(view, R.id.btn_delay, "field 'btnDelay'", Button.class);
    delayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renewal, "field 'btnRenewal' and method 'OnViewClicked'");
    target.btnRenewal = Utils.castView(view, R.id.btn_renewal, "field 'btnRenewal'", Button.class);
    renewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The toolbar text is bound but gets no click handler here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AppDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer holds the activity.
    this.target = null;

    target.rcvGroup = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.llReview = null;
    target.btnLookOver = null;
    target.btnRecall = null;
    target.btnEdit = null;
    target.btnLogout = null;
    target.btnDelay = null;
    target.btnRenewal = null;
    target.tvRight = null;

    // Listeners are removed through the binding's own view references, since the activity's button
    // fields were nulled just above.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    lookOverView.setOnClickListener(null);
    lookOverView = null;
    recallView.setOnClickListener(null);
    recallView = null;
    editView.setOnClickListener(null);
    editView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    delayView.setOnClickListener(null);
    delayView = null;
    renewalView.setOnClickListener(null);
    renewalView = null;
  }
}
