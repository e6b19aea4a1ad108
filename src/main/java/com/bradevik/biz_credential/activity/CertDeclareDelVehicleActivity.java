/*
 * Lets a user review, company by company, the vehicles chosen for a credential application and add
 * more. The companies with their vehicles arrive in the intent and are shown through an adapter.
 * The toolbar's add action opens CertDeclareVehicleActivity with the current vehicle ids and
 * filters, and its result is merged into the same list by company id. Confirm flattens every
 * company's vehicles into one list and returns it, along with the company list and the incoming
 * position.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.DeclareDelCompanyAdapter;
import com.bradevik.biz_credential.bean.CertEditTemplateBean.DeclareListBean;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CertDeclareDelVehicleActivity extends BaseActivity {
  @BindView(R2.id.rcv)
  RecyclerView rcv;
  @BindView(R2.id.toolbar_righttxt)
  TextView tvRight;

  private DeclareDelCompanyAdapter mAdapter;
  /**
   * Defaults to -1 when the extra is absent, and is passed through unchanged to the picker and to
   * the result.
   */
  private int position = -1;
  private ArrayList<DeclareListBean> declareBeanList = new ArrayList<>();
  private ArrayList<CertVehicleBean> selectedBeanList = new ArrayList<>();
  private String vehicleTypes;
  private String vehicleExcludeRange;
  private String companyId;
  private String vehicleIds;

  /**
   * 获取activity布局id
   *
   * @return activity布局id
   */
  @Override
  protected int getContentViewId() {
    return R.layout.activity_cert_declare_del_vehicle;
  }

  /**
   * 页面初始化方法
   */
  @Override
  protected void init() {
    initToolbar("车辆审批");
    tvRight.setTextColor(getResources().getColor(R.color.blue));
    tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12));
    initToolbarRight("添加车辆", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(CertDeclareDelVehicleActivity.this, CertDeclareVehicleActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("vehicleTypeId", vehicleTypes);
        intent.putExtra("vehicleExcludeRange", vehicleExcludeRange);
        intent.putExtra("companyId", companyId);
        // Ids are gathered from the list at click time, so vehicles merged in from earlier picks
        // are included.
        intent.putExtra("vehicleIds", getVehicleIds());
        intent.putExtra("isFromDel", true);
        // 1001 is the only request code onActivityResult accepts.
        startActivityForResult(intent, 1001);
      }
    });

    declareBeanList = getIntent().getParcelableArrayListExtra("declareBeanList");
    position = getIntent().getIntExtra("position", -1);
    companyId = getIntent().getStringExtra("companyId");
    vehicleIds = getIntent().getStringExtra("vehicleIds");
    vehicleTypes = getIntent().getStringExtra("vehicleTypeId");
    vehicleExcludeRange = getIntent().getStringExtra("vehicleExcludeRange");
    mAdapter = new DeclareDelCompanyAdapter(R.layout.item_declare_del_company, declareBeanList);
    rcv.setLayoutManager(new LinearLayoutManager(this));
    rcv.setAdapter(mAdapter);
  }

  /**
   * 拼接当前列表中所有车辆的id
   *
   * @return 以逗号分隔的车辆ids
   */
  private String getVehicleIds() {
    // Companies with null or empty vehicle lists are skipped; the first id starts the builder and
    // each later one gets a comma first. E.g. A{v1,v2}, B{none}, C{v3} gives "v1,v2,v3", and a
    // list with no vehicles gives "".
    StringBuilder sb = new StringBuilder();
    for (DeclareListBean declareBean : declareBeanList) {
      if (declareBean.getVehicleList() == null || declareBean.getVehicleList().size() <= 0) {
        continue;
      }
      for (int i = 0; i < declareBean.getVehicleList().size(); i++) {
        DeclareListBean.VehicleListBean vehicle = declareBean.getVehicleList().get(i);
        if (TextUtils.isEmpty(sb.toString())) {
          sb = new StringBuilder(vehicle.getId());
        } else {
          sb.append(",");
          sb.append(vehicle.getId());
        }
      }
    }
    return sb.toString();
  }

  @OnClick({R2.id.btn_confirm})
  public void OnViewClicked(View view) {
    if (view.getId() == R.id.btn_confirm) {
      //1. 整合已选择的车辆信息
      addUpVehicles();
      //2. 跳回添加申请页面
      Intent intent = new Intent(this, AddCredentialActivity.class);
      // The flat list and the edited company list are both returned, and position echoes the value
      // received in init.
      intent.putParcelableArrayListExtra("selectedBeanList", selectedBeanList);
      intent.putParcelableArrayListExtra("declareBeanList", declareBeanList);
      intent.putExtra("position", position);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  /**
   * 将已选择的车辆信息整合
   */
  private void addUpVehicles() {
    // Cleared first so a repeated confirm does not duplicate vehicles.
    selectedBeanList.clear();
    for (DeclareListBean declareBean : declareBeanList) {
      if (declareBean.getVehicleList() == null || declareBean.getVehicleList().size() <= 0) {
        continue;
      }
      for (DeclareListBean.VehicleListBean vehicle : declareBean.getVehicleList()) {
        CertVehicleBean bean = new CertVehicleBean();
        bean.setId(vehicle.getId());
        // The plate number becomes the bean's name, while id and flag are copied as they are.
        bean.setName(vehicle.getLicenseplateNo());
        bean.setFlag(vehicle.getFlag());
        selectedBeanList.add(bean);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks, other request codes and results without data leave the list untouched.
    if (resultCode != RESULT_OK || requestCode != 1001 || data == null) {
      return;
    }

    List<DeclareListBean> newDeclareList = data.getParcelableArrayListExtra("selectedDeclareList");
    refreshList(newDeclareList);
  }

  /**
   * Merges by company id. A matching company keeps its place and has its vehicles replaced by the
   * new ones, or, if its list is null, the whole bean is swapped for the new one. Unmatched
   * companies are appended. E.g. [A{v1}, B{null}] merged with [A{v2,v3}, B{v5}, C{v4}] gives
   * [A{v2,v3}, B{v5}, C{v4}].
   */
  private void refreshList(List<DeclareListBean> newDeclareList) {
    for (DeclareListBean newDeclareBean : newDeclareList) {
      boolean isExist = false;
      for (DeclareListBean declareBean : declareBeanList) {
        if (TextUtils.equals(declareBean.getId(), newDeclareBean.getId())) {
          isExist = true;
          if (declareBean.getVehicleList() == null) {
            // ArrayList.set does not change the list's structure, so the enclosing for-each can
            // keep going.
            declareBeanList.set(declareBeanList.indexOf(declareBean), newDeclareBean);
            continue;
          }
          declareBean.getVehicleList().clear();
          declareBean.getVehicleList().addAll(newDeclareBean.getVehicleList());
        }
      }

      if (!isExist) {
        declareBeanList.add(newDeclareBean);
      }
    }

    mAdapter.setNewData(declareBeanList);
  }
}
