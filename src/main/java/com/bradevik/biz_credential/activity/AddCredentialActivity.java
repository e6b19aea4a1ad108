/*
 * Builds, validates and submits a credential form whose rows come from a server template, either
 * fresh for a new form or loaded from an existing credential for editing or comparison. init wires
 * row taps to pickers, dialogs and sub-activities, then starts loading through
 * queryTemplateComponent or queryEditComp. Picker answers return in onActivityResult, which
 * updates the row at the position the picker hands back. Selections that span rows, such as the
 * declaring company, site, area, seconded companies and route plan, live in fields that both the
 * tap handlers and the save path read.
 */
package com.bradevik.biz_credential.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CreOptionAdapter;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.biz_credential.bean.CertTemplateComponentBean;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.biz_credential.bean.CompanyTreeBean;
import com.bradevik.biz_credential.bean.SingleSelectBean;
import com.bradevik.biz_credential.bean.UploadPicRespBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.AMapUtil;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SoftHideKeyBoardUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.SelectMultiCalendarDialog;
import com.bradevik.commonlib.view.SelectRangeCalendarDialog;
import com.bradevik.commonlib.view.SelectWheelDateRangeDialog;
import com.bradevik.routeplan.ZJRoutePlanAddActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Screen state is a list of rows addressed by index, plus side fields for data that does not fit
 * in a row's text values. Row changes are pushed to the list through notifyItemChanged or
 * notifyDataSetChanged.
 */
public class AddCredentialActivity extends BaseActivity {
    @BindView(R2.id.rcv_options)
    RecyclerView rcvOptions;
    @BindView(R2.id.btn_temp_storage)
    TextView tvTemp;
    /**
     * Built in init around the initial empty list. setNewData later hands it the server rows, and
     * the click listeners index certTemplateComponentBeanList with the adapter position, so the
     * field and the adapter data must stay the same list.
     */
    private CreOptionAdapter mAdapter;
    private String templateId = "";
    private String templateName = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * Request codes for startActivityForResult, switched on in onActivityResult. A result is
     * handled only when it comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_SITE = 100;
    public static final int REQUEST_CODE_AREA = 101;
    public static final int REQUEST_CODE_COMPANY = 102;
    public static final int REQUEST_CODE_PROJECT_REASON = 103;
    public static final int REQUEST_CODE_DECLARE_VEHICLE = 104;
    public static final int REQUEST_CODE_SECONDED_VEHICLE = 105;
    public static final int REQUEST_CODE_ROUTE_PLAN = 106;
    public static final int REQUEST_CODE_ATTACH = 201;
    public static final int REQUEST_CODE_PERMIT_TIME = 202;
    public static final int REQUEST_CODE_LINE_INFO = 203;
    /**
     * Filled from the stored company id for company users in queryTemplateComponent, from the
     * company picker in notifySelectData, or from the loaded row in queryEditComp. While it is
     * empty, the transport-linked site picker and the seconded-company picker refuse to open.
     */
    private String declareCompanyId = "";//申报企业id
    /**
     * Defaults to 1 when the extra is missing. It picks which edit-permission flag a row tap
     * checks, and it is sent to the server as a string.
     */
    private int flag;//申领:1 延续:2 变更:3

    /**
     * Row models in screen order. Both load methods replace this list outright, so nothing should
     * keep a reference to the old list.
     */
    private List<CertTemplateComponentBean> certTemplateComponentBeanList = new ArrayList<>();
    /**
     * Sent as declareVehicleList. It is rebuilt from the vehicle picker result, or replaced by the
     * server list when editing, and its size alone decides the required check for the
     * declareVehicle row.
     */
    private List<CertSaveBean.DeclareVehicleBean> declareVehicleBeanList = new ArrayList<>();//申报、延续车辆
    private ArrayList<CertEditTemplateBean.DeclareListBean> declareBeanList= new ArrayList<>();//编辑带过去的申报列表
    /**
     * One entry per seconded company, each with its chosen vehicles. It is replaced by the server
     * list in edit mode, replaced by the unconditional-seconding screen's list, or rebuilt when
     * companies are chosen.
     */
    private List<CertSaveBean.SecondedCompanyBean> secondedCompanyBeanList = new ArrayList<>();//借调企业和车辆
    private boolean isEdit = false;//是否是编辑
    private boolean isFromEdit = false;//是否从延续 变更 走 然后编辑
    private String certId = "";//延续变更 / 编辑 用到
    private String taskId = "";//待办跳转，需要传了
    /**
     * Recomputed on every row tap from that row's flags, so its value only reflects the row tapped
     * last.
     */
    private boolean canEdit = false;//可编辑
    /**
     * Starts true, so new forms show the temp-save button. queryEditComp sets it from the node
     * code unless the screen is in compare mode.
     */
    private boolean isSponsor = true;//默认是发起节点

    /**
     * Row indices of special rows, or -1 when the template has no such row. They are recorded
     * during loading and moved down by removeDelayReport when a delayReport row ahead of them is
     * dropped.
     */
    private int routePosition = -1;//线路的位置
    private int sitePosition = -1;//工地位置
    private int areaPosition = -1;//土场位置
    private int declareVehiclePosition = -1;//申报车辆位置
    /**
     * Row whose add-picture button was tapped last. uploadPic reads it when the album returns and
     * again when the upload response arrives.
     */
    private int attachPosition = -1;//附件
    /**
     * The site and area selections supply the route plan's start and end. They also gate the route
     * rows and the site-linked area picker, and choosing a site clears a linked area.
     */
    private SingleSelectBean siteSelectBean;//工地
    private SingleSelectBean areaSelectBean;//土场

    /**
     * Company and vehicle entries from the server or the seconded screens. The list is passed to
     * RemoveSecondedCompanyActivity, and on removal it acts as the list of companies to keep.
     */
    private List<CertEditTemplateBean.CompanyVehicleListBean> companyVehicleList = new ArrayList<>();
    /**
     * Null for new forms and filled by queryEditComp. generateCertSaveBean copies the creator,
     * process and status fields from it only when it is non-null.
     */
    private CertEditTemplateBean certEditTemplateBean;//编辑、对比带过去的数据
    private boolean isCompare;//是否是对比过来的
    /**
     * Set only from the unconditional-seconding result, and handed back to that screen the next
     * time it opens.
     */
    private String plateNos;//所有车辆车牌的逗号分隔字符串

