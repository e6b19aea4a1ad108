/*
 * Shows the operation record of one letter as two vertical lists, one for the earlier state and
 * one for the later state, fetched by the certOperateId passed in the intent. init builds both
 * adapters over empty lists, sets up the RecyclerViews and starts the request. The response
 * callback gives each history node a display type. It then pushes the same node list, the route
 * plan history and either the old or the current vehicle lists into the matching adapter through
 * its setters. The fields keep the latest response, so both adapters read one shared node list.
 */
package com.bradevik.biz_credential.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CertOperateRecordAfterAdapter;
import com.bradevik.biz_credential.adapter.CertOperateRecordPreviousAdapter;
import com.bradevik.biz_credential.bean.CertOperateRecordBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 函件操作记录
 *
 */

public class CertOperateRecordActivity extends BaseActivity {
  @BindView(R2.id.rcv_previous)
  RecyclerView rcvPrevious;
  @BindView(R2.id.rcv_after)
  RecyclerView rcvAfter;
  private CertOperateRecordPreviousAdapter previousAdapter;
  private CertOperateRecordAfterAdapter afterAdapter;
  /**
   * Overwritten in init by the intent extra "certOperateId"; the empty default only lasts until
   * then.
   */
  private String certOperateId = "";
  private List<CertOperateRecordBean.CertInstanceHistoryListBean> certInstanceList = new ArrayList<>();
  /**
   * Unlike the other lists this starts null, so afterAdapter is built without vehicle data until
   * the response arrives.
   */
  private List<CertOperateRecordBean.DeclareVehicleBean> declareVehicleList;
  private List<CertOperateRecordBean.CompanyVehicleListBean> companyVehicleListBeanList = new ArrayList<>();
  private List<CertOperateRecordBean.DeclareVehicleBean> oldDeclareVehicleList = new ArrayList<>();
  private List<CertOperateRecordBean.OldCompanyVehicleListBean> oldCompanyVehicleListBeanList = new ArrayList<>();
  private CertOperateRecordBean operateRecordBean;
  private CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean;


  @Override
  protected int getContentViewId() {
    return R.layout.activity_cert_operate_record;
  }

  @Override
  protected void init() {
    initToolbar("操作记录");
    certOperateId = getIntent().getStringExtra("certOperateId");

    // The adapters keep the references passed here, and reassigning these fields later does not
    // reach them. That is why the response handler calls each adapter's setters instead.
    previousAdapter = new CertOperateRecordPreviousAdapter(certInstanceList, routePlanHistoryEntityBean, oldDeclareVehicleList, oldCompanyVehicleListBeanList);
    afterAdapter = new CertOperateRecordAfterAdapter(certInstanceList, routePlanHistoryEntityBean, declareVehicleList, companyVehicleListBeanList);

    // One divider instance is shared by both lists, so they look the same.
    DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray_bold));

    rcvPrevious.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rcvPrevious.addItemDecoration(divider);

    rcvAfter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rcvAfter.addItemDecoration(divider);

    rcvPrevious.setAdapter(previousAdapter);
    rcvAfter.setAdapter(afterAdapter);
    // Started last, so both RecyclerViews already have their adapters when the response is
    // delivered.
    queryOperateRecord();
  }

  private void queryOperateRecord() {
    ApiFactory.createService(CertApiService.class, this).queryOperateRecord(certOperateId)
        .compose(new ApplyUiTransTransformer<>()).subscribe(new ApiObserver<CertOperateRecordBean>(this) {
      @Override
      protected void _onNext(CertOperateRecordBean bean) {
        operateRecordBean = bean;

        certInstanceList = operateRecordBean.getCertInstanceHistoryList();

        // The item type is chosen from compCode first; a code not listed in the switch leaves the
        // node's existing type unchanged.
        for (int i = 0; i < certInstanceList.size(); i++) {
          CertOperateRecordBean.CertInstanceHistoryListBean node = certInstanceList.get(i);
          switch (node.getCompCode()) {
            case "declareConstructionSite":
            case "declareEarthSite":
            case "declareCompany":
            case "expiredDate":
            case "certNo":
            case "trivelTime":
            case "forbiddenTime":
            case "projectReason":
            case "delayReport":
              node.setItemType(CertOperateRecordBean.CertInstanceHistoryListBean.SIMPLE_INFO);
              break;
            case "declareVehicle":
            case "secondedVehicle":
              node.setItemType(CertOperateRecordBean.CertInstanceHistoryListBean.VEHICLE_INFO);
              break;
            case "routePlan":
            case "drawRoute":
              node.setItemType(CertOperateRecordBean.CertInstanceHistoryListBean.ROUTE_INFO);
              break;
            case "unearthedReport":
            case "demandReport":
            case "disposalPlan":
            case "siteExcavationPhotos":
            case "wasteTransPermit":
            case "proofOfAcceptance":
            case "cleaningResponsibility":
            case "carriageAgreement":
              node.setItemType(CertOperateRecordBean.CertInstanceHistoryListBean.ATTACH_INFO);
              break;
          }

          // Checked after the switch, so type "9" or "1" overrides the compCode choice. For
          // example, compCode "declareVehicle" with type "1" ends as SIMPLE_INFO, not
          // VEHICLE_INFO.
          if (TextUtils.equals(node.getType(), "9") || TextUtils.equals(node.getType(), "1")) {
            node.setItemType(CertOperateRecordBean.CertInstanceHistoryListBean.SIMPLE_INFO);
          }
          // Type "5" likewise forces ATTACH_INFO, and as the last check it wins over both earlier
          // choices.
          if (TextUtils.equals(node.getType(), "5")) {
            node.setItemType(CertOperateRecordBean.CertInstanceHistoryListBean.ATTACH_INFO);
          }
        }

        routePlanHistoryEntityBean = operateRecordBean.getRoutePlanHistoryEntity();
        oldDeclareVehicleList = operateRecordBean.getOldDeclareList();
        oldCompanyVehicleListBeanList = operateRecordBean.getOldCompanyVehicleList();
        declareVehicleList = operateRecordBean.getDeclareList();
        companyVehicleListBeanList = operateRecordBean.getCompanyVehicleList();

        // Both adapters get the same typed node list: the previous adapter pairs it with the old
        // vehicle lists, and the after adapter with the current ones.
        previousAdapter.setNewData(certInstanceList);
        previousAdapter.setOldDeclareVehicleList(oldDeclareVehicleList);
        previousAdapter.setOldCompanyVehicleList(oldCompanyVehicleListBeanList);
        previousAdapter.setRoutePlanHistoryEntity(routePlanHistoryEntityBean);

        afterAdapter.setNewData(certInstanceList);
        afterAdapter.setRoutePlanHistoryEntityBean(routePlanHistoryEntityBean);
        afterAdapter.setDeclareVehicleList(declareVehicleList);
        afterAdapter.setCompanyVehicleList(companyVehicleListBeanList);

      }
    });
  }
}
