/*
 * Shows one credential's details from CertApiService and lets the user act on it: approve, reject,
 * send back, edit, apply for delay or renewal, cancel, stop or preview. init reads the launch
 * extras, sets which buttons are visible and builds the grouped RecyclerView adapter. It then
 * requests the detail and, unless the screen was opened from the schedule, three permission checks
 * whose replies show or hide more buttons. Each action either posts a request and finishes on
 * success, or starts another activity. Returns from the edit screen (request 100) and the
 * send-back screen (request 101) are handled in onActivityResult. The fields hold the launch
 * extras and the last loaded CertDetailBean, which toEdit checks for and returns early without.
 */
package com.bradevik.biz_credential.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.adapter.CertDetailGroupAdapter;
import com.bradevik.biz_credential.bean.CertBackNodeBean;
import com.bradevik.biz_credential.bean.CertDelayPermissionBean;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.biz_credential.bean.CertEditPermissionBean;
import com.bradevik.biz_credential.bean.CertRecallPermissionBean;
import com.bradevik.biz_credential.bean.CertRenewalPermissionBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class CredentialDetailActivity extends BaseActivity {

    /**
     * Set from the "isFromStation" extra. When true, the stop button shows and the cancel button
     * is forced visible. The approve, reject, send-back, look-over and edit buttons stay hidden,
     * and a successful cancel returns RESULT_OK.
     */
    private Boolean isFromStation = false;
    /**
     * Sent as "certId" or "id" in every request and forwarded to every activity started from here.
     */
    private String certId = "";
    /**
     * Sent with the approve, reject and send-back requests. The edit permission query and the edit
     * screen receive it only when approveType is 0.
     */
    private String taskId = "";
    /**
     * Only 0 shows the approve, reject and send-back buttons (outside the station flow) and lets
     * taskId reach the edit permission query and the edit screen; any other value sends an empty
     * taskId there.
     */
    private int approveType = 0;
    /**
     * siteName and areaName are filled by initSiteArea from the "site" group and pushed to the
     * adapter after each detail load.
     */
    private String siteName = "";
    private String areaName = "";
    /**
     * Passed to the comment dialog; the exact value "1" makes agreeApprove reject an empty
     * comment.
     */
    private String commentRequired = "";
    /**
     * Prompt for the comment dialog; when non-empty it replaces the default prompt.
     */
    private String tips = "";
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.btn_look_over)
    Button btnLookOver;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.rcv_group)
    RecyclerView rcvGroup;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.btn_delay)
    Button btnDelay;
    @BindView(R.id.btn_renewal)
    Button btnRenewal;
    //证件详情
    private CertDetailBean certDetailBean;
    /**
     * Replaced by the reply's own list on each detail load, after each group has been tagged with
     * an adapter item type.
     */
    private List<CertDetailBean.CompGroupListBean> compGroupList = new ArrayList<>();
    //公司车辆列表
    private List<CertDetailBean.CompanyVehicleListBean> companyVehicleList = new ArrayList<>();
    //申报车辆
    private List<CertDetailBean.CompanyVehicleListBean> declareVehicleList = new ArrayList<>();
    /**
     * Created once in init and then kept current through its setters after each reply, rather than
     * being rebuilt.
     */
    private CertDetailGroupAdapter mAdapter;
    /**
     * Copied from each detail reply; null until the first reply arrives.
     */
    private CertDetailBean.CompanyVehicleListBean declareVehicle;
    private CertDetailBean.RoutePlanBean routePlanBean;
    /**
     * Read from stored preferences in init and combined with the credential status when the detail
     * arrives.
     */
    private boolean canLogout = false;
    /**
     * Starts false and is set from the edit permission reply, which also pushes it to the adapter;
     * unlike btnEdit it does not depend on isFromStation.
     */
    private boolean canEdit = false;
    /**
     * When true, the review buttons and the process-flow toolbar action are hidden and the three
     * permission queries are skipped.
     */
    private boolean isFromSchedule = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credential_detail;
    }

    /**
     * A single handler serves all nine action buttons, dispatched by view id. Approve and reject
     * open a floating input whose text goes to agreeApprove or refuseApprove. Cancel and stop ask
     * for confirmation first. Delay and renewal open the edit screen with flags 2 and 3, and
     * send-back first fetches the nodes the task can return to.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse, R.id.btn_look_over, R.id.btn_logout, R.id.btn_delay, R.id.btn_renewal,
            R.id.btn_edit, R.id.btn_back, R.id.btn_stop})
    public void OnViewClicked(View v) {
        // Default prompt, overridden by the "tips" extra when that is non-empty.
        String inputTips = "请输入审批理由";
        if (!TextUtils.isEmpty(tips)) {
            inputTips = tips;
        }
        if (v.getId() == R.id.btn_agree) {
            FloatInputDialogActivity.openFloatInput(this.getBaseContext(), commentRequired, "同意", inputTips, "神输入审批意见",
                    (data) -> agreeApprove(data));
        } else if (v.getId() == R.id.btn_refuse) {
            FloatInputDialogActivity.openFloatInput(this.getBaseContext(), commentRequired, "拒绝", inputTips, "神输入审批意见",
                    (data) -> refuseApprove(data));
        } else if (v.getId() == R.id.btn_look_over) {
            lookOverCert();
        } else if (v.getId() == R.id.btn_edit) {
            // Uses the flag from the loaded detail, so the button does nothing until the detail
            // reply has arrived.
            if (certDetailBean != null) {
                toEdit(certDetailBean.getFlag(), true);
            }
        } else if (v.getId() == R.id.btn_logout) {
            // Both dialog buttons dismiss it; only the confirm button goes on to call logout.
            YesNoDialogFragment fragment = YesNoDialogFragment.newInstance("确认注销该证件?", "", "确定", "取消");
            fragment.setOnCancelClickListener(() -> {
                // 点击取消
                fragment.dismiss();
            });
            fragment.setOnCertainClickListener(() -> {
                // 点击确定
                fragment.dismiss();
                logout();
            });
            fragment.show(getSupportFragmentManager(), "YesNoDialogFragment");
        } else if (v.getId() == R.id.btn_delay) {
            toEdit(2, false);
        } else if (v.getId() == R.id.btn_renewal) {
            toEdit(3, false);
        } else if (v.getId() == R.id.btn_back) {
            // The send-back screen is opened only after the node list request succeeds.
            fetchNodeInfo();
        } else if (v.getId() == R.id.btn_stop) {
            // Same confirm pattern as cancel; only the confirm button calls stopCert.
            YesNoDialogFragment fragment = YesNoDialogFragment.newInstance("确认停用该证件?", "", "确定", "取消");
            fragment.setOnCancelClickListener(() -> {
                // 点击取消
                fragment.dismiss();
            });
            fragment.setOnCertainClickListener(() -> {
                // 点击确定
                fragment.dismiss();
                stopCert();
            });
            fragment.show(getSupportFragmentManager(), "YesNoDialogFragment");
        }


    }

    private void stopCert() {
        // On success it sets RESULT_OK and leaves through onBackPressed so the caller can react.
        // Only _onNext is overridden, so nothing here handles a failed request.
        ApiObserver<String> fetchObserver = new ApiObserver<String>(CredentialDetailActivity.this) {
            @Override
            protected void _onNext(String s) {
                Toast.makeText(CredentialDetailActivity.this, "停用成功", Toast.LENGTH_SHORT).show();
                CredentialDetailActivity.this.setResult(Activity.RESULT_OK);
                CredentialDetailActivity.this.onBackPressed();
            }
        };

        ApiFactory.createService(CertApiService.class, CredentialDetailActivity.this).disableCert(certId)
                .compose(new ApplyUiTransTransformer()).subscribe(fetchObserver);
    }

    /**
     * 编辑、申请延期或申请换证
     */
    public void toEdit(int flag, boolean isEdit) {
        // Maps flag to the edit screen's title: 1 is edit, 2 is delay and 3 is renewal. Any other
        // flag leaves the title empty.
        String templateName = "";
        switch (flag) {
            case 1:
                templateName = "证件编辑";
                break;
            case 2:
                templateName = "申请延期";
                break;
            case 3:
                templateName = "申请换证";
                break;
        }
        // Nothing opens before the detail has loaded, because the template id comes from it.
        if (certDetailBean == null) {
            return;
        }
        Intent intent = new Intent(this, AddCredentialActivity.class);
        intent.putExtra("templateId", certDetailBean.getCertTempId());
        intent.putExtra("templateName", templateName);
        intent.putExtra("certId", certId);
        // "isEdit" is always true here. "isFromEdit" carries the caller's argument: true from the
        // edit button, false from delay and renewal.
        intent.putExtra("isEdit", true);
        intent.putExtra("isFromEdit", isEdit);
        intent.putExtra("flag", flag);
        // Same rule as queryEditPermission: the task id is forwarded only for approveType 0.
        intent.putExtra("taskId", approveType == 0 ? taskId : "");
        // Request code 100. A RESULT_OK return reloads the detail and all three permissions in
        // onActivityResult.
        startActivityForResult(intent, 100);
    }

    /**
     * 注销
     */
    private void logout() {
        // The JSON body holds just the credential id and the stored user id.
        Map<String, String> params = new HashMap();
        params.put("id", certId);
        params.put("userId", SpValueUtils.getUserId(this));
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);
        ApiFactory.createService(CertApiService.class, this).logoutCert(requestBody)
                .compose(new ApplyUiTransTransformer())
                .subscribe(new ApiObserver<Response<Void>>(this) {
                    @Override
                    protected void _onNext(Response<Void> voidResponse) {
                        // Only the station flow reports RESULT_OK; otherwise the screen finishes
                        // with the default result.
                        if (isFromStation) {
                            setResult(Activity.RESULT_OK);
                        }
                        Toast.makeText(CredentialDetailActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * 撤回
     */
    private void recall() {
        // Same body shape as logout. On success it shows a toast and finishes without setting a
        // result.
        Map<String, String> params = new HashMap();
        params.put("id", certId);
        params.put("userId", SpValueUtils.getUserId(this));
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);
        ApiFactory.createService(CertApiService.class, this).recallCert(requestBody).compose(new ApplyUiTransTransformer())
                .subscribe(new ApiObserver<Response<Void>>(this) {
                    @Override
                    protected void _onNext(Response<Void> voidResponse) {

                        Toast.makeText(CredentialDetailActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    private void lookOverCert() {
        // The preview screen receives only the credential id.
        Intent intent = new Intent(this, PreviewAndSaveCertActivity.class);
        intent.putExtra("certId", certId);
        startActivity(intent);
    }

    /**
     * 拒绝
     */
    private void refuseApprove(String comment) {
        // Body fields are certId, comments, taskId, orgId and userId. The comment is not checked
        // here, so whatever the dialog returned is sent.
        Map<String, String> params = new HashMap();
        params.put("certId", certId);
        params.put("comments", comment);
        params.put("taskId", taskId);
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("userId", SpValueUtils.getUserId(this));
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this).certReject(requestBody)
                .compose(new ApplyUiTransTransformer())
                .subscribe(new ApiObserver<Response<Void>>(this) {
                    @Override
                    protected void _onNext(Response<Void> Response) {

                        // Finishes without setting a result, as agreeApprove does.
                        Toast.makeText(CredentialDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });
    }

    /**
     * 同意
     */
    private void agreeApprove(String comment) {
        // An empty or null comment is stopped with a toast only when commentRequired is exactly
        // "1". For any other value, including null, the comment is sent as it is.
        if (TextUtils.equals("1", commentRequired)) {
            if (TextUtils.isEmpty(comment)) {
                Toast.makeText(this, "审批意见必填", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Same five fields as refuseApprove; only the endpoint differs.
        Map<String, String> params = new HashMap();
        params.put("certId", certId);
        params.put("comments", comment);
        params.put("taskId", taskId);
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("userId", SpValueUtils.getUserId(this));
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        // The progress dialog comes after validation, so a rejected empty comment shows no dialog.
        ProgressDialogUtil.showProgressDialog(this);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);
        ApiFactory.createService(CertApiService.class, this).certPass(requestBody)
                .compose(new ApplyUiTransTransformer())
                .subscribe(new ApiObserver<Response<Void>>(this) {
                    @Override
                    protected void _onNext(Response<Void> Response) {

                        Toast.makeText(CredentialDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });
    }

    @Override
    protected void init() {
        ARouter.getInstance().inject(this);

        // getStringExtra returns null for a missing extra, so certId, taskId, commentRequired and
        // tips can become null even though the fields start as "".
        isFromStation = getIntent().getBooleanExtra("isFromStation", false);
        certId = getIntent().getStringExtra("certId");
        taskId = getIntent().getStringExtra("taskId");
        approveType = getIntent().getIntExtra("approveType", 0);
        commentRequired = getIntent().getStringExtra("commentRequired");
        tips = getIntent().getStringExtra("tips");
        isFromSchedule = getIntent().getBooleanExtra("isFromSchedule", false);

        canLogout = SpValueUtils.getCanLogout(this);
        // Review controls and the toolbar action both hide for schedule launches. Stop appears
        // only for station launches.
        llReview.setVisibility(isFromSchedule ? View.GONE : View.VISIBLE);
        btnStop.setVisibility(isFromStation ? View.VISIBLE : View.GONE);
        // Approve, reject and send-back each need approveType 0 and a non-station launch. For
        // example, approveType 1 hides all three.
        btnAgree.setVisibility(approveType == 0 && !isFromStation ? View.VISIBLE : View.GONE);
        btnRefuse.setVisibility(approveType == 0 && !isFromStation ? View.VISIBLE : View.GONE);
        btnBack.setVisibility(approveType == 0 && !isFromStation ? View.VISIBLE : View.GONE);
        initToolbar("证件详情");
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
        // The toolbar action opens the approval-process screen for the same credential.
        initToolbarRight("审批流程", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CredentialDetailActivity.this, CertProcessNodeActivity.class);
                intent.putExtra("certId", certId);
                startActivity(intent);
            }
        });
        tvRight.setVisibility(isFromSchedule ? View.GONE : View.VISIBLE);
        // Starts with empty lists, a null vehicle and route, and canEdit false; the replies fill
        // it in through setters.
        mAdapter = new CertDetailGroupAdapter(compGroupList
                , companyVehicleList
                , declareVehicleList
                , declareVehicle
                , routePlanBean, canEdit);
        rcvGroup.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvGroup.setAdapter(mAdapter);
        // The detail is always requested. The permission replies may arrive in any order, and each
        // one only changes its own button and, for edit, the adapter flag.
        queryCertDetail();
        if (!isFromSchedule) {
            queryEditPermission();
            queryDelayPermission();
            queryRenewalPermission();
        }
    }

    /**
     * 延期权限
     */
    private void queryDelayPermission() {
        // This query keys the credential as "certId", while the recall and edit queries use "id".
        Map<String, String> params = new HashMap();
        params.put("certId", certId);
        params.put("userId", SpValueUtils.getUserId(this));

        ApiFactory.createService(CertApiService.class, this)
                .queryDelayPermission(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<CertDelayPermissionBean>(CredentialDetailActivity.this) {
                    @Override
                    protected void _onNext(CertDelayPermissionBean certDelayPermissionBean) {
                        LoggerUtil.d(TAG, "delay permission " + certDelayPermissionBean.getResult());
                        // Shown only for a result of exactly "Y"; any other value, or null, hides
                        // the button.
                        btnDelay.setVisibility(TextUtils.equals("Y", certDelayPermissionBean.getResult()) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 换证权限
     */
    private void queryRenewalPermission() {
        Map<String, String> params = new HashMap();
        params.put("certId", certId);
        params.put("userId", SpValueUtils.getUserId(this));
        ApiFactory.createService(CertApiService.class, this)
                .queryRenewalPermission(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<CertRenewalPermissionBean>(CredentialDetailActivity.this) {
                    @Override
                    protected void _onNext(CertRenewalPermissionBean certRenewalPermissionBean) {
                        LoggerUtil.d(TAG, "renewal permission " + certRenewalPermissionBean.getResult());
                        // Same "Y" rule as the delay button.
                        btnRenewal.setVisibility(TextUtils.equals("Y", certRenewalPermissionBean.getResult()) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 撤回权限
     */
    private void queryRecallPermission() {
        // The recall permission result is only logged; no view changes.
        Map<String, String> params = new HashMap();
        params.put("id", certId);
        params.put("userId", SpValueUtils.getUserId(this));

        ApiFactory.createService(CertApiService.class, this)
                .queryRecallPermission(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<CertRecallPermissionBean>(CredentialDetailActivity.this) {
                    @Override
                    protected void _onNext(CertRecallPermissionBean certRecallPermissionBean) {
                        LoggerUtil.d(TAG, "recall permission " + certRecallPermissionBean.getResult());

                    }
                });
    }

    /**
     * 编辑权限
     */
    private void queryEditPermission() {
        Map<String, String> params = new HashMap();
        params.put("id", certId);
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("userId", SpValueUtils.getUserId(this));
        // The task id is sent only for approveType 0, otherwise an empty string.
        params.put("taskId", approveType == 0 ? taskId : "");

        ApiFactory.createService(CertApiService.class, this)
                .queryEditPermission(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<CertEditPermissionBean>(CredentialDetailActivity.this) {
                    @Override
                    protected void _onNext(CertEditPermissionBean CertEditPermissionBean) {
                        LoggerUtil.d(TAG, "edit permission " + CertEditPermissionBean.getResult());
                        // The button needs "Y" and a non-station launch. canEdit takes only the
                        // "Y" result and goes to the adapter either way.
                        btnEdit.setVisibility(TextUtils.equals("Y", CertEditPermissionBean.getResult()) && !isFromStation ? View.VISIBLE : View.GONE);
                        canEdit = TextUtils.equals("Y", CertEditPermissionBean.getResult());
                        mAdapter.setCanEdit(canEdit);
                    }
                });
    }

    /**
     * Scans every group with id "site" and reads the text value names of two component codes into
     * siteName and areaName. If several instances match, the last one wins; if none match, the
     * earlier values stay. It is called only after certDetailBean has been assigned.
     */
    private void initSiteArea() {
        for (CertDetailBean.CompGroupListBean bean : certDetailBean.getCompGroupList()) {
            if (TextUtils.equals(bean.getGroupId(), "site")) {
                for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean instance : bean.getCertCompInstanceList()) {
                    if (TextUtils.equals(instance.getCompTempCode(), "declareConstructionSite")) {
                        siteName = instance.getTextValueName();
                    } else if (TextUtils.equals(instance.getCompTempCode(), "declareEarthSite")) {
                        areaName = instance.getTextValueName();
                    }
                }
            }
        }
    }


    //查询证件详情
    private void queryCertDetail() {
        // The progress dialog is shown before every detail load, including the reloads after an
        // edit.
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this)
                .queryCertDetail(certId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<CertDetailBean>(CredentialDetailActivity.this) {
                    @Override
                    protected void _onNext(CertDetailBean certDetailBean2) {
                        // Stored for toEdit; the reply's parts are spread into the fields below.
                        certDetailBean = certDetailBean2;
                        // Look-over needs isGeneratePrint equal to 1 and a non-station launch.
                        btnLookOver.setVisibility(certDetailBean2.getIsGeneratePrint() == 1 && !isFromStation ? View.VISIBLE : View.GONE);
                        // Station launches always show cancel. Otherwise it needs canLogout and a
                        // status other than 6; for example, canLogout true with status 6 hides it.
                        btnLogout.setVisibility((canLogout && certDetailBean2.getStatus() != 6) || isFromStation ? View.VISIBLE : View.GONE);
                        compGroupList = certDetailBean2.getCompGroupList();
                        for (int i = 0; i < compGroupList.size(); i++) {
                            if (TextUtils.equals(compGroupList.get(i).getGroupId(), "specialConditions")) {
                                List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> certCompInstanceList =
                                        compGroupList.get(i).getCertCompInstanceList();
                                if (certCompInstanceList != null && certCompInstanceList.size() > 0) {
                                    for (int j = 0; j < certCompInstanceList.size(); j++) {
                                        if (TextUtils.equals(certCompInstanceList.get(j).getCompTempCode(), "delayReport")) {

                                        }
                                    }
                                }
                            }
                            // Tags each group with the adapter's view type by id. base, company,
                            // specialConditions and site share SIMPLE_INFO, while route, vehicle,
                            // attachment and baseControls each get their own type. Any other id
                            // keeps whatever item type the bean already had.
                            switch (compGroupList.get(i).getGroupId()) {
                                case "base":
                                case "company":
                                case "specialConditions":
                                case "site":
                                    compGroupList.get(i).setItemType(CertDetailBean.CompGroupListBean.SIMPLE_INFO);
                                    break;
                                case "route":
                                    compGroupList.get(i).setItemType(CertDetailBean.CompGroupListBean.ROUTE_INFO);
                                    break;
                                case "vehicle":
                                    compGroupList.get(i).setItemType(CertDetailBean.CompGroupListBean.VEHICLE_INFO);
                                    break;
                                case "attachment":
                                    compGroupList.get(i).setItemType(CertDetailBean.CompGroupListBean.ATTACH_INFO);
                                    break;
                                case "baseControls":
                                    compGroupList.get(i).setItemType(CertDetailBean.CompGroupListBean.BASE_CONTROLS);
                                    break;
                            }
                        }
                        // The adapter receives the tagged groups before the vehicle, route and
                        // site data below are pushed to it.
                        mAdapter.setNewData(compGroupList);

                        // Overwritten on each load, even with null.
                        declareVehicle = certDetailBean2.getDeclareVehicle();
                        declareVehicleList = certDetailBean2.getDeclareList();
                        routePlanBean = certDetailBean2.getRoutePlan();
                        // The company vehicle list is replaced only when the reply has one, so a
                        // missing list leaves the previous one in both the field and the adapter.
                        if (certDetailBean2.getCompanyVehicleList() != null) {
                            companyVehicleList = certDetailBean2.getCompanyVehicleList();
                            mAdapter.setCompanyVehicleList(companyVehicleList);
                        }
                        // The declared list field may become null, but the adapter is updated only
                        // with a non-null list; the route plan follows the same rule.
                        if (declareVehicleList != null) {
                            mAdapter.setDeclareVehicleList(declareVehicleList);
                        }
                        if (routePlanBean != null) {
                            mAdapter.setRoutePlanBean(routePlanBean);
                        }
                        // Site and area names are read last, from the stored detail, and pushed to
                        // the adapter.
                        initSiteArea();
                        mAdapter.setSiteName(siteName);
                        mAdapter.setAreaName(areaName);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are acted on. Request 100, from the edit screen, reloads the
        // detail and every permission; request 101, from the send-back screen, closes this screen
        // too.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                queryCertDetail();
                queryEditPermission();
                queryRenewalPermission();
                queryDelayPermission();
            } else if (requestCode == 101) {
                onBackPressed();
            }
        }
    }

    /**
     * 获取可退回的节点
     */
    private void fetchNodeInfo() {

        // On success it turns the node list into two comma-joined strings and opens the send-back
        // screen.
        ApiObserver<List<CertBackNodeBean>> fetchObserver = new ApiObserver<List<CertBackNodeBean>>(this) {
            @Override
            protected void _onNext(List<CertBackNodeBean> certBackNodeBeans) {

                Log.d(TAG, "fetch Success");

                Intent intent = new Intent(CredentialDetailActivity.this, CertBackActivity.class);
                String lastNodes = getLastNodes(certBackNodeBeans);
                String approves = getApproves(certBackNodeBeans);

                intent.putExtra("certId", certId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("lastNodes", lastNodes);
                intent.putExtra("approves", approves);
                // Request code 101, so a completed send-back also leaves this screen.
                startActivityForResult(intent, 101);
            }
        };
        // The body sends an empty comment together with the credential, task and user ids.
        Map<String, String> params = new HashMap();
        params.put("comment", "");
        params.put("id", certId);
        params.put("taskId", taskId);
        params.put("userId", SpValueUtils.getUserId(this));
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);
        ApiFactory.createService(CertApiService.class, this).queryBackNodeList(requestBody)
                .compose(new ApplyUiTransTransformer()).subscribe(fetchObserver);

    }

    /**
     * Joins the candidate names of every node, in order, with commas, skipping nodes whose
     * candidate list is null. For example, nodes with candidates [a, b], null and [c] give
     * "a,b,c", and an empty node list gives "".
     */
    private String getApproves(List<CertBackNodeBean> certBackNodeBeans) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < certBackNodeBeans.size(); i++) {
            List<CertBackNodeBean.CandidateListBean> candidateList = certBackNodeBeans.get(i).getCandidateList();
            if (candidateList != null) {
                for (int j = 0; j < candidateList.size(); j++) {
                    // The builder is restarted with the first name found and gets a comma before
                    // each later one.
                    if (builder.length() == 0) {
                        builder = new StringBuilder(candidateList.get(j).getCandidateName());
                    } else {
                        builder.append(",");
                        builder.append(candidateList.get(j).getCandidateName());
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Joins node names in list order with commas. Index 0 starts the builder and each later name
     * gets a leading comma, so ["n1", "n2"] gives "n1,n2" and an empty list gives "".
     */
    private String getLastNodes(List<CertBackNodeBean> certBackNodeBeans) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < certBackNodeBeans.size(); i++) {
            CertBackNodeBean bean = certBackNodeBeans.get(i);
            if (i == 0) {
                builder = new StringBuilder(bean.getNodeName());
            } else {
                builder.append(",");
                builder.append(bean.getNodeName());
            }
        }
        return builder.toString();
    }
}
