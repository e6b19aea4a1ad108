/*
 * Wires VehicleReviewDetailActivity's view fields and click handler to its layout under
 * ButterKnife's Unbinder contract. The constructor looks up each id and stores the view in the
 * activity's field. For the four clickable ids it also keeps the view here and installs a listener
 * that forwards the click to onViewClicked. unbind reverses this by nulling every field and
 * detaching the four listeners, and it may be called only once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class VehicleReviewDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind clears it, and a cleared value marks the binding as already
     * undone.
     */
    private VehicleReviewDetailActivity target;

    /**
     * Clickable views kept so that unbind can remove their listeners; the back button has no field
     * in the activity, so this is its only reference.
     */
    private View viewImvLeftBack;
    private View viewBtnRefuse;
    private View viewImvAttachment;
    private View viewBtnAgree;

    /**
     * Looks ids up in the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public VehicleReviewDetailActivity_ViewBinding(VehicleReviewDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails if the id is missing or has the wrong type; the quoted text
     * names the field and method for that error.
     */
    public VehicleReviewDetailActivity_ViewBinding(final VehicleReviewDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvApplicantDate = Utils.findRequiredViewAsType(source, R.id.tv_applicant_date, "field 'tvApplicantDate'", TextView.class);
        target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_number_value, "field 'tvLicenseNum'", TextView.class);
        target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type_value, "field 'tvVehicleType'", TextView.class);
        target.tvYearDate = Utils.findRequiredViewAsType(source, R.id.tv_year_inspection_date_value, "field 'tvYearDate'", TextView.class);
        target.tvNewOld = Utils.findRequiredViewAsType(source, R.id.tv_new_old_value, "field 'tvNewOld'", TextView.class);
        target.tvEquip = Utils.findRequiredViewAsType(source, R.id.tv_equip_value, "field 'tvEquip'", TextView.class);
        target.tvSimNum = Utils.findRequiredViewAsType(source, R.id.tv_sim_num_value, "field 'tvSimNum'", TextView.class);
        target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason_value, "field 'tvApplyReason'", TextView.class);
        // Clickable views are found as plain Views first, so the same reference can be cast into
        // the field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse' and method 'onViewClicked'");
        target.btn_refuse = Utils.castView(view, R.id.btn_refuse, "field 'btn_refuse'", Button.class);
        viewBtnRefuse = view;
        // The debouncing listener calls doClick, which hands the clicked view to onViewClicked so
        // that the view's id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agress, "field 'btn_agree' and method 'onViewClicked'");
        target.btn_agree = Utils.castView(view, R.id.btn_agress, "field 'btn_agree'", Button.class);
        viewBtnAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_review_status_value, "field 'tvReviewStatus'", TextView.class);
        target.tvReviewPerson = Utils.findRequiredViewAsType(source, R.id.tv_review_person_value, "field 'tvReviewPerson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_attachment, "field 'imvAttachment' and method 'onViewClicked'");
        target.imvAttachment = Utils.castView(view, R.id.imv_attachment, "field 'imvAttachment'", ImageView.class);
        viewImvAttachment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.consReview = Utils.findRequiredViewAsType(source, R.id.cons_review, "field 'consReview'", ConstraintLayout.class);
        // The back button is looked up only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
        viewImvLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VehicleReviewDetailActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer references the views after
        // unbinding.
        target.tvTitle = null;
        target.tvCompany = null;
        target.tvApplicantDate = null;
        target.tvLicenseNum = null;
        target.tvVehicleType = null;
        target.tvYearDate = null;
        target.tvNewOld = null;
        target.tvEquip = null;
        target.tvSimNum = null;
        target.tvApplyReason = null;
        target.btn_refuse = null;
        target.btn_agree = null;
        target.tvReviewStatus = null;
        target.tvReviewPerson = null;
        target.imvAttachment = null;
        target.consReview = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // anonymous listeners that capture the activity.
        viewBtnRefuse.setOnClickListener(null);
        viewBtnRefuse = null;
        viewBtnAgree.setOnClickListener(null);
        viewBtnAgree = null;
        viewImvAttachment.setOnClickListener(null);
        viewImvAttachment = null;
        viewImvLeftBack.setOnClickListener(null);
        viewImvLeftBack = null;
    }
}
