package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportDetailGroupAdapter;
import com.bradevik.biz_report.bean.CertDetailBean;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_report.bean.ReportDetailBean;
import com.bradevik.biz_report.bean.ReportEditPermissionBean;
import com.bradevik.biz_report.constant.ReportGroupCode;
import com.bradevik.biz_report.net.ReportApiService;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Detail screen for one daily report. Reads status, reportId, taskId, needCount and vehicleIdList
 * from the launching intent, loads the report groups and certificate info, and offers agree,
 * refuse and edit depending on status, taskId and the server's edit permission.
 */
public class ReportDetailActivity  extends BaseActivity{
    @BindView(R2.id.rcv_group)
    RecyclerView rcvGroup;
    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;
    @BindView(R2.id.btn_refuse)
    Button btnRefuse;
    @BindView(R2.id.btn_agree)
    Button btnAgree;
    @BindView(R2.id.btn_edit)
    Button btnEdit;
    private ReportDetailGroupAdapter mAdapter;


    private String status = "";
    private String reportId = "";
    private String certId = "";
    private String taskId = "";
    private String needCount = "";
    private ArrayList<String> vehicleIdList = new ArrayList<>();
    private String siteName = "";
    private String areaName = "";
    private ReportDetailBean reportDetailBean;
    private List<ReportDetailBean.ComponentGroupListBean> compGroupList = new ArrayList<>();
    private List<ReportDetailBean.BriefVehicleListBean> vehicleList = new ArrayList<>();
    private ReportDetailBean.RoutePlanBean routePlanBean;
    private List<KeyValueViewBean> certInfoList = new ArrayList<>();
    private boolean canEdit = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void init() {
        initToolbar("日报备详情");
        // Any of these extras may be absent and then read as null; the TextUtils checks below
        // treat null like empty.
        status = getIntent().getStringExtra("status");
        reportId = getIntent().getStringExtra("reportId");
        taskId = getIntent().getStringExtra("taskId");
        needCount = getIntent().getStringExtra("needCount");
        vehicleIdList = getIntent().getStringArrayListExtra("vehicleIdList");
        // Agree and refuse appear only when status is exactly "2" and taskId is non-empty; a null
        // status hides both.
        btnAgree.setVisibility(TextUtils.equals(status, "2") && !TextUtils.isEmpty(taskId) ? View.VISIBLE : View.GONE);
        btnRefuse.setVisibility(TextUtils.equals(status, "2") && !TextUtils.isEmpty(taskId) ? View.VISIBLE : View.GONE);

        // canEdit is still false here, so the edit button always starts hidden;
        // queryEditPermission decides later.
        btnEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
        initToolbarRight("审批流程", view -> {
            Intent intent = new Intent(this, ReportProcessNodeActivity.class);
            intent.putExtra("reportId", reportId);
            startActivity(intent);
        });
        // The adapter starts with empty lists and a null route plan; queryScheduleDetail replaces
        // them through setters once the detail arrives.
        mAdapter = new ReportDetailGroupAdapter(compGroupList, vehicleList, routePlanBean);
        rcvGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvGroup.setAdapter(mAdapter);
        // The two requests run independently, so their responses may arrive in either order.
        queryScheduleDetail();
        queryEditPermission();
    }

    private void initCertId() {
        // certId comes from the first cert group whose instance list is non-empty, using its first
        // instance's text value. If no group qualifies, certId keeps its previous value ("" on
        // first load).
        for (ReportDetailBean.ComponentGroupListBean groupListBean : compGroupList) {
            if (TextUtils.equals(groupListBean.getGroupId(), ReportGroupCode.GROUP_CODE_CERT)) {
                if (groupListBean.getComponentInstanceList() != null && groupListBean.getComponentInstanceList().size() > 0) {
                    certId = groupListBean.getComponentInstanceList().get(0).getTextValue();
                    break;
                }
            }
        }
    }

