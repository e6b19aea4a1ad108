/*
 * Shows one vehicle's control state: photos in a pager, plate, company, last GPS time, a
 * reverse-geocoded position and four instruction rows. init injects and reads vehicleId, wires the
 * toolbar link to ControlRecordActivity, then starts two independent requests.
 * queryPublishedTemplate toggles the new-task button, while queryVehicleInfoList loads the first
 * vehicle bean and calls refreshView to redraw every widget. The new-task button starts
 * NewControlTaskActivity for a result, and a successful result reloads the vehicle with the
 * returned id, so refreshView has to tolerate running again on the same views.
 */
package com.bradevik.biz_control.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.InstructionGridAdapter;
import com.bradevik.biz_control.adapter.MyFragmentPageAdapter;
import com.bradevik.biz_control.bean.ControlTemplateBean;
import com.bradevik.biz_control.bean.ControlVehicleInfoBean;
import com.bradevik.biz_control.bean.InstructionGridViewBean;
import com.bradevik.biz_control.fragment.PhotoFragment;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * description:车辆管控
 **/
public class IntelligentControlActivity extends BaseActivity {

    @BindView(R2.id.rcv_instruction)
    RecyclerView rcvInstruction;
    @BindView(R2.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R2.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R2.id.tv_company_value)
    TextView tvCompany;
    @BindView(R2.id.tv_position_value)
    TextView tvPosition;
    @BindView(R2.id.tv_gps_time_value)
    TextView tvGpsTime;
    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;
    @BindView(R2.id.btn_new)
    Button btnNew;
    /**
     * Filled by ARouter injection, then read from the intent again in init; onActivityResult may
     * replace it with the id returned from a new task.
     */
    @Autowired
    String vehicleId;

