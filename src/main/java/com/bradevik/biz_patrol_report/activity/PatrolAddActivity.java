/*
 * Screen for filling in, saving as a draft, submitting or deleting a patrol report, either new or
 * loaded by a report id passed in the starting intent. initView wires every row and button and
 * seeds fields from intent extras. When a report id is present, fetchDetailInfo then fills the
 * form from the server and maps the server's codes back to the screen's codes. Choices made in
 * bottom dialogs, time pickers and the object and point screens land in shared fields, such as
 * event degree, handle mode, district, object, address, coordinates, times and the upList of
 * attachment paths. getResult and the submit handler read these fields to build a PatrolBean.
 * Drafts and submissions both go to patrolSubmit and differ only in the status they set; photos
 * are compressed and uploaded first, and only the paths the server returns are kept in upList.
 */
package com.bradevik.biz_patrol_report.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.bean.EvaluationEvent;
import com.bradevik.biz_patrol_report.bean.EventQuery;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.biz_patrol_report.bean.JurisdictionBean;
import com.bradevik.biz_patrol_report.bean.PagerQuery;
import com.bradevik.biz_patrol_report.bean.PatrolBean;
import com.bradevik.biz_patrol_report.bean.ReportFlowBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.CommonApiService;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.DoubleListDialog;
import com.bradevik.commonlib.view.PreviewImageActivity;
import com.bradevik.commonlib.view.SelectBottomDialog;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Tells its caller to refresh by setting RESULT_OK after a successful save, submit or delete, and
 * also on either answer of the back prompt.
 */
public class PatrolAddActivity extends BaseActivity {
    //选择时间模式：年月日时分
    public static final int SELECT_MODE_DATE_TIME = 0;
    //年月日
    public static final int SELECT_MODE_DATE = 1;
    //时分
    public static final int SELECT_MODE_TIME = 2;
    //年月日时分秒
    public static final int SELECT_MODE_TIME_SECOND = 3;

