/*
 * Shows one scheduling task's detail as a vertical list of component groups, and lets the user
 * open its log, edit the schedule or report vehicles. init reads the task parameters from the
 * launching Intent, builds the adapter over empty lists and then calls queryScheduleDetail. That
 * request's callback tags each group with a view type and extracts the certificate id. It then
 * hands route, vehicles and sites to the adapter and starts queryCertDetail, which adds key/value
 * rows for the certificate. An OK result from the edit or report screen closes this screen; the
 * edit case also passes RESULT_OK back.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.adapter.ScheduleDetailGroupAdapter;
import com.bradevik.biz_shedule.bean.CertDetailBean;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;
import com.bradevik.biz_shedule.constant.ScheduleGroupCode;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleDetailActivity extends BaseActivity {
    /**
     * Schedule id; sent as the first argument of the detail request and as "dutyId" to the log,
     * edit and report screens.
     */
    private String scheduleId = "";

    /**
     * Filled by initCertId from the certificate group; while it stays empty, queryCertDetail sends
     * no request and the report screen receives an empty certId.
     */
    private String certId = "";
    /**
     * From the launching Intent; a value of "1" makes the schedule editable even when taskId is
     * empty.
     */
    private String status = "";
    //排班参数
    private String taskId = "";
    private boolean canReport = false;//是否可以报审车辆
    /**
     * Passed to the adapter constructor while still false; the detail callback later sets it and
     * uses it only for the edit button's visibility.
     */
    private boolean canEdit = false;//是否可以编辑
    /**
     * Passed through unchanged to ReportVehicleActivity.
     */
    private String needCount = "";//车辆需求数量
    /**
     * Replaced in init by the Intent extra, so it is null when the launcher did not supply that
     * extra.
     */
    private ArrayList<String> vehicleIdList = new ArrayList<>();

    private String siteName = "";//工地名称
    private String areaName = "";//工地区县
    private ScheduleDetailBean.RoutePlanBean routePlanBean;
    private List<ScheduleDetailBean.ComponentGroupListBean> compGroupList = new ArrayList<>();
    private List<ScheduleDetailBean.DutyVehicleOperateDTOListBean> vehicleList = new ArrayList<>();
    private ScheduleDetailGroupAdapter mAdapter;
    private List<KeyValueViewBean> certInfoList = new ArrayList<>();
    /**
     * Last loaded detail; the edit click reads the template id and the sites from it, so editing
     * depends on the detail having arrived.
     */
    private ScheduleDetailBean scheduleDetailBean;

    @BindView(R.id.rcv_group)
    RecyclerView rcvGroup;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.toolbar_righttxt)
    TextView tvRight;
    @BindView(R.id.btn_report_vehicle)
    Button btnReport;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void init() {
        initToolbar("排班任务详情");
        // getStringExtra returns null for absent keys, which is why taskId gets a null check
        // before it is put into the request map.
        status = getIntent().getStringExtra("status");
        scheduleId = getIntent().getStringExtra("scheduleId");
        taskId = getIntent().getStringExtra("taskId");
        canReport = getIntent().getBooleanExtra("canReport", false);
        needCount = getIntent().getStringExtra("needCount");
        vehicleIdList = getIntent().getStringArrayListExtra("vehicleIdList");

        // The enabled state, text color and background all follow canReport: green when reporting
        // is allowed, grey otherwise.
        btnReport.setEnabled(canReport);
        btnReport.setTextColor(getResources().getColor(canReport ? R.color.main_color : R.color.text_gray));
        btnReport.setBackgroundResource(canReport ? R.drawable.bg_round_green : R.drawable.bg_round_grey);
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
        initToolbarRight("日志", v -> {
            Intent intent = new Intent(this, ScheduleLogActivity.class);
            // ScheduleLogActivity reads its schedule from the "dutyId" key.
            intent.putExtra("dutyId", scheduleId);
            startActivity(intent);
        });


        // At this point the lists are empty, the route is null and canEdit is false; the detail
        // callback replaces each of these through the adapter's setters.
        mAdapter = new ScheduleDetailGroupAdapter(compGroupList, vehicleList, routePlanBean, canEdit);
        rcvGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvGroup.setAdapter(mAdapter);

        // Runs after the adapter exists, because the response callback writes into mAdapter.
        queryScheduleDetail();
    }

    /**
     * Takes the text value of the first component in the first certificate group that has
     * components, then stops; if no such group exists, certId keeps its previous value. It must
     * run after compGroupList has been replaced by the server list.
     */
    private void initCertId() {
        for (ScheduleDetailBean.ComponentGroupListBean bean : compGroupList) {
            if (TextUtils.equals(bean.getGroupId(), ScheduleGroupCode.GROUP_CODE_CERT)
                    && bean.getComponentInstanceList() != null && bean.getComponentInstanceList().size() > 0) {
                certId = bean.getComponentInstanceList().get(0).getTextValue();
                break;
            }
        }
    }

    @OnClick({R.id.btn_edit, R.id.btn_report_vehicle})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.btn_edit) {//编辑排班
            // Opens the editor in edit mode; the site and earth extras are added only when the
            // detail carries those objects. Request code 102 is handled in onActivityResult.
            Intent intent = new Intent(this, AddScheduleTaskActivity.class);
            intent.putExtra("taskName", "编辑排班");
            intent.putExtra("isEdit", true);
            intent.putExtra("taskId", taskId);
            intent.putExtra("dutyId", scheduleId);
            intent.putExtra("templateId", scheduleDetailBean.getTemplateId());
            if (scheduleDetailBean.getConstructionSite() != null) {
                intent.putExtra("site", scheduleDetailBean.getConstructionSite().getSite());
            }
            if (scheduleDetailBean.getEarthSite() != null) {
                intent.putExtra("earth", scheduleDetailBean.getEarthSite().getSite());
            }
            startActivityForResult(intent, 102);
        } else if (view.getId() == R.id.btn_report_vehicle) {//报审车辆
            // Request code 101; isFromAdd false tells the report screen that it was opened from an
            // existing schedule.
            Intent intent = new Intent(this, ReportVehicleActivity.class);
            intent.putExtra("certId", certId);
            intent.putExtra("dutyId", scheduleId);
            intent.putExtra("needCount", needCount);
            intent.putExtra("vehicleIdList", vehicleIdList);
            intent.putExtra("isFromAdd", false);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * 排班任务详情
     */
    private void queryScheduleDetail() {
        Map<String, String> params = new HashMap<>();
        // A null taskId becomes "", so the query map never holds a null value.
        params.put("taskId", taskId == null ? "" : taskId);

        ApiObserver<ScheduleDetailBean> observer = new ApiObserver<ScheduleDetailBean>(this) {
            @Override
            protected void _onNext(ScheduleDetailBean bean) {
                scheduleDetailBean = bean;
                // The adapter's original list is replaced by this server list, which setNewData
                // later passes to it.
                compGroupList = bean.getComponentGroupList();
                // Maps each group id to an adapter item type: scheduling 0, route 1, vehicle 2,
                // certificate 3, site 4. Groups with any other id keep the item type they already
                // had.
                for (ScheduleDetailBean.ComponentGroupListBean componentGroupListBean : compGroupList) {
                    //排班任务基本信息
                    if (TextUtils.equals(componentGroupListBean.getGroupId(), ScheduleGroupCode.GROUP_CODE_SCHEDULING)) {
                        componentGroupListBean.setItemType(0);
                        //工地地址
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ScheduleGroupCode.GROUP_CODE_SITE)) {
                        componentGroupListBean.setItemType(4);
                        //车辆
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ScheduleGroupCode.GROUP_CODE_VEHICLE)) {
                        componentGroupListBean.setItemType(2);
                        //路线
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ScheduleGroupCode.GROUP_CODE_ROUTE)) {
                        componentGroupListBean.setItemType(1);
                        //证照
                    } else if (TextUtils.equals(componentGroupListBean.getGroupId(), ScheduleGroupCode.GROUP_CODE_CERT)) {
                        componentGroupListBean.setItemType(3);
                    }
                }
                // Order matters here: certId must be found from the new groups and given to the
                // adapter before the certificate request starts. That request completes
                // asynchronously, so its rows arrive after setNewData.
                initCertId();
                mAdapter.setCertId(certId);
                queryCertDetail();
                vehicleList = bean.getDutyVehicleOperateDTOList();
                routePlanBean = bean.getRoutePlan();
                mAdapter.setRoutePlanBean(routePlanBean);
                //添加车辆
                mAdapter.setVehicleList(vehicleList);
                mAdapter.setConstructionSiteBean(bean.getConstructionSite());
                mAdapter.setEarthSiteBean(bean.getEarthSite());
                // Called after the route, vehicle and site setters, so rows bind with all of that
                // data present.
                mAdapter.setNewData(compGroupList);

                // The schedule is editable when a taskId exists, or when status is "1". canEdit is
                // never set back to false, so a later reload cannot hide the button.
                if (!TextUtils.isEmpty(taskId)) {
                    canEdit = true;
                } else if (TextUtils.equals(status, "1")) {
                    canEdit = true;
                }
                btnEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            }
        };
        // The schedule id is sent together with the taskId query map; the call is composed with
        // the shared UI transformer before the observer subscribes.
        ApiFactory.createService(ScheduleApiService.class, this).queryScheduleDetail(scheduleId, params)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }

    /**
     * 证照详情
     */
    private void queryCertDetail() {
        // When no certificate id was found, no request is made, so the adapter keeps its earlier
        // certificate rows and manual flag.
        if (!TextUtils.isEmpty(certId)) {
            ApiObserver<CertDetailBean> observer = new ApiObserver<CertDetailBean>(this) {
                @Override
                protected void _onNext(CertDetailBean bean) {
                    // Cleared first so that a repeated response does not duplicate rows.
                    certInfoList.clear();
                    boolean isManual = false;//是否手动画线路
                    //具体设置key、value
                    for (CertDetailBean.CompGroupListBean compGroupListBean : bean.getCompGroupList()) {
                        // In the company group, only the declaring-company component produces a
                        // row.
                        if (TextUtils.equals(compGroupListBean.getGroupId(), "company")) {//企业
                            if (compGroupListBean.getCertCompInstanceList() != null && compGroupListBean.getCertCompInstanceList().size() > 0) {
                                for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean aptitudeListBean
                                        : compGroupListBean.getCertCompInstanceList()) {
                                    if (TextUtils.equals("declareCompany", aptitudeListBean.getCompTempCode())) {//申报企业
                                        KeyValueViewBean bean1 = new KeyValueViewBean("申报企业", aptitudeListBean.getTextValueName());
                                        certInfoList.add(bean1);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(compGroupListBean.getGroupId(), "site")) {//地点
                            if (compGroupListBean.getCertCompInstanceList() != null && compGroupListBean.getCertCompInstanceList().size() > 0) {
                                for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean aptitudeListBean : compGroupListBean.getCertCompInstanceList()) {
                                    if (TextUtils.equals("declareConstructionSite", aptitudeListBean.getCompTempCode())) {//申报工地名称
                                        KeyValueViewBean bean1 = new KeyValueViewBean("工地名称", aptitudeListBean.getTextValueName());
                                        certInfoList.add(bean1);
                                    } else if (TextUtils.equals("declareEarthSite", aptitudeListBean.getCompTempCode())) {//申报土场名称
                                        KeyValueViewBean bean1 = new KeyValueViewBean("土场名称", aptitudeListBean.getTextValueName());
                                        certInfoList.add(bean1);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(compGroupListBean.getGroupId(), "route")) {//路线
                            if (compGroupListBean.getCertCompInstanceList() != null && compGroupListBean.getCertCompInstanceList().size() > 0) {
                                for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean aptitudeListBean : compGroupListBean.getCertCompInstanceList()) {
                                    if (TextUtils.equals("routePlan", aptitudeListBean.getCompTempCode())) {//申报路线
                                        if (TextUtils.equals(aptitudeListBean.getExtTextValue(), "1")) {
                                            isManual = true;
                                        } else if (TextUtils.equals(aptitudeListBean.getExtTextValue(), "0")) {
                                            isManual = false;
                                        }
                                    } else if (TextUtils.equals("drawRoute", aptitudeListBean.getCompTempCode())) {
                                        isManual = true;
                                    }
                                }
                            }
                        }
                    }
                    // The creation time is always appended as the last row, even when no group
                    // matched.
                    KeyValueViewBean bean1 = new KeyValueViewBean("发起时间", bean.getCreatedAt());
                    certInfoList.add(bean1);
                    mAdapter.setCertInfoList(certInfoList);
                    //是否是手动画线路
                    mAdapter.setManual(isManual);
                }
            };
            ApiFactory.createService(ScheduleApiService.class, this).queryCertDetail(certId)
                    .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {//报审车辆回来
                // A completed vehicle report closes this screen without setting a result.
                onBackPressed();
            } else if (requestCode == 102) {//编辑排班
                // A completed edit forwards RESULT_OK to the screen that opened this one before
                // closing.
                setResult(RESULT_OK);
                onBackPressed();
            }
        }
    }
}
