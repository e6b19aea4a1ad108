/*
 * Shows one certificate application as a list of template components and lets the user approve,
 * reject or open it for editing. init reads the intent extras and sets button and toolbar
 * visibility from approveType and isFromSchedule. It then starts the detail request, the two
 * site-type requests and, unless isFromSchedule, the edit-permission request, which complete in
 * any order. The detail response is stored in detailBean and chains to a template query, chosen by
 * whether taskId is empty, and updateComp maps that query's result onto adapter item types. toEdit
 * needs both responses, and a RESULT_OK return from the editor either leaves this screen or
 * reloads.
 */
package com.bradevik.biz_application.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.BasicCompAdapter;
import com.bradevik.biz_application.bean.AppEditTemplateBean;
import com.bradevik.biz_application.bean.AppPermissionBean;
import com.bradevik.biz_application.bean.AppTemplateComponentBean;
import com.bradevik.biz_application.bean.ApplicationDetailBean;
import com.bradevik.biz_application.bean.BaseTypeBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;

public class AppDetailActivity extends BaseActivity {

    @BindView(R2.id.btn_agree)
    Button btnAgree;
    @BindView(R2.id.btn_refuse)
    Button btnRefuse;
    @BindView(R2.id.ll_review)
    LinearLayout llReview;
    @BindView(R2.id.btn_edit)
    Button btnEdit;
    @BindView(R2.id.btn_delay)
    Button btnDelay;
    @BindView(R2.id.btn_renewal)
    Button btnRenewal;
    @BindView(R2.id.tv_right)
    TextView tvRight;

    @BindView(R2.id.rcv_appAdd_group)
    RecyclerView rcvGroup;
    @BindView(R2.id.btn_lookOver)
    Button btnLookOver;
    @BindView(R2.id.btn_logout)
    Button btnLogout;
    @BindView(R2.id.btn_recall)
    Button btnRecall;

    /**
     * Filled from intent extras in init, which overwrites these defaults; getStringExtra returns
     * null for an absent extra.
     */
    private String certId = "";
    private String taskId = "";
    /**
     * 0 shows the agree and refuse buttons and makes toEdit and queryEditPermission send taskId;
     * any other value hides those buttons and sends an empty taskId.
     */
    private int approveType = 0;
    /**
     * Passed to the input dialog; the value "1" makes agreeApprove reject an empty reason before
     * any request is sent.
     */
    private String commentRequired = "";
    /**
     * When non-empty, replaces the default hint shown in the agree and refuse input dialogs.
     */
    private String tips = "";

    /**
     * Set by queryCertDetail's success handler; toEdit and updateComp read its construction and
     * earth sites.
     */
    private ApplicationDetailBean detailBean;
    private List<AppTemplateComponentBean> compList = new ArrayList<>();
    private BasicCompAdapter mAdapter;
    /**
     * Template returned by queryEditComp or queryDetailPermission; toEdit takes templateId from
     * it.
     */
    private AppEditTemplateBean certDetailBean;
    private boolean canEdit = false;
    /**
     * True hides the review bar and the process-node toolbar action and skips the initial
     * permission query.
     */
    private boolean isFromSchedule = false;

