/*
 * Builds and saves a report form whose rows come from the server. init reads the intent extras,
 * then loads either the template's components for a new report or the saved report's components
 * for an edit; both paths run initCompType before handing componentBeanList to
 * ReportComponentAdapter. Row taps dispatch on each component's code to a calendar dialog or to a
 * picker activity started with a request code and the row position, and onActivityResult writes
 * the returned value back into that row. The selected site, earth site, certificate, route plan
 * and vehicle list are shared fields that these results overwrite and cascade through. The save
 * button validates with checkRequired, then a dialog lets the user save, by add or update, and
 * optionally submit, after which the activity finishes with RESULT_OK.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportComponentAdapter;
import com.bradevik.biz_report.bean.BelongCertBean;
import com.bradevik.biz_report.bean.ReportComponentBean;
import com.bradevik.biz_report.bean.ReportDetailBean;
import com.bradevik.biz_report.bean.ReportEditBean;
import com.bradevik.biz_report.bean.ReportSaveBean;
import com.bradevik.biz_shedule.bean.ReportVehicleBean;
import com.bradevik.biz_report.bean.SearchSiteBean;
import com.bradevik.biz_report.bean.SiteDetailInfoBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.SelectMultiCalendarDialog;
import com.bradevik.commonlib.view.SelectRangeCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增报备界面
 */
public class AddReportActivity extends BaseActivity {
    /**
     * Bound by ButterKnife from the layout returned by getContentViewId; shows one row per entry
     * of componentBeanList.
     */
    @BindView(R2.id.rcv_options)
    RecyclerView rcvOptions;
    /**
     * Created in init over the initial empty list; because the network callbacks replace
     * componentBeanList with a new list object, they must hand it back through setNewData or the
     * adapter keeps showing the old list.
     */
    private ReportComponentAdapter mAdapter;
    /**
     * The whole form in display order. Each component keeps three local strings: the text shown in
     * the row, the upload value sent by generateSaveCompList, and an extra value such as site JSON
     * or a limit range passed to pickers. Row positions in this list travel to pickers and back as
     * the "position" extra.
     */
    private List<ReportComponentBean> componentBeanList = new ArrayList<>();
    /**
     * Set by the certificate picker result, or with just its id when an edit is loaded; cleared by
     * clearSelectCert when a new site is picked. Its id is forwarded to the vehicle, route and
     * certificate pickers.
     */
    private BelongCertBean selectedCertBean;
    /**
     * Last date confirmed in pickMultiDate; compared with the next pick so an unchanged date
     * causes no work.
     */
    private String reportTime;//报备日期
    /**
     * Picked construction site; it supplies the route start point, the site id for the certificate
     * picker and the area code for a related earth site.
     */
    private SearchSiteBean selectSiteBean;
    /**
     * Picked earth site; it supplies the route end point and must be set before the route picker
     * opens.
     */
    private SearchSiteBean selectEarthBean;
    /**
     * Route being edited; created lazily by resetRoutePlanStart or resetRoutePlanEnd, replaced by
     * the route picker result and sent unchanged as the routePlan of the save body.
     */
    private ReportSaveBean.RoutePlanBean routePlanBean;
    /**
     * Server data of the report being edited; stays null for a new report, and
     * generateReportPostBean keeps ids and timestamps from it only when it is non-null.
     */
    private ReportEditBean editBean;
    /**
     * Site and earth details passed in the intent when editing; initCompListWithEditBean copies
     * them into selectSiteBean and selectEarthBean.
     */
    private ReportDetailBean.ConstructionSiteBean.SiteBean detailSite;
    private ReportDetailBean.EarthSiteBean.SiteBeanX detailEarth;

    private final String DEFAULT_TIME = "17:00~17:00";
    private final String DEFAULT_TIME2 = "17:00:00~17:00:00";
    /**
     * Request codes tell onActivityResult which picker returned; the permit-time and
     * report-expired-date codes share one branch and differ only in whether startTime and endTime
     * are updated.
     */
    private final int REQUEST_CODE_PERMIT_TIME = 100;
    private final int REQUEST_CODE_REPORT_EXPIRED_DATE = 106;
    private final int REQUEST_CODE_SITE = 101;
    private final int REQUEST_CODE_EARTH = 102;
    private final int REQUEST_CODE_ROUTE_PLAN = 103;
    private final int REQUEST_CODE_CERT = 104;
    private final int REQUEST_CODE_REPORT_VEHICLE = 105;

    /**
     * Day-only format used for the default scheduling date and for range checks in isDateValid.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * Full timestamp format used for createdAt, editedAt and briefTime in the save body.
     */
    private final SimpleDateFormat sdfHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * Report id from the intent, replaced by the id returned from a successful save; updateReport
     * and submitReport both use it.
     */
    private String reportId = "";
    private String taskId = "";
    private String taskName = "";

    /**
     * Edit mode from the intent; also switched on after a save returns a non-empty id, so a later
     * save goes to updateReport instead of adding a second report.
     */
    private boolean isEdit = false;
    /**
     * Template whose components are loaded for a new report and whose id is sent in the save body.
     */
    private String templateId = "";