    /**
     * cbReport and cbMe act as a radio pair. Checking one unchecks the other, and the checked one
     * is made unclickable, so it can only be cleared by checking its partner.
     */
    @BindView(R.id.cb_report)
    CheckBox cbReport;//委派处理
    @BindView(R.id.cb_me)
    CheckBox cbMe;//自行处理
    @BindView(R.id.rcv_attach)
    RecyclerView rcvAttach;//附件图片
    @BindView(R.id.edt_describe)
    EditText edtDescribe;
    @BindView(R.id.result_event_degree)
    TextView resultEventDegree;//选择事件程度对应textview
    @BindView(R.id.result_patrol_obj)
    TextView resultPatrolObj;//巡查对象
    @BindView(R.id.result_time)
    TextView resultTime;
    @BindView(R.id.tv_select_district)
    TextView tvSelectDistrict;//所属管辖区
    @BindView(R.id.tv_select_point)
    TextView tvSelectPoint;//选择地点
    @BindView(R.id.result_handle_mode)
    TextView resultHandleMode;//选择处理方式
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.edt_detailed)
    EditText edtDetailed;
    @BindView(R.id.item_obj)
    ConstraintLayout itemObj;//巡查对象(布控对象)type=1
    @BindView(R.id.item_ins_time)
    ConstraintLayout itemInsTime;//巡查时间
    @BindView(R.id.item_area)
    ConstraintLayout itemArea;//所属管辖区
    @BindView(R.id.item_point)
    ConstraintLayout itemPoint;//选择地点
    @BindView(R.id.item_event_degree)
    ConstraintLayout itemEventDegree;//事件程度
    @BindView(R.id.item_handle_mode)
    ConstraintLayout itemHandleMode;//处理方式
    @BindView(R.id.item_deadline)
    ConstraintLayout itemDeadline;//整改截止时间
    /**
     * Set in initView from the "lat"/"lon" extras (0 when absent), from the point screen's result,
     * or from the loaded report. It is sent to the server as "longitude,latitude".
     */
    LatLng latLng;//经纬度
    @BindView(R.id.item_event_type)
    ConstraintLayout itemEventType;//事件类型
    @BindView(R.id.tv_event_type)
    TextView tvEventType;//选择事件类型
    /**
     * Mirrors which box is checked: true for cbMe, false for cbReport. The check box listeners
     * test it so they act only on a real switch. getResult and submit use it to choose receiver
     * type, user id, handle mode, deadline and status.
     */
    boolean handleMyself = true;//是否自己处理
    /**
     * Passed to the event type dialog and written to objectType. From the object screen it is the
     * int "type" extra turned to text, "0" when that extra is absent.
     */
    String mObjType;//选择设备类型后，返回选择的设备种类，选择事件类型时获取该类型code的数据
    String insObjId;//选择完设备后返回设备种类id
    String insObjName;//设备名称
    SelectCommonBean mEventTypeItem;//事件类型
    /**
     * Replaced only when the dialog returns a parent with a non-empty code, so an empty parent
     * keeps the previous one.
     */
    SelectCommonBean mEventParentItem;//选中的父节点
    //选择管理辖区对应的bean
    SelectCommonBean mDistrictItem;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.divide_way)
    View divideWay;
    private SelectBottomDialog mBottomDialog;
    private DoubleListDialog mDoubleListDialog;
    /**
     * Assigned only here, so both pickers always take their default branch: year to minute,
     * formatted with dateTimeSdf.
     */
    private int selectMode = SELECT_MODE_DATE_TIME;
    private SimpleDateFormat secondSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private SimpleDateFormat dateTimeSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.CHINESE);
    private SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINESE);
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm",
            Locale.CHINESE);

    /**
     * Kept as "yyyy-MM-dd HH:mm". ":00" is appended when the bean is built, so the server receives
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String startTime;//巡查开始时间
    /**
     * Written only by the picker callbacks when their flag is false; both picker calls in this
     * class pass true.
     */
    private String endTime;//巡查结束时间
    /**
     * Defaults to today at 23:59 in initView. It is sent only for a self-handled report whose
     * handle mode code is "0".
     */
    private String deadline;//整改截止时间
    private final long ONE_DAY = 86400000 - 1000;//23小时59分钟59秒
    /**
     * Same pattern as dateTimeSdf, so the default startTime and deadline it produces can be parsed
     * back by the pickers' default branch.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    private PicGridAdapter gridAdapter;
    /**
     * checkAppend keeps this list as uploaded paths followed by one "appendView" sentinel while
     * the count is within limit. The grid adapter shows this list. The sentinel is removed before
     * the paths are joined or passed to the preview screen.
     */
    private List<String> upList = new ArrayList<>();//上传图片List(包含追加按钮项)
    //事件程度,正常，异常，良好对应列表
    List<SelectCommonBean> mEventDegreeList = new ArrayList<>();
    //处理方式：列表和item
    List<SelectCommonBean> mHandleModeList = new ArrayList<>();
    /**
     * These are screen codes, not server codes. getResult and the submit handler swap "0" and "1"
     * for both event degree and handle mode before sending.
     */
    SelectCommonBean mEventDegreeItem = new SelectCommonBean("1", "异常");
    SelectCommonBean mHandleModeItem = new SelectCommonBean("1", "当场整改");
    //管辖辖区
    List<SelectCommonBean> mDistrictList = new ArrayList<>();
    String insAddress;//地点
    /**
     * Set from the "adCode" extra, from the point screen's result or from the loaded report; the
     * district dialog never sets it. A delegated report uses it as both receiver id and user id.
     */
    String mAdCode = "";//区域code
    /**
     * When non-empty, the bean carries it as id and fetchDetailInfo loads that report. When empty,
     * save and submit create a new report and delete just closes the screen.
     */
    String reportId;//通过外界传进来的reportId区分当前为编辑
    /**
     * Number of photo slots. The sentinel comes on top of them, so after checkAppend upList never
     * holds more than limit entries: 8 paths with no sentinel, or up to 7 paths plus the sentinel.
     */
    private int limit = 8;//图片数量上限
    private List<String> attachPathList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_patrol_add;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        //选择手动上报类型
        cbMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbMe.isChecked()) {
                    cbMe.setClickable(false);
                } else {
                    cbMe.setClickable(true);
                }
                if (!handleMyself) {
                    if (isChecked) {
                        //上一种若被选中，将其取消
                        cbReport.setChecked(false);
                        // The button label follows the current handle mode. Code "0" keeps "提交"
                        // and shows the deadline row; other codes show "直接办结", and the submit
                        // handler reads that label to decide on direct closing.
                        if (TextUtils.equals("0", mHandleModeItem.getCode())) {
                            //限期
                            itemDeadline.setVisibility(View.VISIBLE);
                            btnSubmit.setText("提交");
                        } else {
                            //当场，教育劝导
                            btnSubmit.setText("直接办结");
                        }
                        itemHandleMode.setVisibility(View.VISIBLE);
                        handleMyself = true;
                    }
                }
            }
        });
        // Switch to delegated. It hides the deadline, divider and handle-mode rows and resets the
        // label to "提交", so a delegated submission is never sent as closed.
        cbReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果已经被checked，就禁止再次选中
                if (cbReport.isChecked()) {
                    cbReport.setClickable(false);
                } else {
                    cbReport.setClickable(true);
                }
                if (handleMyself) {
                    if (isChecked) {
                        //上一种若被选中，将其取消
                        cbMe.setChecked(false);
                        itemDeadline.setVisibility(View.GONE);
                        divideWay.setVisibility(View.GONE);
                        btnSubmit.setText("提交");
                        itemHandleMode.setVisibility(View.GONE);
                        handleMyself = false;
                    }
                }
            }
        });
        //选择图片部分：采用的第三方图片选择框
        rcvAttach.setLayoutManager(new GridLayoutManager(this, 4));
        // Adds the sentinel to the still-empty list before the adapter is built, so the add tile
        // shows from the start.
        checkAppend();
        gridAdapter = new PicGridAdapter(R.layout.item_pic_grid, upList);
        gridAdapter.setType(1);
        rcvAttach.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < upList.size(); i++) {
                Log.d(TAG, "上传列表项===" + upList.get(i));
            }
            // A tap on the sentinel opens the album, and setCount allows only the free slots. For
            // example, with limit 8 and 3 paths plus the sentinel (size 4), 8 + 1 - 4 = 5 photos
            // may be picked.
            if (TextUtils.equals(upList.get(position), "appendView")) {
                // The file provider authority is built from the package name and handed to the
                // album for the camera button.
                String autorithy=getPackageName()+".easy.fileprovider";
                Log.d(TAG, "授权文件===" + autorithy);
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        //参数说明：上下文，是否显示相机按钮，图片加载引擎
                        .setFileProviderAuthority(autorithy)
                        .setCount(limit + 1 - upList.size())//参数说明：最大可选数
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {
                                // Only the Photo list is used. uploadPic compresses and uploads
                                // the photos, then adds the server's returned paths, not the local
                                // ones, to upList.
                                uploadPic(photos);
                            }
                        });
            } else {
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("currentIndex", position);
                // The "appendView" entry, when present, is left out so that it is not passed on as
                // an image URL. currentIndex is the grid position, and it lines up with this list
                // because appendView sits after all the paths.
                ArrayList<String> urlList = new ArrayList<>(upList);
                urlList.remove("appendView");
                intent.putStringArrayListExtra("urlList", urlList);
                startActivity(intent);
            }
        });
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.bradevik.commonlib.R.id.imv_del) {
                // Deleting from a full grid (8 paths, no sentinel) leaves 7 paths, and checkAppend
                // then adds the sentinel back, so the add tile reappears.
                upList.remove(position);
                checkAppend();
                gridAdapter.notifyDataSetChanged();
            }
        });
        //选择巡查对象：item, 巡查事件日期：item, 所属管辖区item，选择地点：item
        itemEventType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseEventType();
            }
        });
        // Shows the default "异常" item before any dialog is opened; chooseEventDegree changes it
        // later.
        resultEventDegree.setText(mEventDegreeItem.getName());
        //点击展示事件程度对应
        itemEventDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "显示事件程度选框");
                chooseEventDegree();
            }
        });
        itemObj.setOnClickListener(new View.OnClickListener() {//巡查对象
            @Override
            public void onClick(View view) {
                choosePatrolObj();
            }
        });
        resultHandleMode.setText(mHandleModeItem.getName());//当场整改，教育劝导，限期整改
        itemHandleMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "显示处理方式");
                chooseHandleMode();
            }
        });
        itemInsTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePatrolTime();
            }
        });
        // In a fresh screen mDistrictItem is still null here, so the label stays empty until the
        // intent extras below or the loaded report fill it.
        tvSelectDistrict.setText(mDistrictItem != null ? mDistrictItem.getName() : "");
        itemArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                chooseDistrict();
            }
        });
        itemPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseLocation();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出一个对话框，是否确定保存当前内容
                showBackConfirmDialog();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //需要弹出框
                showDeleteConfirmDialog();
            }
        });
        // Stores a draft without running invalidateInput, so an incomplete form can be kept. save
        // marks it with status "0".
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果当前info中有reportId,上传时就附带，否则新增
                PatrolBean bean = getResult();
                save(bean);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果当前info中有reportId,上传时就附带，否则新增
                PatrolBean bean = new PatrolBean();
                if (!TextUtils.isEmpty(reportId)) {
                    bean.setId(reportId);
                }
                bean.setComment(edtDescribe.getText().toString());
                // Joins the paths with ";" after dropping the sentinel, for example [a, b,
                // appendView] becomes "a;b". fetchDetailInfo splits on the same separator.
                StringBuilder temp = new StringBuilder();
                List<String> list = new ArrayList<>(upList);
                list.remove("appendView");
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        temp = new StringBuilder(list.get(i));
                    } else {
                        temp.append(";");
                        temp.append(list.get(i));
                    }
                }

                bean.setAttachment(temp.toString());
                String eventDegreeid;
                // Screen code to server code: "0" (正常) becomes "1", "1" (异常) becomes "0", and "2"
                // stays "2". fetchDetailInfo applies the same swap in reverse.
                switch (mEventDegreeItem.getCode()) {//事件程度
                    case "0":
                        eventDegreeid = "1";
                        break;
                    case "1":
                        eventDegreeid = "0";
                        break;
                    case "2":
                        eventDegreeid = "2";
                        break;
                    default:
                        eventDegreeid = "";
                        break;
                }
                bean.setEventDegree(eventDegreeid);
                // Object id, name and type are sent only when an object id is known, whether from
                // the intent, the object screen or the loaded report.
                if (insObjId != null) {
                    bean.setInsObject(insObjId);
                    bean.setInsObjectName(insObjName);
                    bean.setObjectType(mObjType);
                }
                // startTime has minutes only, so ":00" supplies the seconds.
                bean.setInsTime(startTime + ":00");
                if (mEventTypeItem != null) {
                    bean.setEventType(mEventTypeItem.getCode());
                }
                if (mDistrictItem != null) {
                    bean.setAreaCode(mDistrictItem.getCode());
                }
                bean.setAddress(insAddress);
                // Creator and handler are the current user. The receiver is the current user (type
                // "0", report status "2") when self-handled, or the area code mAdCode (type "1",
                // report status "1") when delegated.
                ReportFlowBean reportFlowBean = new ReportFlowBean();
                reportFlowBean.setHandlerId(SpValueUtils.getUserId(getApplicationContext()));
                reportFlowBean.setCreatedUserId(SpValueUtils.getUserId(getApplicationContext()));
                reportFlowBean.setStatus("1");
                if (handleMyself) {
                    reportFlowBean.setInsReportStatus("2");
                    reportFlowBean.setReceiverId(SpValueUtils.getUserId(getApplicationContext()));//uid
                    reportFlowBean.setReceiverType("0");//接收方类型0，用户，1：区域代码
                } else {
                    reportFlowBean.setInsReportStatus("1");
                    reportFlowBean.setReceiverId(mAdCode);
                    reportFlowBean.setReceiverType("1");
                }
                bean.setReportFlowBean(reportFlowBean);
                if (latLng != null) {
                    Log.d(TAG, "经纬度信息===" + latLng.longitude + "," + latLng.latitude);
                    // Longitude comes first, then latitude. fetchDetailInfo reads the two parts
                    // back in that order.
                    bean.setPointLocation(latLng.longitude + "," + latLng.latitude);
                }
                bean.setDetailedAddress(edtDetailed.getText().toString());
                //接收者类型
                bean.setReceiverType(handleMyself ? "0" : "1");


                String handleModeid;//处理方式
                // Handle mode, screen to server: "0" (限期整改) becomes "1", "1" (当场整改) becomes "0",
                // and "2" (教育劝导) stays "2".
                switch (mHandleModeItem.getCode()) {
                    case "0":
                        handleModeid = "1";
                        break;
                    case "1":
                        handleModeid = "0";
                        break;
                    case "2":
                        handleModeid = "2";
                        break;
                    default:
                        handleModeid = "";
                        break;
                }
                if (handleMyself) {
                    if (TextUtils.equals(mHandleModeItem.getCode(), "0")) {
                        //只有选择限期整改时才传递截止时间
                        bean.setDeadline(deadline + ":00");
                    }
                }
                bean.setCreatedUserId(SpValueUtils.getUserId(getApplicationContext()));
                // A delegated report carries the area code as userId and an empty handle mode, so
                // the handleModeid computed above is used only when self-handled.
                if (handleMyself) {
                    bean.setHandleMode(handleModeid);//自行处理或委派处理
                    bean.setUserId(SpValueUtils.getUserId(getApplicationContext()));
                } else {
                    //委派处理，handleMode空字符串
                    bean.setUserId(mAdCode);
                    bean.setHandleMode("");
                }
                //校验输入：
                if (invalidateInput()) {
                    // directClose comes from the button label. chooseHandleMode and cbMe's
                    // listener set that label to "直接办结" for any handle mode other than "0".
                    submit(bean, TextUtils.equals(btnSubmit.getText(), "直接办结"));
                }
            }
        });
        // Defaults: startTime is now and deadline is today at 23:59:59. Both pass through sdf,
        // which drops the seconds, so the deadline reads "yyyy-MM-dd 23:59".
        long currentTime = System.currentTimeMillis();
        Calendar cl = Calendar.getInstance();
        cl.set(Calendar.HOUR_OF_DAY, 23);
        cl.set(Calendar.MINUTE, 59);
        cl.set(Calendar.SECOND, 59);
        Date d = cl.getTime();
        startTime = sdf.format(currentTime);
        deadline = sdf.format(d);
        tvDeadline.setText(deadline);
        itemDeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDatePicker2(true);
            }
        });
        // Prefill from the caller; each extra is applied only when non-empty. "eventDegree" of any
        // value selects "异常". "time" only triggers showing the current startTime, not the extra's
        // own value.
        String eventDegreeStr = getIntent().getStringExtra("eventDegree");
        String name = getIntent().getStringExtra("name");
        String time = getIntent().getStringExtra("time");
        String position = getIntent().getStringExtra("position");
        String adCode = getIntent().getStringExtra("adCode");
        String event = getIntent().getStringExtra("event");
        mObjType=getIntent().getStringExtra("objType");
        insObjId=getIntent().getStringExtra("objId");
        insObjName=getIntent().getStringExtra("objName");
        // Missing coordinates default to 0, so latLng is non-null from here on unless a later
        // result replaces it.
        latLng=new LatLng(getIntent().getDoubleExtra("lat",0),
                getIntent().getDoubleExtra("lon",0));
        String areaName=getIntent().getStringExtra("areaName");
        if(!TextUtils.isEmpty(eventDegreeStr)){
            mEventDegreeItem=new SelectCommonBean("1","异常");
            resultEventDegree.setText(mEventDegreeItem.getName());
        }
        if(!TextUtils.isEmpty(name)){
            insObjName=name;
            resultPatrolObj.setText(insObjName);
        }
        if(!TextUtils.isEmpty(time)){
            resultTime.setText(startTime);
        }
        if(!TextUtils.isEmpty(position)){
            insAddress=position;
            tvSelectPoint.setText(insAddress);
        }
        Log.d(TAG, "获取到的adcode" + adCode);
        if(!TextUtils.isEmpty(event)){
            edtDescribe.setText(event);
        }
        // The district is prefilled only when both its name and its code are given, and that code
        // also becomes mAdCode.
        if(!TextUtils.isEmpty(areaName)&&!TextUtils.isEmpty(adCode)){
            mAdCode=adCode;
            mDistrictItem=new SelectCommonBean(mAdCode,areaName);
            tvSelectDistrict.setText(mDistrictItem.getName());
        }
        // The detail request runs last, and its answer arrives later still, so loaded values
        // overwrite the intent prefill above.
        reportId=getIntent().getStringExtra("reportId");
        //通过外界传递的reportId
        if(reportId!=null&&!reportId.isEmpty()){
            fetchDetailInfo(reportId);
        }
    }

    //删除
    private void showDeleteConfirmDialog() {
        // Confirm dialog with a custom layout. Cancel only dismisses it; confirm dismisses it and
        // then calls delete.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(getApplicationContext(), R.layout.dialog_confirm_content, null);
        dialog.setView(view);
        dialog.show();
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button confirm = view.findViewById(R.id.btn_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                delete();
            }
        });
    }

    //弹出一个对话框，是否确定保存当前内容
    private void showBackConfirmDialog() {
        // "保存" saves through getResult and save, and save's success handler goes back. "不保存" goes
        // back at once. On the save path RESULT_OK is set before the request has finished.
        final YesNoDialogFragment dialogFragment = YesNoDialogFragment.newInstance(
                "是否保存当前编辑?", "", "保存", "不保存");
        dialogFragment.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
            @Override
            public void OnCertainClick() {
                //如果当前info中有reportId,上传时就附带，否则新增
                PatrolBean bean = getResult();
                save(bean);
                setResult(RESULT_OK);//通知上一级activity刷新，
            }
        });
        dialogFragment.setOnCancelClickListener(new YesNoDialogFragment.OnCancelClickListener() {
            @Override
            public void OnCancelClick() {
                setResult(RESULT_OK);//通知上一级activity刷新，
                onBackPressed();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "YesNoDialogFragment");
    }

    private void chooseEventDegree() {
        //事件程度：正常，异常，良好
        mEventDegreeList.clear();
        // The list is rebuilt each time the dialog opens, and the current item is passed in as the
        // preselection.
        mEventDegreeList = new ArrayList<SelectCommonBean>() {
            {
                add(new SelectCommonBean("0", "正常"));
                add(new SelectCommonBean("1", "异常"));
                add(new SelectCommonBean("2", "良好"));
            }
        };
        mBottomDialog = SelectBottomDialog.newInstance(false, "事件程度", mEventDegreeItem,
                mEventDegreeList, null);
        mBottomDialog.setConfirmListener(mEventDegreeItem -> {
            //根据事件程度判断，巡查对象，事件类型为选填或者必填
            this.mEventDegreeItem = mEventDegreeItem;
            resultEventDegree.setText(this.mEventDegreeItem.getName());
            // Code "0" (正常) marks object and event type as optional; this matches invalidateInput,
            // which skips those two checks for "0".
            if (TextUtils.equals(this.mEventDegreeItem.getCode(), "0")) {
                resultPatrolObj.setHint("选填");
                tvEventType.setHint("选填");
            } else {
                resultPatrolObj.setHint("必填");
                tvEventType.setHint("必填");
            }
            Log.d(TAG, "选中" + mEventDegreeItem.getCode());
        });
        mBottomDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
    }

    //巡查对象
    private void choosePatrolObj() {
        // Opens SelectObjActivity with type 1 under request code 102. onActivityResult stores the
        // returned id, name and type.
        Intent intent = new Intent(PatrolAddActivity.this, SelectObjActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 102);

    }

    //选择巡查时间
    private void choosePatrolTime() {
        // Passing true makes the picker read and write startTime and refresh resultTime.
        initDatePicker(true);//初始化时间
    }

    //选择事件类型：调接口，存在关联关系，需要处理
    private void chooseEventType() {
        // Fetches all events and groups them under four fixed object-type parents, "1" to "4", by
        // objectTypeId. Events with any other id are left out, and a parent with no events still
        // gets an empty list. An empty response leaves the map empty, but the dialog still opens.
        ApiObserver<ListPageBean<EvaluationEvent>> alarmObserver = new ApiObserver<ListPageBean<EvaluationEvent>>(this) {
            //从服务器获取数据后，将其关联好，放在map<父节点,List<子节点>>
            @Override
            protected void _onNext(ListPageBean<EvaluationEvent> alarmTypeListPagerRespBean) {
                List<EvaluationEvent> listDTOS = alarmTypeListPagerRespBean.getList();
                Map<SelectCommonBean, List<SelectCommonBean>> relaMap = new HashMap<>();
                relaMap.clear();
                if (listDTOS != null && listDTOS.size() > 0) {
                    //构造关联关系：
                    for (int i = 1; i <= 4; i++) {
                        //构建List<SelectCommonBean>
                        String key = "" + i;
                        String title = "";
                        List<SelectCommonBean> list = new ArrayList<>();
                        for (EvaluationEvent evaluationEvent : listDTOS) {
                            if (TextUtils.equals(evaluationEvent.getObjectTypeId(), key)) {
                                //将bean添加到list中
                                list.add(new SelectCommonBean(evaluationEvent.getId(), evaluationEvent.getName()));
                            }
                        }
                        switch (key) {
                            case "1":
                                title = "车辆";
                                break;
                            case "2":
                                title = "企业";
                                break;
                            case "3":
                                title = "工地";
                                break;
                            case "4":
                                title = "土场";
                                break;
                            default:
                                break;
                        }
                        relaMap.put(new SelectCommonBean(key, title), list);
                    }
                }
                // The current event type, mObjType and the last chosen parent are passed in along
                // with the grouped map.
                mDoubleListDialog = DoubleListDialog.newInstance("事件类型", mEventTypeItem,
                        relaMap, mObjType, mEventParentItem);
                mDoubleListDialog.setConfirmListener(new DoubleListDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean mEventSubItem, SelectCommonBean mEventParentItem) {
                        if (!TextUtils.isEmpty(mEventParentItem.getCode())) {
                            PatrolAddActivity.this.mEventParentItem = mEventParentItem;
                        }
                        PatrolAddActivity.this.mEventTypeItem = mEventSubItem;
                        tvEventType.setText(PatrolAddActivity.this.mEventTypeItem.getName());
                    }
                });
                mDoubleListDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        };
        ApiFactory.createService(ReportApiService.class, this)
                .getEvents(new EventQuery() {
                    {//初始化成员变量
                        setName("");
                        setAlarmTypeIdList(new ArrayList());
                        setPagerQuery(new PagerQuery(0, 0));
                        setObjectTypeIdList(new ArrayList());
                    }
                }).compose(new ApplyUiTransTransformer<>())
                .subscribe(alarmObserver);
    }

    //选择所属管辖区：调接口获取
    private void chooseDistrict() {
        // Empty filters; asks for the first page of up to 100 districts.
        Map<String, String> params = new HashMap<>();
        params.put("id", "");
        params.put("name", "");
        params.put("parentId", "");
        params.put("valid", "");
        params.put("page", "1");
        params.put("size", "100");
        ApiObserver<ListPageBean<JurisdictionBean>> jurisdictionObserver = new ApiObserver<ListPageBean<JurisdictionBean>>(PatrolAddActivity.this) {
            @Override
            protected void _onNext(ListPageBean<JurisdictionBean> jurisdictionBeanListPagerRespBean) {
                List<JurisdictionBean> jurisdictions = jurisdictionBeanListPagerRespBean.getList();
                // On an empty result the list from an earlier fetch is kept, so the dialog can
                // still show it.
                if (jurisdictions != null && jurisdictions.size() > 0) {
                    mDistrictList.clear();
                    for (JurisdictionBean bean : jurisdictions) {
                        mDistrictList.add(new SelectCommonBean(bean.getId(), bean.getName()));
                    }
                }
                mBottomDialog = SelectBottomDialog.newInstance(false, "所属管辖区", mDistrictItem, mDistrictList, null);
                // Only the district item and its label change here; mAdCode is left as it was.
                mBottomDialog.setConfirmListener(mDistrictItem1 -> {
                    if (mDistrictItem1 != null) {
                        mDistrictItem = mDistrictItem1;
                        tvSelectDistrict.setText(mDistrictItem.getName());
                    }
                });
                mBottomDialog.show(getSupportFragmentManager(), "SelectBottomDialog");

            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        };
        ApiFactory.createService(ReportApiService.class, PatrolAddActivity.this)
                .queryJurisdiction(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(jurisdictionObserver);
    }

    //选择巡查地点：需要进行跳转，跳转成功后，需要刷新
    private void chooseLocation() {
        //跳转至ARouter中的选点activity
        //此处传递进入之前选择的信息，活动结果刷新即可
        Bundle bundle = new Bundle();
        // Opened through ARouter under request code 118. onActivityResult reads the chosen
        // coordinates, name and area code back.
        bundle.putInt("type", 1);//巡查通过type=1进入
        bundle.putString("adCode", mAdCode);//地区code
        bundle.putString("selectName", insAddress);//选择地点的名称
        bundle.putParcelable("selectLatLng", latLng);//地点经纬度
        ARouter.getInstance().build("/biz_application/select_point_activity")
                .with(bundle)
                .navigation(this, 118);
    }

    //选择处理方式：
    private void chooseHandleMode() {
        // The list is rebuilt on each open. Code "0" (限期整改) shows the deadline row and divider and
        // keeps "提交"; the other codes hide them and switch to "直接办结".
        mHandleModeList.clear();
        mHandleModeList = new ArrayList<SelectCommonBean>() {
            {
                add(new SelectCommonBean("0", "限期整改"));
                add(new SelectCommonBean("1", "当场整改"));
                add(new SelectCommonBean("2", "教育劝导"));
            }
        };
        mBottomDialog = SelectBottomDialog.newInstance(false, "处理方式", mHandleModeItem, mHandleModeList, null);
        mBottomDialog.setConfirmListener(mHandleModeItem1 -> {
            mHandleModeItem = mHandleModeItem1;
            resultHandleMode.setText(mHandleModeItem.getName());
            if (TextUtils.equals(mHandleModeItem.getCode(), "0")) {
                //选中“限期整改，需要修改其他显示”
                itemDeadline.setVisibility(View.VISIBLE);
                divideWay.setVisibility(View.VISIBLE);
                btnSubmit.setText("提交");
            } else {
                itemDeadline.setVisibility(View.GONE);
                divideWay.setVisibility(View.GONE);
                btnSubmit.setText("直接办结");
            }
        });
        mBottomDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
    }

    //保存，调用保存接口
    private void save(PatrolBean bean) {
        // Draft status "0". It uses the same patrolSubmit call as submit, so only the status tells
        // a draft from a submission. On success it shows a toast, sets RESULT_OK and goes back;
        // errors go to ApiObserver's own handling.
        bean.setStatus("0");
        Log.d(TAG, "暂存的数据" + new Gson().toJson(bean));
        ApiObserver<PatrolBean> patrolBeanApiObserver = new ApiObserver<PatrolBean>(PatrolAddActivity.this) {
            @Override
            protected void _onNext(PatrolBean data) {
                Toast.makeText(PatrolAddActivity.this, "暂存成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);//通知上一级activity刷新，
                onBackPressed();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        };
        ApiFactory.createService(ReportApiService.class, PatrolAddActivity.this)
                .patrolSubmit(bean)
                .compose(new ApplyUiTransTransformer<PatrolBean>())
                .subscribe(patrolBeanApiObserver);
    }

    //提交，调用提交接口
    private void submit(PatrolBean bean, boolean directClose) {
        // Status "3" for direct closing, otherwise "2" when self-handled or "1" when delegated.
        // For example, self-handled with 限期整改 gives "2", and self-handled with 当场整改 gives "3".
        if (directClose) {
            //直接办结
            bean.setStatus("3");//办结
        } else {
            if (handleMyself) {
                bean.setStatus("2");//自行处理
            } else {
                bean.setStatus("1");//委派
            }
        }
        ApiObserver<PatrolBean> patrolBeanApiObserver = new ApiObserver<PatrolBean>(PatrolAddActivity.this) {
            @Override
            protected void _onNext(PatrolBean data) {
                Toast.makeText(PatrolAddActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);//通知上一级activity刷新，
                onBackPressed();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        };
        ApiFactory.createService(ReportApiService.class, PatrolAddActivity.this)
                .patrolSubmit(bean)
                .compose(new ApplyUiTransTransformer<PatrolBean>())
                .subscribe(patrolBeanApiObserver);
    }

    private void delete() {
        // A form never saved has nothing to delete; a saved draft is deleted on the server.
        if (TextUtils.isEmpty(reportId)) {
            finish();
            return;
        }
        // On success RESULT_OK lets the caller refresh, and the screen finishes.
        ApiFactory.createService(ReportApiService.class, PatrolAddActivity.this).deletePatrol(reportId)
                .compose(new ApplyUiTransTransformer<ResponseBody>())
                .subscribe(new ApiObserver<ResponseBody>(PatrolAddActivity.this) {
            @Override
            protected void _onNext(ResponseBody data) {
                Toast.makeText(PatrolAddActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        });
    }

    //校验调用区
    private boolean invalidateInput() {
        //开始进行校验
        boolean isDescribeFilled = edtDescribe.getText().toString().trim().length() > 0;
        // Checks the shown texts, not the fields behind them. On a new report resultTime stays
        // empty until the picker is used or a "time" extra was given, even though startTime
        // already has a default.
        boolean isEventDegreeFilled = resultEventDegree.getText().toString().trim().length() > 0;
        boolean isTimeFilled = resultTime.getText().toString().trim().length() > 0;
        boolean isAreaFilled = tvSelectDistrict.getText().toString().trim().length() > 0;
        boolean isPointFilled = tvSelectPoint.getText().toString().trim().length() > 0;
        boolean isObjectFilled = false;
        boolean isTypeFilled = false;
        // Object and event type are required except when the event degree code is "0"; in both
        // branches a failure shows a single toast.
        if (!TextUtils.equals(mEventDegreeItem.getCode(), "0")) {
            // 非正常时还需判断巡查对象和事件类型
            isObjectFilled = resultPatrolObj.getText().toString().trim().length() > 0;
            isTypeFilled = tvEventType.getText().toString().trim().length() > 0;
            if (isDescribeFilled && isEventDegreeFilled && isObjectFilled && isTimeFilled && isTypeFilled && isAreaFilled && isPointFilled) {
                Log.d(TAG, "校验通过");
                return true;
            } else {
                Toast.makeText(PatrolAddActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (isDescribeFilled && isEventDegreeFilled && isTimeFilled && isAreaFilled && isPointFilled) {
                Log.d(TAG, "校验通过");
                return true;
            } else {
                Toast.makeText(PatrolAddActivity.this, "请填写必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * The flag picks startTime or endTime as both the source and the target. The picker opens at
     * the parsed value, or at the current time when parsing fails. Only the default branch also
     * refreshes resultTime.
     */
    private void initDatePicker(boolean startTime2) {
        Date date = new Date();
        boolean[] type = null;
        switch (selectMode) {
            case SELECT_MODE_DATE:
                type = new boolean[]{true, true, true, false, false, false};
                try {
                    date = dateSdf
                            .parse(startTime2 ? this.startTime : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_TIME:
                type = new boolean[]{false, false, false, true, true, false};
                try {
                    date = timeSdf
                            .parse(startTime2 ? this.startTime : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_TIME_SECOND:
                type = new boolean[]{true, true, true, true, true, true};
                try {
                    date = secondSdf.parse(startTime2 ? this.startTime
                            : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                type = new boolean[]{true, true, true, true, true, false};
                try {
                    date = dateTimeSdf.parse(startTime2 ? this.startTime
                            : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);

        TimePickerBuilder builder = new TimePickerBuilder(
                this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (startTime2) {
                    switch (selectMode) {
                        case SELECT_MODE_DATE:
                            startTime = dateSdf.format(date);
                            Log.d(TAG, startTime);
                            break;
                        case SELECT_MODE_TIME:
                            startTime = timeSdf.format(date);
                            Log.d(TAG, startTime);
                            break;
                        case SELECT_MODE_TIME_SECOND:
                            startTime = secondSdf.format(date);
                            Log.d(TAG, startTime);
                            break;
                        default:
                            startTime = dateTimeSdf.format(date);
                            Log.d(TAG, startTime);
                            resultTime.setText(startTime);
                            break;
                    }
                } else {
                    switch (selectMode) {
                        case SELECT_MODE_DATE:
                            endTime = dateSdf.format(date);
                            break;
                        case SELECT_MODE_TIME:
                            endTime = timeSdf.format(date);
                            break;
                        case SELECT_MODE_TIME_SECOND:
                            endTime = secondSdf.format(date);
                            break;
                        default:
                            endTime = dateTimeSdf.format(date);
                            break;
                    }
                }
            }
        });
        // Shows a full-screen bottom picker titled "巡查时间", with columns set by the type array
        // chosen above.
        TimePickerView timePickerView = builder.setDate(selectedDate).setType(type)
                .setTitleBgColor(Color.WHITE).setTitleText("巡查时间").setCancelColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#52BEA9")).isDialog(false)
                .setGravity(Gravity.BOTTOM).build();
        timePickerView.show();
    }

    /**
     * Same flow as initDatePicker, but the flag selects deadline. The default branch refreshes
     * tvDeadline, and the title is "整改截止时间".
     */
    private void initDatePicker2(boolean startTime2) {
        Date date = new Date();
        boolean[] type = null;
        switch (selectMode) {
            case SELECT_MODE_DATE:
                type = new boolean[]{true, true, true, false, false, false};
                try {
                    date = dateSdf
                            .parse(startTime2 ? this.deadline : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_TIME:
                type = new boolean[]{false, false, false, true, true, false};
                try {
                    date = timeSdf
                            .parse(startTime2 ? this.deadline : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_TIME_SECOND:
                type = new boolean[]{true, true, true, true, true, true};
                try {
                    date = secondSdf.parse(startTime2 ? this.deadline
                            : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                type = new boolean[]{true, true, true, true, true, false};
                try {
                    date = dateTimeSdf.parse(startTime2 ? this.deadline
                            : this.endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        TimePickerBuilder builder = new TimePickerBuilder(
                this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (startTime2) {
                    switch (selectMode) {
                        case SELECT_MODE_DATE:
                            deadline = dateSdf.format(date);
                            Log.d(TAG, deadline);
                            break;
                        case SELECT_MODE_TIME:
                            deadline = timeSdf.format(date);
                            Log.d(TAG, deadline);
                            break;
                        case SELECT_MODE_TIME_SECOND:
                            deadline = secondSdf.format(date);
                            Log.d(TAG, deadline);
                            break;
                        default:
                            deadline = dateTimeSdf.format(date);
                            Log.d(TAG, deadline);
                            tvDeadline.setText(deadline);
                            break;
                    }
                } else {
                    switch (selectMode) {
                        case SELECT_MODE_DATE:
                            endTime = dateSdf.format(date);
                            break;
                        case SELECT_MODE_TIME:
                            endTime = timeSdf.format(date);
                            break;
                        case SELECT_MODE_TIME_SECOND:
                            endTime = secondSdf.format(date);
                            break;
                        default:
                            endTime = dateTimeSdf.format(date);
                    }
                }
            }
        });
        TimePickerView timePickerView = builder.setDate(selectedDate).setType(type)
                .setTitleBgColor(Color.WHITE).setTitleText("整改截止时间").setCancelColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#52BEA9")).isDialog(false)
                .setGravity(Gravity.BOTTOM).build();
        timePickerView.show();
    }

    /**
     * With limit 8: 8 paths plus the sentinel is 9, which is over 8, so the last entry (the
     * sentinel) is removed and the add tile disappears. At 7 or fewer paths the sentinel is added
     * back if missing, and never twice.
     */
    private void checkAppend() {
        //超过上限时移除末项，否则补上追加按钮项
        if (upList.size() > limit) {
            upList.remove(upList.size() - 1);
        } else {
            if (!upList.contains("appendView")) {
                upList.add("appendView");
            }
        }
    }

    /**
     * Compresses each picked photo, sends them all in one multipart request, and on success
     * inserts the returned paths before the sentinel.
     */
    final void uploadPic(List<Photo> photos) {
        LoggerUtil.d(TAG, "imgUrl size: " + upList.size() + photos.size() + " ,limit: " + limit);
        // upList.size() counts the sentinel, hence the -1. For example, 5 paths plus the sentinel
        // (6) with 4 picks gives 6 + 4 - 1 = 9, which is over 8, so the batch is rejected before
        // any upload.
        if (upList.size() + photos.size() - 1 > limit) {
            Toast.makeText(PatrolAddActivity.this, "超过" + (limit - 1) + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> paramsMap = new HashMap<>();
        //对每一张图片进行压缩后上传
        for (Photo photo : photos) {
            // The compressed copy is written to an upload folder in the cache under the original
            // file name, so a picked file in the cache itself is not overwritten either.
            String filePath = photo.path;
            // Each photo is compressed into its own copy, and that copy is the file sent.
            String outPath = UploadPictureHelper.uploadCopyPath(this, filePath);
            String compressFilePath = UploadPictureHelper.compressImage(filePath, outPath, 30);
            File file = new File(compressFilePath);
            LoggerUtil.d(TAG, "file: " + file.toString());
            // The part's media type is taken from the picked photo's type.
            MediaType mediaType = MediaType.parse(photo.type);
            RequestBody fileBody = RequestBody.create(mediaType, file);
            final String key = "files\";filename=\"" + file.getName();
            paramsMap.put(key, fileBody);
        }
        ProgressDialogUtil.showProgressDialog(PatrolAddActivity.this);
        ApiFactory.createService(CommonApiService.class, PatrolAddActivity.this).multiUpload(paramsMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(PatrolAddActivity.this) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> list) {
                        Log.d(TAG, "上传成功");
                        // lastIndex is the sentinel's position, and every returned path is
                        // inserted at that index, ahead of the sentinel. Math.max keeps the index
                        // at 0 if the list is empty.
                        int lastIndex = upList.size() - 1;
                        for (UploadPicRespBean bean : list) {
                            upList.add(Math.max(lastIndex, 0), bean.getAttachmentPath());
                        }
                        checkAppend();
                        StringBuilder temp = new StringBuilder();
                        for (int i = 0; i < upList.size(); i++) {
                            if (i == 0) {
                                temp = new StringBuilder(upList.get(i));
                            } else {
                                temp.append(",");
                                temp.append(upList.get(i));
                            }
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 102 && resultCode == RESULT_OK) {
            insObjId = intent.getStringExtra("id");
            insObjName = intent.getStringExtra("name");
            // The object screen returns type as an int, so for example 3 becomes "3". When the
            // extra is missing the value is "0".
            mObjType = "" + intent.getIntExtra("type", 0);
            resultPatrolObj.setText(insObjName);
            if (mEventTypeItem != null || mEventTypeItem != null && mEventTypeItem.getCode().isEmpty()) {
                //巡查对象变化后清空已选事件类型
                mEventTypeItem = null;
                tvEventType.setText("");
            }
            Log.d(TAG, "id=" + intent.getStringExtra("id") + ", name=" + intent.getStringExtra("name"));
        } else if (requestCode == 118 && resultCode == RESULT_OK) {
            Log.d(TAG, "" + intent.getIntExtra("position", -1));
            // The point screen returns coordinates, name and area code. mAdCode follows the chosen
            // point, so a delegated report goes to that area.
            latLng = intent.getParcelableExtra("selectLatLng");
            Log.d(TAG, "lat=" + latLng.latitude + ", lng=" + latLng.longitude);
            insAddress = intent.getStringExtra("selectName");
            mAdCode = intent.getStringExtra("adCode");
            tvSelectPoint.setText(insAddress);
            Log.d(TAG, "" + insAddress);
        }
    }
    //从服务端获取详情数据
    private void fetchDetailInfo(String reportId){
        // Fills the form from the stored report and maps its server codes back through the same
        // 0/1 swap that is used when sending.
        ApiObserver<InspectionDetailBean> detailApiObserver = new ApiObserver<InspectionDetailBean>(PatrolAddActivity.this) {
            @Override
            protected void _onNext(InspectionDetailBean data) {
                edtDescribe.setText(data.getComment());//描述

                resultTime.setText(data.getInsTime());//巡查时间
                // startTime is held without seconds, so the loaded time is cut to "yyyy-MM-dd HH:mm".
                startTime = data.getInsTime().substring(0, Math.min(16, data.getInsTime().length()));
                mAdCode=data.getAreaCode();
                String eventDegreeStr;
                switch (data.getEventDegree()) {
                    case "0":
                        eventDegreeStr = "1";
                        break;
                    case "1":
                        eventDegreeStr = "0";
                        break;
                    case "2":
                        eventDegreeStr = "2";
                        break;
                    default:
                        eventDegreeStr = "";
                        break;
                }
                // Builds the screen item from the swapped code; "0" also sets the optional hints.
                // An unknown server value keeps the current item.
                switch (eventDegreeStr) {
                    case "1":
                        mEventDegreeItem = new SelectCommonBean("1", "异常");
                        break;
                    case "0":
                        mEventDegreeItem = new SelectCommonBean("0", "正常");
                        resultPatrolObj.setHint("选填");
                        tvEventType.setHint("选填");
                        break;
                    case "2":
                        mEventDegreeItem = new SelectCommonBean("2", "良好");
                        break;
                    default:
                        break;
                }
                resultEventDegree.setText(mEventDegreeItem.getName());
                if (!TextUtils.isEmpty(data.getAttachment())) {
                    // An attachment string "a;b" becomes [a, b, appendView]. upList is replaced by
                    // a new list, so setNewData hands that new list to the adapter.
                    String[] urls = data.getAttachment().split(";");
                    upList = new ArrayList<>();
                    for (int i = 0; i < urls.length; i++) {
                        upList.add(urls[i]);
                        Log.d(TAG, "内容==" + urls[i]);
                    }
                    Log.d(TAG, "长度2===" + upList.size());
                    checkAppend();
                    gridAdapter.setNewData(upList);
                    gridAdapter.notifyDataSetChanged();
                }
                //上报对象insObjId:type,insObjName:设备名
                insObjId =data.getInsObject();
                mObjType=data.getObjectType();
                insObjName=data.getInsObjectName();
                resultPatrolObj.setText(insObjName);
                //事件类型
                mEventTypeItem=new SelectCommonBean(data.getEventType(), data.getEventName());
                tvEventType.setText(mEventTypeItem.getName());//事件类型
                //管辖区
                mDistrictItem=new SelectCommonBean(data.getAreaCode(),data.getAreaCodeName());
                tvSelectDistrict.setText(mDistrictItem.getName());//管辖区
                //地址信息
                latLng=new LatLng(Double.parseDouble(data.getPointLocation().split(",")[1]),Double.parseDouble(data.getPointLocation().split(",")[0]));
                tvSelectPoint.setText(data.getAddress());
                String handlerMode;
                //自行处理或者委派处理
                if (TextUtils.equals(data.getReceiverType(), "0")) {
                    // handleMyself is set before the check box calls, so cbMe's listener skips its
                    // switching block and only updates clickability.
                    handleMyself = true;
                    //自治
                    cbMe.setChecked(true);
                    cbReport.setChecked(false);
                    //处理方式 mHandleModeItem
                    switch (data.getHandleMode()) {
                        case "0":
                            handlerMode = "1";
                            break;
                        case "1":
                            handlerMode = "0";
                            break;
                        case "2":
                            handlerMode = "2";
                            break;
                        default:
                            handlerMode = "";
                            break;
                    }
                    switch (handlerMode) {
                        case "1":
                            //当场整改
                            mHandleModeItem = new SelectCommonBean("1", "当场整改");
                            break;
                        case "0":
                            //限期
                            mHandleModeItem = new SelectCommonBean("0", "限期整改");
                            itemDeadline.setVisibility(View.VISIBLE);
                            deadline=data.getDeadline().substring(0, Math.min(16, data.getDeadline().length()));//整改截止时间
                            // The loaded deadline is shown without its seconds.
                            tvDeadline.setText(deadline);
                            break;
                        case "2":
                            //教育劝导
                            mHandleModeItem = new SelectCommonBean("2", "教育劝导");
                            break;
                    }
                    resultHandleMode.setText(mHandleModeItem.getName());
                } else {
                    // cbMe is unchecked first while handleMyself still holds its earlier value.
                    // Checking cbReport then runs its listener, which hides the self-handling rows
                    // when that value was true.
                    cbMe.setChecked(false);
                    cbReport.setChecked(true);
                    handleMyself = false;
                }
                edtDetailed.setText(data.getDetailedAddress());

            }
        };
        // The progress dialog is shown only when there is a report id to load.
        if (!TextUtils.isEmpty(reportId)) {
            ProgressDialogUtil.showProgressDialog(PatrolAddActivity.this, true);
            ApiFactory.createService(ReportApiService.class, PatrolAddActivity.this)
                    .queryInspectDetail(reportId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(detailApiObserver);
        }
    }

    /**
     * Builds the bean for a draft: the same fields as the submit handler, but without a
     * ReportFlowBean and without validation. save adds the status.
     */
    private PatrolBean getResult() {
        //如果当前info中有reportId,上传时就附带，否则新增
        PatrolBean bean = new PatrolBean();
        if (reportId != null && !TextUtils.isEmpty(reportId)) {
            bean.setId(reportId);
        }
        bean.setComment(edtDescribe.getText().toString());
        StringBuilder temp = new StringBuilder();
        List<String> list = new ArrayList<>(upList);
        // Removes the sentinel so it never reaches the server; the remaining paths are joined with
        // ";".
        list.remove("appendView");
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                temp = new StringBuilder(list.get(i));
            } else {
                temp.append(";");
                temp.append(list.get(i));
            }
        }
        bean.setAttachment(temp.toString());
        LoggerUtil.d(TAG, "save attachUrlStr: " + temp);
        String eventDegreeid;
        // Same screen-to-server swap as in the submit handler: "0" and "1" trade places, and "2"
        // is kept.
        switch (mEventDegreeItem.getCode()) {//事件程度
            case "0":
                eventDegreeid = "1";
                break;
            case "1":
                eventDegreeid = "0";
                break;
            case "2":
                eventDegreeid = "2";
                break;
            default:
                eventDegreeid = "";
                break;
        }
        bean.setEventDegree(eventDegreeid);
        if (insObjId != null) {
            bean.setInsObject(insObjId);
            bean.setInsObjectName(insObjName);
            bean.setObjectType(mObjType);
        }
        // startTime holds minutes only, so ":00" completes it to "yyyy-MM-dd HH:mm:ss".
        bean.setInsTime(startTime + ":00");
        if (mEventTypeItem != null) {
            bean.setEventType(mEventTypeItem.getCode());
        }
        if (mDistrictItem != null) {
            bean.setAreaCode(mDistrictItem.getCode());//管辖区码
        }
        bean.setAddress(insAddress);//地址信息
        // latLng is non-null after initView, so pointLocation is normally set, as "0.0,0.0" when
        // no point was chosen.
        if (latLng != null) {
            Log.d(TAG, "经纬度信息===" + latLng.longitude + "," + latLng.latitude);
            bean.setPointLocation(latLng.longitude + "," + latLng.latitude);
        }
        bean.setDetailedAddress(edtDetailed.getText().toString());
        //接收者类型
        bean.setReceiverType(handleMyself ? "0" : "1");

        String handleModeid;//处理方式
        switch (mHandleModeItem.getCode()) {
            case "0":
                handleModeid = "1";
                break;
            case "1":
                handleModeid = "0";
                break;
            case "2":
                handleModeid = "2";
                break;
            default:
                handleModeid = "";
                break;
        }
        // The deadline is added only for a self-handled report with handle mode "0", with seconds
        // appended as ":00".
        if (handleMyself) {
            if (TextUtils.equals(mHandleModeItem.getCode(), "0")) {
                //只有选择限期整改时才传递截止时间
                bean.setDeadline(deadline + ":00");//整改截止时间
            }
        }
        //创建者
        bean.setCreatedUserId(SpValueUtils.getUserId(getApplicationContext()));
        if (handleMyself) {
            bean.setHandleMode(handleModeid);//自行处理或委派处理
            bean.setUserId(SpValueUtils.getUserId(getApplicationContext()));//当前角色
        } else {
            //委派处理，handleMode空字符串
            bean.setUserId(mAdCode);//区域code（接收者）
            bean.setHandleMode("");//委派处理不需要传递处理方式
        }
        return bean;
    }
}