    @OnClick({R2.id.btn_edit, R2.id.btn_agree, R2.id.btn_refuse})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.btn_edit) {
            Intent intent = new Intent(this, AddReportActivity.class);
            intent.putExtra("taskName", "编辑报备");
            intent.putExtra("isEdit", true);
            intent.putExtra("taskId", taskId);
            intent.putExtra("reportId", reportId);
            intent.putExtra("templateId", reportDetailBean.getTemplateId());
            if (reportDetailBean.getConstructionSite() != null)
                intent.putExtra("site", reportDetailBean.getConstructionSite().getSite());
            if (reportDetailBean.getEarthSite() != null) {
                intent.putExtra("earth", reportDetailBean.getEarthSite().getSite());
            }
            // Request code 102 is handled in onActivityResult: on RESULT_OK the result is passed
            // back and this screen closes.
            startActivityForResult(intent, 102);
        } else if (view.getId() == R.id.btn_agree) {
            // The typed opinion is handed to agreeApprove or refuseApprove.
            FloatInputDialogActivity.openFloatInput(getBaseContext(), "0", "同意", "审批意见", "神输入审批意见", this::agreeApprove);
        } else if (view.getId() == R.id.btn_refuse) {
            FloatInputDialogActivity.openFloatInput(getBaseContext(), "0", "拒绝", "审批意见", "神输入审批意见", this::refuseApprove);
        }
    }

    private void queryEditPermission() {
        Map<String, String> map = new HashMap<>();
        map.put("briefId", reportId);
        map.put("userId", SpValueUtils.getUserId(this));
        map.put("taskId", taskId);


        ApiFactory.createService(ReportApiService.class, this).queryEditPermission(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ReportEditPermissionBean>(this) {
                    @Override
                    protected void _onNext(ReportEditPermissionBean o) {
                        LoggerUtil.d(TAG, "edit permission " + o.getResult());
                        // Only the exact value "Y" shows the edit button; any other result,
                        // including null, hides it.
                        btnEdit.setVisibility(TextUtils.equals("Y", o.getResult()) ? View.VISIBLE : View.GONE);
                        canEdit = TextUtils.equals("Y", o.getResult());

                    }
                });
    }


    /**
     * 拒绝审批
     */
    private void refuseApprove(String comments) {

        // Sent as a JSON body, unlike the detail and permission queries, which pass a string map.
        Map map = new HashMap<>();
        map.put("briefId", reportId);
        map.put("comments", comments);
        map.put("taskId", taskId);
        map.put("userId", SpValueUtils.getUserId(this));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ReportApiService.class, this).reportReject(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<String>(this) {
                    @Override
                    protected void _onNext(String s) {
                        Toast.makeText(ReportDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                        // The caller gets RESULT_OK after both approve and refuse; the intent
                        // carries no extra data.
                        setResult(RESULT_OK, new Intent(ReportDetailActivity.this, DailyReportListActivity.class));
                        finish();
                    }
                });

    }

    /**
     * 同意审批
     */
    private void agreeApprove(String comments) {
        // Approval requires a non-empty opinion; refusal sends whatever was typed, empty included.
        if (TextUtils.isEmpty(comments)) {
            Toast.makeText(this, "审批意见必填", Toast.LENGTH_SHORT).show();
        } else {
            Map map = new HashMap<>();
            map.put("briefId", reportId);
            map.put("comments", comments);
            map.put("taskId", taskId);
            map.put("userId", SpValueUtils.getUserId(this));
            String json = new Gson().toJson(map);
            ProgressDialogUtil.showProgressDialog(this);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    json);

            ApiFactory.createService(ReportApiService.class, this).reportPass(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(new ApiObserver<String>(this) {
                        @Override
                        protected void _onNext(String s) {
                            Toast.makeText(ReportDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK, new Intent(ReportDetailActivity.this, DailyReportListActivity.class));
                            finish();
                        }
                    });
        }

    }

    /**
     * 获取证件详情
     */
    private void queryCertDetail() {
        // Without a certId no request is made and the cert rows stay as they were.
        if (TextUtils.isEmpty(certId)) return;
        ApiObserver apiObserver = new ApiObserver<CertDetailBean>(this) {
            @Override
            protected void _onNext(CertDetailBean certDetailBean) {
                // Cleared first so a repeated response replaces the rows instead of appending to
                // them.
                certInfoList.clear();
                // isManual ends as whatever the last deciding instance set. Example: drawRoute
                // then routePlan with "0" gives false; routePlan "0" then drawRoute gives true. A
                // routePlan value other than "1" or "0" leaves it unchanged.
                boolean isManual = false;
                for (CertDetailBean.CompGroupListBean groupListBean : certDetailBean.getCompGroupList()) {
                    if (TextUtils.equals(groupListBean.getGroupId(), "company")) {
                        if (groupListBean.getCertCompInstanceList() != null && groupListBean.getCertCompInstanceList().size() > 0) {
                            for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean instanceListBean : groupListBean.getCertCompInstanceList()) {
                                if (TextUtils.equals("declareCompany", instanceListBean.getCompTempCode())) {
                                    KeyValueViewBean valueViewBean = new KeyValueViewBean("申报企业", instanceListBean.getTextValueName());
                                    certInfoList.add(valueViewBean);
                                }
                            }
                        }
                    } else if (TextUtils.equals(groupListBean.getGroupId(), "site")) {
                        if (groupListBean.getCertCompInstanceList() != null && groupListBean.getCertCompInstanceList().size() > 0) {
                            for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean instanceListBean : groupListBean.getCertCompInstanceList()) {
                                if (TextUtils.equals("declareConstructionSite", instanceListBean.getCompTempCode())) {
                                    KeyValueViewBean valueViewBean = new KeyValueViewBean("工地名称", instanceListBean.getTextValueName());
                                    certInfoList.add(valueViewBean);
                                } else if (TextUtils.equals("declareEarthSite", instanceListBean.getCompTempCode())) {
                                    KeyValueViewBean valueViewBean = new KeyValueViewBean("土场名称", instanceListBean.getTextValueName());
                                    certInfoList.add(valueViewBean);
                                }
                            }
                        }
                    } else if (TextUtils.equals(groupListBean.getGroupId(), "route")) {
                        if (groupListBean.getCertCompInstanceList() != null && groupListBean.getCertCompInstanceList().size() > 0) {
                            for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean instanceListBean : groupListBean.getCertCompInstanceList()) {
                                if (TextUtils.equals("routePlan", instanceListBean.getCompTempCode())) {
                                    if (TextUtils.equals(instanceListBean.getExtTextValue(), "1")) {
                                        isManual = true;
                                    } else if (TextUtils.equals(instanceListBean.getExtTextValue(), "0")) {
                                        isManual = false;
                                    }
                                } else if (TextUtils.equals("drawRoute", instanceListBean.getCompTempCode())) {
                                    isManual = true;
                                }
                            }
                        }
                    }
                }
                // Creation time is always the last row, after the company, site and route rows in
                // server order.
                KeyValueViewBean valueViewBean1 = new KeyValueViewBean("发起时间", certDetailBean.getCreatedAt());
                certInfoList.add(valueViewBean1);
                mAdapter.setCertInfoList(certInfoList);
                mAdapter.setManual(isManual);
            }
        };
        ApiFactory.createService(ReportApiService.class, this).queryCertDetail(certId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    /**
     * 获取备案详情
     */
    private void queryScheduleDetail() {
        Map<String, String> map = new HashMap<>();
        // A null taskId is sent as an empty string rather than left out.
        map.put("taskId", taskId == null ? "" : taskId);
        ApiObserver apiObserver = new ApiObserver<ReportDetailBean>(this) {
            @Override
            protected void _onNext(ReportDetailBean reportDetailBean1) {
                reportDetailBean = reportDetailBean1;
                compGroupList = reportDetailBean1.getComponentGroupList();
                // Group id to item type: scheduling 0, route 1, vehicle 2, cert 3, site 4. Groups
                // with any other id keep their existing type.
                for (ReportDetailBean.ComponentGroupListBean componentGroupListBean : compGroupList) {
                    if (TextUtils.equals(componentGroupListBean.getGroupId(), ReportGroupCode.GROUP_CODE_SCHEDULING)) {
                        componentGroupListBean.setItemType(ReportDetailBean.ComponentGroupListBean.SIMPLE_INFO);
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ReportGroupCode.GROUP_CODE_SITE)) {
                        componentGroupListBean.setItemType(ReportDetailBean.ComponentGroupListBean.SITE_INFO);
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ReportGroupCode.GROUP_CODE_VEHICLE)) {
                        componentGroupListBean.setItemType(ReportDetailBean.ComponentGroupListBean.VEHICLE_INFO);
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ReportGroupCode.GROUP_CODE_ROUTE)) {
                        componentGroupListBean.setItemType(ReportDetailBean.ComponentGroupListBean.ROUTE_INFO);
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ReportGroupCode.GROUP_CODE_CERT)) {
                        componentGroupListBean.setItemType(ReportDetailBean.ComponentGroupListBean.CERT_INFO);
                    }
                }
                // Must run after compGroupList is replaced, since certId is read from the new
                // groups, and before setCertId.
                initCertId();
                mAdapter.setCertId(certId);
                // Starts a second request; its rows reach the adapter separately, possibly after
                // setNewData below.
                queryCertDetail();
                vehicleList = reportDetailBean1.getBriefVehicleList();
                routePlanBean = reportDetailBean1.getRoutePlan();
                mAdapter.setRoutePlanBean(routePlanBean);
                mAdapter.setVehicleList(vehicleList);
                mAdapter.setConstructionSiteBean(reportDetailBean1.getConstructionSite());
                mAdapter.setEarthSiteBean(reportDetailBean1.getEarthSite());
                // Called last so vehicles, route plan and sites are already set when the new
                // groups are handed over.
                mAdapter.setNewData(compGroupList);
            }
        };
        // reportId goes in as its own argument; the map only carries taskId.
        ApiFactory.createService(ReportApiService.class, this).queryReportDetail(reportId, map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes leave this screen, but only 102 reports RESULT_OK to the caller; 101 closes
        // without setting a result.
        if (resultCode != RESULT_OK) return;
        if(requestCode == 101){
            onBackPressed();
        }else if (requestCode == 102) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }
}