    /**
     * Replaced wholesale by the response list in the site-type queries, then handed to the
     * adapter.
     */
    private List<BaseTypeBean> constructTypeList = new ArrayList<>();
    private List<BaseTypeBean> earthTypeList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_detail;
    }
    
    @OnClick({R2.id.btn_agree, R2.id.btn_refuse, R2.id.btn_lookOver, R2.id.btn_logout, R2.id.btn_delay, R2.id.btn_renewal, R2.id.btn_recall, R2.id.btn_edit})
    public void OnViewClicked(View view) {

        String hintString = "请输入处理理由";
        if (!TextUtils.isEmpty(tips)) {
            hintString = tips;
        }
        if (view.getId() == R.id.btn_agree) {
            //同意
            FloatInputDialogActivity.openFloatInput(getBaseContext(), commentRequired, "同意", hintString, "神输入处理意见", data -> {
                agreeApprove(data);
            });
        } else if (view.getId() == R.id.btn_refuse) {
            FloatInputDialogActivity.openFloatInput(getBaseContext(), commentRequired, "拒绝", hintString, "神输入处理意见", data -> {
                refuseApprove(data);
            });
        } else if (view.getId() == R.id.btn_edit) {
            toEdit(1, true);
        }
    }

    @Override
    protected void init() {
        ARouter.getInstance().inject(this);
        certId = getIntent().getStringExtra("certId");
        taskId = getIntent().getStringExtra("taskId");
        approveType = getIntent().getIntExtra("approveType", 0);
        commentRequired = getIntent().getStringExtra("commentRequired");
        tips = getIntent().getStringExtra("tips");
        isFromSchedule = getIntent().getBooleanExtra("isFromSchedule", false);

        // Coming from the schedule hides the review bar; agree and refuse show only for
        // approveType 0.
        llReview.setVisibility(isFromSchedule ? View.GONE : View.VISIBLE);
        btnAgree.setVisibility(approveType == 0 ? View.VISIBLE : View.GONE);
        btnRefuse.setVisibility(approveType == 0 ? View.VISIBLE : View.GONE);

        initToolbar("详情");
        // getDimension returns pixels, so the size is applied in px units.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
        // Opens the approval-process screen for the same certId.
        initToolbarRight("审批流程", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppDetailActivity.this, AppProcessNodeActivity.class);
                intent.putExtra("certId", certId);
                startActivity(intent);
            }
        });

        tvRight.setVisibility(isFromSchedule ? View.GONE : View.VISIBLE);

        mAdapter = new BasicCompAdapter(compList);
        rcvGroup.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rcvGroup.setAdapter(mAdapter);

        // The detail query chains to the template query; the permission and site-type queries are
        // independent and may answer before or after it.
        queryCertDetail();
        if (!isFromSchedule) queryEditPermission();

        queryConstructBaseType();
        queryEarthBaseType();
    }


    /**
     * 进入编辑页面
     *
     * @param flag 1编辑 2延期 3换证
     */
    public void toEdit(int flag, boolean fromEdit) {
        // Both beans arrive asynchronously, so tapping edit before the detail and template queries
        // answer does nothing.
        if (certDetailBean == null || detailBean == null) {
            return;
        }
        String flagTitle = "";
        // A flag other than 1, 2 or 3 leaves the title empty.
        switch (flag) {
            case 1:
                flagTitle = "编辑";
                break;
            case 2:
                flagTitle = "申请延期";
                break;
            case 3:
                flagTitle = "申请换证";
                break;
        }
        // The editor always opens in edit mode for this certId; templateName carries the flag's
        // title.
        Intent intent = new Intent(this, AddApplicationActivity.class);
        intent.putExtra("templateId", certDetailBean.getTemplateId());
        intent.putExtra("templateName", flagTitle);
        intent.putExtra("certId", certId);
        intent.putExtra("isEdit", true);
        intent.putExtra("isFromEdit", fromEdit);
        intent.putExtra("flag", flag);
        // taskId is forwarded only for a pending approval (approveType 0); otherwise an empty
        // string is sent.
        intent.putExtra("taskId", approveType == 0 ? taskId : "");
        // Site extras are added only when the detail carries that site.
        if (detailBean.getConstructionSite() != null)
            intent.putExtra("site", detailBean.getConstructionSite().getSite());
        if (detailBean.getEarthSite() != null)
            intent.putExtra("earth", detailBean.getEarthSite().getSite());
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    //获取施工场所
    private void queryConstructBaseType() {
        Map<String, String> typeMap = new HashMap<>();
        // Same request as queryEarthBaseType except for groupId; the response feeds the adapter's
        // construction site list.
        typeMap.put("groupId", "TemplateConstructSite");
        typeMap.put("valid", "0");

        ApiObserver<List<BaseTypeBean>> typeObserver = new ApiObserver<List<BaseTypeBean>>(this) {
            @Override
            protected void _onNext(List<BaseTypeBean> value) {
                // The field now refers to the response list itself, and the adapter receives that
                // same reference.
                constructTypeList = value;
                String jsonStr = new Gson().toJson(constructTypeList);
                LoggerUtil.d(TAG, "constructTypeList jsonStr: " + jsonStr);
                mAdapter.setConstructTypeList(constructTypeList);
            }
        };

        ApiFactory.createService(ApplicationApiService.class, this)
                .queryBaseType(typeMap)
                .compose(new ApplyUiTransTransformer<List<BaseTypeBean>>())
                .subscribe(typeObserver);
    }

    //获取土方场所
    private void queryEarthBaseType() {
        Map<String, String> typeMap = new HashMap<>();
        typeMap.put("groupId", "TemplateEarthSite");
        typeMap.put("valid", "0");

        ApiObserver<List<BaseTypeBean>> typeObserver = new ApiObserver<List<BaseTypeBean>>(this) {
            @Override
            protected void _onNext(List<BaseTypeBean> value) {
                earthTypeList = value;

                String jsonStr = new Gson().toJson(earthTypeList);
                LoggerUtil.d(TAG, "earthTypeList jsonStr: " + jsonStr);
                mAdapter.setEarthTypeList(earthTypeList);
            }
        };

        ApiFactory.createService(ApplicationApiService.class, this)
                .queryBaseType(typeMap)
                .compose(new ApplyUiTransTransformer<List<BaseTypeBean>>())
                .subscribe(typeObserver);
    }

    //拒绝流程
    private void refuseApprove(String reason) {
        //处理 json 参数
        Map<String, String> queryMap = new HashMap<>();
        // Same keys as the body in agreeApprove; the map is serialised with Gson into a JSON
        // request body.
        queryMap.put("appId", certId);
        queryMap.put("comments", reason);
        queryMap.put("taskId", taskId);
        queryMap.put("orgId", SpValueUtils.getOrgId(AppDetailActivity.this));
        queryMap.put("userId", SpValueUtils.getUserId(AppDetailActivity.this));

        // All values are strings; the body is sent as UTF-8 JSON to certReject.
        String json = new Gson().toJson(queryMap);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        ProgressDialogUtil.showProgressDialog(AppDetailActivity.this);
        ApiFactory.createService(ApplicationApiService.class, this)
                .certReject(body)
                .compose(new ApplyUiTransTransformer<Response<Void>>())
                .subscribe(new ApiObserver<Response<Void>>(AppDetailActivity.this) {
                    @Override
                    protected void _onNext(Response<Void> value) {
                        Toast.makeText(AppDetailActivity.this, "处理完成", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    //同意流程
    private void agreeApprove(String reason) {
        //检验是否为空
        if (TextUtils.equals("1", commentRequired) && TextUtils.isEmpty(reason)) {
            Toast.makeText(AppDetailActivity.this, "审批意见必填", Toast.LENGTH_SHORT).show();
            return;
        }

        //处理 json 参数
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("appId", certId);
        queryMap.put("comments", reason);
        queryMap.put("taskId", taskId);
        queryMap.put("userId", SpValueUtils.getUserId(AppDetailActivity.this));
        queryMap.put("orgId", SpValueUtils.getOrgId(AppDetailActivity.this));

        String json = new Gson().toJson(queryMap);

        ProgressDialogUtil.showProgressDialog(AppDetailActivity.this);

        // Same JSON body layout as refuseApprove, sent to certPass instead.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        ApiFactory.createService(ApplicationApiService.class, this)
                .certPass(body)
                .compose(new ApplyUiTransTransformer<Response<Void>>())
                .subscribe(new ApiObserver<Response<Void>>(AppDetailActivity.this) {
                    @Override
                    protected void _onNext(Response<Void> value) {
                        Toast.makeText(AppDetailActivity.this, "处理完成", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Template query for the approval path, used when taskId is non-empty; certId goes both as the
     * first argument and as id in the map.
     */
    private void queryEditComp() {
        Map<String, String> variableMap = new HashMap<>();
        variableMap.put("id", certId);
        // A null taskId becomes an empty string in the map.
        variableMap.put("taskId", taskId == null ? "" : taskId);
        ProgressDialogUtil.showProgressDialog(this);

        ApiObserver<AppEditTemplateBean> queryObserver = new ApiObserver<AppEditTemplateBean>(AppDetailActivity.this) {
            @Override
            protected void _onNext(AppEditTemplateBean value) {
                updateComp(value);
            }
        };

        ApiFactory.createService(ApplicationApiService.class, this)
                .getCertEditComp(certId, variableMap)
                .compose(new ApplyUiTransTransformer<AppEditTemplateBean>())
                .subscribe(queryObserver);
    }

    /**
     * Template query for view-only access, used when taskId is empty; sends certId and the stored
     * userId.
     */
    private void queryDetailPermission() {
        Map<String, String> map = new HashMap<>();
        map.put("id", certId);
        map.put("userId", SpValueUtils.getUserId(AppDetailActivity.this));

        ApiObserver<AppEditTemplateBean> queryObserver = new ApiObserver<AppEditTemplateBean>(AppDetailActivity.this) {
            @Override
            protected void _onNext(AppEditTemplateBean value) {
                updateComp(value);
            }
        };

        ApiFactory.createService(ApplicationApiService.class, this)
                .queryDetailPermission(certId, map)
                .compose(new ApplyUiTransTransformer<AppEditTemplateBean>())
                .subscribe(queryObserver);
    }

    //更新组件信息
    private void updateComp(AppEditTemplateBean data) {
        // Kept for toEdit, which needs its templateId.
        certDetailBean = data;

        // compList is replaced by the response list, so the list given to the adapter at init is
        // no longer this field.
        compList = data.getCompList();
        for (int i = 0; i < compList.size(); i++) {
            AppTemplateComponentBean compBean = compList.get(i);
            int type = compBean.getType();
            String code = compBean.getCode();

            // Types 20 and up are mapped by number: 21 to text-area detail, 22 to attachment, and
            // 20 and 23 to 28 to single text; a type above 28 keeps whatever item type it already
            // had.
            if (type >= 20) {
                switch (type) {
                    case 20:
                        //人员
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                    case 21://单选
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA_DETAIL);
                        break;
                    case 22://多选
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_ATTACH);
                        break;
                    case 23:
                        //电话
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                    case 24://短文本 input text
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                    case 25:
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                    case 26:
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                    case 27:
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                    case 28:
                        //小数
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                }
            } else {
                // Below 20 the mapping goes by code: "selectEarth" gives typeCode 2, then
                // ITEM_TYPE_SITE, while any unlisted code keeps -1 and leaves the item type
                // unchanged. A null code throws NullPointerException, since a String switch calls
                // hashCode.
                int typeCode = -1;
                switch (code) {
                    case "selectCar"://选择车辆
                        typeCode = 0;
                        break;
                    case "selectConstruction"://选择施工单位
                        typeCode = 1;
                        break;
                    case "selectEarth"://选择土方单位
                        typeCode = 2;
                        break;
                    // blackCarNum falls through to selectComp, so both map to single text.
                    case "blackCarNum"://黑名单车牌号
                    case "selectComp"://选择直属单位
                        typeCode = 4;
                        break;
                }
                switch (typeCode) {
                    case 0:
                        //车辆
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_VEHICLE);
                        break;
                    case 1:
                    case 2:
                        //施工场所、土方场所
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SITE);
                        break;
                    case 3:
                    case 4:
                        compBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT);
                        break;
                }
            }
        }

        mAdapter.setNewData(compList);

        // detailBean is already set here, since both template queries are started only from
        // queryCertDetail's success handler after it is assigned.
        if (detailBean.getConstructionSite() != null)
            mAdapter.setSiteBean(detailBean.getConstructionSite().getSite());
        if (detailBean.getEarthSite() != null)
            mAdapter.setSiteBeanX(detailBean.getEarthSite().getSite());
    }

    //获取编辑权限
    private void queryEditPermission() {
        // Keyed by certId plus the stored org and user ids.
        Map<String, String> permissionMap = new HashMap<>();
        permissionMap.put("id", certId);                //certId
        permissionMap.put("orgId", SpValueUtils.getOrgId(AppDetailActivity.this));
        permissionMap.put("userId", SpValueUtils.getUserId(AppDetailActivity.this));
        permissionMap.put("taskId", approveType == 0 ? taskId : "");  //待审批时需要

        ApiObserver<AppPermissionBean> permissionObserver = new ApiObserver<AppPermissionBean>(AppDetailActivity.this) {
            @Override
            protected void _onNext(AppPermissionBean value) {
                LoggerUtil.d(TAG, "edit permission " + value.getResult());
                // Only the exact string "Y" shows the edit button; any other value, including
                // null, hides it, as TextUtils.equals accepts nulls.
                btnEdit.setVisibility(TextUtils.equals("Y", value.getResult()) ? View.VISIBLE : View.GONE);
                canEdit = TextUtils.equals("Y", value.getResult());
            }
        };

        ApiFactory.createService(ApplicationApiService.class, this)
                .queryEditPermission(permissionMap)
                .compose(new ApplyUiTransTransformer<AppPermissionBean>())
                .subscribe(permissionObserver);
    }

    //获取detail
    private void queryCertDetail() {
        // The dialog is shown here and again in queryEditComp, which this call leads to when
        // taskId is non-empty.
        ProgressDialogUtil.showProgressDialog(this);

        ApiObserver<ApplicationDetailBean> queryObserver = new ApiObserver<ApplicationDetailBean>(AppDetailActivity.this) {
            @Override
            protected void _onNext(ApplicationDetailBean value) {
                // Stored before the next query, because updateComp reads its site beans.
                detailBean = value;
                //如果taskId为空，用户为查看流程，走查看detail接口,否则走编辑流程
                if (TextUtils.isEmpty(taskId)) {
                    queryDetailPermission();
                } else {
                    queryEditComp();
                }
            }
        };

        // taskId may be null or empty here; its emptiness later picks the template query.
        ApiFactory.createService(ApplicationApiService.class, this)
                .queryCertDetail(certId, taskId)
                .compose(new ApplyUiTransTransformer<ApplicationDetailBean>())
                .subscribe(queryObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 comes from toEdit. A returned flag other than 1, such as 2 for delay or 3 for
        // renewal, leaves this screen via onBackPressed; flag 1, a missing flag or null data
        // reloads the detail and the edit permission.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null && (data.getIntExtra("flag", 1) != 1)) {
                onBackPressed();
            } else {
                queryCertDetail();
                queryEditPermission();
            }
        }
    }
}
