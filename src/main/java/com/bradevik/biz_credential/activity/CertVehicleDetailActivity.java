/*
 * Shows the vehicles of the companies passed in the intent extra "vehicleList", one row per
 * company through DetailCompanyVehicleAdapter. A count of all their vehicles is shown beside the
 * list. The data comes only from the intent, and no request is made.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.DetailCompanyVehicleAdapter;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 已上报选择车辆的车辆详情
 *
 */

public class CertVehicleDetailActivity extends BaseActivity {
  @BindView(R2.id.rcv_vehicle)
  RecyclerView rcvCompany;
  @BindView(R2.id.tv_count)
  TextView tvCount;
  private DetailCompanyVehicleAdapter mAdapter;
  private ArrayList<CertDetailBean.CompanyVehicleListBean> vehicleListBeanList = new ArrayList<>();

  @Override
  protected int getContentViewId() {
    return R.layout.activity_declare_vehicle_detail;
  }

  @Override
  protected void init() {
    initToolbar("车辆详情");
    vehicleListBeanList = getIntent().getParcelableArrayListExtra("vehicleList");

    mAdapter = new DetailCompanyVehicleAdapter(R.layout.item_detail_company_vehicle, vehicleListBeanList);

    rcvCompany.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
    rcvCompany.addItemDecoration(divider);

    rcvCompany.setAdapter(mAdapter);

    // The total counts vehicles, not companies: each company's vehicle list size is added, and a
    // company with a null list adds 0. For example, lists of 3, null and 2 give "共5辆".
    int count = 0;
    for (int i = 0; i < vehicleListBeanList.size(); i++) {
      if (vehicleListBeanList.get(i).getVehicleList() != null) {
        count += vehicleListBeanList.get(i).getVehicleList().size();
      }
    }
    // Locale.CHINESE fixes the locale used to format the count.
    tvCount.setText(String.format(Locale.CHINESE, "共%d辆", count));
  }
}
