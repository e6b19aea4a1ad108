/*
 * Shows one vehicle review request (ownership transfer, stop-service or operation) and lets an
 * auditor approve or reject it. init reads the record id and vehicle id from the launching Intent
 * and starts two independent requests: the review detail fills detailBean and the header, status
 * and attachment, while the vehicle info fills infoBean and the equipment and inspection fields.
 * Each refresh touches only its own views, so the two responses may arrive in either order.
 * Approve and reject open a reason dialog whose callback copies detailBean, stamps the audit
 * fields, posts it as JSON to modifyReview, and on success finishes with RESULT_OK.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageDetailInfoBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewDetailBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 摘要:过户审核页面
 */
public class VehicleReviewDetailActivity extends BaseActivity {
    /**
     * The views below are assigned from these ids by VehicleReviewDetailActivity_ViewBinding and
     * are set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_applicant_date)
    TextView tvApplicantDate;
    @BindView(R.id.tv_license_number_value)
    TextView tvLicenseNum;
    @BindView(R.id.tv_vehicle_type_value)
    TextView tvVehicleType;
    @BindView(R.id.tv_year_inspection_date_value)
    TextView tvYearDate;
    @BindView(R.id.tv_new_old_value)
    TextView tvNewOld;
    @BindView(R.id.tv_equip_value)
    TextView tvEquip;
    @BindView(R.id.tv_sim_num_value)
    TextView tvSimNum;
    @BindView(R.id.tv_apply_reason_value)
    TextView tvApplyReason;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.btn_agress)
    Button btn_agree;
    @BindView(R.id.tv_review_status_value)
    TextView tvReviewStatus;
    @BindView(R.id.tv_review_person_value)
    TextView tvReviewPerson;
    @BindView(R.id.imv_attachment)
    ImageView imvAttachment;
    @BindView(R.id.cons_review)
    ConstraintLayout consReview;

    /**
     * Review record id read from the Intent extra "id" and passed to getVehicleReviewDetail;
     * getStringExtra returns null when the extra is absent, replacing the empty default.
     */
    private String id = "";
    /**
     * Vehicle id read from the Intent extra "vehicleId" and passed to getVehicleManageDetailInfo.
     */
    private String vehicleId = "";
    /**
     * Last review detail from the server; null until the first response, and while it is null the
     * approve and reject buttons do nothing.
     */
    private VehicleReviewDetailBean detailBean;
    /**
     * Day-only pattern used to stamp the audit time, so the submitted audit time carries year,
     * month and day but no hour or minute.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * Vehicle management info; set only from a non-null response and read only by refreshInfoView.
     */
    private VehicleManageDetailInfoBean infoBean;
    private SharedPreferences sp;
    /**
     * Read once in init; when false, refreshView hides the approve/reject area whatever the audit
     * status is.
     */
    private boolean canAudit = false;

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_vehicle_review).init();
        sp = getSharedPreferences("Login_user", Context.MODE_PRIVATE);
        canAudit = SpValueUtils.getCanAudit(this);
        id  = getIntent().getStringExtra("id");
        vehicleId = getIntent().getStringExtra("vehicleId");
        // Both requests start together; neither waits for the other's result.
        getVehicleReviewDetail();
        getVehicleManageDetailInfo();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_review;
    }

    /**
     * The loaded request type picks the dialog and the submit method: "3" goes to
     * rollOutVehicleAction, "1" and "2" go to vehicleIsStayAction with that same type passed on.
     * The status argument is "2" for reject and "1" for approve. Another type, or a detail that
     * has not loaded yet, leads to no dialog.
     */
    @OnClick({R.id.btn_refuse, R.id.btn_agress, R.id.imv_attachment, R.id.imv_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                if (detailBean != null){
                    if (TextUtils.equals(detailBean.getType(), "3")){
                        // The reason typed in the dialog reaches the callback; rejecting a
                        // transfer, for example, calls rollOutVehicleAction("2", reason).
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "拒绝过户", "请输入审核理由", content -> rollOutVehicleAction("2", content));
                    }else if (TextUtils.equals(detailBean.getType(), "1")){
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "拒绝停运", "请输入审核理由", content -> vehicleIsStayAction("2", "1", content));
                    }else if (TextUtils.equals(detailBean.getType(), "2")){
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "拒绝营运", "请输入审核理由", content -> vehicleIsStayAction("2", "2", content));
                    }
                }
                break;
            case R.id.btn_agress:
                if (detailBean != null){
                    if (TextUtils.equals(detailBean.getType(), "3")){
                        // Approving a transfer passes status "1" with the typed reason.
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "同意过户", "请输入审核理由", content -> rollOutVehicleAction("1", content));
                    }else if (TextUtils.equals(detailBean.getType(), "1")){
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "同意停运", "请输入审核理由", content -> vehicleIsStayAction("1", "1", content));
                    }else if (TextUtils.equals(detailBean.getType(), "2")){
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "同意营运", "请输入审核理由", content -> vehicleIsStayAction("1", "2", content));
                    }
                }
                break;
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }

    }

    /**
     * 获取审核信息
     */
    private void getVehicleReviewDetail(){
        // _onNext keeps a clone of the response as detailBean and redraws only when that clone is
        // non-null; errors run the base handling and then toast the message.
        ApiObserver<VehicleReviewDetailBean> observer = new ApiObserver<VehicleReviewDetailBean>(this) {
            @Override
            protected void _onNext(VehicleReviewDetailBean vehicleReviewDetailBean) {
                detailBean = vehicleReviewDetailBean.clone();
                if (detailBean != null)
                    refreshView();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(VehicleReviewDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, this).getVehicleReviewDetail(id)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }

    /**
     * 根据车辆id获取车辆管理信息
     */
    private void getVehicleManageDetailInfo(){
        // Only a non-null response is stored and drawn; errors run the base handling and then
        // toast the message.
        ApiObserver<VehicleManageDetailInfoBean> observer = new ApiObserver<VehicleManageDetailInfoBean>(this) {
            @Override
            protected void _onNext(VehicleManageDetailInfoBean vehicleManageDetailInfoBean) {
                if (vehicleManageDetailInfoBean != null){
                    infoBean = vehicleManageDetailInfoBean;
                    refreshInfoView();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(VehicleReviewDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, this).getVehicleManageDetailInfo(vehicleId)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }

    /**
     * isNew "1" shows as a new car and "2" as a used car, while any other value shows empty text;
     * the other three fields are shown as received.
     */
    private void refreshInfoView() {
        tvNewOld.setText(TextUtils.equals(infoBean.getIsNew(), "1") ? "新车" : TextUtils.equals(infoBean.getIsNew(), "2") ? "旧车" : "");
        tvEquip.setText(infoBean.getEquipmentName());
        tvSimNum.setText(infoBean.getEquipmentPhoneNo());
        tvYearDate.setText(infoBean.getYearInspAt());
    }

    /**
     * The header falls back to the licence plate when the company name is empty. Title and status
     * text depend on type: "3" is handled inline, "1" and "2" go through refreshStopServiceView,
     * and any other type leaves both untouched.
     */
    private void refreshView() {
        tvCompany.setText(TextUtils.isEmpty(detailBean.getCompanyName()) ? detailBean.getLicenseplateNo() : detailBean.getCompanyName());
        // String.valueOf turns a null creation time into the text "null"; every 'T' becomes a
        // space, so a value of the form date T time shows as date space time.
        tvApplicantDate.setText(String.format("申请人: %s 申请时间: %s", detailBean.getCreatedUserName(), String.valueOf(detailBean.getCreatedAt()).replace("T", " ")));
        tvLicenseNum.setText(detailBean.getLicenseplateNo());
        tvVehicleType.setText(detailBean.getVehicleTypeName());
        tvReviewPerson.setText(detailBean.getAuditUserName());
        // Only the first attachment is shown.
        if (detailBean.getAttachmentList() != null && detailBean.getAttachmentList().size() > 0){
            VehicleReviewDetailBean.AttachmentListBean pic = detailBean.getAttachmentList().get(0);
            // The server address and the relative path are joined directly with no separator
            // added; the placeholder shows until the image has loaded.
            Glide.with(this).load(SpValueUtils.getWebServerAddress(this) + pic.getAttachmentPath()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_holder)).into(imvAttachment);
        }

        // Hide approve/reject when the request is no longer pending (status other than "0") or the
        // user may not audit; status "1" with canAudit true, for example, still hides it.
        if (!TextUtils.equals(detailBean.getAuditStatus(), "0") || !canAudit){ //审核过了, 隐藏按钮区域
            consReview.setVisibility(View.GONE);
        }

        tvApplyReason.setText(detailBean.getReason());
        if (TextUtils.equals("3", detailBean.getType())) {
            tvTitle.setText("过户审核");

            // For a transfer, status "1" reads approved, "2" rejected and "0" pending; any other
            // value keeps the text the view already had.
            switch (detailBean.getAuditStatus()) {
                case "1":
                    tvReviewStatus.setText("审核通过");
                    break;
                case "2":
                    tvReviewStatus.setText("审核不通过");
                    break;
                case "0":
                    tvReviewStatus.setText("审核中");
                    break;
                default:
                    break;
            }

            tvReviewPerson.setText(detailBean.getAuditUserName());

            LoggerUtil.e(TAG, "处理结果：" + detailBean.getAuditStatus());
            if (!TextUtils.equals(detailBean.getAuditStatus(), "0") || !canAudit){ //审核过了, 隐藏按钮区域
                consReview.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", detailBean.getType())) {
            tvTitle.setText("停运审核");
            refreshStopServiceView();
        } else if (TextUtils.equals("2", detailBean.getType())) {
            tvTitle.setText("营运审核");
            refreshStopServiceView();
        }
    }

    /**
     * Stop-service (type "1") and operation (type "2") map status alike: "0" pending, "1"
     * approved, "2" rejected. Any other combination writes empty text, clearing the view.
     */
    private void refreshStopServiceView(){
        String result = "";
        if (TextUtils.equals(detailBean.getType(), "1") && TextUtils.equals(detailBean.getAuditStatus(), "2")){
            result = "审核不通过";
        }else if (TextUtils.equals(detailBean.getType(), "1") && TextUtils.equals(detailBean.getAuditStatus(), "0")){
            result = "审核中";
        }else if (TextUtils.equals(detailBean.getType(), "1") && TextUtils.equals(detailBean.getAuditStatus(), "1")){
            result = "审核通过";
        }else if (TextUtils.equals(detailBean.getType(), "2") && TextUtils.equals(detailBean.getAuditStatus(), "0")){
            result = "审核中";
        }else if (TextUtils.equals(detailBean.getType(), "2") && TextUtils.equals(detailBean.getAuditStatus(), "1")){
            result = "审核通过";
        }else if (TextUtils.equals(detailBean.getType(), "2") && TextUtils.equals(detailBean.getAuditStatus(), "2")){
            result = "审核不通过";
        }
        tvReviewStatus.setText(result);
    }

    /**
     * 车辆过户审核接口
     * @param status 1同意 2不同意
     * @param content 审核理由
     */
    private void rollOutVehicleAction(String status, String content){
        // Nothing is sent before the detail has loaded. The copy keeps the loaded record's other
        // fields and overrides audit time, reason, status, and auditor id and name (both from
        // stored login values), forces type "3" and empties the attachment list.
        if (detailBean != null) {
            // This local copy shadows the field, so the setters below act on the clone and not on
            // this.detailBean.
            VehicleReviewDetailBean detailBean = this.detailBean.clone();
            detailBean.setAuditAt(sdf.format(System.currentTimeMillis()));
            detailBean.setAuditReason(content);
            detailBean.setAuditStatus(status);
            detailBean.setAuditUserId(SpValueUtils.getUserId(this));
            detailBean.setAuditUserName(SpValueUtils.getUserName(this));
            detailBean.setType("3");
            // Attachments go out as an empty list rather than the ones loaded for display.
            detailBean.setAttachmentList(new ArrayList<>());

            ApiObserver<VehicleReviewDetailBean> observer = new ApiObserver<VehicleReviewDetailBean>(this) {
                @Override
                protected void _onNext(VehicleReviewDetailBean vehicleReviewDetailBean) {
                    // The returned bean is not read; success toasts, reports RESULT_OK to the
                    // caller and closes the page.
                    Toast.makeText(VehicleReviewDetailActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    Toast.makeText(VehicleReviewDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            };
            // Serialised with the bean's own class and sent as a UTF-8 JSON body to modifyReview,
            // the same endpoint vehicleIsStayAction posts to.
            String formatString = new Gson().toJson(detailBean, VehicleReviewDetailBean.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), formatString);
            ApiFactory.createService(ApiService.class, this)
                    .modifyReview(body)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * 车辆停运／营运审核接口
     * @param status 1同意 2不同意
     * @param type 1为停运审核, 2为营运审核
     * @param content 审核理由
     */
    private void vehicleIsStayAction(String status, String type, String content) {
        // Works like rollOutVehicleAction, except that type comes from the caller ("1" or "2")
        // instead of a fixed "3"; approving an operation request, for example, posts status "1"
        // with type "2".
        if (detailBean != null) {
            VehicleReviewDetailBean detailBean = this.detailBean.clone();
            detailBean.setAuditAt(sdf.format(System.currentTimeMillis()));
            detailBean.setAuditReason(content);
            detailBean.setAuditStatus(status);
            detailBean.setAuditUserId(SpValueUtils.getUserId(this));
            detailBean.setAuditUserName(SpValueUtils.getUserName(this));
            // The caller's type is written back into the copy, so the server receives the type
            // chosen by the dialog branch.
            detailBean.setType(type);
            detailBean.setAttachmentList(new ArrayList<>());

            ApiObserver<VehicleReviewDetailBean> observer = new ApiObserver<VehicleReviewDetailBean>(this) {
                @Override
                protected void _onNext(VehicleReviewDetailBean vehicleReviewDetailBean) {
                    Toast.makeText(VehicleReviewDetailActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    Toast.makeText(VehicleReviewDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            };

            // Same UTF-8 JSON body and the same modifyReview endpoint as the transfer submit.
            String formatString = new Gson().toJson(detailBean, VehicleReviewDetailBean.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), formatString);
            ApiFactory.createService(ApiService.class, this)
                    .modifyReview(body)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }
}
