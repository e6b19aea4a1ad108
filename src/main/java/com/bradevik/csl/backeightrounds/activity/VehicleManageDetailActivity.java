/*
 * Shows one vehicle's details together with its stop/resume and transfer application records, and
 * lets the user file a new application. init reads the vehicle id and screen mode from the intent
 * and starts two independent requests: one for the application records, which fills serveBean and
 * transferBean, and one for the vehicle info, which fills infoBean. Both responses lead into
 * refreshInfoView, which does nothing until infoBean exists, so whichever response arrives last
 * repaints the full screen. The action and transfer buttons open a reason dialog and post the
 * application through applyVehicleManage. A temporary-plate vehicle skips the dialog and is
 * switched to operating directly. Each successful submission sets RESULT_OK and closes the screen.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.AlarmMediaAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageDetailInfoBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewDetailBean;
import com.bradevik.csl.backeightrounds.fragment.ImagePreviewFragment;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * The int field type splits the screen. Mode 0 shows the stop/resume action button and its record
 * panel. Any other mode shows the transfer button and its panel instead.
 */
public class VehicleManageDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_vehicle_detail)
    Toolbar toolBar;
    @BindView(R.id.imv_left_back)
    ImageView imvBack;
    @BindView(R.id.imv_left_back02)
    ImageView imvBack02;
    @BindView(R.id.tv_licenseNum)
    TextView tvLicenseNum;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_precinct_value)
    TextView tvPrecinct;
    @BindView(R.id.tv_vehicle_type_value)
    TextView tvVehicleType;
    @BindView(R.id.tv_annual_inspection_date_value)
    TextView tvYearInspectDate;
    @BindView(R.id.tv_old_new_value)
    TextView tvNewOld;
    @BindView(R.id.tv_equip_name_value)
    TextView tvEquipName;
    @BindView(R.id.tv_sim_num_value)
    TextView tvSim;
    @BindView(R.id.tv_driver_name_value)
    TextView tvDriver;
    @BindView(R.id.tv_phone_value)
    TextView tvPhone;
    @BindView(R.id.tv_brand_value)
    TextView tvBrand;
    @BindView(R.id.tv_model_value)
    TextView tvModel;
    @BindView(R.id.tv_color_value)
    TextView tvColor;
    @BindView(R.id.tv_frame_num_value)
    TextView tvFrame;
    @BindView(R.id.tv_remark_value)
    TextView tvRemark;
    @BindView(R.id.tv_stop_service_status_value)
    TextView tvServiceStatus;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.btn_transfer)
    Button btnTransfer;
    @BindView(R.id.layout_transfer)
    LinearLayout layoutTransfer;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.cons_apply)
    LinearLayout consApply;
    @BindView(R.id.txt_transfer_check_value)
    TextView txtTransferCheckValue;
    @BindView(R.id.tv_transfer_checktip_name)
    TextView txtTransferChecktipName;
    @BindView(R.id.txt_transfer_checktip_value)
    TextView txtTransferChecktipValue;
    @BindView(R.id.txt_transfer_applay_value)
    TextView txtTransferApplayValue;
    @BindView(R.id.txt_aciton_check_value)
    TextView txtAcitonCheckValue;
    @BindView(R.id.tv_aciton_checktip_name)
    TextView txtAcitonChecktipName;
    @BindView(R.id.txt_aciton_checktip_value)
    TextView txtAcitonChecktipValue;
    @BindView(R.id.txt_aciton_value)
    TextView txtAcitonValue;
    @BindView(R.id.vp_photos)
    ViewPager vpPhoto;
    @BindView(R.id.tv_no_photo)
    TextView tvNoPhoto;
    @BindView(R.id.tip_transfer)
    TextView tip_transfer;
    @BindView(R.id.tip_actiontype)
    TextView tip_actiontype;
    /**
     * Vehicle id from the intent. It is sent as vehicleId in the record, status and temp-plate
     * requests, as the path argument of the info request, and as the single entry of vehicleIds in
     * a new application.
     */
    private String id;//车辆id
    private String vehicleStatus = "";
    private AlarmMediaAdapter mAdapter;
    private VehicleManageDetailInfoBean infoBean;
    /**
     * Set from a record whose type is "3". It stays null when no such record arrives, and
     * showTransferLayout then hides the transfer panel.
     */
    private VehicleReviewDetailBean transferBean;//过户信息
    /**
     * Set from a record whose type is "1" or "2". It stays null when no such record arrives, and
     * showActionLayout then hides the action panel.
     */
    private VehicleReviewDetailBean serveBean;//停运启运等操作
    private List<VehicleReviewDetailBean> detailBeanList = new ArrayList<>();//申请列表。停运，营运，过户
    /**
     * Read with default 0, so an intent without the extra opens in management mode.
     */
    private int type;//0、车辆管理 1、车辆审核
    /**
     * Filled from attachment paths in refreshInfoView. Its size, not the adapter, decides whether
     * the photo pager or the plain toolbar is shown.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Produces day-only strings in yyyy-MM-dd form for the createdAt of new applications.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_manage_detail;
    }

    @Override
    protected void init() {
        // The two requests below run independently. Their order here does not fix the order in
        // which the responses arrive, which is why both callbacks go through refreshInfoView.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        vehicleStatus = getIntent().getStringExtra("vehicleStatus");
        if (TextUtils.equals("1", vehicleStatus)) {// 运营->1
            vehicleStatus = "1";
        } else if (TextUtils.equals("2", vehicleStatus)) {
            vehicleStatus = "2";
        }
        //获取审核记录/申请
        getVehicleManageDetail();
        //获取详细信息
        getVehicleManageDetailInfo();
    }

    @OnClick({R.id.btn_action, R.id.btn_transfer, R.id.imv_left_back, R.id.imv_left_back02})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                //停运
                if (infoBean != null) {
                    // This local shadows the field of the same name, so button decisions use the
                    // server status, not the value passed in the intent.
                    String vehicleStatus = infoBean.getVehicleStatus();//车辆状态value
                    String serviceStatus = infoBean.getServiceStatus();//停运状态

                    // Status "0" is a temporary plate, which goes straight to operating through
                    // updateTempVehicleStatus with no reason dialog.
                    if (TextUtils.equals(vehicleStatus, "0")) {//临时车牌 直接营运
                        updateTempVehicleStatus();
                        return;
                    } else if (TextUtils.equals("0", serviceStatus) && TextUtils.equals("2", vehicleStatus) || TextUtils.equals("2", serviceStatus)
                            || TextUtils.equals("6", serviceStatus)) {//营运申请
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "营运申请", "请输入申请理由", val -> {
                            applyVehicleManage("营运", val);
                        });

                    } else if (TextUtils.equals("0", serviceStatus) && TextUtils.equals("1", vehicleStatus) || TextUtils.equals("3", serviceStatus) || TextUtils.equals("5", serviceStatus)) {//停运申请
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "停运申请", "请输入申请理由", val -> {
                            applyVehicleManage("停运", val);
                        });
                    }
                }
                // Pending codes "1" and "4" match no branch, so a tap does nothing.
                // refreshInfoView also disables the button for those codes.
                break;
            case R.id.btn_transfer:
                if (infoBean != null) {
                    //过户
                    if (TextUtils.equals(infoBean.getTransferStatus(), "0") || TextUtils.equals(infoBean.getTransferStatus(), "3")) {
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "过户申请", "请输入申请理由", val -> {
                            applyVehicleManage("过户", val);
                        });
                    }
                }
                break;
            case R.id.imv_left_back:
            case R.id.imv_left_back02:
                onBackPressed();
                break;
        }
    }


    /**
     * 获取审核记录
     */
    private void getVehicleManageDetail() {
        // Each record is sorted by its type code into the service or transfer slot. A later record
        // of the same kind overwrites an earlier one, so the last one in list order is kept, and
        // every match triggers a repaint.
        ApiObserver observer = new ApiObserver<List<VehicleReviewDetailBean>>(this) {
            @Override
            protected void _onNext(List<VehicleReviewDetailBean> reviewDetailBeans) {
                detailBeanList.clear();
                detailBeanList = reviewDetailBeans;

                // A null or empty response hides both panels and leaves serveBean and transferBean
                // as they were.
                if (detailBeanList != null && detailBeanList.size() > 0) {
                    for (int i = 0; i < detailBeanList.size(); i++) {
                        VehicleReviewDetailBean bean = detailBeanList.get(i);

                        if (TextUtils.equals("3", bean.getType())) {//过户
                            transferBean = bean.clone();
                            //刷新
                            if (transferBean != null) {
                                // refreshInfoView returns at once without infoBean, so this
                                // repaints only when the vehicle details arrived first.
                                refreshInfoView();
                            } else {
                                layoutTransfer.setVisibility(View.GONE);
                            }
                        } else if (TextUtils.equals("1", bean.getType()) || TextUtils.equals("2", bean.getType())) {//停运，营运
                            serveBean = bean.clone();
                            //刷新
                            if (serveBean != null) {
                                refreshInfoView();
                            } else {
                                layoutAction.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    layoutAction.setVisibility(View.GONE);
                    layoutTransfer.setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                // The server message is shown after the base observer has handled the error.
                Toast.makeText(VehicleManageDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        // Optional record-type filter (1 stop, 2 resume, 3 transfer), sent empty: the screen shows
        // the latest service record and the latest transfer record, so it needs every type.
        map.put("type", "");//非必填
        map.put("vehicleId", id);
        ApiFactory.createService(ApiService.class, this)
                .getVehicleManageDetail(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Same as the three-argument form with the audit reason row left visible.
     */
    private void showActionLayout(String actionType, String typeStatus) {
        showActionLayout(actionType, typeStatus, false);
    }

    /**
     * Fills the action panel from serveBean. It is called by refreshInfoView with a label and a
     * status text chosen from serviceStatus.
     */
    private void showActionLayout(String actionType, String typeStatus, boolean isShowTip) {
        if (serveBean == null) {
            layoutAction.setVisibility(View.GONE);
            return;
        }
        // The panel is visible only in mode 0. In other modes the texts are still set but stay
        // hidden.
        layoutAction.setVisibility(this.type == 0 ? View.VISIBLE : View.GONE);
        tip_actiontype.setText(actionType);
        // An empty reason is shown as "无" (none), and the audit reason below gets the same
        // fallback.
        txtAcitonValue.setText(TextUtils.isEmpty(serveBean.getReason()) ? "无" : serveBean.getReason());
        txtAcitonCheckValue.setText(typeStatus);
        txtAcitonChecktipValue.setText(!TextUtils.isEmpty(serveBean.getAuditReason()) ? serveBean.getAuditReason() : "无");
        // Used while the application is pending, where the audit reason row is hidden.
        if (isShowTip) {
            txtAcitonChecktipValue.setVisibility(View.GONE);
            txtAcitonChecktipName.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the two-argument form with the audit reason row left visible.
     */
    private void showTransferLayout(String typeStatus) {
        showTransferLayout(typeStatus, false);
    }

    /**
     * Mirror of showActionLayout for transferBean, with the mode check inverted.
     */
    private void showTransferLayout(String typeStatus, boolean isShowTip) {
        if (transferBean == null) {
            layoutTransfer.setVisibility(View.GONE);
            return;
        }
        // Visible only when the mode is not 0, the reverse of the action panel.
        layoutTransfer.setVisibility(this.type == 0 ? View.GONE : View.VISIBLE);
        tip_transfer.setText("过户申请");
        txtTransferApplayValue.setText(TextUtils.isEmpty(transferBean.getReason()) ? "无" : transferBean.getReason());
        txtTransferCheckValue.setText(typeStatus);
        txtTransferChecktipValue.setText(!TextUtils.isEmpty(transferBean.getAuditReason()) ? transferBean.getAuditReason() : "无");
        // Used while the transfer is pending, where there is no audit reason to show yet.
        if (isShowTip) {
            txtTransferChecktipValue.setVisibility(View.GONE);
            txtTransferChecktipName.setVisibility(View.GONE);
        }
    }

    /**
     * 获取车辆详情
     */
    private void getVehicleManageDetailInfo() {
        // Loads the vehicle's full details. A null result leaves infoBean unchanged and triggers
        // no repaint.
        ApiObserver observer = new ApiObserver<VehicleManageDetailInfoBean>(this) {
            @Override
            protected void _onNext(VehicleManageDetailInfoBean vehicleManageDetailInfoBean) {
                if (vehicleManageDetailInfoBean != null) {
                    infoBean = vehicleManageDetailInfoBean;
                    //刷新
                    refreshInfoView();
                }
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                Toast.makeText(VehicleManageDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, this)
                .getVehicleManageDetailInfo(id)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);

    }


    /**
     * Repaints everything from infoBean plus whichever application beans have arrived. The steps
     * run in order: panel visibility by mode, button label from vehicleStatus, overrides from
     * serviceStatus, then transferStatus, then the plain fields, then the photos. Each later step
     * may change what an earlier step set.
     */
    private void refreshInfoView() {
        if (infoBean == null) {
            return;
        }
        String vehicleStatus = infoBean.getVehicleStatus();//车辆状态value
        String serviceStatus = infoBean.getServiceStatus();//停运状态
        String transferStatus = infoBean.getTransferStatus();//过户状态 0未过户，1审核中，2已过户，3审核不通过

        // Hides the application area when the vehicle has no status. Nothing in the code shown
        // makes it visible again.
        if (TextUtils.isEmpty(vehicleStatus)) {//转态为空的隐藏
            consApply.setVisibility(View.GONE);
        }
        // These mode defaults come first so that the status cases below can hide or fill a panel
        // afterwards.
        layoutTransfer.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        layoutAction.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        //1、车辆状态显示 过户状态
        if (TextUtils.equals("0", vehicleStatus)) {//临时车牌 显示营运
            btnAction.setText("营运");
            btnAction.setBackgroundResource(R.drawable.selector_btn_cyan_round);
        } else if (TextUtils.equals("1", vehicleStatus)) {//运营 显示停运
            btnAction.setText("停运");
            btnAction.setBackgroundResource(R.drawable.selector_btn_orange_round);
        } else if (TextUtils.equals("2", vehicleStatus)) {//正可以提交营运申请
            btnAction.setText("营运");
            btnAction.setBackgroundResource(R.drawable.selector_btn_cyan_round);
        }

        // A code outside "0" to "6" changes nothing here, so the label and colour from
        // vehicleStatus stand and the enabled state is untouched.
        if (!TextUtils.isEmpty(serviceStatus)) {
            switch (serviceStatus) {
                // With no open application the action panel is hidden even in mode 0, and the
                // button stays usable.
                case "0"://无申请
                    btnAction.setEnabled(true);
                    layoutAction.setVisibility(View.GONE);
                    break;
                // While a stop is pending the button is disabled and the audit reason row is
                // hidden. The same applies to a pending resume under "4".
                case "1": //停运审核中
                    btnAction.setText("停运");
                    btnAction.setBackgroundResource(R.drawable.selector_btn_orange_round);
                    btnAction.setEnabled(false);
                    showActionLayout("停运申请", "申请停运中，请等待审核结果",true);
                    break;
                case "2": //营运审批同意
                    btnAction.setText("营运");
                    btnAction.setBackgroundResource(R.drawable.selector_btn_cyan_round);
                    btnAction.setEnabled(true);
                    showActionLayout("营运申请", "申请营运审批同意");
                    break;
                case "3"://停运审批不同意
                    btnAction.setText("停运");
                    btnAction.setBackgroundResource(R.drawable.selector_btn_orange_round);
                    btnAction.setEnabled(true);
                    showActionLayout("停运申请", "申请停运审批不同意");
                    break;
                case "4": //营运审核中
                    btnAction.setText("营运");
                    btnAction.setBackgroundResource(R.drawable.selector_btn_cyan_round);
                    btnAction.setEnabled(false);
                    showActionLayout("营运申请", "申请营运中，请等待审核结果",true);
                    break;
                case "5"://停运审批同意
                    btnAction.setText("停运");
                    btnAction.setBackgroundResource(R.drawable.selector_btn_orange_round);

                    btnAction.setEnabled(true);
                    showActionLayout("停运申请", "申请停运审批同意");
                    break;
                case "6"://营运审批不同意
                    btnAction.setText("营运");
                    btnAction.setBackgroundResource(R.drawable.selector_btn_cyan_round);
                    btnAction.setEnabled(true);
                    showActionLayout("营运申请", "申请营运审批不同意");
                    break;
            }
        }
        // Transfer codes: "0" none, "1" pending, "2" approved, "3" rejected. Any other value
        // leaves the button and panel as set above.
        if (!TextUtils.isEmpty(transferStatus)) {
            switch (transferStatus) {
                case "0"://0未过户 可申请过户
                    btnTransfer.setEnabled(true);
                    layoutTransfer.setVisibility(View.GONE);
                    break;
                case "1"://1审核中
                    btnTransfer.setEnabled(false);
                    showTransferLayout("申请过户中，请等待审核结果.",true);
                    break;
                // After an approved transfer the button stays disabled, so no new transfer can be
                // filed.
                case "2":
                    btnTransfer.setEnabled(false);
                    showTransferLayout("申请过户审批同意");
                    break;
                case "3":
                    btnTransfer.setEnabled(true);
                    showTransferLayout("申请过户审批不同意");
                    break;
            }

        }
        tvLicenseNum.setText(infoBean.getLicenseplateNo());//车牌号码
        tvCompany.setText(infoBean.getCompanyName());
        tvPrecinct.setText(infoBean.getAreaCodeName());
        tvVehicleType.setText(infoBean.getVehicleTypeName());
        tvYearInspectDate.setText(infoBean.getYearInspAt());
        // "1" shows new car, "2" shows used car, and any other value shows a blank.
        tvNewOld.setText(TextUtils.equals(infoBean.getIsNew(), "1") ? "新车" : TextUtils.equals(infoBean.getIsNew(), "2") ? "旧车" : "");
        tvEquipName.setText(infoBean.getEquipmentName());
        tvSim.setText(infoBean.getEquipmentPhoneNo());
        tvDriver.setText(infoBean.getOwnerName());
        tvPhone.setText(infoBean.getPhoneNo());
        tvBrand.setText(infoBean.getBrandName());
        tvModel.setText(infoBean.getModelName());
        tvColor.setText(infoBean.getVehicleColorName());
        tvFrame.setText(infoBean.getFrmaeNo());
        tvRemark.setText(infoBean.getComment());

        // Codes outside "0" to "2", or an empty status, leave the status text blank.
        String vehicleServiceStatus = "";
        if (!TextUtils.isEmpty(vehicleStatus)) {
            switch (vehicleStatus) {
                case "0"://0、临时
                    vehicleServiceStatus = "临时车牌";
                    break;
                case "1"://1、 运营
                    vehicleServiceStatus = "营运";
                    break;
                case "2"://2、 停运
                    vehicleServiceStatus = "停运";
                    break;
            }
        }
        tvServiceStatus.setText(vehicleServiceStatus);
        // Only one of the two buttons is ever visible: the action button in mode 0 and the
        // transfer button otherwise.
        btnAction.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        btnTransfer.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        //照片
        List<VehicleReviewDetailBean.AttachmentListBean> attachmentListLite = infoBean.getAttachmentList();
        List<Fragment> fragmentList = new ArrayList<>();
        if (attachmentListLite != null && attachmentListLite.size() > 0) {
            for (int i = 0; i < attachmentListLite.size(); i++) {
                VehicleReviewDetailBean.AttachmentListBean attachmentListBean = attachmentListLite.get(i);
                String imgUris = attachmentListBean.getAttachmentPath();
                if (!TextUtils.isEmpty(imgUris)) {
                    LoggerUtil.e(TAG, "imgUris: " + imgUris);
                    String[] split = imgUris.split(";");
                    for (int j = 0; j < split.length; j++) {
                        imgUrlList.add(split[j]);
                        fragmentList.add(ImagePreviewFragment.newInstance(split[j]));
                    }
                }
            }
            // The adapter is replaced only when attachments exist. With none, the pager keeps
            // whatever adapter it already had.
            mAdapter = new AlarmMediaAdapter(getSupportFragmentManager(), fragmentList);
            vpPhoto.setAdapter(mAdapter);
        }
        // With photos, the pager takes the top of the screen in place of the toolbar. The
        // immersion bar is anchored to the pager, and the second back button over the photos is
        // shown.
        if (imgUrlList.size() > 0) {
            immersionBar.titleBar(R.id.vp_photos).init();
            vpPhoto.setVisibility(View.VISIBLE);
            imvBack02.setVisibility(View.VISIBLE);
            toolBar.setVisibility(View.GONE);
        } else {
            immersionBar.titleBar(R.id.toolbar_vehicle_detail).init();
            vpPhoto.setVisibility(View.GONE);
            imvBack02.setVisibility(View.GONE);
            toolBar.setVisibility(View.VISIBLE);
        }

        // The "no photo" hint is the inverse of the pager visibility.
        tvNoPhoto.setVisibility(imgUrlList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交车辆操作申请
     */
    private void applyVehicleManage(String type, String val) {
        // The String parameter type is the action label ("营运", "停运" or "过户") and shadows the int
        // mode field inside this method. It is used both in the success toast and to pick the
        // audit type code.
        ApiObserver observer = new ApiObserver<VehicleReviewDetailBean>(this) {
            @Override
            protected void _onNext(VehicleReviewDetailBean reviewDetailBeans) {
                Toast.makeText(VehicleManageDetailActivity.this, "申请" + type + "成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK lets the calling screen know that an application was filed, and finish
                // closes this screen, so it is not refreshed in place.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                Toast.makeText(VehicleManageDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        VehicleReviewDetailBean bean = new VehicleReviewDetailBean();
        // Only the date part is sent, formatted by sdf from the current time.
        bean.setCreatedAt(sdf.format(System.currentTimeMillis()));// 创建时间
        bean.setReason(val);//理由
        String userId = SpValueUtils.getUserId(VehicleManageDetailActivity.this);
        String userName = SpValueUtils.getUserName(VehicleManageDetailActivity.this);
        bean.setCreatedUserId(userId);//创建id
        bean.setCreatedUserName(userName);//创建名字
        // Maps the label to the audit type code. For example, "停运" gives "1", "营运" gives "2", "过户"
        // gives "3", and any other label gives "".
        String vehilceAuditType = TextUtils.equals("营运", type) ? "2" : TextUtils.equals("停运", type) ? "1" : TextUtils.equals("过户", type) ? "3" : "";
        bean.setType(vehilceAuditType);//审核类型 ==》==》1、 停运 2、 营运（重启） 3、 过户
        List<String> vehicleIdsList = new ArrayList<>();
        vehicleIdsList.add(id);
        // The request body takes a list of vehicle ids. This screen always sends a one-element
        // list with its own id.
        bean.setVehicleIds(vehicleIdsList);
        bean.setAttachmentList(new ArrayList<>());
        //为空
        bean.setId("");
        // Audit fields are sent as empty strings rather than left unset, so they appear in the
        // JSON built below.
        bean.setAuditReason("");//审核理由
        bean.setAuditAt("");//审核时间
        bean.setAuditStatus("");//审核状态
        bean.setAuditUserId("");//审核人id
        bean.setAuditUserName("");//审核人姓名

        // Gson serialises the bean, and the result is posted as a UTF-8 JSON request body.
        String json = new Gson().toJson(bean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiFactory.createService(ApiService.class, this)
                .applyVehicleManage(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Switches a temporary-plate vehicle straight to operating with only vehicleId. No reason and
     * no application record are sent, and the success path closes the screen just like
     * applyVehicleManage.
     */
    private void updateTempVehicleStatus() {
        ApiObserver observer = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> tResponse) {
                Toast.makeText(VehicleManageDetailActivity.this, "申请营运成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                // A fixed failure text is shown here instead of the server message.
                Toast.makeText(VehicleManageDetailActivity.this, "申请营运失败", Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", id);
        ApiFactory.createService(ApiService.class, this)
                .updateTempVehicleStatus(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

}
