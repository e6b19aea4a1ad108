/*
 * Lets the user pick vehicles bound to a driver and submit the selection. init reads driverId,
 * fetches the bound vehicles and reloads them on pull-to-refresh. Tapping an item's checkbox flips
 * that bean's checked flag in vehicleBeanList, which the adapter shares. The submit button calls
 * downloadVehicle, which collects the checked ids, posts them with driverId as JSON, and closes
 * the screen on success.
 */
package com.bradevik.biz_driver.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.adapter.DriverVehicleAdapter;
import com.bradevik.biz_driver.bean.DriverVehicleBean;
import com.bradevik.biz_driver.bean.SaveDownloadVehicleBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 下发车辆
 */
public class DownloadVehicleActivity extends BaseActivity {

    @BindView(R.id.srl_vehicle)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_vehicle)
    RecyclerView rcvVehicle;

    private DriverVehicleAdapter mAdapter;
    private List<DriverVehicleBean> vehicleBeanList = new ArrayList<>();
    private String driverId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_download_vehicle;
    }

    /**
     * The id check limits the request to the download button among views bound to this handler.
     */
    @OnClick({R.id.btn_download_vehicle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_download_vehicle) {
            downloadVehicle();
        }
    }

    @Override
    protected void init() {
        initToolbar("下发车辆");
        driverId = getIntent().getStringExtra("driverId");
        mAdapter = new DriverVehicleAdapter(R.layout.item_driver_vehicle, vehicleBeanList);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the checkbox child toggles selection. The state lives in the bean, and
                // notifyItemChanged redraws just that row.
                if (view.getId() == R.id.cb_vehicle) {
                    boolean isChecked = vehicleBeanList.get(position).isChecked();
                    vehicleBeanList.get(position).setChecked(!isChecked);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });

        rcvVehicle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(decoration);
        rcvVehicle.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh replaces every bean, so selections made before it go with the old
                // beans.
                queryDriverVehicle();
            }
        });

        queryDriverVehicle();
    }

    private void queryDriverVehicle() {
        ApiObserver<List<DriverVehicleBean>> queryVehicleObs = new ApiObserver<List<DriverVehicleBean>>(this) {
            @Override
            protected void _onNext(List<DriverVehicleBean> list) {
                // Clear then addAll keeps the same list instance that the adapter and
                // getVehicleIds read.
                vehicleBeanList.clear();
                vehicleBeanList.addAll(list);
                mAdapter.setNewData(vehicleBeanList);
                refreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                Toast.makeText(DownloadVehicleActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        };

        ApiFactory.createService(IDriverService.class, DownloadVehicleActivity.this)
                .queryBindVehicles(driverId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(queryVehicleObs);
    }

    private void downloadVehicle() {
        ApiObserver<Response<Void>> downloadObserver = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> response) {
                Toast.makeText(DownloadVehicleActivity.this, "下发成功", Toast.LENGTH_SHORT).show();
                // The screen closes only on success, so after a failure the selection stays for
                // another try.
                finish();
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                // Shows a fixed failure text instead of errorMsg.
                Toast.makeText(DownloadVehicleActivity.this, "下发失败", Toast.LENGTH_SHORT).show();
            }
        };

        SaveDownloadVehicleBean bean = new SaveDownloadVehicleBean();
        bean.setDriverId(driverId);
        // When nothing is checked, the list is empty and is still sent.
        bean.setVehicleId(getVehicleIds());

        Gson gson = new Gson();
        String jsonStr = gson.toJson(bean);
        LoggerUtil.d(TAG, "jsonStr: " + jsonStr);
        // The bean is serialized by Gson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ApiFactory.createService(IDriverService.class, DownloadVehicleActivity.this)
                .downloadVehicle(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(downloadObserver);
    }

    /**
     * Walks vehicleBeanList in order and keeps the ids of checked beans. For example, with three
     * vehicles where the first and third are checked, the result holds the first id then the
     * third.
     */
    private List<String> getVehicleIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < vehicleBeanList.size(); i++) {
            DriverVehicleBean bean = vehicleBeanList.get(i);
            if (bean.isChecked()) {
                ids.add(bean.getVehicleId());
            }
        }

        LoggerUtil.d(TAG, "selected size: " + ids.size());

        return ids;
    }
}
