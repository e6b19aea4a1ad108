/*
 * Builds a schedule (duty) entry from a list of server-defined components and saves it. A new
 * entry loads its component list from the template; an edit loads the stored component values,
 * route plan and vehicles, then fills each row from them. Rows are shown in a RecyclerView, and
 * taps open popups, calendar dialogs or picker activities. Results are written into the row's
 * local text, upload and extra values and into shared selection fields such as the site, earth
 * site, certificate, route plan and vehicle list. Changing an upstream choice clears or rebuilds
 * the fields that depend on it. Saving validates the required rows and posts one JSON body to
 * either the add or the update endpoint.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.adapter.ScheduleComponentAdapter;
import com.bradevik.biz_shedule.bean.BelongCertBean;
import com.bradevik.biz_shedule.bean.ReportVehicleBean;
import com.bradevik.biz_report.bean.ReportComponentBean;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;
import com.bradevik.biz_shedule.bean.ScheduleEditBean;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.biz_shedule.bean.SearchSiteBean;
import com.bradevik.biz_report.bean.SiteDetailInfoBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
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
 * Screen that collects the component values for one duty, then sends them with the route plan and
 * vehicle list as a single ScheduleSaveBean.
 */
public class AddScheduleTaskActivity extends BaseActivity {

    /**
     * Request codes for the picker activities this screen starts; each one selects a branch in
     * onActivityResult, so the values must stay distinct.
     */
    private final int REQUEST_CODE_PERMIT_TIME = 100;
    private final int REQUEST_CODE_SITE = 101;
    private final int REQUEST_CODE_EARTH = 102;
    private final int REQUEST_CODE_ROUTE_PLAN = 103;
    private final int REQUEST_CODE_CERT = 104;
    private final int REQUEST_CODE_REPORT_VEHICLE = 105;

    private String dutyId;//更新排班时传递，新增的时候id为""
    private String taskId;//不管更新还是新增都需要传
    private String taskName;//工作分配对象名字
    private String templateId;//模板id
    /**
     * Also selects the data source in init (edit-component query versus template options) and the
     * save endpoint (update versus add).
     */
    private boolean isEdit;//编辑车次标记

    /**
     * Component rows in display order; adapter positions index straight into this list. The list
     * object is replaced whenever a load response arrives, and the adapter then receives it
     * through setNewData. Each row keeps a display text, an upload value sent as textValue, and an
     * extra value holding JSON or a range string.
     */
    private List<ReportComponentBean> componentBeanList = new ArrayList<>();
    private ScheduleComponentAdapter mAdapter;

    /**
     * Vehicles attached to the duty. Filled from the edit response or from the vehicle picker, and
     * converted into save beans by generateSaveVehicleList.
     */
    private List<ReportVehicleBean.DutyVehicleListBean> reportVehicleList = new ArrayList<>();

    /**
     * Current construction site and earth site; both feed the route plan start and end points and
     * gate the route plan and earth pickers.
     */
    private SearchSiteBean selectSiteBean;
    private SearchSiteBean selectEarthBean;
    /**
     * Route plan sent with the duty. It is created lazily by the reset helpers, rebuilt from the
     * edit response, or replaced by the route picker result.
     */
    private ScheduleSaveBean.RoutePlanBean routePlanBean;
    /**
     * Selected certificate. Picking one cascades into the site, earth, validity range and travel
     * time rows.
     */
    private BelongCertBean selectedCertBean;

    /**
     * Date-only format used for today's default schedule date and for the validity range check;
     * the second format stamps created and edited times on save.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private SimpleDateFormat sdfHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * The duty's date as the date row holds it (today by default, the stored date when editing,
     * then what the date dialog confirms). It is passed to the certificate picker.
     */
    private String dutyTime;

    private ScheduleEditBean editBean;//有排班id时查询排班组件实例，用于页面展示值
    /**
     * Site and earth passed in by the caller only when editing; initCompListWithEditBean copies
     * them into the selection beans.
     */
    private ScheduleDetailBean.EarthSiteBean.SiteBeanX detailEarth;
    private ScheduleDetailBean.ConstructionSiteBean.SiteBean detailSite;

    @BindView(R.id.rcv_options)
    RecyclerView rcvOptions;