    /**
     * Null until the vehicle query returns a non-empty list; the new-task click and refreshView
     * both do nothing while it is null.
     */
    private ControlVehicleInfoBean vehicleInfoBean;
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Parses the GPS time string in refreshView; text that does not match this pattern raises
     * ParseException there.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * Ties startActivityForResult in onViewClicked to the check in onActivityResult.
     */
    private final int REQUEST_CODE_NEW_TASK = 100;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_intelligent_conotrol;
    }

    @Override
    protected void init() {
        initToolbar("车辆管控");
        ARouter.getInstance().inject(this);
        // getDimension returns pixels, so the size is applied with the pixel unit to keep the
        // dimension resource's value.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
        vehicleId = getIntent().getStringExtra("vehicleId");
        initToolbarRight("下发记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntelligentControlActivity.this, ControlRecordActivity.class);
                intent.putExtra("vehicleId", vehicleId);
                startActivity(intent);
            }
        });
        //当前是否有发布的管控模板
        queryPublishedTemplate();
        //查询车辆信息
        queryVehicleInfoList();
    }

    @OnClick(R2.id.btn_new)
    public void onViewClicked(View view) {
        // Ignores clicks until vehicle info has loaded, because the plate number and id passed on
        // come from vehicleInfoBean.
        if (view.getId() == R.id.btn_new && vehicleInfoBean != null) {
            Intent intent = new Intent(this, NewControlTaskActivity.class);
            intent.putExtra("plateNo", vehicleInfoBean.getLicenseplateNo());
            intent.putExtra("vehicleId", vehicleInfoBean.getVehicleId());
            startActivityForResult(intent, REQUEST_CODE_NEW_TASK);
        }
    }

    /**
     * 判断是否有发布的管控模板
     */
    private void queryPublishedTemplate() {
        // Sends orgId, orgType and userId from stored preferences, with type fixed at "1".
        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("orgType", SpValueUtils.getOrgType(this));
        map.put("type", "1");
        map.put("userId", SpValueUtils.getUserId(this));
        ApiObserver<List<ControlTemplateBean>> observer = new ApiObserver<List<ControlTemplateBean>>(this) {
            @Override
            protected void _onNext(List<ControlTemplateBean> controlTemplateBeans) {
                // Shows the button only when at least one published template exists. An empty list
                // hides it with GONE, which also removes its layout space.
                btnNew.setVisibility(controlTemplateBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        ApiFactory.createService(ControlApiService.class, this).queryPublishedTemplate(map)
                .compose(new ApplyUiTransTransformer<List<ControlTemplateBean>>())
                .subscribe(observer);
    }

    private void queryVehicleInfoList() {
        // Wraps the single id in an array because the endpoint takes several ids; only the first
        // returned bean is used.
        String[] vehicleIds = new String[]{vehicleId};
        LoggerUtil.d(TAG, "vehicleId: " + vehicleId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this)
                .queryVehicleInfoList(vehicleIds)
                .compose(new ApplyUiTransTransformer<List<ControlVehicleInfoBean>>())
                .subscribe(new ApiObserver<List<ControlVehicleInfoBean>>(this) {
                    @Override
                    protected void _onNext(List<ControlVehicleInfoBean> controlVehicleInfoBeans) {
                        // A null or empty result leaves vehicleInfoBean and the current screen
                        // unchanged.
                        if (controlVehicleInfoBeans == null || controlVehicleInfoBeans.size() <= 0) {
                            return;
                        }
                        vehicleInfoBean = controlVehicleInfoBeans.get(0);
                        refreshView();
                    }
                });
    }

    private void refreshView() {
        if (vehicleInfoBean == null) {
            return;
        }
        //照片
        imgUrls.clear();
        // attachmentPath holds semicolon-separated URLs. For example, "a.jpg;b.jpg" yields two
        // pages, while an empty path yields none before the fallback below.
        if (!TextUtils.isEmpty(vehicleInfoBean.getAttachmentPath())) {
            imgUrls.addAll(Arrays.asList(vehicleInfoBean.getAttachmentPath().split(";")));
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // A single space entry makes sure there is at least one photo page, so the pager is never
        // empty.
        if (imgUrls.isEmpty()) {
            imgUrls.add(" ");
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            fragmentList.add(PhotoFragment.newInstance(imgUrls.get(i)));
        }
        // A new adapter replaces the old one on each refresh, so a reload rebuilds all pages.
        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        vpPhoto.setAdapter(adapter);

        tvPlateNo.setText(vehicleInfoBean.getLicenseplateNo());
        tvCompany.setText(vehicleInfoBean.getCompanyName());

        String gpsTime = vehicleInfoBean.getGpsTime();
        String userText = "";
        if (!TextUtils.isEmpty(gpsTime)) {
            try {
                Date fromDate = sdf.parse(gpsTime);
                if (fromDate != null) {
                    long duration = System.currentTimeMillis() - fromDate.getTime();
                    // Age text is added only when the fix is at least 24 × 3,600,000 = 86,400,000
                    // ms old. For example, a fix 30 hours old passes 108,000,000 ms to
                    // formatInterval, while one 5 hours old leaves userText empty.
                    if (duration >= 24 * 3600000L) {
                        userText = DateTimeUtil.formatInterval(System.currentTimeMillis() - fromDate.getTime());
                    }
                }
            } catch (ParseException e) {
                // An unparsable time is printed and userText stays empty, so only the raw string
                // is shown.
                e.printStackTrace();
            }
        }

        // Joins the raw time and the age text with two spaces; with no GPS time only the blank
        // separator is shown.
        tvGpsTime.setText(String.format(Locale.CHINESE, "%s  %s", TextUtils.isEmpty(gpsTime) ? "" : gpsTime, userText));
        //定位
        LatLonPoint point = new LatLonPoint(vehicleInfoBean.getLatitude(), vehicleInfoBean.getLongitude());
        // Reverse geocoding is asynchronous. tvPosition is set later in the callback and stays
        // unchanged if the lookup fails.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // Searches within radius 1000 around the point, treating latitude and longitude as GPS
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 1000, GeocodeSearch.GPS);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Drops everything up to and including the first "市" in the formatted address.
                    // If that character is absent, indexOf returns -1 and substring(0) keeps the
                    // whole address.
                    tvPosition.setText(String.format("%s", formatAddress.substring(formatAddress.indexOf("市") + 1)));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(query);

        //指令
        List<InstructionGridViewBean> gridViewBeanList = new ArrayList<>();
        // Each row's label gets a "未" prefix and the off icon when its flag is not 1; the row
        // counts as active only for exactly 1.
        InstructionGridViewBean bean = new InstructionGridViewBean((vehicleInfoBean.getControlStatus() == 1 ? "" : "未") + "管控", vehicleInfoBean.getControlStatus() == 1
                ? R.drawable.icon_control_on : R.drawable.icon_control_off, vehicleInfoBean.getControlStatus() == 1);
        InstructionGridViewBean bean2 = new InstructionGridViewBean((vehicleInfoBean.getIsLock() == 1 ? "" : "未") + "锁车", vehicleInfoBean.getIsLock() == 1
                ? R.drawable.icon_lock_on : R.drawable.icon_lock_off, vehicleInfoBean.getIsLock() == 1);
        InstructionGridViewBean bean3 = new InstructionGridViewBean((vehicleInfoBean.getIsLimitLift() == 1 ? "" : "未") + "限举", vehicleInfoBean.getIsLimitLift() == 1
                ? R.drawable.icon_lift_on : R.drawable.icon_lift_off, vehicleInfoBean.getIsLimitLift() == 1);
        // The speed limit counts as active when the value is above zero. For example, 60 shows the
        // on icon with extra text "60  km/h", while 0 or a negative value shows the off icon.
        InstructionGridViewBean bean4 = new InstructionGridViewBean((vehicleInfoBean.getIsLimitSpeed() <= 0 ? "未" : "") + "限速",
                vehicleInfoBean.getIsLimitSpeed() > 0 ? R.drawable.icon_limit_speed_on : R.drawable.icon_limit_speed_off,
                vehicleInfoBean.getIsLimitSpeed() > 0, vehicleInfoBean.getIsLimitSpeed() + "  km/h");
        // Rows appear in the order lock, speed limit, lift limit, control, not the order in which
        // the beans were built.
        gridViewBeanList.add(bean2);
        gridViewBeanList.add(bean4);
        gridViewBeanList.add(bean3);
        gridViewBeanList.add(bean);
        InstructionGridAdapter gridAdapter = new InstructionGridAdapter(R.layout.item_instruction, gridViewBeanList);
        rcvInstruction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        // The divider is added only on the first refresh, while no adapter is set yet, so reloads
        // do not stack duplicate dividers.
        if (rcvInstruction.getAdapter() == null) {
            rcvInstruction.addItemDecoration(decoration);
        }
        rcvInstruction.setAdapter(gridAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the new-task screen finished with RESULT_OK and returned data. The
        // returned vehicleId replaces the current one before the query runs.
        if (requestCode == REQUEST_CODE_NEW_TASK && resultCode == RESULT_OK && data != null) {
            vehicleId = data.getStringExtra("vehicleId");
            queryVehicleInfoList();
        }
    }

}