    /**
     * First and second halves of the report-expired-date upload value, set in onActivityResult
     * when a single period is chosen and forwarded to the certificate picker.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Vehicles chosen for the report; replaced as a whole by the vehicle picker result, rebuilt
     * from the brief list when editing, and converted by generateSaveVehicleList.
     */
    private List<ReportVehicleBean.DutyVehicleListBean> reportVehicleList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_report;
    }

    /**
     * Validation runs before any dialog; when checkRequired fails it has already shown a toast for
     * the first missing field, so this handler simply returns.
     */
    @OnClick({R2.id.btn_save_post})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.btn_save_post) {
            boolean isRequiredSuccess = checkRequired();
            if (!isRequiredSuccess) {
                return;
            }
            // The confirm dialog comes from a custom layout with a save-later button, a submit
            // button and a divider between them.
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_submit_report, null);
            TextView btnLater = contentView.findViewById(R.id.btn_later);
            TextView btnSubmit = contentView.findViewById(R.id.btn_submit);
            View view1 = contentView.findViewById(R.id.view1);
            // For a report whose status is 2 or 3 the submit button and divider are hidden and the
            // save-later button stretches to full width with a finish label, leaving only a plain
            // save.
            if (editBean != null && (editBean.getStatus() == 2 || editBean.getStatus() == 3)) {
                btnLater.setText("完成");
                ViewGroup.LayoutParams layoutParams = btnLater.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                btnLater.setLayoutParams(layoutParams);
                btnSubmit.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
            // Neither button listener dismisses the dialog; the success paths of saveReportTask
            // and submitReport finish the activity instead.
            AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();
            dialog.show();
            // Saving without submitting ends the activity with RESULT_OK; passing true chains
            // submitReport after a successful save.
            btnLater.setOnClickListener(v1 -> {
                //稍后提交
                saveReportTask(false);
            });
            btnSubmit.setOnClickListener(v1 -> {
                //提交呈报
                saveReportTask(true);
            });
        }
    }

    @Override
    protected void init() {
        // Any of these string extras may be null; the query and save code substitutes "" for null
        // taskId and reportId.
        reportId = getIntent().getStringExtra("reportId");
        taskId = getIntent().getStringExtra("taskId");
        taskName = getIntent().getStringExtra("taskName");
        templateId = getIntent().getStringExtra("templateId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initToolbar(TextUtils.isEmpty(taskName) ? "" : taskName);
        // Site and earth details are read only in edit mode; they are consumed later, after the
        // edit data arrives, in initCompListWithEditBean.
        if (isEdit) {
            detailSite = getIntent().getParcelableExtra("site");
            detailEarth = getIntent().getParcelableExtra("earth");
        }
        // The adapter starts on the empty list and gets the real one once queryReportOption or
        // queryEditComp responds.
        mAdapter = new ReportComponentAdapter(componentBeanList);
        // Whole-row taps: a component with editFlag 0 is refused with a toast, otherwise its code
        // decides which picker opens, and the row position is sent along so the result can be
        // written back to the same row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReportComponentBean componentBean = componentBeanList.get(position);
            if (componentBean.getEditFlag() == 0) {
                Toast.makeText(AddReportActivity.this, "暂无编辑权限", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            switch (componentBean.getCode()) {
                // The certificate expiry row is edited in place with a range calendar; scheduling
                // date, report count and remark rows have no tap action here.
                case "certexpiredDate":
                    pickRangeDate(position);
                    break;
                case "schedulingDate":
                    break;
                // The current upload value and the extra value go to the time picker as its preset
                // selection and its limit range; the result comes back under
                // REQUEST_CODE_REPORT_EXPIRED_DATE.
                case "reportexpiredDate":
                    //选择时段
                    intent.setClass(AddReportActivity.this, SelectPermitTimeActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("isAllowMultiple", "0");//不允许多时段
                    intent.putExtra("compName", componentBean.getName());
                    intent.putExtra("timeStr", componentBean.getLocalUploadValue());
                    intent.putExtra("limitRange", componentBean.getLocalExtaValue());
                    startActivityForResult(intent, REQUEST_CODE_REPORT_EXPIRED_DATE);
                    break;
                case "trivelTime":
                    //选择时段
                    intent.setClass(AddReportActivity.this, SelectPermitTimeActivity.class);
                    intent.putExtra("position", position);
                    // For the travel-time row, whether several periods may be chosen comes from
                    // the component's attr JSON, defaulting to 0 when the key is missing.
                    String attr = componentBean.getAttr();
                    //是否允许多时段
                    int allowMultiple = getIsAllowMultiple(attr);
                    intent.putExtra("isAllowMultiple", allowMultiple);
                    intent.putExtra("compName", componentBean.getName());
                    intent.putExtra("timeStr", componentBean.getLocalUploadValue());
                    intent.putExtra("limitRange", componentBean.getLocalExtaValue());
                    intent.putExtra("limitRange", componentBean.getLocalExtaValue());
                    startActivityForResult(intent, REQUEST_CODE_PERMIT_TIME);
                    break;
                // The vehicle picker gets the selected certificate id, the report id when editing,
                // the required vehicle count from the needCount row, the ids already chosen so
                // they can be preselected, and an exclusion range read from attr.
                case "reportVehicle":
                    intent.setClass(AddReportActivity.this, ReportVehicleActivity.class);
                    String selectedCertId = selectedCertBean != null ? selectedCertBean.getId() : "";
                    intent.putExtra("certId", selectedCertId);
                    String detailId = isEdit && editBean != null ? editBean.getId() : "";
                    intent.putExtra("reportId", detailId);
                    intent.putExtra("needCount", getNeedCount() + "");
                    ArrayList<String> selectedVehicleList = getVehicleIdList();
                    intent.putExtra("vehicleIdList", selectedVehicleList);
                    intent.putExtra("position", position);
                    intent.putExtra("isEdit", isEdit);
                    String limitValueStr = getVehicleExcludeRange(componentBean);
                    intent.putExtra("vehicleExcludeRange", limitValueStr);
                    startActivityForResult(intent, REQUEST_CODE_REPORT_VEHICLE);
                    break;
                case "reportCount":
                    break;
                case "remark":
                    break;
                // A route needs both ends, so the route picker opens only after a site and an
                // earth site are chosen; otherwise a toast is shown and nothing starts.
                case "routePlan":
                    if (selectSiteBean == null) {
                        Toast.makeText(AddReportActivity.this, "请先选择工地", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectEarthBean == null) {
                        Toast.makeText(AddReportActivity.this, "请先选择土场", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.setClass(AddReportActivity.this, RouteLimitActivity.class);
                    // With no plan yet, the start and end are seeded from the selected site and
                    // earth site; resetRoutePlanStart creates the bean first, so routePlanBean is
                    // non-null below.
                    if (routePlanBean == null) {
                        resetRoutePlanStart();
                        resetRoutePlanEnd();
                    }
                    if (selectedCertBean != null) {
                        routePlanBean.setCertId(selectedCertBean.getId());
                    }
                    // The component's speed limit from attr overrides whatever the plan held, and
                    // the whole plan is passed as the "linebean" parcelable for editing.
                    String speedLimit = getSpeedLimit(componentBean);
                    routePlanBean.setSpeedLimitValue(speedLimit);
                    intent.putExtra("linebean", routePlanBean);
                    intent.putExtra("position", position);
                    String certIdStr = selectedCertBean != null ? selectedCertBean.getId() : "";
                    intent.putExtra("certId", certIdStr);
                    startActivityForResult(intent, REQUEST_CODE_ROUTE_PLAN);
                    break;
                // The certificate picker is filtered by the chosen site and by the startTime and
                // endTime window taken from the report-expired-date row; the current certificate
                // id is sent for preselection.
                case "certificate":
                    intent.setClass(AddReportActivity.this, BelongCertActivity.class);
                    String siteId = selectSiteBean != null ? selectSiteBean.getId() : "";
                    intent.putExtra("constructSiteId", siteId);
                    String certId = selectedCertBean != null ? selectedCertBean.getId() : "";
                    intent.putExtra("selectedCertId", certId);
                    intent.putExtra("position", position);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    startActivityForResult(intent, REQUEST_CODE_CERT);
                    break;
            }

        });
        // Child-view taps handle the two site rows; only taps on the cons_top view act, and
        // editFlag 0 is refused the same way as whole-row taps.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReportComponentBean componentBean = componentBeanList.get(position);
            if (componentBean.getEditFlag() == 0) {
                Toast.makeText(AddReportActivity.this, "暂无编辑权限", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            if (view.getId() == R.id.cons_top) {
                switch (componentBean.getCode()) {
                    // The site picker is limited to the area ids of the component's data ranges,
                    // joined by getAreaCodes into a comma list.
                    case "constructionSite":
                        intent.setClass(AddReportActivity.this, SelectSiteActivity.class);
                        intent.putExtra("areaCode", getAreaCodes(componentBean.getDataRangeList()));
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_CODE_SITE);
                        break;
                    case "earthSite":
                        //是否来源于所属证件
                        String earthLocalExtaValue = componentBean.getLocalExtaValue();
                        SearchSiteBean tempBean = null;
                        if (!TextUtils.isEmpty(earthLocalExtaValue)) {
                            tempBean = new Gson().fromJson(earthLocalExtaValue, SearchSiteBean.class);
                        }
                        boolean isFromCert = tempBean != null && tempBean.isFromCert();
                        if (isFromCert) {
                            Toast.makeText(AddReportActivity.this, "所属证件的土场不可更改", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When attr marks the earth site as related to an area ("1"), a site must
                        // already be chosen and its area code is sent so the earth picker can
                        // match it; otherwise an empty area code is sent.
                        String isRelatedArea = getIsRelatedArea(componentBean.getAttr());
                        if (TextUtils.equals(isRelatedArea, "1") || TextUtils.equals(isRelatedArea, "1")) {
                            if (selectSiteBean == null) {
                                Toast.makeText(AddReportActivity.this, "土场已关联工地，请先选择工地", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            intent.putExtra("constructSiteAreaCode", selectSiteBean.getAreaCode());
                        } else {
                            intent.putExtra("constructSiteAreaCode", "");
                        }
                        intent.setClass(AddReportActivity.this, SelectEarthActivity.class);
                        intent.putExtra("areaCode", getAreaCodes(componentBean.getDataRangeList()));
                        intent.putExtra("isRelatedArea", isRelatedArea);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_CODE_EARTH);
                        break;
                    default:
                        break;
                }
            }
        });

        // Vertical list with gray dividers between rows.
        rcvOptions.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvOptions.addItemDecoration(dividerItemDecoration);
        rcvOptions.setAdapter(mAdapter);
        // A new report loads the template's components; an edit loads the saved report with its
        // current values.
        if (!isEdit) {
            queryReportOption();
        } else {
            queryEditComp();
        }

    }

    /**
     * Collects the vehicle ids in list order so the vehicle picker can mark what is already
     * chosen; an empty list gives an empty result.
     */
    private ArrayList<String> getVehicleIdList() {
        ArrayList<String> list = new ArrayList<>();
        for (ReportVehicleBean.DutyVehicleListBean reportVehicleBean : reportVehicleList) {
            list.add(reportVehicleBean.getVehicleId());
        }
        return list;
    }

    /**
     * 获取编辑状态数据
     */
    private void queryEditComp() {
        // initRoutePlan must run before initCompListWithEditBean, because the routePlan row's
        // label there depends on routePlanBean already holding the saved line points.
        ApiObserver<ReportEditBean> mApiObserver = new ApiObserver<ReportEditBean>(AddReportActivity.this) {


            @Override
            protected void _onNext(ReportEditBean result) {
                editBean = result;
                componentBeanList = editBean.getCompList();
                initRoutePlan();
                initCompListWithEditBean();
                mAdapter.setNewData(componentBeanList);
            }

        };

        Map<String, String> param = new HashMap<>();
        // Missing ids are sent as empty strings rather than omitted.
        param.put("id", reportId == null ? "" : reportId);
        param.put("taskId", taskId == null ? "" : taskId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                .queryEditComp(param)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mApiObserver);
    }

    /**
     * Runs initCompType first for item types and defaults, then overwrites every row's shown and
     * upload values with the saved textValueName and textValue, so saved values replace the
     * defaults for date and time rows.
     */
    private void initCompListWithEditBean() {
        initCompType();
        for (ReportComponentBean component : componentBeanList) {
            component.setLocalTextValue(component.getTextValueName());
            component.setLocalUploadValue(component.getTextValue());
            // selectSiteBean becomes non-null whenever the form has a site row; its fields and the
            // row's extra JSON are filled only when site details came in the intent.
            if (TextUtils.equals(component.getCode(), "constructionSite")) {
                selectSiteBean = new SearchSiteBean();
                if (detailSite != null) {
                    selectSiteBean.setCoord(detailSite.getCoord());
                    selectSiteBean.setAddress(detailSite.getAddress());
                    selectSiteBean.setId(detailSite.getId());
                    selectSiteBean.setAbbreviation(detailSite.getAbbreviation());
                    selectSiteBean.setName(detailSite.getName());
                    selectSiteBean.setAreaCode(detailSite.getAreaCode());
                    selectSiteBean.setAreaName(detailSite.getAreaName());
                    selectSiteBean.setEffectiveFrom(detailSite.getEffectiveFrom());
                    selectSiteBean.setEffectiveEnd(detailSite.getEffectiveEnd());
                    component.setLocalExtaValue(new Gson().toJson(selectSiteBean));
                }

            } else if (TextUtils.equals(component.getCode(), "earthSite")) {
                selectEarthBean = new SearchSiteBean();
                if (detailEarth != null) {
                    selectEarthBean.setCoord(detailEarth.getCoord());
                    selectEarthBean.setAddress(detailEarth.getAddress());
                    selectEarthBean.setId(detailEarth.getId());
                    selectEarthBean.setAbbreviation(detailEarth.getAbbreviation());
                    selectEarthBean.setName(detailEarth.getName());
                    selectEarthBean.setAreaCode(detailEarth.getAreaCode());
                    selectEarthBean.setAreaName(detailEarth.getAreaName());
                    selectEarthBean.setEffectiveFrom(detailEarth.getEffectiveFrom());
                    selectEarthBean.setEffectiveEnd(detailEarth.getEffectiveEnd());
                    component.setLocalExtaValue(new Gson().toJson(selectEarthBean));
                }

            } else if (TextUtils.equals(component.getCode(), "certificate")) {
                // Only the certificate id is restored, and only when the saved value is non-empty;
                // the rest of the certificate stays unset.
                selectedCertBean = new BelongCertBean();
                if (!TextUtils.isEmpty(component.getTextValue())) {
                    selectedCertBean.setId(component.getTextValue());
                }

            } else if (TextUtils.equals(component.getCode(), "routePlan")) {
                // The route row shows the drawn label when the saved report has a route and the
                // rebuilt plan has line points.
                if (editBean.getRoutePlan() != null && routePlanBean != null && !TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                    component.setLocalTextValue("已绘制");
                }
            } else if (TextUtils.equals(component.getCode(), "reportVehicle")) {
                // Saved brief vehicles are converted into picker-style vehicle beans so the picker
                // and generateSaveVehicleList work with the same type as after a fresh selection.
                reportVehicleList.clear();
                List<ReportEditBean.BriefVehicleListBean> briefVehicleList = editBean.getBriefVehicleList();
                if (briefVehicleList != null) {
                    for (ReportEditBean.BriefVehicleListBean briefVehicleListBean : briefVehicleList) {
                        ReportVehicleBean.DutyVehicleListBean dutyVehicleListBean = new ReportVehicleBean.DutyVehicleListBean();
                        dutyVehicleListBean.setVehicleId(briefVehicleListBean.getVehicleId());
                        dutyVehicleListBean.setId(briefVehicleListBean.getId());
                        dutyVehicleListBean.setValid(briefVehicleListBean.getValid());
                        dutyVehicleListBean.setCreatedAt(briefVehicleListBean.getCreatedAt());
                        dutyVehicleListBean.setCreatedUserId(briefVehicleListBean.getCreatedUserId());
                        reportVehicleList.add(dutyVehicleListBean);
                    }
                }
                if (editBean.getBriefVehicleList() != null && editBean.getBriefVehicleList().size() > 0 && reportVehicleList.size() > 0) {
                    component.setLocalTextValue("已选择");
                }
            }
        }
    }

    /**
     * Copies every saved route field into routePlanBean, creating it if needed, and leaves it null
     * when the report has no route.
     */
    private void initRoutePlan() {
        if (editBean.getRoutePlan() != null) {
            if (routePlanBean == null) {
                routePlanBean = new ReportSaveBean.RoutePlanBean();
            }
            routePlanBean.setId(editBean.getRoutePlan().getId());
            routePlanBean.setCertId(editBean.getRoutePlan().getCertId());
            routePlanBean.setEndPointLocation(editBean.getRoutePlan().getEndPointLocation());
            routePlanBean.setEndPointName(editBean.getRoutePlan().getEndPointName());
            routePlanBean.setLinePoints(editBean.getRoutePlan().getLinePoints());
            routePlanBean.setLineWidthValue(editBean.getRoutePlan().getLineWidthValue());
            routePlanBean.setName(editBean.getRoutePlan().getName());
            routePlanBean.setObjectId(editBean.getRoutePlan().getObjectId());
            routePlanBean.setPolygonId(editBean.getRoutePlan().getPolygonId());
            routePlanBean.setObjectType(editBean.getRoutePlan().getObjectType());
            routePlanBean.setRouteRoadName(editBean.getRoutePlan().getRouteRoadName());
            routePlanBean.setSpeedLimitValue(editBean.getRoutePlan().getSpeedLimitValue());
            routePlanBean.setStartPointLocation(editBean.getRoutePlan().getStartPointLocation());
            routePlanBean.setStartPointName(editBean.getRoutePlan().getStartPointName());
            routePlanBean.setWayPoint(editBean.getRoutePlan().getWayPoint());
            routePlanBean.setWayPointNames(editBean.getRoutePlan().getWayPointNames());

            // Locations are stored as "longitude,latitude" while LatLonPoint takes latitude first,
            // so index 1 comes before index 0; for example "120.1,30.2" gives latitude 30.2 and
            // longitude 120.1, the same order resetRoutePlanStart writes.
            if (!TextUtils.isEmpty(editBean.getRoutePlan().getStartPointLocation()) && editBean.getRoutePlan().getStartPointLocation().contains(",")) {
                routePlanBean.startPoint = new LatLonPoint(Double.parseDouble(editBean.getRoutePlan().getStartPointLocation().split(",")[1]), Double.parseDouble(editBean.getRoutePlan().getStartPointLocation().split(",")[0]));
            }
            if (!TextUtils.isEmpty(editBean.getRoutePlan().getEndPointLocation()) && editBean.getRoutePlan().getEndPointLocation().contains(",")) {
                routePlanBean.endPoint = new LatLonPoint(Double.parseDouble(editBean.getRoutePlan().getEndPointLocation().split(",")[1]), Double.parseDouble(editBean.getRoutePlan().getEndPointLocation().split(",")[0]));
            }
        }

    }

    /**
     * Joins the area ids of the data ranges with commas in list order; for example ids A, B and C
     * give "A,B,C", and a null or empty list gives "".
     */
    private String getAreaCodes(List<ReportComponentBean.DataRangeListBean> dataRangeList) {
        StringBuilder areaCodes = new StringBuilder();
        if (dataRangeList != null) {
            for (int i = 0; i < dataRangeList.size(); i++) {
                ReportComponentBean.DataRangeListBean dataRangeListBean = dataRangeList.get(i);
                if (i == 0) {
                    areaCodes = new StringBuilder(dataRangeListBean.getAreaId());
                } else {
                    areaCodes.append(",");
                    areaCodes.append(dataRangeListBean.getAreaId());
                }
            }
        }
        return areaCodes.toString();
    }

    /**
     * Returns the "isRelatedArea" value from the attr JSON; an empty attr, bad JSON or a missing
     * key all end in "", because getString throws JSONException for a missing key.
     */
    private String getIsRelatedArea(String attr) {

        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                return jsonObject.getString("isRelatedArea");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same lookup for "speedLimit"; "" when attr is empty, unparsable or lacks the key.
     */
    private String getSpeedLimit(ReportComponentBean componentBean) {
        String attr = componentBean.getAttr();
        if (!TextUtils.isEmpty(attr)) {

            try {
                JSONObject jsonObject = new JSONObject(attr);
                return jsonObject.getString("speedLimit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reads the first needCount row's upload value as an int; no such row or an empty value gives
     * 0, and a non-numeric value makes Integer.parseInt throw.
     */
    private int getNeedCount() {
        int count = 0;
        for (int i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals("needCount", componentBeanList.get(i).getCode())) {
                String localUploadValue = componentBeanList.get(i).getLocalUploadValue();
                if (!TextUtils.isEmpty(localUploadValue)) {
                    count = Integer.parseInt(localUploadValue);
                }
                break;
            }
        }
        LoggerUtil.d(TAG, "needCount: " + count);
        return count;
    }

    /**
     * Unlike the sibling lookups, this one checks for the key first, so a missing
     * "vehicleExcludeRange" yields "" without going through the exception path.
     */
    private String getVehicleExcludeRange(ReportComponentBean componentBean) {
        String attr = componentBean.getAttr();
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                return jsonObject.has("vehicleExcludeRange") ? jsonObject.getString("vehicleExcludeRange") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Starts from "0" and keeps it when attr is empty, unparsable or lacks the key; getString
     * returns a JSON number as text, so 1 becomes "1" and then 1, while a non-numeric value makes
     * parseInt throw.
     */
    private int getIsAllowMultiple(String attr) {
        String allowMultiple = "0";
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                allowMultiple = jsonObject.has("isAllowMultiple") ? jsonObject.getString("isAllowMultiple") : "0";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Integer.parseInt(allowMultiple);
    }

    private void pickRangeDate(int position) {
        // The range limit handed to the calendar dialog is fixed at 1000 here.
        int maxRange = 1000;
        LoggerUtil.d(TAG, "maxRange: " + maxRange);
        // The dialog starts from the row's shown value and receives its extra value, which
        // resetExpiredDate sets to the certificate's "start~end".
        SelectRangeCalendarDialog multiCalendarDialog = SelectRangeCalendarDialog.newInstance(componentBeanList.get(position).getLocalTextValue(), maxRange, componentBeanList.get(position).getLocalExtaValue());
        // The confirmed range is stored as both the shown and the upload value of the same row.
        multiCalendarDialog.setOnConfirmClickListener(date -> {
            componentBeanList.get(position).setLocalTextValue(date);
            componentBeanList.get(position).setLocalUploadValue(date);
            mAdapter.notifyItemChanged(position);
        });
        multiCalendarDialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Opens a multi-date calendar for the given row; its confirm handler reacts only to a changed
     * date on a reportexpiredDate row.
     */
    private void pickMultiDate(int position, String itemCode) {
        SelectMultiCalendarDialog multiCalendarDialog = SelectMultiCalendarDialog.newInstance(0, itemCode);
        multiCalendarDialog.setOnConfirmClickListener(date -> {
            if (!TextUtils.equals(date, reportTime)) {
                if (TextUtils.equals(componentBeanList.get(position).getCode(), "reportexpiredDate")) {
                    //上报日期 不在报备时段内
                    reportTime = date;
                    String localUploadValue = componentBeanList.get(position).getLocalUploadValue();
                    if (!TextUtils.isEmpty(localUploadValue)) {
                        // If the stored period and the new date fail the isDateValid check, the
                        // certificate, route end and earth site are dropped because they may no
                        // longer fit.
                        boolean validTime = isDateValid(reportTime, localUploadValue);
                        if (!validTime) {
                            clearSelectCert();
                            resetRoutePlanEnd();
                            clearEarth();
                        }
                    }
                    componentBeanList.get(position).setLocalTextValue(date);
                    componentBeanList.get(position).setLocalUploadValue(date);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        multiCalendarDialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Splits rangeStr at "~" into start and end and asks DateTimeUtil whether date falls between
     * them using the day format; a null, empty or "~"-less range returns false.
     */
    private boolean isDateValid(String rangeStr, String date) {
        if (!TextUtils.isEmpty(rangeStr) && rangeStr.contains("~")) {
            return DateTimeUtil.isTargetBetweenDuration(date, rangeStr.split("~")[0], rangeStr.split("~")[1], sdf);
        }
        return false;
    }

    /**
     * 清空已选证件
     */
    private void clearSelectCert() {
        // Only the first certificate row is cleared, then the loop stops.
        selectedCertBean = null;
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "certificate")) {
                componentBean.setLocalTextValue("");
                componentBean.setLocalUploadValue("");
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void clearEarth() {
        // Clearing the extra value too removes the fromCert JSON, so the earth row becomes
        // editable again.
        selectEarthBean = null;
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "earthSite")) {
                componentBean.setLocalTextValue("");
                componentBean.setLocalUploadValue("");
                componentBean.setLocalExtaValue("");
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Points the route end at the selected earth site and wipes the drawn line, waypoints and road
     * name, so a changed earth site forces a new route; with no earth site it just ensures
     * routePlanBean exists.
     */
    private void resetRoutePlanEnd() {
        if (routePlanBean == null) {
            routePlanBean = new ReportSaveBean.RoutePlanBean();
        }
        if (selectEarthBean == null) {
            return;
        }
        // LatLonPoint takes latitude first, while the stored location is written
        // "longitude,latitude" to match what initRoutePlan parses.
        routePlanBean.endPoint = new LatLonPoint(selectEarthBean.getLatitude(), selectEarthBean.getLongitude());
        routePlanBean.setEndPointName(selectEarthBean.getName());
        routePlanBean.setEndPointLocation(selectEarthBean.getLongitude() + "," + selectEarthBean.getLatitude());
        routePlanBean.setWayPointNames("");
        routePlanBean.setWayPoint("");
        routePlanBean.setLinePoints("");
        routePlanBean.setRouteRoadName("");
        // Every routePlan row is cleared, not just the first, so checkRequired will ask for a
        // route again.
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "routePlan")) {
                componentBean.setLocalUploadValue("");
                componentBean.setLocalTextValue("");
                componentBean.setLocalExtaValue("");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 查询模板配置内容
     */
    private void queryReportOption() {
        // The template response replaces the whole list; initCompType assigns item types and
        // default values before the adapter gets the list.
        ApiObserver<List<ReportComponentBean>> mApiObserver = new ApiObserver<List<ReportComponentBean>>(AddReportActivity.this) {


            @Override
            protected void _onNext(List<ReportComponentBean> result) {
                componentBeanList = result;
                initCompType();
                mAdapter.setNewData(componentBeanList);
            }

        };

        Map<String, String> param = new HashMap<>();
        param.put("templateId", templateId == null ? "" : templateId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                .queryTemplateOption(param)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mApiObserver);
    }

    /**
     * Assigns each known component code its row type, using 0 for a tappable text row, 1 for a
     * single-line input, 2 for a multi-line input and 3 for a site row, and fills default values.
     * Codes not listed keep their type, and every component needs a non-null code because a switch
     * on a null String throws.
     */
    private void initCompType() {
        for (ReportComponentBean component : componentBeanList) {
            switch (component.getCode()) {
                case "schedulingcertNo":
                    component.setItemType(1);//edit
                    break;
                case "certexpiredDate":
                    component.setItemType(0);//text
                    break;
                case "schedulingDate":
                    // Defaults the scheduling date to one day after now, adding 24 * 60 * 60 *
                    // 1000 = 86,400,000 ms before formatting as yyyy-MM-dd.
                    String dateStr = sdf.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
                    component.setLocalUploadValue(dateStr);
                    component.setLocalTextValue(dateStr);
                    component.setItemType(0);//text
                    break;
                case "reportexpiredDate":
                    // The default comes from attr as "HH:mm:ss-HH:mm:ss"; for example "08:00:00 -
                    // 18:00:00" is shown as "08:00~18:00" and uploaded as "08:00:00~18:00:00".
                    String timeStr1 = getDefaultTimeByAttr(component.getAttr());
                    component.setLocalTextValue(hmsToHm(timeStr1));
                    component.setLocalUploadValue(hmAdd00(hmsToHm(timeStr1)));
                    component.setItemType(0);//text
                    break;
                case "trivelTime":
                    // Travel time uses the "defaultValue" key of attr instead of "defaultTime",
                    // with the same conversion.
                    String timeStr2 = getDefaultValueByAttr(component.getAttr());
                    component.setLocalTextValue(hmsToHm(timeStr2));
                    component.setLocalUploadValue(hmAdd00(hmsToHm(timeStr2)));
                    component.setItemType(0);//text
                    break;
                case "reportVehicle":
                    component.setItemType(0);//text
                    break;
                case "needCount":
                    component.setItemType(1);//edit
                    break;
                case "reportCount":
                    component.setItemType(1);//edit
                    break;
                case "remark":
                    component.setItemType(2);//multiEdit
                    break;
                case "routePlan":
                    component.setItemType(0);//text
                    break;
                case "certificate":
                    component.setItemType(0);//text
                    break;
                // Both site kinds use the site row type, whose cons_top child view is handled by
                // the child-click listener.
                case "constructionSite":
                    component.setItemType(3);//divider
                    break;
                case "earthSite":
                    component.setItemType(3);//divider
                    break;
            }
        }
    }

    /**
     * Appends seconds to both halves of a single "HH:mm~HH:mm" period; for example "08:00~18:00"
     * becomes "08:00:00~18:00:00", and an empty input gives "".
     */
    private String hmAdd00(String timeStr) {
        String uploadTimeStr = "";
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains(timeStr)) {
            String[] split = timeStr.split("~");
            split[0] += ":00";
            split[1] += ":00";
            uploadTimeStr = split[0] + "~" + split[1];
        }
        return uploadTimeStr;
    }

    /**
     * Turns "HH:mm:ss-HH:mm:ss" into "HH:mm~HH:mm" by removing spaces, splitting at "-" and
     * keeping the first five characters of each side; input without "-" gives "".
     */
    private String hmsToHm(String timeStr) {
        String result = "";
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains("-")) {
            timeStr = timeStr.replaceAll(" ", "");
            String[] split = timeStr.split("-");
            split[0] = split[0].substring(0, 5);
            split[1] = split[1].substring(0, 5);
            result = split[0] + "~" + split[1];
        }
        LoggerUtil.d(TAG, "hmsToHm result: " + result);
        return result;
    }

    /**
     * Returns attr's "defaultTime", or "" when attr is empty, unparsable or lacks the key.
     */
    private String getDefaultTimeByAttr(String attr) {
        String result = "";
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                result = jsonObject.getString("defaultTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LoggerUtil.d(TAG, "attr result: " + result);
        return result;
    }

    /**
     * Returns attr's "defaultValue", or "" when attr is empty, unparsable or lacks the key.
     */
    private String getDefaultValueByAttr(String attr) {
        String result = "";
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                result = jsonObject.getString("defaultValue");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LoggerUtil.d(TAG, "attr result: " + result);
        return result;
    }

    /**
     * Serializes the form into a ReportSaveBean JSON body and posts it; on success the returned id
     * becomes reportId and turns on edit mode, then the activity either finishes or goes on to
     * submitReport.
     */
    private void saveReportTask(boolean isSubmit) {

        ReportSaveBean postBean = generateReportPostBean();
        String jsonStr = new Gson().toJson(postBean, ReportSaveBean.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        LoggerUtil.d(TAG, "saveScheduleTask jsonStr: " + jsonStr);
        ApiObserver<ReportSaveBean> mApiObserver = new ApiObserver<ReportSaveBean>(AddReportActivity.this) {


            @Override
            protected void _onNext(ReportSaveBean result) {
                Toast.makeText(AddReportActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                if (result != null) {
                    reportId = result.getId();
                    if (!TextUtils.isEmpty(reportId)) {
                        isEdit = true;
                    }
                }
                // Submitting needs the saved report's id, so submitReport runs only after the save
                // has answered and reportId holds the returned id.
                if (!isSubmit) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    submitReport();
                }
            }

        };
        // isEdit picks add or update; after a save succeeds but the following submit fails, the
        // next save updates the stored reportId instead of adding another report.
        if (!isEdit) {
            ProgressDialogUtil.showProgressDialog(this);
            ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                    .addReport(body)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(mApiObserver);
        } else {
            ProgressDialogUtil.showProgressDialog(this);
            ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                    .updateReport(reportId, body)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(mApiObserver);
        }

    }

    /**
     * Sends the report id and the current user id as a small JSON body to the submit endpoint;
     * success finishes the activity with RESULT_OK. No progress dialog is shown for this call.
     */
    private void submitReport() {

        HashMap<Object, Object> map = new HashMap<>();
        map.put("id", reportId);
        map.put("userId", SpValueUtils.getUserId(AddReportActivity.this));
        String json = new Gson().toJson(map);
        LoggerUtil.d(TAG, "submitReport json: " + json);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiObserver<String> mApiObserver = new ApiObserver<String>(AddReportActivity.this) {

            @Override
            protected void _onNext(String result) {
                Toast.makeText(AddReportActivity.this, "呈报成功!", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

        };
        ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                .postReport(jsonBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mApiObserver);
    }

    /**
     * Fields come from editBean when editing with loaded data; otherwise the id is "", creation
     * time is now, creator is the current user, status is 0, edit fields are "" and briefTime is
     * now plus 86,400,000 ms. A report first created here keeps these new-report values on later
     * saves, since editBean stays null.
     */
    private ReportSaveBean generateReportPostBean() {
        ReportSaveBean saveBean = new ReportSaveBean();
        saveBean.setId((isEdit && editBean != null ? editBean.getId() : ""));
        saveBean.setTemplateId(templateId);
        saveBean.setTaskId((taskId == null ? "" : taskId));
        saveBean.setCreatedAt(isEdit && editBean != null ? editBean.getCreatedAt() : sdfHms.format(new Date()));
        saveBean.setCreatedUserId((isEdit && editBean != null ? editBean.getCreatedUserId() : SpValueUtils.getUserId(this)));
        saveBean.setEditedAt(isEdit && editBean != null ? sdfHms.format(new Date()) : "");
        saveBean.setEditedUserId(isEdit && editBean != null ? SpValueUtils.getUserId(this) : "");
        saveBean.setRoutePlan(routePlanBean);
        saveBean.setStatus(isEdit && editBean != null ? editBean.getStatus() : 0);
        saveBean.setBriefVehicleList(generateSaveVehicleList());
        saveBean.setComponentInstanceList(generateSaveCompList());
        saveBean.setBriefTime(isEdit && editBean != null ? editBean.getBriefTime() : sdfHms.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000)));
        return saveBean;
    }

    /**
     * One instance per component in list order, carrying its code, component id and upload value
     * ("" when null); instance ids are sent only when editing with loaded data so the server can
     * match existing instances.
     */
    private List<ReportSaveBean.ComponentInstanceListBean> generateSaveCompList() {
        List<ReportSaveBean.ComponentInstanceListBean> componentInstanceListBeans = new ArrayList<>();
        for (ReportComponentBean reportComponentBean : componentBeanList) {
            ReportSaveBean.ComponentInstanceListBean componentInstanceListBean = new ReportSaveBean.ComponentInstanceListBean();
            componentInstanceListBean.setComponentCode(reportComponentBean.getCode());
            componentInstanceListBean.setComponentId(reportComponentBean.getId());
            componentInstanceListBean.setId((isEdit && editBean != null ? reportComponentBean.getInstanceId() : ""));
            componentInstanceListBean.setTextValue(TextUtils.isEmpty(reportComponentBean.getLocalUploadValue()) ? "" : reportComponentBean.getLocalUploadValue());
            componentInstanceListBeans.add(componentInstanceListBean);
        }
        return componentInstanceListBeans;
    }

    /**
     * Maps each chosen vehicle to the save format, taking briefId from the vehicle's dutyId.
     */
    private List<ReportSaveBean.BriefVehicleListBean> generateSaveVehicleList() {
        List<ReportSaveBean.BriefVehicleListBean> saveVehicleList = new ArrayList<>();
        for (ReportVehicleBean.DutyVehicleListBean vehicleListBean : reportVehicleList) {
            ReportSaveBean.BriefVehicleListBean listBean = new ReportSaveBean.BriefVehicleListBean();
            listBean.setId(vehicleListBean.getId());
            listBean.setCreatedAt(vehicleListBean.getCreatedAt());
            listBean.setCreatedUserId(vehicleListBean.getCreatedUserId());
            listBean.setBriefId(vehicleListBean.getDutyId());
            listBean.setVehicleId(vehicleListBean.getVehicleId());
            listBean.setValid(vehicleListBean.getValid());
            saveVehicleList.add(listBean);
        }
        return saveVehicleList;
    }

    /**
     * Walks the components in list order and stops at the first required one that is missing,
     * showing one toast for it; components whose isRequired is not 1, and codes without a case,
     * always pass.
     */
    private boolean checkRequired() {
        boolean isPass = true;
        for (ReportComponentBean componentBean : componentBeanList) {
            switch (componentBean.getCode()) {
                case "schedulingcertNo":
                    break;
                case "certexpiredDate":
                    // The plain cases fail only when isRequired is 1 and the upload value is
                    // empty.
                    if (!(componentBean.getIsRequired() == 1 && TextUtils.isEmpty(componentBean.getLocalUploadValue()))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请选择证件有效期", Toast.LENGTH_SHORT).show();
                        break;
                    }
                case "schedulingDate":
                    if (!(componentBean.getIsRequired() == 1 && TextUtils.isEmpty(componentBean.getLocalUploadValue()))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请选择报备日期", Toast.LENGTH_SHORT).show();
                        break;
                    }
                case "reportexpiredDate":
                    if (!(componentBean.getIsRequired() == 1 && TextUtils.isEmpty(componentBean.getLocalUploadValue()))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请选择报备有效期", Toast.LENGTH_SHORT).show();
                        break;
                    }
                case "trivelTime":
                    if (!(componentBean.getIsRequired() == 1 && TextUtils.isEmpty(componentBean.getLocalUploadValue()))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请选择准行时段", Toast.LENGTH_SHORT).show();
                        break;
                    }
                // A required vehicle row needs its shown label and a non-empty reportVehicleList,
                // since the label alone could remain after the list was replaced.
                case "reportVehicle":
                    if (!(componentBean.getIsRequired() == 1)) {
                        break;
                    } else {
                        if (TextUtils.isEmpty(componentBean.getLocalTextValue()) || reportVehicleList == null || reportVehicleList.size() == 0) {
                            isPass = false;
                            Toast.makeText(AddReportActivity.this, "请选择上报车辆", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        break;
                    }
                case "needCount":
                    if (!(componentBean.getIsRequired() == 1 && TextUtils.isEmpty(componentBean.getLocalUploadValue()))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请输入所需车辆数", Toast.LENGTH_SHORT).show();
                        break;
                    }
                case "reportCount":
                    break;
                case "remark":
                    if (!(componentBean.getIsRequired() == 1 && TextUtils.isEmpty(componentBean.getLocalUploadValue()))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请输入备注信息", Toast.LENGTH_SHORT).show();
                        break;
                    }
                // A required route needs the drawn label, set only when the picker returned line
                // points, and a non-null plan.
                case "routePlan":
                    if (!(componentBean.getIsRequired() == 1)) {
                        break;
                    } else {
                        if (TextUtils.isEmpty(componentBean.getLocalTextValue()) || routePlanBean == null) {
                            isPass = false;
                            Toast.makeText(AddReportActivity.this, "请规划线路", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        break;
                    }
                // A required certificate needs both the shown label and selectedCertBean, which
                // clearSelectCert nulls when the site changes.
                case "certificate":
                    if (!(componentBean.getIsRequired() == 1)) {
                        break;
                    } else {
                        if (TextUtils.isEmpty(componentBean.getLocalTextValue()) || selectedCertBean == null) {
                            isPass = false;
                            Toast.makeText(AddReportActivity.this, "请选择所属证件", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                // Site rows check the upload value, which holds the site id, and the backing bean,
                // as clearEarth empties both.
                case "constructionSite":
                    if (!(componentBean.getIsRequired() == 1 && (TextUtils.isEmpty(componentBean.getLocalUploadValue()) || selectSiteBean == null))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请选择工地", Toast.LENGTH_SHORT).show();
                        break;
                    }
                case "earthSite":
                    if (!(componentBean.getIsRequired() == 1 && (TextUtils.isEmpty(componentBean.getLocalUploadValue()) || selectEarthBean == null))) {
                        break;
                    } else {
                        isPass = false;
                        Toast.makeText(AddReportActivity.this, "请选择土场", Toast.LENGTH_SHORT).show();
                        break;
                    }
            }
            // Ends the loop at the first failure so only one toast is shown.
            if (!isPass) {
                break;
            }
        }
        return isPass;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; every branch below also returns early on a null
        // Intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PERMIT_TIME:
            case REQUEST_CODE_REPORT_EXPIRED_DATE:
                if (data == null) {
                    return;
                }
                // The picker returns periods as "HH:mm~HH:mm", comma-separated when several are
                // allowed, plus the row position; a missing position or an empty string is
                // ignored.
                String timeStr = data.getStringExtra("timeStr");
                LoggerUtil.d(TAG, "timeStr: " + timeStr);
                int position = data.getIntExtra("position", -1);
                if (position == -1 || TextUtils.isEmpty(timeStr)) {
                    return;
                }
                if (!TextUtils.isEmpty(timeStr) && timeStr.contains(",")) {
                    // With several periods the row shows the first 23 characters, which is exactly
                    // two periods; for example "08:00~10:00,11:00~12:00,13:00~18:00" shows
                    // "08:00~10:00,11:00~12:00" while the upload value keeps all three.
                    componentBeanList.get(position).setLocalTextValue(timeStr.substring(0, 23));
                } else {
                    componentBeanList.get(position).setLocalTextValue(timeStr);
                }
                String uploadTimeStr = getUploadTimeStr(timeStr);
                // Only a single-period report expiry sets startTime and endTime, the halves of the
                // upload value, such as "08:00:00" and "18:00:00" from "08:00:00~18:00:00".
                if (requestCode == REQUEST_CODE_REPORT_EXPIRED_DATE && !TextUtils.isEmpty(uploadTimeStr) && !uploadTimeStr.contains(",")) {
                    startTime = uploadTimeStr.split("~")[0];
                    endTime = uploadTimeStr.split("~")[1];
                }
                componentBeanList.get(position).setLocalUploadValue(uploadTimeStr);
                mAdapter.notifyItemChanged(position);
                break;
            case REQUEST_CODE_SITE:
                if (data == null) {
                    return;
                }
                // The site bean is replaced even if null, and the row is updated only with a valid
                // position and bean; the row's upload value is the site id and its extra value the
                // site JSON.
                selectSiteBean = data.getParcelableExtra("siteBean");
                int position1 = data.getIntExtra("position", -1);
                if (position1 != -1 && selectSiteBean != null) {
                    componentBeanList.get(position1).setLocalTextValue(selectSiteBean.getName());
                    String gsonStrSite = new Gson().toJson(selectSiteBean);
                    componentBeanList.get(position1).setLocalExtaValue(gsonStrSite);
                    componentBeanList.get(position1).setLocalUploadValue(selectSiteBean.getId());
                    mAdapter.notifyItemChanged(position1);
                }
                // Any site result cascades: the route start moves to the new site, the certificate
                // and earth site are cleared, and, with selectEarthBean already null,
                // resetRoutePlanEnd only ensures routePlanBean exists.
                resetRoutePlanStart();
                clearSelectCert();
                getEarthPosition();
                getEarthIsRelatedSite();
                clearEarth();
                resetRoutePlanEnd();
                break;
            case REQUEST_CODE_EARTH:
                if (data == null) {
                    return;
                }
                selectEarthBean = data.getParcelableExtra("siteBean");
                int position2 = data.getIntExtra("position", -1);
                if (position2 != -1 && selectEarthBean != null) {
                    componentBeanList.get(position2).setLocalTextValue(selectEarthBean.getName());
                    String gsonStrEarth = new Gson().toJson(selectEarthBean);
                    componentBeanList.get(position2).setLocalExtaValue(gsonStrEarth);
                    componentBeanList.get(position2).setLocalUploadValue(selectEarthBean.getId());
                    mAdapter.notifyItemChanged(position2);
                }
                // A new earth site moves the route end and clears the drawn line, so the route has
                // to be planned again.
                resetRoutePlanEnd();
                break;
            case REQUEST_CODE_CERT:
                if (data == null) {
                    return;
                }
                selectedCertBean = data.getParcelableExtra("certBean");
                int position3 = data.getIntExtra("position", -1);
                if (position3 != -1 && selectedCertBean != null) {
                    // The row shows a fixed selected label and uploads the certificate id.
                    componentBeanList.get(position3).setLocalTextValue("已选择");
                    componentBeanList.get(position3).setLocalUploadValue(selectedCertBean.getId());
                    mAdapter.notifyItemChanged(position3);
                }
                // The certificate then drives other rows: site and earth site are fetched by its
                // ids asynchronously, the expiry range and travel time are copied from it, and the
                // route end is reset; the fetch callbacks later reset the route start and end
                // again with the fetched sites.
                resetSite();
                resetEarth();
                resetExpiredDate();
                resetTrivelTime();
                resetRoutePlanEnd();
                break;
            case REQUEST_CODE_REPORT_VEHICLE:
                if (data == null) {
                    return;
                }
                // The returned list replaces the previous choice entirely; with a missing position
                // or null list the row is left untouched.
                reportVehicleList = data.getParcelableArrayListExtra("reportVehicleList");
                int position4 = data.getIntExtra("position", -1);
                if (position4 == -1 || reportVehicleList == null) {
                    break;
                }
                componentBeanList.get(position4).setLocalTextValue("已选择");
                mAdapter.notifyItemChanged(position4);
                // The report count row, when present, is filled with the number of chosen
                // vehicles, for example 3 chosen vehicles give "3" as both shown and upload value.
                int position5 = getReportCountPosition();
                if (position5 != -1) {
                    componentBeanList.get(position5).setLocalTextValue(reportVehicleList.size() + "");
                    componentBeanList.get(position5).setLocalUploadValue(reportVehicleList.size() + "");
                    mAdapter.notifyItemChanged(position5);
                }
                break;
            case REQUEST_CODE_ROUTE_PLAN:
                if (data == null) {
                    return;
                }
                routePlanBean = data.getParcelableExtra("linebean");
                int position6 = data.getIntExtra("position", -1);
                // The plan is replaced even when nothing was drawn; the row gets the drawn label
                // only when the plan has line points, which checkRequired relies on.
                if (position6 == -1 || routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                    break;
                }
                componentBeanList.get(position6).setLocalTextValue("已绘制");
                mAdapter.notifyItemChanged(position6);
                break;
        }
    }

    /**
     * Index of the first reportCount row, or -1 when the form has none.
     */
    private int getReportCountPosition() {
        int i;
        for (i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals(componentBeanList.get(i).getCode(), "reportCount")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the certificate's travel time into every travelTime row, including the extra value
     * that the time picker receives as its limit range.
     */
    private void resetTrivelTime() {
        if (selectedCertBean == null) {
            return;
        }
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "trivelTime")) {
                String trivelTime = selectedCertBean.getTrivelTime();
                componentBean.setLocalTextValue(trivelTime);
                componentBean.setLocalUploadValue(trivelTime);
                componentBean.setLocalExtaValue(trivelTime);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Looks up the certificate's construction site only when the certificate names one and the
     * form has a site row; the row is filled when the detail query answers.
     */
    private void resetSite() {
        if (selectedCertBean == null) {
            return;
        }
        String constructSiteId = selectedCertBean.getConstructSiteId();
        int sitePosition = getSitePosition();
        if (!TextUtils.isEmpty(constructSiteId) && sitePosition != -1) {
            querySiteDetail(constructSiteId, sitePosition);

        }
    }

    /**
     * Same as resetSite for the earth site named by the certificate.
     */
    private void resetEarth() {
        if (selectedCertBean == null) {
            return;
        }
        String earthSiteId = selectedCertBean.getEarthSiteId();
        int earthPosition = getEarthPosition();
        if (!TextUtils.isEmpty(earthSiteId) && earthPosition != -1) {
            queryEarthDetail(earthSiteId, earthPosition);
        }
    }

    /**
     * Fetches a site's details and, on a non-null site, stores it as selectSiteBean and fills the
     * row at the position captured when the query started, then moves the route start to it.
     */
    private void querySiteDetail(String siteId, int position1) {
        ApiObserver<SiteDetailInfoBean> mApiObserver = new ApiObserver<SiteDetailInfoBean>(AddReportActivity.this) {


            @Override
            protected void _onNext(SiteDetailInfoBean result) {
                if (result.getSite() == null) {
                    return;
                }
                // The converted bean is marked as coming from a certificate.
                selectSiteBean = generateSearchSite(result.getSite());
                componentBeanList.get(position1).setLocalTextValue(selectSiteBean.getName());
                String gsonStrSite = new Gson().toJson(selectSiteBean);
                componentBeanList.get(position1).setLocalExtaValue(gsonStrSite);
                componentBeanList.get(position1).setLocalUploadValue(selectSiteBean.getId());
                mAdapter.notifyItemChanged(position1);
                resetRoutePlanStart();
            }

        };

        ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                .querySiteDetail(siteId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mApiObserver);
    }

    /**
     * Same as querySiteDetail for the earth site; the fromCert flag set here is what later stops
     * the user from changing this earth site by hand.
     */
    private void queryEarthDetail(String siteId, int position2) {
        ApiObserver<SiteDetailInfoBean> mApiObserver = new ApiObserver<SiteDetailInfoBean>(AddReportActivity.this) {


            @Override
            protected void _onNext(SiteDetailInfoBean result) {
                if (result.getSite() == null) {
                    return;
                }
                selectEarthBean = generateSearchSite(result.getSite());
                componentBeanList.get(position2).setLocalTextValue(selectEarthBean.getName());
                String gsonStrSite = new Gson().toJson(selectEarthBean);
                componentBeanList.get(position2).setLocalExtaValue(gsonStrSite);
                componentBeanList.get(position2).setLocalUploadValue(selectEarthBean.getId());
                mAdapter.notifyItemChanged(position2);
                // The fetched earth site becomes the new route end, clearing any drawn line.
                resetRoutePlanEnd();
            }

        };

        ApiFactory.createService(ReportApiService.class, AddReportActivity.this)
                .queryEarthDetail(siteId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mApiObserver);
    }

    /**
     * Copies the detail fields into a search-site bean and sets fromCert to true, the flag the
     * earth row checks before allowing a change.
     */
    private SearchSiteBean generateSearchSite(SiteDetailInfoBean.SiteBean siteBean) {
        SearchSiteBean selectSiteBean = new SearchSiteBean();
        selectSiteBean.setId(siteBean.getId());
        selectSiteBean.setName(siteBean.getName());
        selectSiteBean.setEffectiveFrom(siteBean.getEffectiveFrom());
        selectSiteBean.setEffectiveEnd(siteBean.getEffectiveEnd());
        selectSiteBean.setAbbreviation(siteBean.getAbbreviation());
        selectSiteBean.setAreaCode(siteBean.getAreaCode());
        selectSiteBean.setAddress(siteBean.getAddress());
        selectSiteBean.setCoord(siteBean.getCoord());
        selectSiteBean.setComments(siteBean.getComments());
        selectSiteBean.setLatitude(siteBean.getLatitude());
        selectSiteBean.setLongitude(siteBean.getLongitude());
        selectSiteBean.setPolygonId(siteBean.getPolygonId());
        selectSiteBean.setPrincipal(siteBean.getPrincipal());
        selectSiteBean.setPrincipalPhoneNo(siteBean.getPrincipalPhoneNo());
        selectSiteBean.setStar(siteBean.getStar());
        selectSiteBean.setFromCert(true);
        return selectSiteBean;
    }

    /**
     * Fills every certificate expiry row with the certificate's "start~end" as shown, upload and
     * extra value; the extra value later bounds the range calendar in pickRangeDate.
     */
    private void resetExpiredDate() {
        if (selectedCertBean == null) {
            return;
        }
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "certexpiredDate")) {
                String startStr = selectedCertBean.getStartTime();
                String endStr = selectedCertBean.getEndTime();

                componentBean.setLocalTextValue(startStr + "~" + endStr);
                componentBean.setLocalUploadValue(startStr + "~" + endStr);
                componentBean.setLocalExtaValue(startStr + "~" + endStr);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Adds seconds to every period of a comma-separated list; for example
     * "08:00~12:00,13:00~18:00" becomes "08:00:00~12:00:00,13:00:00~18:00:00", and an empty input
     * gives "". Each period must contain "~".
     */
    private String getUploadTimeStr(String timeStr) {
        StringBuilder uploadTimeStr = new StringBuilder();
        if (!TextUtils.isEmpty(timeStr)) {
            String[] split = timeStr.split(",");
            List<String> strings = Arrays.asList(split);
            for (int i = 0; i < strings.size(); i++) {
                String hms = strings.get(i);
                String[] timeSpace = hms.split("~");
                timeSpace[0] += ":00";
                timeSpace[1] += ":00";
                if (i == 0) {
                    uploadTimeStr = new StringBuilder(timeSpace[0] + "~" + timeSpace[1]);
                } else {
                    uploadTimeStr.append(",");
                    uploadTimeStr.append(timeSpace[0]);
                    uploadTimeStr.append("~");
                    uploadTimeStr.append(timeSpace[1]);
                }
            }
        }
        LoggerUtil.d(TAG, "uploadTimeStr: " + uploadTimeStr.toString());
        return uploadTimeStr.toString();
    }

    /**
     * Mirror of resetRoutePlanEnd for the start: ensures routePlanBean exists, and when a site is
     * selected moves the start to it, wipes the drawn line, waypoints and road name, and clears
     * every routePlan row.
     */
    private void resetRoutePlanStart() {
        if (routePlanBean == null) {
            routePlanBean = new ReportSaveBean.RoutePlanBean();
        }
        if (selectSiteBean == null) {
            return;
        }
        // LatLonPoint takes latitude first; the location string is written "longitude,latitude"
        // for initRoutePlan to parse back.
        routePlanBean.startPoint = new LatLonPoint(selectSiteBean.getLatitude(), selectSiteBean.getLongitude());
        routePlanBean.setStartPointLocation(selectSiteBean.getLongitude() + "," + selectSiteBean.getLatitude());
        routePlanBean.setStartPointName(selectSiteBean.getName());
        routePlanBean.setWayPointNames("");
        routePlanBean.setWayPoint("");
        routePlanBean.setLinePoints("");
        routePlanBean.setRouteRoadName("");
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "routePlan")) {
                componentBean.setLocalUploadValue("");
                componentBean.setLocalTextValue("");
                componentBean.setLocalExtaValue("");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Index of the first earthSite row, or -1 when the form has none.
     */
    private int getEarthPosition() {
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "earthSite")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first constructionSite row, or -1 when the form has none.
     */
    private int getSitePosition() {
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean componentBean = componentBeanList.get(i);
            if (TextUtils.equals(componentBean.getCode(), "constructionSite")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the "isRelated" key, not the "isRelatedArea" key used by the child-click listener,
     * from the earth row's attr; no earth row, empty attr, bad JSON or a missing key give "".
     */
    private String getEarthIsRelatedSite() {
        int position;
        if ((position = getEarthPosition()) != -1) {

            String attr = componentBeanList.get(position).getAttr();
            if (!TextUtils.isEmpty(attr)) {
                try {
                    JSONObject jsonObject = new JSONObject(attr);
                    return jsonObject.getString("isRelated");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