    /**
     * Set once a planned route comes back with different line points, and never reset here. While
     * it is true, the save path thins the route's points before sending.
     */
    private boolean isRouteModified;//是否修改了路线
    /**
     * Null until a site or area is picked, a route result returns, or an edited credential with a
     * route row loads. It is sent as the routePlan of the save body.
     */
    private CertSaveBean.RoutePlanBean mRoutePlanBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_credential;
    }

    /**
     * Temp save skips the required-field checks. Submit enforces them and stops when
     * generateCertSaveBean returns null.
     */
    @OnClick({R2.id.btn_temp_storage, R2.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_temp_storage) {
            tempStorage();
        } else if (view.getId() == R.id.btn_submit) {
            saveCert();
        }
    }

    /**
     * Serialises the unchecked body as UTF-8 JSON, shows a progress dialog and posts it to
     * tempStorage. On success it toasts and closes the screen; failures are left to ApiObserver.
     */
    private void tempStorage() {
        CertSaveBean certSaveBean = generateCertSaveBean(true);
        // Never true for temp saves, because every return of null in generateCertSaveBean is
        // guarded by !isTemp.
        if (certSaveBean == null) return;
        String json = new Gson().toJson(certSaveBean, CertSaveBean.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LoggerUtil.d(TAG, "save json: " + json);
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver<CertSaveBean> observer = new ApiObserver<CertSaveBean>(this) {
            @Override
            protected void _onNext(CertSaveBean result) {
                Toast.makeText(AddCredentialActivity.this, "暂存成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        ApiFactory.createService(CertApiService.class, this).tempStorage(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Builds the request body from the current form state. With isTemp false it checks required
     * rows in template order and returns null after toasting the first failure, so nothing is
     * sent. With isTemp true it never returns null. Header fields come from certEditTemplateBean
     * when editing, and from the current time and stored user id otherwise.
     */
    private CertSaveBean generateCertSaveBean(boolean isTemp) {
        CertSaveBean certSaveBean = new CertSaveBean();

        // Second-precision yyyy-MM-dd HH:mm:ss timestamps for createdAt and editedAt.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

        // createAt
        String createdAt;
        // Editing keeps the loaded creation time and creator. A new form stamps the current time
        // and the stored user id instead.
        if (isEdit && certEditTemplateBean != null) {
            createdAt = certEditTemplateBean.getCreatedAt();
        } else {
            createdAt = sdf2.format(System.currentTimeMillis());
        }
        certSaveBean.setCreatedAt(createdAt);
        //createdUserId
        String createdUserId;
        if (isEdit && certEditTemplateBean != null) {
            createdUserId = certEditTemplateBean.getCreatedUserId();
        } else {
            createdUserId = SpValueUtils.getUserId(this);
        }
        certSaveBean.setCreatedUserId(createdUserId);

        //editedAt
        String editedAt;
        // editedAt needs only isEdit, while editedUserId also needs certEditTemplateBean. An edit
        // whose load has not returned therefore sends a time but an empty editor.
        if (isEdit) {
            editedAt = sdf2.format(new Date());
        } else {
            editedAt = "";
        }
        certSaveBean.setEditedAt(editedAt);

        //editedUserId
        String editedUserId;
        if (isEdit && certEditTemplateBean != null) {
            editedUserId = SpValueUtils.getUserId(this);
        } else {
            editedUserId = "";
        }
        certSaveBean.setEditedUserId(editedUserId);

        // 流程key
        String key;
        if (isEdit && certEditTemplateBean != null) {
            key = certEditTemplateBean.getProcessDefinedId();
        } else {
            key = "";
        }
        certSaveBean.setProcessDefinedId(key);

        // 流程实例id
        String processInstanceId;
        if (isEdit && certEditTemplateBean != null) {
            processInstanceId = certEditTemplateBean.getProcessInstanceId();
        } else {
            processInstanceId = "";
        }
        certSaveBean.setProcessInstanceId(processInstanceId);

        //id
        String id;
        // The record id is reused only for an edit that came from a continuation or change flow,
        // and other cases send an empty id. saveCert uses the same isEdit && isFromEdit test to
        // choose update over add.
        if (isEdit && isFromEdit && certEditTemplateBean != null) {
            id = certEditTemplateBean.getId();
        } else {
            id = "";
        }
        certSaveBean.setId(id);

        // 关联证件id
        if (certEditTemplateBean != null) {
            String relatedCertID;
            // An edit of an application (flag 1), or an edit that came from a flow, keeps the
            // stored related id. A continuation or change edit links to certId, the credential
            // being continued. Without certEditTemplateBean, relatedCertID is not set at all.
            if (isEdit) {
                if (flag == 1 || isFromEdit) {
                    relatedCertID = certEditTemplateBean.getRelatedCertID();
                } else {
                    //延续 / 变更 关联当前证件id
                    relatedCertID = certId;
                }
            } else {
                relatedCertID = certEditTemplateBean.getRelatedCertID();
            }

            certSaveBean.setRelatedCertID(relatedCertID);
        }

        //模板id
        certSaveBean.setCertTempId(templateId);

        // flag
        certSaveBean.setFlag("" + flag);

        // This empty route plan is overwritten below by mRoutePlanBean, so the body carries null
        // when no route bean exists.
        certSaveBean.setRoutePlan(new CertSaveBean.RoutePlanBean());
        int status;
        if (isEdit && certEditTemplateBean != null) {
            status = certEditTemplateBean.getStatus();
        } else {
            status = 0;
        }
        certSaveBean.setStatus(status);

        List<CertSaveBean.CertCompInstanceListBean> certCompInstanceListBeans = new ArrayList<>();
        // Builds one instance per row in screen order. Validation runs after an instance is built
        // but before it is added, so an early return drops a partly filled list.
        for (int i = 0; i < certTemplateComponentBeanList.size(); i++) {
            CertTemplateComponentBean ctcb = certTemplateComponentBeanList.get(i);
            CertSaveBean.CertCompInstanceListBean certCompInstanceListBean = new CertSaveBean.CertCompInstanceListBean();

            // instances id
            String instanceId;
            // Row instance ids exist only for loaded credentials. New rows send an empty id.
            if (isEdit) {
                instanceId = ctcb.getInstanceId();
            } else {
                instanceId = "";
            }
            certCompInstanceListBean.setId(instanceId);

            //所属证件id
            String sutCertId;
            if (isEdit && certEditTemplateBean != null) {
                sutCertId = certEditTemplateBean.getId();
            } else {
                sutCertId = "";
            }
            certCompInstanceListBean.setCertId(sutCertId);

            certCompInstanceListBean.setCompTempCode(ctcb.getCode()); // 组件code
            certCompInstanceListBean.setCompTempId(ctcb.getId()); // 组件id
            // 扩展文本值
            certCompInstanceListBean.setExtTextValue(!TextUtils.isEmpty(ctcb.getLocalUploadExtValue())
                    ? ctcb.getLocalUploadExtValue() : "");

            // 文本值
            certCompInstanceListBean.setTextValue(!TextUtils.isEmpty(ctcb.getLocalUploadValue())
                    ? ctcb.getLocalUploadValue() : "");

            // Generic required check for rows whose value is the upload string; for example, a
            // required row with an empty localUploadValue fails here. certNo is skipped. The route
            // and vehicle rows are also skipped because their data lives in side lists and the
            // route bean, which are checked below.
            if (!isTemp && !TextUtils.equals(ctcb.getCode(), "certNo")
                    && !TextUtils.equals(ctcb.getCode(), "routePlan")
                    && !TextUtils.equals(ctcb.getCode(), "drawRoute")
                    && !TextUtils.equals(ctcb.getCode(), "secondedVehicle")
                    && !TextUtils.equals(ctcb.getCode(), "declareVehicle")) {
                if (ctcb.getRequired() == 1 && TextUtils.isEmpty(ctcb.getLocalUploadValue())) {
                    Toast.makeText(AddCredentialActivity.this, ctcb.getName() + " 为必填项，请完善", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }

            // For required seconded vehicles: if the logged-in company is among the seconded
            // companies, it must have at least one vehicle; otherwise at least one seconded
            // company must exist. A list holding only the own company with no vehicles fails,
            // while one holding only another company with no vehicles passes.
            if (!isTemp && TextUtils.equals(ctcb.getCode(), "secondedVehicle")) {
                if (ctcb.getRequired() == 1) {
                    if (isCurrentSecondedCompany()) {
                        if (isCurrentSecondedCompanyHasNoVehicle()) {
                            Toast.makeText(AddCredentialActivity.this, ctcb.getName() + " 为必填项，请完善", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    } else {
                        if (secondedCompanyBeanList.size() == 0) {
                            Toast.makeText(AddCredentialActivity.this, ctcb.getName() + " 为必填项，请完善", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    }
                }

            }

            // Declare vehicles are judged by the size of declareVehicleBeanList, not by the row
            // value, because the vehicle result writes an empty upload value.
            if (!isTemp && TextUtils.equals(ctcb.getCode(), "declareVehicle")) {
                if (ctcb.getRequired() == 1 && declareVehicleBeanList.size() == 0) {
                    Toast.makeText(AddCredentialActivity.this, ctcb.getName() + " 为必填项，请完善", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }

            //线路 必填校验
            if (!isTemp && (TextUtils.equals(ctcb.getCode(), "routePlan")
                    || TextUtils.equals(ctcb.getCode(), "drawRoute"))) {
                // Route rows are judged by their display text. The route result sets that text to
                // the drawn label, and a change of company, site or area resets it to empty.
                if (TextUtils.isEmpty(ctcb.getLocalTextValue()) && ctcb.getRequired() == 1) {
                    Toast.makeText(AddCredentialActivity.this, ctcb.getName() + " 为必填项，请完善", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }

            certCompInstanceListBeans.add(certCompInstanceListBean);
        }
        certSaveBean.setCertCompInstanceList(certCompInstanceListBeans);


        String douglasParam = SpValueUtils.getDouglasParam(this);
        // delta is the value passed to AMapUtil.sparsePoints. It is the stored douglas parameter
        // when present and 0.0003 otherwise; a stored value that is not a number throws
        // NumberFormatException.
        double delta = 0.0003;
        if (!TextUtils.isEmpty(douglasParam)){
            delta = Double.parseDouble(douglasParam);
        }

        // 抽稀简化
        if (isRouteModified) {
            //线路点坐标集合
            mRoutePlanBean.setLinePoints(AMapUtil.getLinePoints(
                    AMapUtil.sparsePoints(AMapUtil.getLatPointList(mRoutePlanBean.getLinePoints()),
                            delta)));
        }

        // The thinned points are written back into mRoutePlanBean itself. Each later build while
        // isRouteModified is true thins the stored points again.
        certSaveBean.setRoutePlan(mRoutePlanBean);

        //编辑时有taskId，申领 默认传空
        certSaveBean.setTaskId(isEdit ? taskId : "");

        //申报车辆
        certSaveBean.setDeclareVehicleList(declareVehicleBeanList);
        //借调车辆
        certSaveBean.setSecondedCompanyList(secondedCompanyBeanList);

        return certSaveBean;
    }

    /**
     * Reads the launch extras, sets up the list and its two click listeners, then loads rows: the
     * template for a new form, or the saved credential for edit and compare.
     */
    @Override
    protected void init() {
        SoftHideKeyBoardUtil.assistActivity(this);
        templateId = getIntent().getStringExtra("templateId");
        templateName = getIntent().getStringExtra("templateName");
        isEdit = getIntent().getBooleanExtra("isEdit", false);// 是否编辑
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);// 是否从延续 变更 走 然后编辑
        // flag falls back to 1. certId and taskId stay null when absent, and queryEditComp sends a
        // null taskId as an empty string.
        flag = getIntent().getIntExtra("flag", 1);
        certId = getIntent().getStringExtra("certId");
        taskId = getIntent().getStringExtra("taskId");// 待办进来的
        isCompare = getIntent().getBooleanExtra("isCompare", false);
        initToolbar(templateName);
        // Only new, non-compare forms set the temp-save button here, from isSponsor while it is
        // still true. Edit and compare forms set the button once queryEditComp learns the node.
        if (!isEdit && !isCompare) {
            tvTemp.setVisibility(isSponsor ? View.VISIBLE : View.GONE);
        }
        mAdapter = new CreOptionAdapter(certTemplateComponentBeanList, isSponsor, flag);
        rcvOptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // On a row tap, the permission check runs first. The tap is then dispatched by item type
        // and, for text rows, by component code to a picker activity, dialog or route planner.
        // Pickers receive the row position and return it, so onActivityResult can update the right
        // row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CertTemplateComponentBean cb = certTemplateComponentBeanList.get(position);
            //是否关联运输企业
            boolean isTransCompany = cb.getAssociateTransCompany() == 1;
            String code = cb.getCode();
            Intent intent;

            // Edit permission depends on the mode: flag 2 reads delayEditFlag, flag 3 reads
            // renewalEditFlag, and anything else reads firstEditFlag. certNo is never editable.
            // For example, a row with firstEditFlag 1 and delayEditFlag 0 opens when flag is 1 but
            // shows the no-permission toast when flag is 2.
            if (!TextUtils.equals(cb.getCode(), "certNo")) {
                if (flag == 2) {
                    canEdit = cb.getDelayEditFlag() == 1;
                } else if (flag == 3) {
                    canEdit = cb.getRenewalEditFlag() == 1;
                } else {
                    canEdit = cb.getFirstEditFlag() == 1;
                }
            } else {
                canEdit = false;
            }

            if (!canEdit) {
                Toast.makeText(AddCredentialActivity.this, "抱歉，暂无编辑权限", Toast.LENGTH_SHORT).show();
                return;
            }

            int itemType = cb.getItemType();
            switch (itemType) {
                // Among edit rows, only manualLineInfos opens an editor. Its current upload value
                // is passed in, and REQUEST_CODE_LINE_INFO writes the returned text back.
                case CertTemplateComponentBean.ITEM_TYPE_EDIT:
                    //手填线路信息
                    if (TextUtils.equals(cb.getCode(), "manualLineInfos")) {
                        Intent intent1 = new Intent(this, CertEditActivity.class);
                        intent1.putExtra("position", position);
                        intent1.putExtra("comp_name", cb.getName());
                        intent1.putExtra("comp_value", cb.getLocalUploadValue());
                        startActivityForResult(intent1, REQUEST_CODE_LINE_INFO);
                    }
                    break;
                case CertTemplateComponentBean.ITEM_TYPE_TEXT:
                    intent = new Intent();
                    switch (code) {
                        // An area row whose isRelatedArea is null or "0" does not depend on the
                        // site and opens with an empty site area code. Otherwise a site must
                        // already be chosen, and its area code is passed as constructSiteAreaCode.
                        // Both branches also filter by the row's data-range area ids.
                        case "declareEarthSite":
                            // 土场
                            if (cb.getIsRelatedArea() == null
                                    || TextUtils.equals(cb.getIsRelatedArea(), "0")) {
                                intent.setClass(this, SingleSelectActivity.class);
                                String areaCodes = getAreaCodes(cb.getDataRangeList());
                                intent.putExtra("tempCompCode", cb.getCode());
                                intent.putExtra("areaCodes", areaCodes);
                                intent.putExtra("relatedType", cb.getIsRelatedArea());
                                intent.putExtra("constructSiteAreaCode", "");
                                intent.putExtra("position", position);
                                intent.putExtra("selectedId", cb.getLocalUploadValue());
                                startActivityForResult(intent, REQUEST_CODE_AREA);
                            } else {
                                if (siteSelectBean != null) {
                                    intent.setClass(this, SingleSelectActivity.class);
                                    String areaCodes = getAreaCodes(cb.getDataRangeList());
                                    intent.putExtra("tempCompCode", cb.getCode());
                                    intent.putExtra("areaCodes", areaCodes);
                                    intent.putExtra("relatedType", cb.getIsRelatedArea());
                                    intent.putExtra("constructSiteAreaCode", siteSelectBean.getAreaCode());
                                    intent.putExtra("position", position);
                                    intent.putExtra("selectedId", cb.getLocalUploadValue());
                                    startActivityForResult(intent, REQUEST_CODE_AREA);
                                } else {
                                    Toast.makeText(this, "土场已关联工地，请先选择工地", Toast.LENGTH_SHORT).show();
                                }
                            }

                            break;
                        case "expiredDate":
                            // 有效期范围
                            selectRangeDate(position);
                            break;
                        // The stored upload value is passed as timeStr so the picker can show the
                        // current ranges. REQUEST_CODE_PERMIT_TIME handles the answer.
                        case "trivelTime":
                            // 允许通行时间 多天
                            intent = new Intent(this, PickPermitTimeActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("isAllowMultiple", cb.getIsAllowMultiple());
                            intent.putExtra("timeStr", cb.getLocalUploadValue());
                            startActivityForResult(intent, REQUEST_CODE_PERMIT_TIME);
                            break;
                        case "forbiddenTime":
                            // 多日期选择
                            pickMultiDate(position, cb.getIsAllowMultiple(), cb.getLocalUploadValue());
                            break;
                        // Passes both the code list and the name list so the picker can restore a
                        // multi-selection. notifyProjectReason stores the codes as the value and
                        // the names as the extension.
                        case "projectReason":
                            // 项目事由 多选
                            intent.setClass(this, SingleSelectActivity.class);
                            intent.putExtra("tempCompCode", cb.getCode());
                            intent.putExtra("position", position);
                            intent.putExtra("selectedId", cb.getLocalUploadValue());
                            intent.putExtra("selectedName", cb.getLocalUploadExtValue());
                            startActivityForResult(intent, REQUEST_CODE_PROJECT_REASON);
                            break;
                        // Company users (org type 10, 11 or 12) who have both a stored company
                        // name and id are tied to their own company, which queryTemplateComponent
                        // already puts in declareCompanyId for new forms; for them the tap does
                        // nothing. Compare mode always opens the picker.
                        case "declareCompany":
                            // 申报企业
                            boolean isCompanyUser = TextUtils.equals(SpValueUtils.getOrgType(this), "10") ||
                                    TextUtils.equals(SpValueUtils.getOrgType(this), "11") ||
                                    TextUtils.equals(SpValueUtils.getOrgType(this), "12");
                            boolean companyNameHasValue = !TextUtils.isEmpty(SpValueUtils.getCompanyName(this)) && !TextUtils.isEmpty(SpValueUtils.getCompanyId(this));
                            //如果是企业 且 企业信息有值，不能选择申报企业
                            if (!isCompanyUser || !companyNameHasValue || isCompare) {
                                intent.setClass(this, SingleSelectActivity.class);
                                intent.putExtra("tempCompCode", cb.getCode());
                                intent.putExtra("position", position);
                                intent.putExtra("selectedId", cb.getLocalUploadValue());
                                startActivityForResult(intent, REQUEST_CODE_COMPANY);
                            }
                            break;
                        // Only rows of type "2" open the site picker. dataRange 1 means all areas,
                        // so an empty area list is sent; any other value sends the row's area ids.
                        // A row linked to a transport company also filters by the declaring
                        // company and refuses to open until one is chosen.
                        case "declareConstructionSite":
                            // 工地
                            int dataRange = cb.getDataRange();
                            if (TextUtils.equals(cb.getType(), "2")) {
                                String areaCodes = "";
                                if (dataRange != 1) {
                                    // 1: 全部
                                    areaCodes = getAreaCodes(cb.getDataRangeList());
                                }
                                String companyIds = "";
                                if (isTransCompany) {
                                    if (TextUtils.isEmpty(declareCompanyId)) {
                                        Toast.makeText(this, "已关联运输企业，请先选择申报企业", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        companyIds = declareCompanyId;
                                    }
                                }
                                intent.setClass(this, SingleSelectActivity.class);
                                intent.putExtra("tempCompCode", cb.getCode());
                                intent.putExtra("areaCodes", areaCodes);
                                intent.putExtra("companyIds", companyIds);
                                intent.putExtra("position", position);
                                intent.putExtra("selectedId", cb.getLocalUploadValue());
                                startActivityForResult(intent, REQUEST_CODE_SITE);
                            }
                            break;
                        // New forms open CertDeclareVehicleActivity with the current ids. Edit
                        // forms open CertDeclareDelVehicleActivity with the loaded declareBeanList
                        // and isFromDel true. Both return through REQUEST_CODE_DECLARE_VEHICLE.
                        case "declareVehicle":
                            // 申报车辆
                            if (!isEdit) {
                                intent.setClass(this, CertDeclareVehicleActivity.class);
                                intent.putExtra("position", position);
                                intent.putExtra("vehicleTypeId", cb.getVehicleType());
                                intent.putExtra("vehicleExcludeRange", cb.getVehicleExcludeRange());
                                intent.putExtra("vehicleIds", getDeclareVehicleIds());
                                startActivityForResult(intent, REQUEST_CODE_DECLARE_VEHICLE);
                            } else {
                                //编辑回显已经选择的申报车辆
                                intent.setClass(this, CertDeclareDelVehicleActivity.class);
                                intent.putParcelableArrayListExtra("declareBeanList", declareBeanList);
                                intent.putExtra("position", position);
                                intent.putExtra("vehicleTypeId", cb.getVehicleType());
                                intent.putExtra("vehicleExcludeRange", cb.getVehicleExcludeRange());
                                intent.putExtra("vehicleIds", getDeclareVehicleIds());
                                intent.putExtra("isFromDel", true);
                                startActivityForResult(intent, REQUEST_CODE_DECLARE_VEHICLE);
                            }
                            break;
                        case "secondedVehicle":
                            // [借调车辆]
                            String mId = SpValueUtils.getCompanyId(this);
                            // Mode "0" is conditional seconding and mode "1" is unconditional; any
                            // other mode value does nothing. In mode 0, a non-sponsor editing an
                            // application cannot pick companies: if their own company is seconded
                            // they choose its vehicles, otherwise they can only remove seconded
                            // companies. Everyone else picks seconded companies, which needs a
                            // declaring company first and excludes that company from the choices.
                            // Mode 1 passes the ids of every seconded vehicle across all companies
                            // plus plateNos.
                            String secondedVehicleMode = cb.getSecondedVehicleMode();
                            if (TextUtils.equals(secondedVehicleMode, "0")) {
                                //借调模式 0
                                if (isEdit && flag == 1 && !isSponsor) {
                                    //编辑时，非发起节点时，不能再选择借调企业；
                                    if (isCurrentSecondedCompany()) {
                                        //只是选择当前企业的车辆
                                        intent.setClass(this, SelectVehicleActivity.class);
                                        intent.putExtra("position", position);
                                        intent.putExtra("vehicleTypeId", cb.getVehicleType());
                                        intent.putExtra("vehicleExcludeRange", cb.getVehicleExcludeRange());
                                        intent.putExtra("companyId", mId);
                                        intent.putExtra("vehicleIds", getSecondedVehicleIds());
                                        startActivityForResult(intent, REQUEST_CODE_SECONDED_VEHICLE);
                                    } else {
                                        //需要先去除其他借调企业
                                        intent.setClass(this, RemoveSecondedCompanyActivity.class);
                                        intent.putExtra("position", position);
                                        // companyVehicleList can be null after queryEditComp
                                        // copies the server value, hence the fallback to an empty
                                        // list.
                                        intent.putParcelableArrayListExtra("companyVehicleList", new ArrayList<>(companyVehicleList == null
                                                ? new ArrayList<>() : companyVehicleList));
                                        startActivityForResult(intent, REQUEST_CODE_SECONDED_VEHICLE);
                                    }
                                } else {
                                    //选择借调企业
                                    intent.setClass(this, SecondedCompanyActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("excludeCompanyIds", declareCompanyId);
                                    intent.putParcelableArrayListExtra("secondedCompanyBeanList", new ArrayList<>(secondedCompanyBeanList));
                                    // The intent is built before the declaring-company check, so
                                    // without a company only the toast shows.
                                    if (TextUtils.isEmpty(declareCompanyId)) {
                                        Toast.makeText(this, "请先选择申报企业", Toast.LENGTH_SHORT).show();
                                    } else {
                                        startActivityForResult(intent, REQUEST_CODE_SECONDED_VEHICLE);
                                    }
                                }
                            } else if (TextUtils.equals(secondedVehicleMode, "1")) {
                                //无条件借调，可选择本企业车辆，也可选择其它企业车辆
                                intent.setClass(this, DeclareSecondVehicleActivity.class);
                                intent.putExtra("position", position);
                                intent.putExtra("vehicleTypeId", cb.getVehicleType());
                                intent.putExtra("vehicleExcludeRange", cb.getVehicleExcludeRange());
                                intent.putExtra("companyId", mId);
                                intent.putExtra("vehicleIds", getSecondedVehicleIdsNoCondition());
                                intent.putExtra("plateNos", plateNos);
                                startActivityForResult(intent, REQUEST_CODE_SECONDED_VEHICLE);
                            }
                            break;
                        // Both route rows need a site and an area with names. Picking either one
                        // creates mRoutePlanBean with its start or end. certId and the row's speed
                        // limit are set on the bean before it is sent as linebean, and isManual
                        // false asks the planner for a planned line.
                        case "routePlan":
                            // 规划线路
                            if (siteSelectBean == null || TextUtils.isEmpty(siteSelectBean.getName())) {
                                Toast.makeText(getBaseContext(), "请选择工地信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (areaSelectBean == null || TextUtils.isEmpty(areaSelectBean.getName())) {
                                Toast.makeText(getBaseContext(), "请选择消纳场信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mRoutePlanBean.setCertId(certId);
                            mRoutePlanBean.setSpeedLimitValue(cb.getSpeedLimit());
                            intent.putExtra("linebean", mRoutePlanBean);
                            intent.putExtra("position", position);
                            intent.putExtra("isManual", false);
                            intent.setClass(this, ZJRoutePlanAddActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ROUTE_PLAN);
                            break;
                        // Works like routePlan but with isManual true. The result sets the row's
                        // extension to "1", and a manual result never sets isRouteModified.
                        case "drawRoute":
                            // 自绘线路
                            if (siteSelectBean == null || TextUtils.isEmpty(siteSelectBean.getName())) {
                                Toast.makeText(getBaseContext(), "请选择工地信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (areaSelectBean == null || TextUtils.isEmpty(areaSelectBean.getName())) {
                                Toast.makeText(getBaseContext(), "请选择土场信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mRoutePlanBean.setCertId(certId);
                            mRoutePlanBean.setSpeedLimitValue(cb.getSpeedLimit());
                            intent.putExtra("linebean", mRoutePlanBean);
                            intent.putExtra("position", position);
                            intent.putExtra("isManual", true);
                            intent.setClass(this, ZJRoutePlanAddActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ROUTE_PLAN);
                            break;
                    }
                    break;
                // Text-area, image and single-input rows do nothing on a row tap. The image row's
                // add button is handled by the child-click listener.
                case CertTemplateComponentBean.ITEM_TYPE_TEXT_AREA:

                    break;
                case CertTemplateComponentBean.ITEM_TYPE_IMG:
                    break;
                case CertTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT:
                    break;
            }
        });
        // Applies the same permission rule as row taps, then reacts only to the add-picture view
        // of image rows.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CertTemplateComponentBean cb = certTemplateComponentBeanList.get(position);
                if (!TextUtils.equals(cb.getCode(), "certNo")) {
                    if (flag == 2) {
                        canEdit = cb.getDelayEditFlag() == 1;
                    } else if (flag == 3) {
                        canEdit = cb.getRenewalEditFlag() == 1;
                    } else {
                        canEdit = cb.getFirstEditFlag() == 1;
                    }
                } else {
                    canEdit = false;
                }
                if (!canEdit) {
                    Toast.makeText(AddCredentialActivity.this, "抱歉，暂无编辑权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                int itemType = cb.getItemType();
                switch (itemType) {
                    case CertTemplateComponentBean.ITEM_TYPE_EDIT:
                        break;
                    case CertTemplateComponentBean.ITEM_TYPE_TEXT:
                        break;
                    case CertTemplateComponentBean.ITEM_TYPE_IMG:
                        // attachPosition is stored before the album opens because the callback
                        // carries only the photos, not the row.
                        if (view.getId() == R.id.imv_add_picture) {
                            // 附件 添加附件
                            attachPosition = position;
                            // The file provider authority is the app package name plus
                            // .easy.fileprovider. The album caps the pick count at the row's
                            // attachmentNum, and uploadPic checks again against photos already
                            // attached.
                            String authority = getPackageName() + ".easy.fileprovider";
                            EasyPhotos.createAlbum(AddCredentialActivity.this, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority(authority)
                                    .setCount(cb.getAttachmentNum())
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                            uploadPic(photos);
                                        }
                                    });
                        }
                        break;
                }
            }
        });

        rcvOptions.setAdapter(mAdapter);

        // getDraft only fetches the template, so new forms start from the server's defaults.
        if (!isEdit && !isCompare) {
            getDraft();
        } else {
            //编辑界面
            queryEditComp();
        }
    }

    //获取申报车辆ids
    private String getDeclareVehicleIds() {
        // Joins the vehicle ids with commas in list order, so v1 and v2 give "v1,v2", and an empty
        // list gives an empty string. The first id replaces the builder instead of being appended,
        // so no leading comma appears.
        StringBuilder vehicleIds = new StringBuilder();
        for (int i = 0; i < declareVehicleBeanList.size(); i++) {
            CertSaveBean.DeclareVehicleBean vehicleBean = declareVehicleBeanList.get(i);
            if (i == 0) {
                vehicleIds = new StringBuilder(vehicleBean.getVehicleId());
            } else {
                vehicleIds.append(",").append(vehicleBean.getVehicleId());
            }
        }
        return vehicleIds.toString();
    }

    //获取当前企业借调车辆ids
    private String getSecondedVehicleIds() {
        // Collects ids only from seconded entries whose company matches the logged-in company id,
        // and ignores the others. Each match restarts the builder at its first vehicle, so the
        // string holds the last matching entry's vehicles.
        StringBuilder vehicleIds = new StringBuilder();
        for (CertSaveBean.SecondedCompanyBean s : secondedCompanyBeanList) {
            if (TextUtils.equals(s.getCompanyId(), SpValueUtils.getCompanyId(this))) {
                List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> sl = s.getSecondedVehicleList();
                if (sl != null) {
                    for (int i = 0; i < sl.size(); i++) {
                        if (i == 0) {
                            vehicleIds = new StringBuilder(sl.get(i).getVehicleId());
                        } else {
                            vehicleIds.append(",").append(sl.get(i).getVehicleId());
                        }
                    }
                }
            }
        }
        return vehicleIds.toString();
    }

    //获取无条件借调车辆ids
    private String getSecondedVehicleIdsNoCondition() {
        // Decides on a comma by checking whether the builder is empty, not by the index, so ids
        // from different companies join into one list. For example, company A with v1 and company
        // B with v2 and v3 give "v1,v2,v3". Companies whose vehicle list is null are skipped.
        StringBuilder vehicleIds = new StringBuilder();
        for (CertSaveBean.SecondedCompanyBean s : secondedCompanyBeanList) {
            List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> sl = s.getSecondedVehicleList();
            if (sl != null) {
                for (int i = 0; i < sl.size(); i++) {
                    if (TextUtils.isEmpty(vehicleIds.toString())) {
                        vehicleIds = new StringBuilder(sl.get(i).getVehicleId());
                    } else {
                        vehicleIds.append(",").append(sl.get(i).getVehicleId());
                    }
                }
            }
        }
        return vehicleIds.toString();
    }

    /**
     * True when no seconded company has a non-empty vehicle list, including when there are no
     * companies at all. A company with a null or empty list counts as cleared.
     */
    private boolean isAllSecondedVehicleCleared() {
        boolean isHasCompany = false;
        for (CertSaveBean.SecondedCompanyBean bean : secondedCompanyBeanList) {
            if (bean.getSecondedVehicleList() != null && bean.getSecondedVehicleList().size() > 0) {
                isHasCompany = true;
            }
        }
        return !isHasCompany;
    }

    /**
     * Checks whether the logged-in company id appears among the seconded companies, stopping at
     * the first match.
     */
    private boolean isCurrentSecondedCompany() {
        String mId = SpValueUtils.getCompanyId(this);
        boolean isCurrentCompany = false;
        for (CertSaveBean.SecondedCompanyBean secondedCompanyBean : secondedCompanyBeanList) {
            if (TextUtils.equals(secondedCompanyBean.getCompanyId(), mId)) {
                isCurrentCompany = true;
                break;
            }
        }
        return isCurrentCompany;
    }

    //是当前企业借调，但是借调车辆为空
    private boolean isCurrentSecondedCompanyHasNoVehicle() {
        // Starts as true, so a list with no entry for the logged-in company also reports no
        // vehicles; callers use it only after isCurrentSecondedCompany returns true. With several
        // matching entries, the last one decides.
        boolean isHasNoVehicle = true;
        for (int i = 0; i < secondedCompanyBeanList.size(); i++) {
            if (TextUtils.equals(secondedCompanyBeanList.get(i).getCompanyId(), SpValueUtils.getCompanyId(this))) {
                isHasNoVehicle = secondedCompanyBeanList.get(i).getSecondedVehicleList() == null
                        || secondedCompanyBeanList.get(i).getSecondedVehicleList().size() <= 0;
            }
        }
        return isHasNoVehicle;
    }

    /**
     * Joins the data-range area ids with commas. A null or empty range list gives an empty string,
     * the same value the site branch sends for dataRange 1.
     */
    private String getAreaCodes(List<CertTemplateComponentBean.DataRangeListBean> dataRangeList) {
        StringBuilder areaCodes = new StringBuilder();
        if (dataRangeList != null) {
            for (int i = 0; i < dataRangeList.size(); i++) {
                CertTemplateComponentBean.DataRangeListBean t = dataRangeList.get(i);
                if (i == 0) {
                    areaCodes = new StringBuilder(t.getAreaId());
                } else {
                    areaCodes.append(",").append(t.getAreaId());
                }
            }
        }
        return areaCodes.toString();
    }

    /**
     * Full submit: validates through generateCertSaveBean(false), then updates an existing record
     * for an edit that came from a continuation or change flow and adds a new record otherwise. On
     * success, a new form blanks its draft entries, and an edit returns RESULT_OK with the flag.
     */
    private void saveCert() {
        CertSaveBean certSaveBean = generateCertSaveBean(false);
        if (certSaveBean == null) return;
        String json = new Gson().toJson(certSaveBean, CertSaveBean.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LoggerUtil.d(TAG, "save json: " + json);
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver<Response<Void>> observer = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> response) {
                Toast.makeText(AddCredentialActivity.this, isEdit ? "修改成功" : "新增成功", Toast.LENGTH_SHORT).show();
                if (!isEdit) {
                    // Writes an empty string under templateId instead of removing the key. This is
                    // done in each of the form, site and area draft stores for this user.
                    SharedPreferences sharedPreferences = getSharedPreferences("cert_draft_" + SpValueUtils.getUserId(AddCredentialActivity.this), Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString(templateId, "").apply();
                    SharedPreferences sharedPreferences2 = getSharedPreferences("cert_draft_site_" + SpValueUtils.getUserId(AddCredentialActivity.this), Context.MODE_PRIVATE);
                    sharedPreferences2.edit().putString(templateId, "").apply();// 工地
                    SharedPreferences sharedPreferences3 = getSharedPreferences("cert_draft_area_" + SpValueUtils.getUserId(AddCredentialActivity.this), Context.MODE_PRIVATE);
                    sharedPreferences3.edit().putString(templateId, "").apply();// 土场
                } else {
                    // The result intent is addressed to CredentialDetailActivity and carries flag
                    // back to whoever started this screen.
                    Intent intent = new Intent(AddCredentialActivity.this, CredentialDetailActivity.class);
                    intent.putExtra("flag", flag);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        };
        if (isEdit && isFromEdit) {
            //修改请求
            ApiFactory.createService(CertApiService.class, this).updateCert(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        } else {
            //新增请求
            ApiFactory.createService(CertApiService.class, this).addCert(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Loads template rows for a new form and prepares them. It records the positions of special
     * rows, fills default travel times and the company user's own company, and sets each row's
     * item type. It then drops the delayReport row and hands the list to the adapter. Positions
     * are recorded against the server list and adjusted after the removal.
     */
    private void queryTemplateComponent() {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", templateId);
        LoggerUtil.d(TAG, "templateId: " + templateId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this)
                .queryTemplateComponent(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<CertTemplateComponentBean>>(this) {
                    @Override
                    protected void _onNext(List<CertTemplateComponentBean> certTemplateComponentBeans) {
                        // The field is replaced by the server list. From here on, the listeners,
                        // the save path and, after setNewData, the adapter all use these objects.
                        certTemplateComponentBeanList = certTemplateComponentBeans;
                        int deleteIndex = -1;
                        for (int i = 0; i < certTemplateComponentBeanList.size(); i++) {
                            CertTemplateComponentBean ctcb = certTemplateComponentBeanList.get(i);
                            String t = ctcb.getType();
                            // If there are several delayReport rows, only the last index is kept
                            // and removed.
                            if (TextUtils.equals(ctcb.getCode(), "delayReport")) {
                                deleteIndex = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "declareVehicle")) {
                                declareVehiclePosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "routePlan")
                                    || TextUtils.equals(ctcb.getCode(), "drawRoute")) {
                                // 线路
                                routePosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "declareConstructionSite")) {
                                // 工地
                                sitePosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "declareEarthSite")) {
                                // 土场
                                areaPosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "trivelTime")) {
                                // 允许行驶时间 默认值

                                String defaultValue = ctcb.getDefaultValue();
                                // The default travel time applies only when the row has no display
                                // text yet. Each ';'-separated range keeps the first five
                                // characters of both ends, so
                                // "08:00:00~10:00:00;14:00:00~16:00:00" displays as
                                // "08:00~10:00;14:00~16:00". The full default becomes the upload
                                // value, and ranges without '~' are left out of the display.
                                if (!TextUtils.isEmpty(defaultValue) &&
                                        TextUtils.isEmpty(ctcb.getLocalTextValue())) {

                                    String[] split = defaultValue.split(";");

                                    String timeStr = "";
                                    for (int j = 0; j < split.length; j++) {
                                        String[] split1 = split[j].split("~");
                                        if (split1.length > 1) {

                                            String range = split1[0].substring(0, 5) + "~" + split1[1].substring(0, 5);
                                            if (j != 0) {
                                                range = ";" + range;
                                            }
                                            timeStr += range;
                                        }
                                    }
                                    ctcb.setLocalTextValue(timeStr);
                                    ctcb.setLocalUploadValue(defaultValue);

                                }
                            }


                            //判断是否为企业用户
                            boolean isCompany = TextUtils.equals(SpValueUtils.getOrgType(AddCredentialActivity.this), "10") ||
                                    TextUtils.equals(SpValueUtils.getOrgType(AddCredentialActivity.this), "11") ||
                                    TextUtils.equals(SpValueUtils.getOrgType(AddCredentialActivity.this), "12");
                            //判断是否有企业信息
                            boolean isCompanyNameNotNull = !TextUtils.isEmpty(SpValueUtils.getCompanyName(AddCredentialActivity.this))
                                    && !TextUtils.isEmpty(SpValueUtils.getCompanyId(AddCredentialActivity.this));

                            //申报企业问题
                            if (TextUtils.equals(ctcb.getCode(), "declareCompany")) {
                                // A company user with a stored company name and id gets their own
                                // company as declareCompanyId. The row's value itself is not set
                                // here.
                                if (isCompany) {
                                    if (isCompanyNameNotNull) {
                                        declareCompanyId = SpValueUtils.getCompanyId(AddCredentialActivity.this);
                                    }
                                }
                            }


                            // The item type comes from the template type. "1" is an edit row for
                            // manualLineInfos and certNo and a single input otherwise; "9" is a
                            // text area; "5" is an image row; anything else is a tappable text
                            // row. queryEditComp applies the same mapping.
                            if (TextUtils.equals(t, "1")) {
                                // 字符串
                                if (TextUtils.equals(ctcb.getCode(), "manualLineInfos")
                                        || TextUtils.equals(ctcb.getCode(), "certNo")) {
                                    ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_EDIT);
                                } else {
                                    ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT);
                                }
                            } else if (TextUtils.equals(t, "9")) {
                                ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_TEXT_AREA);
                            } else if (TextUtils.equals(t, "5")) {
                                ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_IMG);
                            } else {
                                ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_TEXT);
                            }
                        }
                        // The removal runs after the loop, so indices stay stable during the scan.
                        if (deleteIndex != -1) {
                            removeDelayReport(deleteIndex);
                        }
                        // Refreshes the list with the same list object the listeners index.
                        mAdapter.setNewData(certTemplateComponentBeanList);
                    }
                });
    }

    /** Removes the delayReport row and moves the positions recorded behind it up by one. */
    private void removeDelayReport(int deleteIndex) {
        certTemplateComponentBeanList.remove(deleteIndex);
        // No recorded position can equal deleteIndex, because each one belongs to a row with a
        // different code. Only positions after it move down.
        if (declareVehiclePosition > deleteIndex) {
            declareVehiclePosition--;
        }
        if (routePosition > deleteIndex) {
            routePosition--;
        }
        if (sitePosition > deleteIndex) {
            sitePosition--;
        }
        if (areaPosition > deleteIndex) {
            areaPosition--;
        }
    }

    /**
     * Opens a calendar range dialog capped at the row's maxDayRange. The result string becomes
     * both the display text and the upload value.
     */
    private void pickRangeDate(int position) {
        int maxRange = certTemplateComponentBeanList.get(position).getMaxDayRange();
        LoggerUtil.d(TAG, "maxRange: " + maxRange);
        SelectRangeCalendarDialog dialog = SelectRangeCalendarDialog.newInstance(certTemplateComponentBeanList.get(position).getLocalTextValue(), maxRange, "");
        dialog.setOnConfirmClickListener(new SelectRangeCalendarDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String result) {
                certTemplateComponentBeanList.get(position).setLocalTextValue(result);
                certTemplateComponentBeanList.get(position).setLocalUploadValue(result);
                mAdapter.notifyItemChanged(position);
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Opens a wheel range picker for the expiry row. dateFormat is parsed into the int passed to
     * the dialog: 0 when empty, and a NumberFormatException when not numeric. The chosen string is
     * stored unchanged as both the display and upload value.
     */
    private void selectRangeDate(int position) {
        int maxRange = certTemplateComponentBeanList.get(position).getMaxDayRange();
        String timeFormat = certTemplateComponentBeanList.get(position).getDateFormat();
        int tf = 0;
        if (!TextUtils.isEmpty(timeFormat)) {
            tf = Integer.parseInt(timeFormat);
        }

        String localTextValue = certTemplateComponentBeanList.get(position).getLocalTextValue();
        LoggerUtil.d(TAG, "maxRange: " + maxRange);
        SelectWheelDateRangeDialog dialog = SelectWheelDateRangeDialog.newInstance(localTextValue, tf, "选择有效期范围", maxRange);
        dialog.setOnDateTimeSelectedListener(new SelectWheelDateRangeDialog.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelected(String result, int index) {
                certTemplateComponentBeanList.get(position).setLocalTextValue(result);
                certTemplateComponentBeanList.get(position).setLocalUploadValue(result);
                mAdapter.notifyItemChanged(position);
            }
        });

        dialog.show(getSupportFragmentManager(), "SelectWheelDateRangeDialog");
    }

    /**
     * Opens a multi-date dialog seeded with the current value and whether several dates are
     * allowed. The confirmed result replaces both the display and upload value.
     */
    private void pickMultiDate(int position, int isAllowMultiple, String value) {
        SelectMultiCalendarDialog dialog = SelectMultiCalendarDialog.newInstance(isAllowMultiple, value);
        dialog.setOnConfirmClickListener((result) -> {
            certTemplateComponentBeanList.get(position).setLocalTextValue(result);
            certTemplateComponentBeanList.get(position).setLocalUploadValue(result);
            mAdapter.notifyItemChanged(position);
        });
        dialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Checks the row's attachment limit against the paths already attached plus the new photos.
     * For example, 2 attached and 2 picked with a limit of 3 gives the over-limit toast and no
     * upload. Otherwise each photo is compressed and all are sent in one multipart call. The
     * returned paths are added after the existing ones and stored, joined with commas, as the
     * row's upload value.
     */
    private void uploadPic(List<Photo> photos) {
        List<String> imgUrl = getImgUrlList(certTemplateComponentBeanList.get(attachPosition).getLocalUploadValue());
        int limit = certTemplateComponentBeanList.get(attachPosition).getAttachmentNum();
        LoggerUtil.d(TAG, "imgUrl size: " + (imgUrl.size()) + (photos.size()) + " ,limit: " + limit);
        if (imgUrl.size() + photos.size() > limit) {
            Toast.makeText(this, "超过" + limit + "张限制", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, RequestBody> params = new HashMap<>();
            for (Photo photo : photos) {
                // compressImage is given the original path and an uploadCopyPath target, and its
                // returned path is the file uploaded. The part's media type comes from the photo's
                // own type.
                String compressPath = UploadPictureHelper.compressImage(photo.path, UploadPictureHelper.uploadCopyPath(this, photo.path), 30);
                File file = new File(compressPath);
                LoggerUtil.d(TAG, "file: " + file.toString());
                RequestBody requestBody = RequestBody.create(MediaType.parse(photo.type), file);
                // The map key embeds a filename attribute after the files part name, so the server
                // receives the compressed file's name. Photos whose compressed files share a name
                // end up in one map entry.
                params.put("files\";filename=\"" + file.getName(), requestBody);
            }
            ProgressDialogUtil.showProgressDialog(AddCredentialActivity.this);
            ApiFactory.createService(CertApiService.class, AddCredentialActivity.this)
                    .multiUpload(params)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(new ApiObserver<List<UploadPicRespBean>>(AddCredentialActivity.this) {
                        @Override
                        protected void _onNext(List<UploadPicRespBean> uploadPicRespBeans) {
                            // Returned paths are added in response order after the existing ones.
                            // For example, existing "a.jpg,b.jpg" plus a returned c.jpg stores
                            // "a.jpg,b.jpg,c.jpg".
                            for (UploadPicRespBean u : uploadPicRespBeans) {
                                imgUrl.add(u.getAttachmentPath());
                            }
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < imgUrl.size(); i++) {
                                if (i == 0) {
                                    stringBuilder = new StringBuilder(imgUrl.get(i));
                                } else {
                                    stringBuilder.append(",").append(imgUrl.get(i));
                                }
                            }
                            // attachPosition is read when the response arrives, not when the
                            // upload started.
                            certTemplateComponentBeanList.get(attachPosition).setLocalUploadValue(stringBuilder.toString());
                            mAdapter.notifyItemChanged(attachPosition);
                        }
                    });
        }

    }

    /**
     * Splits the stored comma list into a mutable list; empty input gives an empty list. The copy
     * matters because Arrays.asList is fixed-size and the upload callback adds to the result.
     */
    private List<String> getImgUrlList(String origin) {
        List<String> arr = new ArrayList<>();
        String[] split;
        if (!TextUtils.isEmpty(origin)) {
            split = origin.split(",");
            arr = Arrays.asList(split);
        }
        return new ArrayList<>(arr);
    }

    /**
     * Applies a single-select picker result to its row and returns the first selected bean, or
     * null when nothing came back. The row shows the first name, or text like "A等共3个" for three
     * picks, and uploads the ids joined with commas. For companies it also records
     * declareCompanyId; for sites and areas, the joined area codes go into the extension value.
     */
    private SingleSelectBean notifySelectData(Intent data, boolean isCompany) {
        SingleSelectBean firstBean = null;
        // Position falls back to 0 when the picker leaves it out.
        int position = data.getIntExtra("position", 0);
        ArrayList<SingleSelectBean> selectedBeans = data.getParcelableArrayListExtra("selectedBeans");
        StringBuilder selectedId = new StringBuilder();
        StringBuilder selectedName = new StringBuilder();
        StringBuilder selectedAreaCode = new StringBuilder();
        if (selectedBeans != null && selectedBeans.size() > 0) {
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (i == 0) {
                    firstBean = selectedBeans.get(i);
                    selectedId = new StringBuilder(selectedBeans.get(i).getId());
                    selectedName = new StringBuilder(selectedBeans.get(i).getName());
                    if (!isCompany) {
                        selectedAreaCode = new StringBuilder(selectedBeans.get(i).getAreaCode());
                    }
                } else {
                    selectedId.append(",").append(selectedBeans.get(i).getId());
                    selectedName.append(",").append(selectedBeans.get(i).getName());
                    if (!isCompany) {
                        selectedAreaCode.append(",").append(selectedBeans.get(i).getAreaCode());
                    }
                }
            }
            certTemplateComponentBeanList.get(position).setLocalTextValue(
                    selectedBeans.size() > 1 ? selectedBeans.get(0).getName() + "等共" + selectedBeans.size() + "个"
                            : selectedBeans.get(0).getName());
            certTemplateComponentBeanList.get(position).setLocalUploadValue(selectedId.toString());
            // When the site row is linked to a transport company, a non-empty company result
            // clears that site. It also clears an area linked to the site, part of the route bean
            // and the route row's display, then toasts. This happens even when the same company is
            // picked again.
            if (isCompany) {
                //如果已经选择的工地是 关联运输企业，则清空工地 土场 路线 的选择
                if (sitePosition != -1 && TextUtils.equals(certTemplateComponentBeanList.get(sitePosition).getCode(), "declareConstructionSite")) {
                    boolean isTransCompany = (certTemplateComponentBeanList.get(sitePosition).getAssociateTransCompany() == 1);
                    if (isTransCompany) {
                        siteSelectBean = null;
                        //清空原工地的值
                        certTemplateComponentBeanList.get(sitePosition).setLocalUploadValue("");
                        certTemplateComponentBeanList.get(sitePosition).setLocalTextValue("");

                        if (areaPosition != -1 && certTemplateComponentBeanList.get(areaPosition).getIsRelatedArea() != null
                                && !TextUtils.equals(certTemplateComponentBeanList.get(areaPosition).getIsRelatedArea(), "0")) {
                            //如果土场与工地关联，则清空土场的值
                            areaSelectBean = null;
                            certTemplateComponentBeanList.get(areaPosition).setLocalUploadValue("");
                            certTemplateComponentBeanList.get(areaPosition).setLocalTextValue("");
                        }

                        // Clears the route's start address, start location, line points and road
                        // name. The end is kept.
                        if (mRoutePlanBean != null) {
                            mRoutePlanBean.setStartAddress("");
                            mRoutePlanBean.setStartPointLocation("");
                            mRoutePlanBean.setLinePoints("");
                            mRoutePlanBean.setRouteRoadName("");
                        }

                        if (routePosition != -1) {
                            certTemplateComponentBeanList.get(routePosition).setLocalTextValue("");
                            // Extension "0" marks the route row as not hand-drawn, matching what
                            // the route-plan result writes for planned lines.
                            certTemplateComponentBeanList.get(routePosition).setLocalUploadExtValue("0");
                        }

                        mAdapter.notifyDataSetChanged();

                        Toast.makeText(AddCredentialActivity.this, "工地已关联运输企业，请重新选择工地和规划线路", Toast.LENGTH_SHORT).show();
                    }
                }

                // With several companies, the joined ids become declareCompanyId, for example
                // "c1,c2".
                declareCompanyId = selectedId.toString();
            } else {
                certTemplateComponentBeanList.get(position).setLocalUploadExtValue(selectedAreaCode.toString());
            }
            mAdapter.notifyItemChanged(position);
        }
        return firstBean;

    }

    /**
     * Works like notifySelectData but uses each bean's code: the codes go to the upload value and
     * the names to the extension. For example, picks with codes r1 and r2 and names X and Y upload
     * "r1,r2" with extension "X,Y" and show "X等共2个". An empty or missing result leaves the row
     * unchanged.
     */
    private void notifyProjectReason(Intent data) {
        int position = data.getIntExtra("position", 0);
        ArrayList<SingleSelectBean> selectedBeans = data.getParcelableArrayListExtra("selectedBeans");
        StringBuilder id = new StringBuilder();
        StringBuilder name = new StringBuilder();
        if (selectedBeans != null && selectedBeans.size() > 0) {
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (i == 0) {
                    id = new StringBuilder(selectedBeans.get(i).getCode());
                    name = new StringBuilder(selectedBeans.get(i).getName());
                } else {
                    id.append(",").append(selectedBeans.get(i).getCode());
                    name.append(",").append(selectedBeans.get(i).getName());
                }
            }
            certTemplateComponentBeanList.get(position).setLocalTextValue(
                    selectedBeans.size() > 1 ? selectedBeans.get(0).getName() + "等共" + selectedBeans.size() + "个"
                            : selectedBeans.get(0).getName());
            certTemplateComponentBeanList.get(position).setLocalUploadValue(id.toString());
            certTemplateComponentBeanList.get(position).setLocalUploadExtValue(name.toString());
            mAdapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads an existing credential for editing or comparison and rebuilds all side state from it.
     * That covers the seconded companies, declare vehicles, sponsor flag, row positions, item
     * types and row display texts. It also covers declareCompanyId, the site and area selections
     * and the route bean.
     */
    private void queryEditComp() {
        Map<String, String> params = new HashMap<>();
        // The credential id comes from the certId extra, along with the stored org and user ids.
        // The compare view sends no taskId.
        params.put("id", certId);
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("userId", SpValueUtils.getUserId(this));
        if (!isCompare) {
            params.put("taskId", taskId == null ? "" : taskId);
        }
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this)
                .getCertEditComp(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<CertEditTemplateBean>(this) {
                    @Override
                    protected void _onNext(CertEditTemplateBean certEditTemplateBean) {
                        // declareBeanList keeps its previous value when the response has no
                        // declare list. The other lists are taken as returned.
                        AddCredentialActivity.this.certEditTemplateBean = certEditTemplateBean;
                        companyVehicleList = certEditTemplateBean.getCompanyVehicleList();
                        declareVehicleBeanList = certEditTemplateBean.getDeclareVehicleList();
                        if (certEditTemplateBean.getDeclareList() != null) {//编辑传递的对象
                            declareBeanList = new ArrayList<>(certEditTemplateBean.getDeclareList());
                        }
                        secondedCompanyBeanList = certEditTemplateBean.getSecondedCompanyList();
                        if (!isCompare) {
                            // The sponsor node is recognised by the node code "sponsor", and
                            // compare mode keeps the default true. The result drives the temp-save
                            // button and the adapter's sponsor flag.
                            isSponsor = TextUtils.equals("sponsor", certEditTemplateBean.getNodeCode());
                        }
                        tvTemp.setVisibility(isSponsor ? View.VISIBLE : View.GONE);
                        mAdapter.setSponsor(isSponsor);
                        mAdapter.setCompare(isCompare);
                        certTemplateComponentBeanList = certEditTemplateBean.getCompList();
                        int deleteIndex = -1;
                        for (int i = 0; i < certTemplateComponentBeanList.size(); i++) {
                            CertTemplateComponentBean ctcb = certTemplateComponentBeanList.get(i);
                            String t = ctcb.getType();

                            // Same position bookkeeping and type mapping as
                            // queryTemplateComponent, but without the travel-time default or the
                            // company pre-fill.
                            if (TextUtils.equals(ctcb.getCode(), "delayReport")) {
                                deleteIndex = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "declareVehicle")) {
                                declareVehiclePosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "routePlan")
                                    || TextUtils.equals(ctcb.getCode(), "drawRoute")) {
                                // 线路
                                routePosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "declareConstructionSite")) {
                                // 工地
                                sitePosition = i;
                            } else if (TextUtils.equals(ctcb.getCode(), "declareEarthSite")) {
                                // 土场
                                areaPosition = i;
                            }
                            if (TextUtils.equals(t, "1")) {
                                // 字符串
                                if (TextUtils.equals(ctcb.getCode(), "certNo")
                                        || TextUtils.equals(ctcb.getCode(), "manualLineInfos")) {
                                    ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_EDIT);
                                } else {
                                    ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT);
                                }
                            } else if (TextUtils.equals(t, "9")) {
                                ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_TEXT_AREA);
                            } else if (TextUtils.equals(t, "5")) {
                                ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_IMG);
                            } else {
                                ctcb.setItemType(CertTemplateComponentBean.ITEM_TYPE_TEXT);
                            }
                        }
                        if (deleteIndex != -1) {
                            removeDelayReport(deleteIndex);
                        }

                        // Derives each row's display text, then copies the server fields into the
                        // local fields used by the adapter and the save path: textValueName to
                        // display, textValue to upload and extTextValue to extension. Rows with
                        // other codes keep the server's textValueName.
                        for (CertTemplateComponentBean ctcb : certTemplateComponentBeanList) {
                            String code = ctcb.getCode();
                            switch (code) {
                                // Sponsors see the selected label whenever any seconded company
                                // exists. A non-sponsor whose company is seconded sees a vehicle
                                // count only if the entry being iterated is their own and has
                                // vehicles; each entry overwrites the text, so the last entry
                                // decides. Other non-sponsors see the selected label unless no
                                // company has vehicles. With no seconded companies, the text stays
                                // as the server sent it.
                                case "secondedVehicle":
                                    // [借调车辆]
                                    for (int i = 0; i < secondedCompanyBeanList.size(); i++) {
                                        CertSaveBean.SecondedCompanyBean secondedCompanyBean = secondedCompanyBeanList.get(i);
                                        //发起节点看到所有借调车辆数据，非发起节点，需要筛选
                                        if (!isSponsor) {
                                            if (isCurrentSecondedCompany()) {
                                                //借调企业是当前企业：未选择车辆为空，选择了车辆显示当前企业的车辆数
                                                List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> vehicleBean = secondedCompanyBean.getSecondedVehicleList();
                                                if (vehicleBean != null && vehicleBean.size() > 0
                                                        && TextUtils.equals(secondedCompanyBean.getCompanyId(), SpValueUtils.getCompanyId(AddCredentialActivity.this))) {
                                                    ctcb.setTextValueName("共" + vehicleBean.size() + "辆");
                                                } else {
                                                    ctcb.setTextValueName("");
                                                }
                                            } else {
                                                //借调企业不是当前企业 显示已选择，除非去除所有借调车辆，显示空
                                                if (isAllSecondedVehicleCleared()) {
                                                    ctcb.setTextValueName("");
                                                } else {
                                                    ctcb.setTextValueName("已选择");
                                                }
                                            }
                                        } else {
                                            ctcb.setTextValueName("已选择");
                                        }
                                    }

                                    break;
                                case "declareVehicle"://申报车辆
                                    String vehicleText = "";
                                    // Shows a vehicle count such as "共3辆", or an empty string when
                                    // there are no declare vehicles.
                                    if (declareVehicleBeanList.size() > 0) {
                                        vehicleText = "共" + declareVehicleBeanList.size() + "辆";
                                    }
                                    ctcb.setTextValueName(vehicleText);

                                    break;
                                case "routePlan"://规划线路
                                case "drawRoute"://自绘
                                    if (certEditTemplateBean.getRoutePlan() != null) {
                                        ctcb.setTextValueName("已绘制");
                                    }
                                    break;
                                case "manualLineInfos"://手填线路
                                    boolean isEmpty = TextUtils.isEmpty(ctcb.getTextValue());
                                    ctcb.setTextValueName(isEmpty ? "" : "已填写");
                                    break;
                            }
                            ctcb.setLocalTextValue(ctcb.getTextValueName());
                            ctcb.setLocalUploadValue(ctcb.getTextValue());
                            ctcb.setLocalUploadExtValue(ctcb.getExtTextValue());

                        }

                        // The data is handed to the adapter before the selection objects below are
                        // rebuilt. Those objects feed only later taps and the save body.
                        mAdapter.setNewData(certTemplateComponentBeanList);

                        for (CertTemplateComponentBean ctcb : certTemplateComponentBeanList) {
                            String code = ctcb.getCode();
                            switch (code) {
                                case "declareCompany":
                                    // 申报企业
                                    declareCompanyId = ctcb.getLocalUploadValue();
                                    break;
                                // Rebuilds the site selection from the row: the id from the
                                // display text copied above, the area code from the extension and
                                // the name from the server display name. This lets the route rows
                                // and the site-linked area picker see a chosen site.
                                case "declareConstructionSite":
                                    //工地
                                    siteSelectBean = new SingleSelectBean();
                                    siteSelectBean.setSelected(true);
                                    siteSelectBean.setId(ctcb.getLocalTextValue());
                                    siteSelectBean.setAreaCode(ctcb.getExtTextValue());
                                    siteSelectBean.setName(ctcb.getTextValueName());

                                    break;
                                case "declareEarthSite":
                                    //土场
                                    areaSelectBean = new SingleSelectBean();
                                    areaSelectBean.setSelected(true);
                                    areaSelectBean.setId(ctcb.getLocalTextValue());
                                    areaSelectBean.setAreaCode(ctcb.getExtTextValue());
                                    areaSelectBean.setName(ctcb.getTextValueName());

                                    break;
                                case "routePlan"://规划线路
                                case "drawRoute"://自绘
                                    // Rebuilds the route bean from the server route. Locations are
                                    // stored as "longitude,latitude" and LatLonPoint takes
                                    // latitude first, so "120.1,30.2" becomes LatLonPoint(30.2,
                                    // 120.1). Start and end addresses come from the site and area
                                    // selections only if those rows come before the route row;
                                    // otherwise they are blank. Without a server route, a new
                                    // empty bean is used.
                                    if (certEditTemplateBean.getRoutePlan() != null) {
                                        //初始化线路bean
                                        if (mRoutePlanBean == null) {
                                            mRoutePlanBean = new CertSaveBean.RoutePlanBean();
                                        }
                                        mRoutePlanBean.setCertId(certEditTemplateBean.getRoutePlan().getCertId());
                                        mRoutePlanBean.setId(certEditTemplateBean.getRoutePlan().getId());
                                        mRoutePlanBean.setLinePoints(certEditTemplateBean.getRoutePlan().getLinePoints());
                                        mRoutePlanBean.setLineWidthValue(certEditTemplateBean.getRoutePlan().getLineWidthValue());
                                        mRoutePlanBean.setName(certEditTemplateBean.getRoutePlan().getName());
                                        mRoutePlanBean.setRouteRoadName(certEditTemplateBean.getRoutePlan().getRouteRoadName());
                                        mRoutePlanBean.setSpeedLimitValue(certEditTemplateBean.getRoutePlan().getSpeedLimitValue());
                                        mRoutePlanBean.setWayPoint(certEditTemplateBean.getRoutePlan().getWayPoint());
                                        mRoutePlanBean.setWayPointNames(certEditTemplateBean.getRoutePlan().getWayPointNames());
                                        mRoutePlanBean.setStartAddress(siteSelectBean != null ? siteSelectBean.getName() : "");
                                        mRoutePlanBean.setStartPointLocation(certEditTemplateBean.getRoutePlan().getStartPointLocation());
                                        if (!TextUtils.isEmpty(certEditTemplateBean.getRoutePlan().getStartPointLocation())) {
                                            mRoutePlanBean.startPoint = new LatLonPoint(
                                                    Double.parseDouble(certEditTemplateBean.getRoutePlan().getStartPointLocation().split(",")[1]),
                                                    Double.parseDouble(certEditTemplateBean.getRoutePlan().getStartPointLocation().split(",")[0])
                                            );
                                        }
                                        if (!TextUtils.isEmpty(certEditTemplateBean.getRoutePlan().getEndPointLocation())) {
                                            mRoutePlanBean.endPoint = new LatLonPoint(
                                                    Double.parseDouble(certEditTemplateBean.getRoutePlan().getEndPointLocation().split(",")[1]),
                                                    Double.parseDouble(certEditTemplateBean.getRoutePlan().getEndPointLocation().split(",")[0])
                                            );
                                        }
                                        mRoutePlanBean.setEndAddress(areaSelectBean != null ? areaSelectBean.getName() : "");
                                        mRoutePlanBean.setEndPointLocation(certEditTemplateBean.getRoutePlan().getEndPointLocation());
                                    } else {
                                        //初始化线路bean
                                        mRoutePlanBean = new CertSaveBean.RoutePlanBean();
                                    }
                                    break;

                            }
                        }

                    }
                });
    }

    /**
     * Reloads the template from the server and nothing else.
     */
    private void getDraft() {
        queryTemplateComponent();
    }

    /**
     * Writes the adapter rows, site, area, seconded companies, declare vehicles and route bean as
     * JSON into separate per-user preference files, each keyed by templateId. Empty lists and null
     * selections are skipped, which leaves any earlier entry in place.
     */
    private void saveDraft() {
        List<CertTemplateComponentBean> data = mAdapter.getData();
        if (data.size() > 0) {
            String json = new Gson().toJson(data);
            LoggerUtil.d(TAG, "save draft json: " + json);
            SharedPreferences sharedPreferences = getSharedPreferences("cert_draft_" + SpValueUtils.getUserId(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(templateId, json);
            edit.apply();
        }
        if (siteSelectBean != null) {
            String siteJson = new Gson().toJson(siteSelectBean);
            LoggerUtil.d(TAG, "save siteSelected json: " + siteJson);
            SharedPreferences sharedPreferences2 = getSharedPreferences("cert_draft_site_" + SpValueUtils.getUserId(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
            edit2.putString(templateId, siteJson);
            edit2.apply();
        }

        if (areaSelectBean != null) {
            String areaJson = new Gson().toJson(areaSelectBean);
            LoggerUtil.d(TAG, "save areaSelected json: " + areaJson);
            SharedPreferences sharedPreferences3 = getSharedPreferences("cert_draft_area_" + SpValueUtils.getUserId(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit3 = sharedPreferences3.edit();
            edit3.putString(templateId, areaJson);
            edit3.apply();
        }

        if (secondedCompanyBeanList != null && secondedCompanyBeanList.size() > 0) {
            String secondedJson = new Gson().toJson(secondedCompanyBeanList);
            LoggerUtil.d(TAG, "save seconded company json: " + secondedJson);
            SharedPreferences sharedPreferences4 = getSharedPreferences("cert_draft_seconded_company_" + SpValueUtils.getUserId(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit4 = sharedPreferences4.edit();
            edit4.putString(templateId, secondedJson);
            edit4.apply();
        }
        if (declareVehicleBeanList != null && declareVehicleBeanList.size() > 0) {
            String vehicleListJson = new Gson().toJson(declareVehicleBeanList);
            LoggerUtil.d(TAG, "save declare vehicle json: " + vehicleListJson);
            SharedPreferences sharedPreferences5 = getSharedPreferences("cert_draft_declare_vehicles_" + SpValueUtils.getUserId(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit5 = sharedPreferences5.edit();
            edit5.putString(templateId, vehicleListJson);
            edit5.apply();
        }
        if (mRoutePlanBean != null) {
            String routePlanJson = new Gson().toJson(mRoutePlanBean);
            LoggerUtil.d(TAG, "save declare vehicle json: " + routePlanJson);
            SharedPreferences sharedPreferences6 = getSharedPreferences("cert_draft_route_plan_" + SpValueUtils.getUserId(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit6 = sharedPreferences6.edit();
            edit6.putString(templateId, routePlanJson);
            edit6.apply();
        }
    }

    /**
     * Dispatches picker results by request code. Anything other than RESULT_OK is ignored, and
     * each branch also ignores a null intent. Each result finds its row through the position extra
     * it was launched with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String time;
            int position;
            switch (requestCode) {
                case REQUEST_CODE_SITE:
                    // A new site resets the route. The start becomes the site's location as
                    // "longitude,latitude", the waypoints, line points and road name are cleared,
                    // and the route row goes back to undrawn. An area linked to the site is
                    // cleared too.
                    if (data != null) {
                        //工地：重置线路起点和已规划的线路
                        siteSelectBean = notifySelectData(data, false);
                        if (mRoutePlanBean == null) {
                            //初始化线路bean
                            mRoutePlanBean = new CertSaveBean.RoutePlanBean();
                        }
                        mRoutePlanBean.setStartPointLocation(siteSelectBean.getLongitude() + "," + siteSelectBean.getLatitude());
                        mRoutePlanBean.startPoint = new LatLonPoint(siteSelectBean.getLatitude(), siteSelectBean.getLongitude());
                        mRoutePlanBean.setStartAddress(siteSelectBean.getName());
                        mRoutePlanBean.setWayPointNames("");//途经点
                        mRoutePlanBean.setWayPoint("");//途经点
                        mRoutePlanBean.setLinePoints("");//路线点
                        mRoutePlanBean.setRouteRoadName("");//描述
                        if (routePosition != -1) {
                            certTemplateComponentBeanList.get(routePosition).setLocalTextValue("");
                            certTemplateComponentBeanList.get(routePosition).setLocalUploadExtValue("0");
                            mAdapter.notifyDataSetChanged();
                        }

                        if (areaPosition != -1 && certTemplateComponentBeanList.get(areaPosition).getIsRelatedArea() != null
                                && !TextUtils.equals(certTemplateComponentBeanList.get(areaPosition).getIsRelatedArea(), "0")) {
                            //如果土场与工地关联，则清空土场的值
                            areaSelectBean = null;
                            certTemplateComponentBeanList.get(areaPosition).setLocalUploadValue("");
                            certTemplateComponentBeanList.get(areaPosition).setLocalTextValue("");
                        }
                    }

                    break;
                case REQUEST_CODE_AREA:
                    // A new area sets the route end the same way and clears the line, but leaves
                    // the site untouched.
                    if (data != null) {
                        //土场：重置线路终点和已规划的线路
                        areaSelectBean = notifySelectData(data, false);
                        if (mRoutePlanBean == null) {
                            //初始化线路bean
                            mRoutePlanBean = new CertSaveBean.RoutePlanBean();
                        }
                        mRoutePlanBean.endPoint = new LatLonPoint(areaSelectBean.getLatitude(), areaSelectBean.getLongitude());
                        mRoutePlanBean.setEndAddress(areaSelectBean.getName());
                        mRoutePlanBean.setEndPointLocation(areaSelectBean.getLongitude() + "," + areaSelectBean.getLatitude());
                        mRoutePlanBean.setWayPointNames("");//途经点
                        mRoutePlanBean.setWayPoint("");//途经点
                        mRoutePlanBean.setLinePoints("");//路线点
                        mRoutePlanBean.setRouteRoadName("");//描述
                        if (routePosition != -1) {
                            certTemplateComponentBeanList.get(routePosition).setLocalTextValue("");
                            certTemplateComponentBeanList.get(routePosition).setLocalUploadExtValue("0");
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case REQUEST_CODE_COMPANY:
                    if (data != null) {
                        notifySelectData(data, true);
                    }


                    break;
                case REQUEST_CODE_PROJECT_REASON:
                    if (data != null) {
                        notifyProjectReason(data);
                    }


                    break;
                case REQUEST_CODE_SECONDED_VEHICLE:
                    if (data != null) {
                        // A missing position ends the whole callback with return, not just this
                        // case.
                        position = data.getIntExtra("position", -1);
                        if (position == -1) {
                            return;
                        }
                        List<CompanyTreeBean> selectedCompanyBeanList = data.getParcelableArrayListExtra("selectedBeans");
                        List<CertVehicleBean> selectBeanList = data.getParcelableArrayListExtra("selectedBeanList");
                        String chooseCompanyId = data.getStringExtra("companyId");
                        boolean isCompanyCallBack = data.getBooleanExtra("isCompanyCallBack", false);//是否是选择借调企业回调
                        boolean isRemoveCompany = data.getBooleanExtra("isRemove", false);//是否去除借调企业
                        boolean isDeclareSecondedCompanyBack = data.getBooleanExtra("isFromDeclareSeconded", false);//是否是从无条件借调界面回调
                        companyVehicleList = data.getParcelableArrayListExtra("companyVehicleList");
                        if (companyVehicleList == null) {
                            companyVehicleList = new ArrayList<>();
                        }
                        List<String> removedVehicleIds = data.getStringArrayListExtra("removedVehicleIds");//去除的车辆id
                        // The result takes one of four shapes. Unconditional seconding returns the
                        // whole seconded list and plate numbers. Removal returns the companies to
                        // keep and the removed vehicle ids. Company selection returns the chosen
                        // companies. Anything else is a vehicle pick for chooseCompanyId.
                        if (isDeclareSecondedCompanyBack) {
                            secondedCompanyBeanList = data.getParcelableArrayListExtra("secondedCompList");
                            plateNos = data.getStringExtra("plateNos");
                            certTemplateComponentBeanList.get(position).setLocalTextValue(secondedCompanyBeanList != null && secondedCompanyBeanList.size() > 0 ? "已选择" : "");
                            mAdapter.notifyItemChanged(position);
                        } else if (isRemoveCompany) {
                            //去除不在返回列表中的借调企业，并删除去除的车辆
                            List<String> willDeleteIndexList = new ArrayList<>();
                            // Companies missing from companyVehicleList are removed. Their indices
                            // are kept as strings and removed from last to first, so for indices 1
                            // and 3, index 3 is deleted first and index 1 still points at the
                            // right entry.
                            for (int i = 0; i < secondedCompanyBeanList.size(); i++) {
                                CertSaveBean.SecondedCompanyBean bean1 = secondedCompanyBeanList.get(i);
                                boolean isRetained = false;
                                for (int j = 0; j < companyVehicleList.size(); j++) {
                                    if (TextUtils.equals(bean1.getCompanyId(), companyVehicleList.get(j).getId())) {
                                        isRetained = true;
                                    }
                                }
                                if (!isRetained) {
                                    //已经去除
                                    willDeleteIndexList.add(i + "");
                                }
                            }
                            //删除已经去除的企业，从后往前删以免下标错位
                            for (int i = willDeleteIndexList.size() - 1; i >= 0; i--) {
                                secondedCompanyBeanList.remove(Integer.parseInt(willDeleteIndexList.get(i)));
                            }
                            //删除去除的车辆信息
                            for (int i = 0; i < secondedCompanyBeanList.size(); i++) {
                                // Next, any vehicle whose id is in removedVehicleIds is dropped
                                // from the remaining companies. iterator.remove lets the loop
                                // delete in place.
                                List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> vehicleList = secondedCompanyBeanList.get(i).getSecondedVehicleList();
                                if (vehicleList != null) {
                                    for (Iterator<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> iterator = vehicleList.iterator();
                                         iterator.hasNext(); ) {
                                        CertSaveBean.SecondedCompanyBean.SecondedVehicleBean vehicle = iterator.next();
                                        if (removedVehicleIds != null && removedVehicleIds.contains(vehicle.getVehicleId())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }

                            certTemplateComponentBeanList.get(position).setLocalTextValue("已选择");

                            mAdapter.notifyItemChanged(position);
                        } else if (isCompanyCallBack) {
                            //选择借调企业
                            List<String> companyIds = new ArrayList<>();//已包含的企业id集合
                            // Company selection replaces the whole list with new entries that
                            // carry certId and no vehicles, so earlier vehicle picks are dropped.
                            // The row's extension stores the company ids joined with commas.
                            secondedCompanyBeanList.clear();
                            for (CompanyTreeBean c : selectedCompanyBeanList) {
                                CertSaveBean.SecondedCompanyBean secondedCompanyBean = new CertSaveBean.SecondedCompanyBean();
                                secondedCompanyBean.setCertId(certId);
                                secondedCompanyBean.setCompanyId(c.getId());
                                secondedCompanyBean.setCompanyName(c.getName());
                                if (!companyIds.contains(c.getId())) {
                                    secondedCompanyBeanList.add(secondedCompanyBean);
                                }
                            }
                            for (CertSaveBean.SecondedCompanyBean secondedCompanyBean : secondedCompanyBeanList) {
                                companyIds.add(secondedCompanyBean.getCompanyId());
                            }

                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < selectedCompanyBeanList.size(); i++) {
                                if (i == 0) {
                                    ids = new StringBuilder(selectedCompanyBeanList.get(i).getId());
                                } else {
                                    ids.append(",").append(selectedCompanyBeanList.get(i).getId());
                                }
                            }
                            String textValueName = selectedCompanyBeanList.size() > 0 ? "已选择" : "";
                            certTemplateComponentBeanList.get(position).setLocalTextValue(textValueName);
                            certTemplateComponentBeanList.get(position).setLocalUploadExtValue(ids.toString());
                            mAdapter.notifyItemChanged(position);

                        } else {
                            //选择借调车辆
                            for (CertSaveBean.SecondedCompanyBean secondedCompanyBean : secondedCompanyBeanList) {
                                // A vehicle pick replaces the vehicle list of the matching company
                                // entry. The row shows one name or "name 等N辆", and its upload
                                // value is blanked because the vehicles travel in
                                // secondedCompanyList.
                                if (TextUtils.equals(chooseCompanyId, secondedCompanyBean.getCompanyId())) {
                                    List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> vehicleBeanList = new ArrayList<>();
                                    for (CertVehicleBean v : selectBeanList) {
                                        CertSaveBean.SecondedCompanyBean.SecondedVehicleBean vb = new CertSaveBean.SecondedCompanyBean.SecondedVehicleBean();
                                        vb.setVehicleId(v.getId());
                                        vehicleBeanList.add(vb);
                                    }
                                    secondedCompanyBean.setSecondedVehicleList(vehicleBeanList);
                                }
                            }
                            StringBuilder id = new StringBuilder();

                            String name = "";
                            if (selectBeanList.size() == 1) {
                                name = selectBeanList.get(0).getName();
                            } else if (selectBeanList.size() > 1) {

                                name = selectBeanList.get(0).getName() + " 等" + selectBeanList.size() + "辆";
                            }
                            for (int i = 0; i < selectBeanList.size(); i++) {
                                CertVehicleBean c = selectBeanList.get(i);
                                if (i == 0) {
                                    id = new StringBuilder(c.getId());
                                } else {
                                    id.append(",").append(c.getId());
                                }
                            }
                            certTemplateComponentBeanList.get(position).setLocalTextValue(name);

                            certTemplateComponentBeanList.get(position).setLocalUploadValue("");
                            mAdapter.notifyItemChanged(position);
                        }

                    }

                    break;
                case REQUEST_CODE_DECLARE_VEHICLE:
                    if (data != null) {
                        // Position falls back to 0 here, so the -1 check fires only when the
                        // picker explicitly returns -1.
                        position = data.getIntExtra("position", 0);
                        if (position == -1) {
                            return;
                        }
                        ArrayList<CertVehicleBean> selectedVehicleBeanList = data.getParcelableArrayListExtra("selectedBeanList");
                        declareBeanList = data.getParcelableArrayListExtra("declareBeanList");
                        // declareVehicleBeanList is rebuilt from the picked vehicles, each tagged
                        // with certId. The row shows the first name with a count when there are
                        // several, so A, B and C give "A等共3辆". The upload value stays empty
                        // because the vehicles go in declareVehicleList.
                        declareVehicleBeanList.clear();

                        for (int i = 0; i < selectedVehicleBeanList.size(); i++) {
                            CertVehicleBean bean1 = selectedVehicleBeanList.get(i);
                            CertSaveBean.DeclareVehicleBean declareVehicleBean = new CertSaveBean.DeclareVehicleBean();
                            declareVehicleBean.setCertId(certId);
                            declareVehicleBean.setVehicleId(bean1.getId());
                            declareVehicleBeanList.add(declareVehicleBean);
                        }
                        if (selectedVehicleBeanList.size() == 0) {
                            certTemplateComponentBeanList.get(position).setLocalTextValue("");
                            certTemplateComponentBeanList.get(position).setLocalUploadValue("");
                        } else {
                            StringBuilder names = new StringBuilder();
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < selectedVehicleBeanList.size(); i++) {

                                if (i == 0) {
                                    names = new StringBuilder(selectedVehicleBeanList.get(i).getName());
                                    ids = new StringBuilder(selectedVehicleBeanList.get(i).getId());
                                } else {
                                    names.append(",").append(selectedVehicleBeanList.get(i).getName());
                                    ids.append(",").append(selectedVehicleBeanList.get(i).getId());
                                }
                            }
                            String name = selectedVehicleBeanList.size() > 1 ? selectedVehicleBeanList.get(0).getName() + "等共" + selectedVehicleBeanList.size() + "辆" : selectedVehicleBeanList.get(0).getName();
                            certTemplateComponentBeanList.get(position).setLocalTextValue(name);
                            certTemplateComponentBeanList.get(position).setLocalUploadValue("");
                        }
                        mAdapter.notifyItemChanged(position);
                    }

                    break;
                case REQUEST_CODE_PERMIT_TIME:
                    if (data != null) {
                        time = data.getStringExtra("timeStr");
                        LoggerUtil.d(TAG, "timeStr: " + time);
                        position = data.getIntExtra("position", -1);
                        if (position != -1 && !TextUtils.isEmpty(time)) {
                            // For comma-separated ranges, the display text is cut to 23
                            // characters, which is exactly two HH:mm~HH:mm ranges. So
                            // "08:00~10:00,14:00~16:00,18:00~20:00" shows
                            // "08:00~10:00,14:00~16:00". The full list is still uploaded, with
                            // seconds added.
                            if (time.contains(",")) {
                                certTemplateComponentBeanList.get(position).setLocalTextValue(time.substring(0, 23));
                            } else {
                                certTemplateComponentBeanList.get(position).setLocalTextValue(time);
                            }
                            //上行时间，追秒+“:00”
                            String uploadTime = getUploadTimeStr(time);
                            certTemplateComponentBeanList.get(position).setLocalUploadValue(uploadTime);
                            mAdapter.notifyItemChanged(position);
                        }
                    }


                    break;
                case REQUEST_CODE_LINE_INFO://手填线路信息
                    if (data != null) {
                        // The entered text becomes the upload value, and the display shows only
                        // the filled-in label.
                        String value = data.getStringExtra("comp_value");
                        position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            certTemplateComponentBeanList.get(position).setLocalTextValue("已填写");
                            certTemplateComponentBeanList.get(position).setLocalUploadValue(value);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                case REQUEST_CODE_ROUTE_PLAN://规划线路
                    if (data != null) {
                        // isRouteModified is switched on only for a planned, non-manual route
                        // whose line points differ from the current bean's. A drawn route or an
                        // unchanged line leaves it as it is. The returned bean then replaces
                        // mRoutePlanBean, and the row's extension records "1" for drawn or "0" for
                        // planned.
                        CertSaveBean.RoutePlanBean newRoutePlanBean = data.getParcelableExtra("linebean");
                        // 新生成的线路 与之前生成的线路 是否有区别 是否要抽稀保存
                        if (newRoutePlanBean != null && mRoutePlanBean != null && !newRoutePlanBean.isManual()) {
                            if (!TextUtils.equals(newRoutePlanBean.getLinePoints(), mRoutePlanBean.getLinePoints())) {
                                isRouteModified = true;
                            }
                        }

                        mRoutePlanBean = data.getParcelableExtra("linebean");
                        position = data.getIntExtra("position", -1);
                        if (position != -1 && mRoutePlanBean != null) {
                            certTemplateComponentBeanList.get(position).setLocalTextValue("已绘制");
                            certTemplateComponentBeanList.get(position).setLocalUploadExtValue(mRoutePlanBean.isManual() ? "1" : "0");
                            mAdapter.notifyItemChanged(position);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Appends ":00" to both ends of each comma-separated HH:mm~HH:mm range. So
     * "08:00~10:00,14:00~16:00" becomes "08:00:00~10:00:00,14:00:00~16:00:00". Empty input gives
     * an empty string, and every range must contain '~'.
     */
    private String getUploadTimeStr(String time) {
        StringBuilder uploadTime = new StringBuilder();
        if (!TextUtils.isEmpty(time)) {
            List<String> times = Arrays.asList(time.split(","));
            for (int i = 0; i < times.size(); i++) {
                String t = times.get(i);
                String begin;
                String end;
                begin = t.split("~")[0] + ":00";
                end = t.split("~")[1] + ":00";
                if (i == 0) {
                    uploadTime = new StringBuilder(begin + "~" + end);
                } else {
                    uploadTime.append(",").append(begin).append("~").append(end);
                }
            }
        }
        LoggerUtil.d(TAG, "uploadTimeStr: " + uploadTime.toString());
        return uploadTime.toString();
    }

}
