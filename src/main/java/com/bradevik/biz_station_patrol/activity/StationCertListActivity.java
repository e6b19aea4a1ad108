/*
 * Shows the certificates of either a site (infoType 0) or a vehicle (any other infoType), chosen
 * by the extras the screen is started with. init reads the extras, builds the list and fetches the
 * matching data. Each response stores the bean, fills the header with a name, the
 * valid-certificate count and a status or company, and hands the certificate list to the adapter.
 * Tapping a certificate opens the credentials detail screen for result with request code 100. An
 * OK result from that screen fetches the same data again, so the list reflects any changes.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.adapter.StationCertAdapter;
import com.bradevik.biz_station_patrol.bean.StationCertBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StationCertListActivity extends BaseActivity {

    @BindView(R2.id.rcv_cert)
    RecyclerView rcvCert;
    @BindView(R2.id.tv_title)
    TextView tvTittle;
    @BindView(R2.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R2.id.tv_cert_count)
    TextView tvCertCount;
    private StationCertAdapter mAdapter;
    private List<StationCertBean.SiteCertDTOBean> certBeanList = new ArrayList<>();
    /**
     * type and siteId are the two query parameters of the site request.
     */
    private String type;
    private String siteId;
    /**
     * Holds the last response. The header methods read it, so it must be assigned before
     * updateView or updateView2 runs, as both _onNext handlers do.
     */
    private StationCertBean certBean;
    private String vehicleId;

    //0 是 工地和土场
    //1 是 车辆
    private int infoType = 0;
    /**
     * companyName and plateNo come only from extras and feed the vehicle header.
     */
    private String companyName;
    private String plateNo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_cert_list;
    }



    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar).statusBarDarkFont(true, 0.4f).init();

        type = getIntent().getStringExtra("type");
        siteId = getIntent().getStringExtra("siteId");
        vehicleId = getIntent().getStringExtra("vehicleId");
        plateNo = getIntent().getStringExtra("plateNo");
        infoType = getIntent().getIntExtra("infoType", 0);
        companyName = getIntent().getStringExtra("companyName");

        mAdapter = new StationCertAdapter(R.layout.item_station_cert, certBeanList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LoggerUtil.d(TAG, "OnItemClick: " + position);
            // _onNext assigns getSiteCertDTO before testing it, so this field can be null while
            // the adapter still shows earlier rows. In that case a tap does nothing.
            if (certBeanList != null) {
                String certId = certBeanList.get(position).getId();
                ARouter.getInstance().build("/biz_credentials/detail_activity")
                        .withString("certId", certId)
                        .withInt("approveType", 1)
                        .withBoolean("isFromStation", true)
                        .navigation(this, 100);
            }
        });

        DividerItemDecoration mDivider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvCert.addItemDecoration(mDivider);
        rcvCert.setLayoutManager(new LinearLayoutManager(this));
        rcvCert.setAdapter(mAdapter);

        if (infoType == 0) {
            fetchStationCert();
        } else {
            fetchVehicleCert();
        }
    }

    private void fetchVehicleCert() {
        // A missing vehicle id returns before the progress dialog is shown, so nothing is
        // requested or displayed.
        if (vehicleId == null){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", vehicleId);

        ApiObserver<StationCertBean> vehicleCertObserver = new ApiObserver<StationCertBean>(this) {
            @Override
            protected void _onNext(StationCertBean data) {
                certBean = data;
                if (certBean != null) {
                    updateView2();
                    certBeanList = certBean.getSiteCertDTO();
                    if (certBeanList != null) {
                        mAdapter.setNewData(certBeanList);
                    }
                }
            }
        };

        ProgressDialogUtil.showProgressDialog(this, true);

        ApiFactory.createService(StationAPiService.class, this)
                .searchVehicleCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(vehicleCertObserver);
    }

    @SuppressWarnings("ConstantConditions")
    private void updateView2() {
        // Vehicle header: the plate number (empty when absent), the valid-certificate count, and
        // the company name in the status slot.
        tvTittle.setText(plateNo == null ? "" : plateNo);
        // Locale.CHINA fixes how the number is formatted; for example, a count of 3 shows "3个".
        tvCertCount.setText(String.format(Locale.CHINA, "%d个", certBean.getValidCertCounts()));
        tvWorkStatus.setText(companyName);
    }

    private void fetchStationCert() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("type", type);

        ApiObserver<StationCertBean> stationCertObserver = new ApiObserver<StationCertBean>(this) {
            @Override
            protected void _onNext(StationCertBean data) {
                certBean = data;
                if (certBean != null) {
                    updateView();
                    certBeanList = certBean.getSiteCertDTO();
                    if (certBeanList != null) {
                        mAdapter.setNewData(certBeanList);
                    }
                }
            }
        };

        ProgressDialogUtil.showProgressDialog(this, true);

        ApiFactory.createService(StationAPiService.class, this)
                .searchSiteCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(stationCertObserver);
    }

    private void updateView() {
        tvTittle.setText(certBean.getSiteName() == null ? "" : certBean.getSiteName());
        tvCertCount.setText(String.format(Locale.CHINA, "%d个", certBean.getValidCertCounts()));
        String statusDesc = "";
        // Maps the numeric status to a label; for example, 2 gives "施工中". Any value outside 1 to 3
        // leaves the status text empty.
        switch (certBean.getExpired()) {

            case 1:
                //Expired	工地状态 1-未开工 2-施工中 3-已停工
                statusDesc = "未开工";
                break;
            case 2:
                statusDesc = "施工中";
                break;
            case 3:
                statusDesc = "已停工";
                break;
            default:
                break;
        }
        tvWorkStatus.setText(statusDesc);

    }

    @OnClick(R2.id.imv_left_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the screen started with code 100 reloads. The reload checks
        // infoType again, so it calls the same endpoint as the first load.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (infoType == 0) {
                fetchStationCert();
            } else {
                fetchVehicleCert();
            }
        }
    }


}