    /**
     * Layout inflated by the base activity; the ButterKnife bindings above depend on the view IDs
     * it contains.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_schedule_task;
    }


    /**
     * Only the save button is bound; any other ID falls through to the default branch and does
     * nothing.
     */
    @OnClick({R.id.btn_save_post})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_post:
                //点击确定保存当前排班信息
                saveScheduleTask();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: intent extras are read first, then the listeners and RecyclerView are set up,
     * and only then is the component list requested. The listeners read componentBeanList when a
     * click happens, so they see the list that the response installs later.
     */
    @Override
    protected void init() {
        dutyId = getIntent().getStringExtra("dutyId");
        taskId = getIntent().getStringExtra("taskId");
        taskName = getIntent().getStringExtra("taskName");
        templateId = getIntent().getStringExtra("templateId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            detailSite = getIntent().getParcelableExtra("site");
            detailEarth = getIntent().getParcelableExtra("earth");
        }
        initToolbar(taskName == null ? "" : taskName);

        mAdapter = new ScheduleComponentAdapter(componentBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with editFlag 0 are read-only: a toast is shown and no picker opens.
                ReportComponentBean bean = componentBeanList.get(position);
                if (bean.getEditFlag() == 0) {
                    Toast.makeText(AddScheduleTaskActivity.this, "暂无编辑权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // Dispatch is by component code, not by position, so the server may return the
                // rows in any order.
                switch (bean.getCode()) {
                    case "schedulingDate":
                        //选择排班日期组件
                        pickMultiDate(position, bean.getLocalUploadValue());
                        break;
                    case "frequency": {
                        //选择班次组件，弹窗
                        showShiftPopup(bean, position);
                        break;
                    }
                    case "certexpiredDate": {
                        //证件有效期
                        pickRangeDate(position);
                        break;
                    }
                    // The permit time picker receives the current value and, as limitRange, the
                    // row's extra value. resetTrivelTime fills that extra value from the chosen
                    // certificate.
                    case "trivelTime": {
                        //准行时间
                        intent.setClass(AddScheduleTaskActivity.this, SelectPermitTimeActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("isAllowMultiple", getIsAllowMultiple(bean.getAttr()));
                        intent.putExtra("timeStr", bean.getLocalUploadValue());
                        intent.putExtra("limitRange", bean.getLocalExtaValue());//该值在选择证件时赋值
                        startActivityForResult(intent, REQUEST_CODE_PERMIT_TIME);
                        break;
                    }
                    // The vehicle picker gets the certificate id, the stored duty id (only when
                    // editing), the needCount row's value, and the exclusion range read from the
                    // attr JSON. It starts with an empty selection list.
                    case "reportVehicle": {
                        //上报车辆
                        intent.setClass(AddScheduleTaskActivity.this, ReportVehicleActivity.class);
                        intent.putExtra("certId", selectedCertBean != null ? selectedCertBean.getId() : "");
                        intent.putExtra("dutyId", isEdit && editBean != null ? editBean.getId() : "");
                        intent.putExtra("needCount", "" + getNeedCount());
                        intent.putExtra("vehicleIdList", new ArrayList<>());//传空列表
                        intent.putExtra("position", position);
                        intent.putExtra("isFromAdd", true);
                        intent.putExtra("vehicleExcludeRange", getVehicleExcludeRange(bean));
                        startActivityForResult(intent, REQUEST_CODE_REPORT_VEHICLE);
                        break;
                    }
                    // A route needs both endpoints, so a site and an earth site must be chosen
                    // first. When no plan exists yet, both reset helpers build one from the
                    // current selections. The certificate id and the speed limit from attr are set
                    // on the plan before it is passed on.
                    case "routePlan": {
                        //路线规划
                        if (selectSiteBean == null) {
                            Toast.makeText(AddScheduleTaskActivity.this, "请先选择工地", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selectEarthBean == null) {
                            Toast.makeText(AddScheduleTaskActivity.this, "请先选择土场", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent.setClass(AddScheduleTaskActivity.this, RouteLimitActivity.class);
                        if (routePlanBean == null) {
                            resetRoutePlanStart();
                            resetRoutePlanEnd();
                        }
                        if (selectedCertBean != null) {
                            routePlanBean.setCertId(selectedCertBean.getId());
                        }
                        routePlanBean.setSpeedLimitValue(getSpeedLimit(bean));
                        intent.putExtra("linebean", routePlanBean);
                        intent.putExtra("position", position);
                        intent.putExtra("certId", selectedCertBean != null ? selectedCertBean.getId() : "");
                        startActivityForResult(intent, REQUEST_CODE_ROUTE_PLAN);
                        break;
                    }
                    // The certificate picker is filtered by the selected site id and by the
                    // current duty date, and it is told which certificate is already selected.
                    case "certificate":
                        //选择所属证件
                        intent.setClass(AddScheduleTaskActivity.this, BelongCertActivity.class);
                        intent.putExtra("constructSiteId", selectSiteBean != null ? selectSiteBean.getId() : "");
                        intent.putExtra("selectedCertId", selectedCertBean != null ? selectedCertBean.getId() : "");
                        intent.putExtra("position", position);
                        intent.putExtra("dutyTime", dutyTime);
                        startActivityForResult(intent, REQUEST_CODE_CERT);
                        break;
                    default:
                        break;
                }
            }
        });
        // Child clicks serve the site and earth rows, where only the cons_top view opens a picker.
        // These rows use the same editFlag gate as item clicks.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReportComponentBean bean = componentBeanList.get(position);
                if (bean.getEditFlag() == 0) {
                    Toast.makeText(AddScheduleTaskActivity.this, "暂无编辑权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.cons_top:
                        switch (bean.getCode()) {
                            // The site picker is limited to the area IDs in the row's data range,
                            // joined with commas by getAreaCodes.
                            case "constructionSite":
                                //工地组件
                                intent.setClass(AddScheduleTaskActivity.this, SelectSiteActivity.class);
                                intent.putExtra("areaCode", getAreaCodes(bean.getDataRangeList()));
                                intent.putExtra("position", position);
                                startActivityForResult(intent, REQUEST_CODE_SITE);
                                break;
                            case "earthSite":
                                //土场组件
                                //由证件赋值的土场不能修改
                                String extaValue = bean.getLocalExtaValue();
                                boolean isFromCert = false;
                                if (!TextUtils.isEmpty(extaValue)) {
                                    SearchSiteBean searchSiteBean = new Gson().fromJson(extaValue, SearchSiteBean.class);
                                    isFromCert = searchSiteBean.isFromCert();
                                }
                                if (isFromCert) {
                                    Toast.makeText(AddScheduleTaskActivity.this, "所属证件的土场不可更改", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //通过attr json中的isRelatedArea判断是否需要先选择关联的工地
                                String isRelatedArea = getIsRelatedArea(bean.getAttr());//1是关联
                                if (TextUtils.equals(isRelatedArea, "1") || TextUtils.equals(isRelatedArea, "1")) {
                                    if (selectSiteBean == null) {
                                        Toast.makeText(AddScheduleTaskActivity.this, "土场已关联工地，请先选择工地", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    intent.putExtra("constructSiteAreaCode", selectSiteBean.getAreaCode());
                                } else {
                                    intent.putExtra("constructSiteAreaCode", "");//普通土场情况置为空
                                }
                                intent.setClass(AddScheduleTaskActivity.this, SelectEarthActivity.class);
                                intent.putExtra("areaCode", getAreaCodes(bean.getDataRangeList()));
                                intent.putExtra("isRelatedArea", isRelatedArea);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, REQUEST_CODE_EARTH);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Vertical list with a gray divider drawable between rows.
        rcvOptions.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcvOptions.addItemDecoration(dividerItemDecoration);
        rcvOptions.setAdapter(mAdapter);

        if (!isEdit) {//非编辑车次，接口查询排班组件选项，编辑车次，接口查询该车次组件详情配置
            queryScheduleOption();
        } else {
            queryEditComp();
        }
    }

    /**
     * Reads isAllowMultiple from the attr JSON and returns it as an int; "0" is the default when
     * attr is empty, the key is absent or the JSON is invalid. For example, attr
     * {"isAllowMultiple":"1"} returns 1. The stored value must be an integer string.
     */
    private int getIsAllowMultiple(String attr) {
        String isAllowMultiple = "0";
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                if (jsonObject.has("isAllowMultiple")) {
                    isAllowMultiple = jsonObject.getString("isAllowMultiple");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Integer.parseInt(isAllowMultiple);
    }

    /**
     * Returns attr's vehicleExcludeRange as a string, or "" when attr is empty, the key is missing
     * or the JSON cannot be parsed.
     */
    private String getVehicleExcludeRange(ReportComponentBean bean) {
        String vehicleExcludeRange = "";
        String attr = bean.getAttr();
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                if (jsonObject.has("vehicleExcludeRange")) {
                    vehicleExcludeRange = jsonObject.getString("vehicleExcludeRange");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return vehicleExcludeRange;
    }

    /**
     * getString throws JSONException when speedLimit is absent; the exception is caught, so a
     * missing key yields "" just as an empty attr does.
     */
    private String getSpeedLimit(ReportComponentBean bean) {
        String speedLimit = "";
        String attr = bean.getAttr();
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                speedLimit = jsonObject.getString("speedLimit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return speedLimit;
    }

    /**
     * Full-screen popup offering two shift choices. Day stores upload value "1" and night stores
     * "2", and the row's display text is the label that was tapped. Tapping the outSide view
     * closes the popup without changing anything.
     */
    private void showShiftPopup(ReportComponentBean bean, int position) {
        View contentView = LayoutInflater.from(AddScheduleTaskActivity.this).inflate(R.layout.popup_shift_time, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tvDay = contentView.findViewById(R.id.tv_day_time);
        tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read when the tap happens, so the hours set later from attr are
                // included. For example, daytime "08:00~20:00" becomes the day label with that
                // range in parentheses.
                componentBeanList.get(position).setLocalTextValue(tvDay.getText().toString().trim());
                componentBeanList.get(position).setLocalUploadValue("1");
                mAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
            }
        });
        TextView tvNight = contentView.findViewById(R.id.tv_night_time);
        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                componentBeanList.get(position).setLocalTextValue(tvNight.getText().toString().trim());
                componentBeanList.get(position).setLocalUploadValue("2");
                mAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The labels are filled only when attr has both daytime and nighttime. If either key is
        // missing, both labels keep the text from the layout.
        String attr = bean.getAttr();
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                String dayTime = jsonObject.getString("daytime");
                String nightTime = jsonObject.getString("nighttime");

                tvDay.setText("白班 (" + dayTime + ")");
                tvNight.setText("夜班 (" + nightTime + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        popupWindow.showAsDropDown(getWindow().getDecorView());
    }

    /**
     * Loads the saved duty's components by duty id and task id. The response replaces the row
     * list, then the route plan and vehicles are rebuilt before the rows are filled.
     * initCompListWithEditBean checks routePlanBean and reportVehicleList, so it must run last.
     */
    private void queryEditComp() {
        ApiObserver<ScheduleEditBean> scheduleDetailObserver = new ApiObserver<ScheduleEditBean>(this) {
            @Override
            protected void _onNext(ScheduleEditBean scheduleEditBean) {
                editBean = scheduleEditBean;
                componentBeanList = editBean.getCompList();
                initRoutePlan();
                initVehicleList();
                initCompListWithEditBean();
                mAdapter.setNewData(componentBeanList);
            }


        };
        Map<String, String> idMap = new HashMap<>();
        idMap.put("id", dutyId == null ? "" : dutyId);
        idMap.put("taskId", taskId == null ? "" : taskId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ScheduleApiService.class, this).queryEditComp(idMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(scheduleDetailObserver);
    }

    /**
     * Copies every route field from the edit response into the save bean, creating the bean if
     * needed. Does nothing when the response has no route plan.
     */
    private void initRoutePlan() {
        if (editBean.getRoutePlan() != null) {
            if (routePlanBean == null) {
                routePlanBean = new ScheduleSaveBean.RoutePlanBean();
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

            // Stored locations use the "longitude,latitude" order, while LatLonPoint takes
            // latitude first. For example, "120.1,30.2" becomes LatLonPoint(30.2, 120.1). A value
            // without a comma leaves the point unset.
            if (!TextUtils.isEmpty(editBean.getRoutePlan().getStartPointLocation())) {
                if (editBean.getRoutePlan().getStartPointLocation().contains(",")) {
                    routePlanBean.startPoint = new LatLonPoint(Double.parseDouble(editBean.getRoutePlan().getStartPointLocation().split(",")[1]),
                            Double.parseDouble(editBean.getRoutePlan().getStartPointLocation().split(",")[0]));
                }
            }
            if (!TextUtils.isEmpty(editBean.getRoutePlan().getEndPointLocation())) {
                if (editBean.getRoutePlan().getEndPointLocation().contains(",")) {
                    routePlanBean.endPoint = new LatLonPoint(Double.parseDouble(editBean.getRoutePlan().getEndPointLocation().split(",")[1]),
                            Double.parseDouble(editBean.getRoutePlan().getEndPointLocation().split(",")[0]));
                }
            }
        }
    }

    /**
     * Clears first so that a repeated load does not stack vehicles. It then converts each edit
     * vehicle bean into the picker's bean type so that both sources share one list.
     */
    private void initVehicleList() {
        reportVehicleList.clear();
        if (editBean.getDutyVehicleList() == null) {
            return;
        }
        for (ScheduleEditBean.DutyVehicleListBean dutyVehicleListBean : editBean.getDutyVehicleList()) {
            ReportVehicleBean.DutyVehicleListBean duty = new ReportVehicleBean.DutyVehicleListBean();
            duty.setCreatedUserId(dutyVehicleListBean.getCreatedUserId());
            duty.setDutyOperationId(dutyVehicleListBean.getDutyOperationId());
            duty.setDutyId(dutyVehicleListBean.getDutyId());
            duty.setVehicleId(dutyVehicleListBean.getVehicleId());
            duty.setCreatedAt(dutyVehicleListBean.getCreatedAt());
            duty.setId(dutyVehicleListBean.getId());
            duty.setStatus(dutyVehicleListBean.getStatus());
            duty.setValid(dutyVehicleListBean.getValid());
            reportVehicleList.add(duty);
        }
    }

    /**
     * Maps each component code to an adapter item type. Type 0 is used for rows opened by item
     * click, 1 for schedulingcertNo, reportCount and needCount, 2 for remark, and 3 for the site
     * and earth rows handled by the child-click listener. Unknown codes keep their type. The
     * schedulingDate row also defaults to today and sets dutyTime.
     */
    private void initCompType() {
        for (ReportComponentBean bean : componentBeanList) {
            switch (bean.getCode()) {
                case "frequency":
                    //班次组件
                    bean.setItemType(0);
                    break;
                case "schedulingcertNo":
                    bean.setItemType(1);
                    break;
                case "schedulingDate":
                    bean.setLocalUploadValue(sdf.format(new Date()));
                    bean.setLocalTextValue(sdf.format(new Date()));
                    dutyTime = bean.getLocalUploadValue();
                    bean.setItemType(0);
                    break;
                case "certexpiredDate":
                    bean.setItemType(0);
                    break;
                case "trivelTime":
                    //准行时间组件
                    bean.setItemType(0);
                    break;
                case "remark":
                    bean.setItemType(2);
                    break;
                case "reportCount":
                    bean.setItemType(1);
                    break;
                case "constructionSite":
                    bean.setItemType(3);
                    break;
                case "earthSite":
                    bean.setItemType(3);
                    break;
                case "needCount":
                    bean.setItemType(1);
                    break;
                case "reportVehicle":
                    //上报车辆组件
                    bean.setItemType(0);
                    break;
                case "routePlan":
                    //规划路线组件
                    bean.setItemType(0);
                    break;
                case "certificate":
                    //所属证件
                    bean.setItemType(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs initCompType first, which writes today's date, and then overwrites every row's local
     * values with the stored textValueName and textValue. As a result, an edited duty shows its
     * saved date and not today's.
     */
    private void initCompListWithEditBean() {
        initCompType();
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            bean.setLocalTextValue(bean.getTextValueName());
            bean.setLocalUploadValue(bean.getTextValue());
            if (TextUtils.equals(bean.getCode(), "frequency")) {
                //班次组件
                String attr = bean.getAttr();
                if (!TextUtils.isEmpty(attr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(attr);
                        String dayTime = "白班 (" + jsonObject.getString("daytime") + ")";
                        String nightTime = "夜班 (" + jsonObject.getString("nighttime") + ")";
                        //接口返回textValue是服务器存储的原始1和2值
                        if (TextUtils.equals(bean.getTextValue(), "1")) {
                            bean.setLocalTextValue(dayTime);
                        } else if (TextUtils.equals(bean.getTextValue(), "2")) {
                            bean.setLocalTextValue(nightTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (TextUtils.equals(bean.getCode(), "schedulingDate")) {
                dutyTime = bean.getTextValue();
            } else if (TextUtils.equals(bean.getCode(), "constructionSite")) {
                // A selection bean is created whenever the row exists, even when no detail was
                // passed. The extra value is written only when detail data is present.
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
                    bean.setLocalExtaValue(new Gson().toJson(selectSiteBean));
                }
            } else if (TextUtils.equals(bean.getCode(), "earthSite")) {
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
                    bean.setLocalExtaValue(new Gson().toJson(selectEarthBean));
                }
            } else if (TextUtils.equals(bean.getCode(), "certificate")) {
                // The certificate bean carries only the stored id; other fields such as the dates
                // and travel time stay unset until the certificate picker returns a full bean.
                selectedCertBean = new BelongCertBean();
                if (!TextUtils.isEmpty(bean.getTextValue())) {
                    selectedCertBean.setId(bean.getTextValue());
                }
            } else if (TextUtils.equals(bean.getCode(), "routePlan")) {
                //路线规划组件
                if (editBean.getRoutePlan() != null) {
                    //表示有路线规划成功，给当前textValue一个非空值用来后续判断
                    if (routePlanBean != null) {
                        bean.setLocalTextValue("已绘制");
                    }
                }
            } else if (TextUtils.equals(bean.getCode(), "reportVehicle")) {
                // The marker appears only when the response listed vehicles and initVehicleList
                // converted at least one, which keeps the required-vehicle check consistent with
                // the list.
                if (editBean.getDutyVehicleList() != null && editBean.getDutyVehicleList().size() > 0) {
                    if (reportVehicleList.size() > 0) {
                        bean.setLocalTextValue("已选择");
                    }
                }
            }
        }
    }

    /**
     * 获取所需车辆数
     */
    private int getNeedCount() {
        int needCount = 0;
        for (int i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals("needCount", componentBeanList.get(i).getCode())) {
                String countStr = componentBeanList.get(i).getLocalUploadValue();
                if (!TextUtils.isEmpty(countStr)) {
                    needCount = Integer.parseInt(countStr);
                }
                break;
            }
        }
        LoggerUtil.d(TAG, "needCount: " + needCount);
        return needCount;
    }

    /**
     * Returns attr's isRelatedArea string. A missing key or invalid JSON is caught and yields "".
     */
    private String getIsRelatedArea(String attr) {
        String isRelatedArea = "";
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                isRelatedArea = jsonObject.getString("isRelatedArea");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isRelatedArea;
    }

    /**
     * Joins the areaId of each data range entry with commas. For example, entries with IDs A and B
     * give "A,B"; a null or empty list gives "".
     */
    private String getAreaCodes(List<ReportComponentBean.DataRangeListBean> dataRangeList) {
        StringBuilder builder = new StringBuilder();
        if (dataRangeList != null) {
            for (int i = 0; i < dataRangeList.size(); i++) {
                ReportComponentBean.DataRangeListBean dataRangeListBean = dataRangeList.get(i);
                if (i == 0) {
                    builder = new StringBuilder(dataRangeListBean.getAreaId());
                } else {
                    builder.append(",");
                    builder.append(dataRangeListBean.getAreaId());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Opens the date dialog preset with the row's current value. A confirmed date is applied only
     * when it differs from dutyTime, so confirming the same date triggers no cascade.
     */
    private void pickMultiDate(final int position, String selectedDate) {
        SelectMultiCalendarDialog dialog = SelectMultiCalendarDialog.newInstance(0, selectedDate);
        dialog.setOnConfirmClickListener(new SelectMultiCalendarDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String dateStr) {
                if (!TextUtils.equals(dateStr, dutyTime)) {
                    dutyTime = dateStr;
                    //修改排班日期后，和有效期做校验，校验不通过清空所属证件和土场
                    String expireDate = getExpireDateStr();
                    if (!TextUtils.isEmpty(expireDate)) {
                        if (!isDateValid(expireDate, dutyTime)) {
                            clearSelectCert();
                            resetRoutePlanEnd();
                            clearEarth();
                        }
                    }
                    componentBeanList.get(position).setLocalTextValue(dateStr);
                    componentBeanList.get(position).setLocalUploadValue(dateStr);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Guarantees a non-null routePlanBean even when no earth site is selected. With an earth site,
     * the end point is rebuilt from it: the location is stored as "longitude,latitude", and the
     * waypoints, line points and road names are wiped. Clearing the routePlan row's text makes
     * checkRequired fail until the route is drawn again.
     */
    private void resetRoutePlanEnd() {
        if (routePlanBean == null) {
            routePlanBean = new ScheduleSaveBean.RoutePlanBean();
        }
        if (selectEarthBean == null) {
            return;
        }
        routePlanBean.endPoint = new LatLonPoint(selectEarthBean.getLatitude(), selectEarthBean.getLongitude());
        routePlanBean.setEndPointName(selectEarthBean.getName());
        routePlanBean.setEndPointLocation(selectEarthBean.getLongitude() + "," + selectEarthBean.getLatitude());
        routePlanBean.setWayPointNames("");
        routePlanBean.setWayPoint("");
        routePlanBean.setLinePoints("");
        routePlanBean.setRouteRoadName("");

        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            if (TextUtils.equals(bean.getCode(), "routePlan")) {
                bean.setLocalUploadValue("");
                bean.setLocalTextValue("");
                bean.setLocalExtaValue("");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same as resetRoutePlanEnd, but the start point and start name come from the selected
     * construction site. Any drawn line is discarded because its start has moved.
     */
    private void resetRoutePlanStart() {
        if (routePlanBean == null) {
            routePlanBean = new ScheduleSaveBean.RoutePlanBean();
        }
        if (selectSiteBean == null) {
            return;
        }
        routePlanBean.startPoint = new LatLonPoint(selectSiteBean.getLatitude(), selectSiteBean.getLongitude());
        routePlanBean.setStartPointLocation(selectSiteBean.getLongitude() + "," + selectSiteBean.getLatitude());
        routePlanBean.setStartPointName(selectSiteBean.getName());

        routePlanBean.setWayPointNames("");
        routePlanBean.setWayPoint("");
        routePlanBean.setLinePoints("");
        routePlanBean.setRouteRoadName("");
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            if (TextUtils.equals(bean.getCode(), "routePlan")) {
                bean.setLocalUploadValue("");
                bean.setLocalTextValue("");
                bean.setLocalExtaValue("");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Clears the earth selection and all three local values of the first earthSite row, so the row
     * can be picked freely again.
     */
    private void clearEarth() {
        selectEarthBean = null;
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            if (TextUtils.equals(bean.getCode(), "earthSite")) {
                bean.setLocalTextValue("");
                bean.setLocalUploadValue("");
                bean.setLocalExtaValue("");
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Clears the certificate and the first certificate row's text and upload values. Fields that
     * were copied from the certificate keep their values.
     */
    private void clearSelectCert() {
        selectedCertBean = null;
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            if (TextUtils.equals(bean.getCode(), "certificate")) {
                bean.setLocalTextValue("");
                bean.setLocalUploadValue("");
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns the upload value of the first certexpiredDate row, or "" when there is no such row.
     */
    private String getExpireDateStr() {
        String expireDate = "";
        for (ReportComponentBean bean : componentBeanList) {
            if (TextUtils.equals(bean.getCode(), "certexpiredDate")) {
                expireDate = bean.getLocalUploadValue();
                break;
            }
        }
        return expireDate;
    }

    /**
     * Accepts only a "start~end" range; an empty string or one without "~" returns false. Both
     * ends and the target are parsed with the yyyy-MM-dd format inside DateTimeUtil.
     */
    private boolean isDateValid(String dateRange, String targetDate) {
        boolean isDateValid = false;
        if (!TextUtils.isEmpty(dateRange)) {
            if (!dateRange.contains("~")) {
                return isDateValid;
            }
            isDateValid = DateTimeUtil.isTargetBetweenDuration(targetDate,
                    dateRange.split("~")[0], dateRange.split("~")[1], sdf);
        }
        return isDateValid;
    }

    /**
     * Opens the range dialog with the row's current text, a fixed maxRange of 1000, and the row's
     * extra value. resetExpiredDate sets that extra value to the certificate's own range.
     */
    private void pickRangeDate(final int position) {
        int maxRange = 1000;
        LoggerUtil.d(TAG, "maxRange: " + maxRange);
        SelectRangeCalendarDialog dialog = SelectRangeCalendarDialog.newInstance(componentBeanList.get(position).getLocalTextValue(), maxRange, componentBeanList.get(position).getLocalExtaValue());
        dialog.setOnConfirmClickListener(new SelectRangeCalendarDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String dateStr) {
                componentBeanList.get(position).setLocalTextValue(dateStr);
                componentBeanList.get(position).setLocalUploadValue(dateStr);
                mAdapter.notifyItemChanged(position);
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * New duties load the template's component rows, assign their item types and defaults, and
     * hand them to the adapter.
     */
    private void queryScheduleOption() {
        ApiObserver<List<ReportComponentBean>> scheduleOptionObserver = new ApiObserver<List<ReportComponentBean>>(this) {
            @Override
            protected void _onNext(List<ReportComponentBean> beanList) {
                componentBeanList = beanList;
                initCompType();
                mAdapter.setNewData(componentBeanList);
            }


        };
        Map<String, String> templateMap = new HashMap<>();
        templateMap.put("templateId", templateId == null ? "" : templateId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ScheduleApiService.class, this).queryScheduleOption(templateMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(scheduleOptionObserver);

    }

    /**
     * Nothing is sent unless every required row passes. The body is the Gson JSON of the full save
     * bean, posted as UTF-8 JSON. Success shows a toast, returns RESULT_OK and closes the screen.
     */
    private void saveScheduleTask() {
        if (!checkRequired()) {
            return;//校验未通过不保存
        }
        ScheduleSaveBean bean = generateSchedulePostBean();
        String jsonStr = new Gson().toJson(bean, ScheduleSaveBean.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        LoggerUtil.d(TAG, "saveScheduleTask jsonStr: " + jsonStr);
        ApiObserver<ScheduleSaveBean> scheduleSaveObserver = new ApiObserver<ScheduleSaveBean>(this) {
            @Override
            protected void _onNext(ScheduleSaveBean saveBean) {
                Toast.makeText(AddScheduleTaskActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }


        };
        // New duties go to addDuty and edited ones to updateDuty; both share the same observer and
        // body.
        if (!isEdit) {
            ProgressDialogUtil.showProgressDialog(this);
            ApiFactory.createService(ScheduleApiService.class, this).addDuty(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(scheduleSaveObserver);
        } else {
            ProgressDialogUtil.showProgressDialog(this);
            ApiFactory.createService(ScheduleApiService.class, this).updateDuty(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(scheduleSaveObserver);
        }
    }

    /**
     * An edit with a loaded editBean sends its id, status and the edited time and user, and leaves
     * the created fields empty. A new duty leaves the id empty, sets the created time and user,
     * and sends status 0.
     */
    private ScheduleSaveBean generateSchedulePostBean() {
        ScheduleSaveBean saveBean = new ScheduleSaveBean();
        saveBean.setId(isEdit && editBean != null ? editBean.getId() : "");
        saveBean.setTemplateId(templateId);
        saveBean.setTaskId(taskId == null ? "" : taskId);
        saveBean.setCreatedAt(isEdit && editBean != null ? "" : sdfHms.format(new Date()));
        saveBean.setCreatedUserId(isEdit && editBean != null ? "" : SpValueUtils.getUserId(AddScheduleTaskActivity.this));
        saveBean.setEditedAt(isEdit && editBean != null ? sdfHms.format(new Date()) : "");
        saveBean.setEditedUserId(isEdit && editBean != null ? SpValueUtils.getUserId(AddScheduleTaskActivity.this) : "");

        saveBean.setRoutePlan(routePlanBean);
        saveBean.setStatus(isEdit && editBean != null ? editBean.getStatus() : 0);
        saveBean.setDutyVehicleList(generateSaveVehicleList());
        saveBean.setComponentInstanceList(generateSaveCompList());
        return saveBean;
    }

    /**
     * Checks required rows in list order and stops at the first failure, so only one toast
     * appears. The inner break only leaves the switch; the valid test below ends the loop. Site
     * and earth need both an upload value and a selection bean. Vehicles, route and certificate
     * are checked by their marker text and their backing field.
     */
    private boolean checkRequired() {
        boolean valid = true;
        for (ReportComponentBean bean : componentBeanList) {
            switch (bean.getCode()) {
                case "schedulingDate":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue())) {
                            Toast.makeText(this, "请选择排班日期", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "frequency":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue())) {
                            Toast.makeText(this, "请选择班次", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "certexpiredDate":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue())) {
                            Toast.makeText(this, "请选择证件有效期", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "trivelTime":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue())) {
                            Toast.makeText(this, "请选择准行时段", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "remark":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue())) {
                            Toast.makeText(this, "请输入备注信息", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "constructionSite":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue()) || selectSiteBean == null) {
                            Toast.makeText(this, "请选择工地", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "earthSite":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue()) || selectEarthBean == null) {
                            Toast.makeText(this, "请选择土场", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "needCount":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalUploadValue())) {
                            Toast.makeText(this, "请输入所需车辆数", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "reportVehicle":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalTextValue()) || reportVehicleList == null || reportVehicleList.size() == 0) {
                            Toast.makeText(this, "请选择上报车辆", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "routePlan":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalTextValue()) || routePlanBean == null) {
                            Toast.makeText(this, "请规划线路", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                case "certificate":
                    if (bean.getIsRequired() == 1) {
                        if (TextUtils.isEmpty(bean.getLocalTextValue()) || selectedCertBean == null) {
                            Toast.makeText(this, "请选择所属证件", Toast.LENGTH_SHORT).show();
                            valid = false;
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            if (!valid) {
                break;//单条记录校验不通过直接break
            }
        }
        return valid;
    }

    /**
     * Builds one component instance per row in display order. Instance ids are sent only when
     * editing, and a null upload value becomes "".
     */
    private List<ScheduleSaveBean.ComponentInstanceListBean> generateSaveCompList() {
        List<ScheduleSaveBean.ComponentInstanceListBean> instanceListBeans = new ArrayList<>();
        for (ReportComponentBean bean : componentBeanList) {
            ScheduleSaveBean.ComponentInstanceListBean instanceListBean = new ScheduleSaveBean.ComponentInstanceListBean();
            instanceListBean.setComponentCode(bean.getCode());
            instanceListBean.setComponentId(bean.getId());
            instanceListBean.setId(isEdit && editBean != null ? bean.getInstanceId() : "");
            instanceListBean.setTextValue(TextUtils.isEmpty(bean.getLocalUploadValue()) ? "" : bean.getLocalUploadValue());
            instanceListBeans.add(instanceListBean);
        }
        return instanceListBeans;
    }

    /**
     * Copies each vehicle field by field into the save bean type, keeping the list order.
     */
    private List<ScheduleSaveBean.DutyVehicleListBean> generateSaveVehicleList() {
        List<ScheduleSaveBean.DutyVehicleListBean> saveVehicleListBeans = new ArrayList<>();
        for (ReportVehicleBean.DutyVehicleListBean vehicleListBean : reportVehicleList) {
            ScheduleSaveBean.DutyVehicleListBean vehicleBean = new ScheduleSaveBean.DutyVehicleListBean();
            vehicleBean.setId(vehicleListBean.getId());
            vehicleBean.setCreatedAt(vehicleListBean.getCreatedAt());
            vehicleBean.setCreatedUserId(vehicleListBean.getCreatedUserId());
            vehicleBean.setDutyId(vehicleListBean.getDutyId());
            vehicleBean.setDutyOperationId(vehicleListBean.getDutyOperationId());
            vehicleBean.setStatus(vehicleListBean.getStatus());
            vehicleBean.setVehicleId(vehicleListBean.getVehicleId());
            vehicleBean.setValid(vehicleListBean.getValid());
            saveVehicleListBeans.add(vehicleBean);
        }
        return saveVehicleListBeans;
    }

    /**
     * Results other than RESULT_OK are ignored. Each picker returns the position it was given, and
     * a position of -1 means the row is left untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PERMIT_TIME:
                    if (data != null) {
                        String timeStr = data.getStringExtra("timeStr");
                        LoggerUtil.d(TAG, "timeStr: " + timeStr);
                        int position = data.getIntExtra("position", -1);
                        if (position != -1 && !TextUtils.isEmpty(timeStr)) {
                            //多个时段时只显示前23个字符
                            if (timeStr.contains(",")) {
                                componentBeanList.get(position).setLocalTextValue(timeStr.substring(0, 23));
                            } else {
                                componentBeanList.get(position).setLocalTextValue(timeStr);
                            }
                            String uploadTimeStr = getUploadTimeStr(timeStr);
                            componentBeanList.get(position).setLocalUploadValue(uploadTimeStr);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                // The returned site replaces the selection even when it is null. The route start
                // is rebuilt and the certificate is dropped, because the certificate picker is
                // filtered by site.
                case REQUEST_CODE_SITE:
                    if (data != null) {
                        selectSiteBean = data.getParcelableExtra("siteBean");
                        int detailPosition = data.getIntExtra("position", -1);
                        if (detailPosition != -1 && selectSiteBean != null) {
                            //成功，显示
                            componentBeanList.get(detailPosition).setLocalTextValue(selectSiteBean.getName());
                            String siteExtraValue = new Gson().toJson(selectSiteBean);
                            componentBeanList.get(detailPosition).setLocalExtaValue(siteExtraValue);
                            componentBeanList.get(detailPosition).setLocalUploadValue(selectSiteBean.getId());
                            mAdapter.notifyItemChanged(detailPosition);
                        }
                        resetRoutePlanStart();
                        clearSelectCert();

                        //土场非关联工地时，选择工地后不需重置土场和规划线路
                        int earthPosition = getEarthPosition();
                        String relatedSite = getEarthIsRelatedSite();
                        if (earthPosition != -1 && !TextUtils.isEmpty(relatedSite) && !TextUtils.equals(relatedSite, "0")) {
                            clearEarth();
                            resetRoutePlanEnd();
                        }
                    }
                    break;
                case REQUEST_CODE_EARTH:
                    if (data != null) {
                        selectEarthBean = data.getParcelableExtra("siteBean");
                        int detailPosition = data.getIntExtra("position", -1);
                        if (detailPosition != -1 && selectEarthBean != null) {
                            componentBeanList.get(detailPosition).setLocalTextValue(selectEarthBean.getName());
                            String earthExtraValue = new Gson().toJson(selectEarthBean);
                            componentBeanList.get(detailPosition).setLocalExtaValue(earthExtraValue);
                            componentBeanList.get(detailPosition).setLocalUploadValue(selectEarthBean.getId());
                            mAdapter.notifyItemChanged(detailPosition);
                        }
                        // Any earth change moves the route end, so the drawn line is discarded.
                        resetRoutePlanEnd();

                    }
                    break;
                case REQUEST_CODE_ROUTE_PLAN:
                    if (data != null) {
                        // The drawn route replaces the whole plan bean. The marker text is what
                        // checkRequired uses to decide that a route exists.
                        routePlanBean = data.getParcelableExtra("linebean");
                        int detailPosition = data.getIntExtra("position", -1);
                        if (detailPosition != -1 && routePlanBean != null) {
                            //绘制成功，显示已绘制
                            componentBeanList.get(detailPosition).setLocalTextValue("已绘制");
                            mAdapter.notifyItemChanged(detailPosition);
                        }
                    }
                    break;
                case REQUEST_CODE_CERT:
                    if (data != null) {
                        selectedCertBean = data.getParcelableExtra("certBean");
                        int detailPosition = data.getIntExtra("position", -1);
                        if (detailPosition != -1 && selectedCertBean != null) {
                            // The certificate id is uploaded and the row shows a marker.
                            componentBeanList.get(detailPosition).setLocalTextValue("已选择");
                            componentBeanList.get(detailPosition).setLocalUploadValue(selectedCertBean.getId());
                            mAdapter.notifyItemChanged(detailPosition);
                        }
                        // Cascade from the certificate. Site and earth are fetched asynchronously
                        // by the ids it carries, and the validity range and travel time are copied
                        // from it. The route end is reset now and is reset again when the earth
                        // detail arrives.
                        resetSite();
                        resetEarth();
                        resetExpiredDate();
                        resetTrivelTime();
                        resetRoutePlanEnd();

                    }
                    break;
                case REQUEST_CODE_REPORT_VEHICLE:
                    if (data != null) {
                        // The picker's list replaces the current one. Its size is also written as
                        // both text and upload value of the reportCount row. For example, three
                        // vehicles give "3".
                        reportVehicleList = data.getParcelableArrayListExtra("reportVehicleList");
                        int detailPosition = data.getIntExtra("position", -1);
                        if (detailPosition != -1 && reportVehicleList != null) {
                            componentBeanList.get(detailPosition).setLocalTextValue("已选择");
                            mAdapter.notifyItemChanged(detailPosition);
                            int reportCountPos = getReportCountPosition();
                            if (reportCountPos != -1) {
                                componentBeanList.get(reportCountPos).setLocalTextValue("" + reportVehicleList.size());
                                componentBeanList.get(reportCountPos).setLocalUploadValue("" + reportVehicleList.size());
                                mAdapter.notifyItemChanged(reportCountPos);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通过工地id查询详情
     */
    private void querySiteDetail(String siteId, int position) {
        ApiObserver<SiteDetailInfoBean> siteObserver = new ApiObserver<SiteDetailInfoBean>(this) {
            @Override
            protected void _onNext(SiteDetailInfoBean siteDetailInfoBean) {
                if (siteDetailInfoBean.getSite() == null) {
                    return;
                }
                selectSiteBean = generateSearchSite(siteDetailInfoBean.getSite());
                componentBeanList.get(position).setLocalTextValue(selectSiteBean.getName());
                String siteExtraValue = new Gson().toJson(selectSiteBean);
                componentBeanList.get(position).setLocalExtaValue(siteExtraValue);
                componentBeanList.get(position).setLocalUploadValue(selectSiteBean.getId());
                mAdapter.notifyItemChanged(position);
                resetRoutePlanStart();
            }


        };
        ApiFactory.createService(ScheduleApiService.class, this).querySiteDetail(siteId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(siteObserver);
    }

    /**
     * 通过土场id查询详情
     */
    private void queryEarthDetail(String earthId, int position) {
        ApiObserver<SiteDetailInfoBean> earthObserver = new ApiObserver<SiteDetailInfoBean>(this) {
            @Override
            protected void _onNext(SiteDetailInfoBean siteDetailInfoBean) {
                if (siteDetailInfoBean.getSite() == null) {
                    return;
                }
                selectEarthBean = generateSearchSite(siteDetailInfoBean.getSite());
                componentBeanList.get(position).setLocalTextValue(selectEarthBean.getName());
                String earthExtraValue = new Gson().toJson(selectEarthBean);
                componentBeanList.get(position).setLocalExtaValue(earthExtraValue);
                componentBeanList.get(position).setLocalUploadValue(selectEarthBean.getId());
                mAdapter.notifyItemChanged(position);

                resetRoutePlanEnd();
            }


        };
        ApiFactory.createService(ScheduleApiService.class, this).queryEarthDetail(earthId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(earthObserver);
    }

    /**
     * 根据接口返回的工地详情，组装成搜索选择返回的工地土场对象
     */
    private SearchSiteBean generateSearchSite(SiteDetailInfoBean.SiteBean siteBean) {
        SearchSiteBean bean = new SearchSiteBean();
        bean.setId(siteBean.getId());
        bean.setName(siteBean.getName());
        bean.setEffectiveFrom(siteBean.getEffectiveFrom());
        bean.setEffectiveEnd(siteBean.getEffectiveEnd());
        bean.setAbbreviation(siteBean.getAbbreviation());
        bean.setAreaCode(siteBean.getAreaCode());
        bean.setAddress(siteBean.getAddress());
        bean.setCoord(siteBean.getCoord());
        bean.setComments(siteBean.getComments());
        bean.setLatitude(siteBean.getLatitude());
        bean.setLongitude(siteBean.getLongitude());
        bean.setPolygonId(siteBean.getPolygonId());
        bean.setPrincipal(siteBean.getPrincipal());
        bean.setPrincipalPhoneNo(siteBean.getPrincipalPhoneNo());
        bean.setStar(siteBean.getStar());
        bean.setFromCert(true);//该字段标记由证件组件赋值，此时土场不可更改
        return bean;
    }

    /**
     * Copies the certificate's travel time into all three local values of each trivelTime row. The
     * extra value becomes limitRange for the permit time picker.
     */
    private void resetTrivelTime() {
        if (selectedCertBean == null) {
            return;
        }
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            if (TextUtils.equals(bean.getCode(), "trivelTime")) {
                String trivelTime = selectedCertBean.getTrivelTime();
                bean.setLocalTextValue(trivelTime);
                bean.setLocalUploadValue(trivelTime);
                bean.setLocalExtaValue(trivelTime);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets each certexpiredDate row to the certificate's "start~end" range. For example, start S
     * and end E give "S~E"; pickMultiDate later checks dates against that value with isDateValid.
     */
    private void resetExpiredDate() {
        if (selectedCertBean == null) {
            return;
        }
        for (int i = 0; i < componentBeanList.size(); i++) {
            ReportComponentBean bean = componentBeanList.get(i);
            if (TextUtils.equals(bean.getCode(), "certexpiredDate")) {
                String expireDate = selectedCertBean.getStartTime() + "~" + selectedCertBean.getEndTime();
                bean.setLocalTextValue(expireDate);
                bean.setLocalUploadValue(expireDate);
                bean.setLocalExtaValue(expireDate);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Looks up the earth site only when the certificate names one and an earth row exists; the
     * result arrives asynchronously in queryEarthDetail.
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
     * Looks up the construction site only when the certificate names one and a site row exists;
     * the result arrives asynchronously in querySiteDetail.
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
     * Reads the isRelated key from the earth row's attr. Returns "" when there is no earth row,
     * attr is empty, the key is missing or the JSON is invalid.
     */
    private String getEarthIsRelatedSite() {
        if (getEarthPosition() != -1) {
            String attr = componentBeanList.get(getEarthPosition()).getAttr();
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

    /**
     * Index of the first earthSite row, or -1 when there is none.
     */
    private int getEarthPosition() {
        int position = -1;
        for (int i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals(componentBeanList.get(i).getCode(), "earthSite")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first constructionSite row, or -1 when there is none.
     */
    private int getSitePosition() {
        int position = -1;

        for (int i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals(componentBeanList.get(i).getCode(), "constructionSite")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first routePlan row, or -1 when there is none.
     */
    private int getRoutePosition() {
        int position = -1;
        for (int i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals(componentBeanList.get(i).getCode(), "routePlan")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first reportCount row, or -1 when there is none; the vehicle result writes its
     * count into that row.
     */
    private int getReportCountPosition() {
        int position = -1;
        for (int i = 0; i < componentBeanList.size(); i++) {
            if (TextUtils.equals(componentBeanList.get(i).getCode(), "reportCount")) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * "10:31~10:31,11:31~12:23" 转换成逗号分隔的时间段集合"10:31:00~10:31:00,11:31:00~12:23:00"
     */
    private String getUploadTimeStr(String selectedTime) {
        // Each comma-separated segment must hold exactly one start~end pair. ":00" is appended to
        // both ends, and the segments are joined again with commas. An empty input returns "".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(selectedTime)) {
            List<String> timeList = Arrays.asList(selectedTime.split(","));
            for (int i = 0; i < timeList.size(); i++) {
                String[] times = timeList.get(i).split("~");
                times[0] = times[0] + ":00";
                times[1] = times[1] + ":00";
                if (i == 0) {
                    builder = new StringBuilder(times[0] + "~" + times[1]);
                } else {
                    builder.append(",");
                    builder.append(times[0]);
                    builder.append("~");
                    builder.append(times[1]);
                }
            }
        }
        LoggerUtil.d(TAG, "uploadTimeStr: " + builder.toString());
        return builder.toString();
    }
}
