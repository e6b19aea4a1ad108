/*
 * Looks up views by resource id under a root view, assigns them to PatrolAddActivity's fields, and
 * clears those fields again on unbind. A constructor stores the activity in target, and unbind
 * nulls target first, so a second unbind fails instead of clearing twice. Lookups go through
 * Butterknife's Utils, which throw when a required view is absent or of the wrong type, so the
 * layout and these ids must stay in step.
 */
package com.bradevik.biz_patrol_report.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_patrol_report.R;

public class PatrolAddActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PatrolAddActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public PatrolAddActivity_ViewBinding(PatrolAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller pass any root that contains the listed ids, such as an inflated layout, instead
   * of the whole window.
   */
  public PatrolAddActivity_ViewBinding(PatrolAddActivity target, View source) {
    this.target = target;

    // Each lookup finds the view under source and casts it to the given class; the description
    // string only names the field in the exception thrown when the id is missing or the type
    // differs, which stops the constructor part-way with earlier fields already assigned.
    target.edtDescribe = Utils
        .findRequiredViewAsType(source, R.id.edt_describe, "field 'edtDescribe'",
            EditText.class);
    target.edtDetailed = Utils
        .findRequiredViewAsType(source, R.id.edt_detailed, "field 'edtDetailed'",
            EditText.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'btnBack'",
        ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'",
        TextView.class);
    target.tvEventType = Utils
        .findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'",
            TextView.class);
    target.resultEventDegree = Utils
        .findRequiredViewAsType(source, R.id.tv_event_degree_result, "field 'resultEventDegree'",
            TextView.class);
    target.resultHandleMode = Utils
        .findRequiredViewAsType(source, R.id.tv_handle_mode_result, "field 'resultHandleMode'",
            TextView.class);
    target.resultPatrolObj = Utils
        .findRequiredViewAsType(source, R.id.tv_select_obj, "field 'resultPatrolObj'",
            TextView.class);
    target.resultTime = Utils
        .findRequiredViewAsType(source, R.id.tv_select_time, "field 'resultTime'",
            TextView.class);
    target.tvDeadline = Utils
        .findRequiredViewAsType(source, R.id.tv_deadline_result, "field 'tvDeadline'",
            TextView.class);
    target.tvSelectDistrict = Utils
        .findRequiredViewAsType(source, R.id.tv_select_district, "field 'tvSelectDistrict'",
            TextView.class);
    target.tvSelectPoint = Utils
        .findRequiredViewAsType(source, R.id.tv_select_point, "field 'tvSelectPoint'",
            TextView.class);
    target.cbMe = Utils.findRequiredViewAsType(source, R.id.cb_me, "field 'cbMe'",
        CheckBox.class);
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReport'",
        CheckBox.class);
    // These rows are cast to ConstraintLayout, so changing a row's root element to another layout
    // type breaks this cast.
    target.itemHandleMode = Utils
        .findRequiredViewAsType(source, R.id.item_handle_mode, "field 'itemHandleMode'",
            ConstraintLayout.class);
    target.itemDeadline = Utils
        .findRequiredViewAsType(source, R.id.item_deadline, "field 'itemDeadline'",
            ConstraintLayout.class);
    target.itemEventDegree = Utils
        .findRequiredViewAsType(source, R.id.item_event_degree, "field 'itemEventDegree'",
            ConstraintLayout.class);
    target.itemObj = Utils
        .findRequiredViewAsType(source, R.id.item_obj, "field 'itemObj'",
            ConstraintLayout.class);
    target.itemInsTime = Utils
        .findRequiredViewAsType(source, R.id.item_inspect_time, "field 'itemInsTime'",
            ConstraintLayout.class);
    target.itemEventType = Utils
        .findRequiredViewAsType(source, R.id.item_event_type, "field 'itemEventType'",
            ConstraintLayout.class);
    target.itemArea = Utils
        .findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'",
            ConstraintLayout.class);
    target.itemPoint = Utils
        .findRequiredViewAsType(source, R.id.item_point, "field 'itemPoint'",
            ConstraintLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'",
        Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'",
        Button.class);
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'",
        RecyclerView.class);
    // No cast is requested here, so any view type may carry this id.
    target.divideWay = Utils.findRequiredView(source, R.id.divide_way, "field 'divideWay'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    PatrolAddActivity target = this.target;
    if (target == null) {
      // Reached on a second unbind, since the first one left target null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled here; any later use of them by the activity
    // sees null.
    target.edtDescribe = null;
    target.edtDetailed = null;
    target.btnBack = null;
    target.btnDelete = null;
    target.tvEventType = null;
    target.resultEventDegree = null;
    target.resultHandleMode = null;
    target.resultPatrolObj = null;
    target.resultTime = null;
    target.tvDeadline = null;
    target.tvSelectDistrict = null;
    target.tvSelectPoint = null;
    target.cbMe = null;
    target.cbReport = null;
    target.itemHandleMode = null;
    target.itemDeadline = null;
    target.itemEventDegree = null;
    target.itemObj = null;
    target.itemInsTime = null;
    target.itemEventType = null;
    target.itemArea = null;
    target.itemPoint = null;
    target.btnSave = null;
    target.btnSubmit = null;
    target.rcvAttach = null;
    target.divideWay = null;
  }
}
