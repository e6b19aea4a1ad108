/*
 * Shows the operation record of one report as two side-by-side lists, the state before and the
 * state after. init reads the report and operation ids from the Intent, wires two adapters and
 * RecyclerViews, then calls queryOperateRecord once. When the response arrives, each component
 * entry is tagged with a view type from its compCode. The same component list and route plan then
 * go to both adapters. The previous adapter gets the historical vehicle list and the after adapter
 * gets the current one.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportOperateRecordAfterAdapter;
import com.bradevik.biz_report.adapter.ReportOperateRecordPreviousAdapter;
import com.bradevik.biz_report.bean.ReportOperateRecordBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作记录activity
 */
public class ReportOperateRecordActivity extends BaseActivity {
    @BindView(R2.id.rcv_previous)
    RecyclerView rcvPrevious;
    @BindView(R2.id.rcv_after)
    RecyclerView rcvAfter;

    /**
     * Renders the "before" column; it is given the historical vehicle list.
     */
    private ReportOperateRecordPreviousAdapter previousAdapter;
    /**
     * Renders the "after" column; it is given the current vehicle list.
     */
    private ReportOperateRecordAfterAdapter afterAdapter;
    private String reportOperateId = "";
    private String reportId = "";
    /**
     * Replaced by the server's list in _onNext, and that single list object is then shared by both
     * adapters.
     */
    private List<ReportOperateRecordBean.ComponentInstanceHistoryListBean> reportInstanceList = new ArrayList<>();
    /**
     * Stays null until the response arrives, so both adapters are built with a null route plan and
     * receive the real one through a setter.
     */
    private ReportOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean;
    private List<String> reportBriefVehicleHistoryList = new ArrayList<>();
    private List<String> reportBriefVehicleList = new ArrayList<>();
    private ReportOperateRecordBean operateRecordBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_operate_record;
    }

    @Override
    protected void init() {
        initToolbar("操作记录");
        // getStringExtra returns null when the extra is absent, which overwrites the empty-string
        // default.
        reportOperateId = getIntent().getStringExtra("reportOperateId");
        reportId = getIntent().getStringExtra("reportId");
        // Both adapters start on the same empty list; data only appears after queryOperateRecord
        // calls setNewData.
        previousAdapter = new ReportOperateRecordPreviousAdapter(reportInstanceList, routePlanHistoryEntityBean, reportBriefVehicleHistoryList);
        afterAdapter = new ReportOperateRecordAfterAdapter(reportInstanceList, routePlanHistoryEntityBean, reportBriefVehicleList);

        // One decoration instance is added to both lists, so changing its drawable changes both
        // dividers.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray_bold));

        rcvPrevious.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvPrevious.addItemDecoration(divider);
        rcvAfter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAfter.addItemDecoration(divider);

        rcvPrevious.setAdapter(previousAdapter);
        rcvAfter.setAdapter(afterAdapter);

        // Runs last so the adapters exist before the asynchronous callback uses them.
        queryOperateRecord();
    }

    //查询操作记录
    private void queryOperateRecord() {
        // Sends reportId and reportOperateId, in that order, to the service.
        ApiFactory.createService(ReportApiService.class, this)
                .queryOperateRecord(reportId, reportOperateId)
                .compose(new ApplyUiTransTransformer<ReportOperateRecordBean>())
                .subscribe(new ApiObserver<ReportOperateRecordBean>(this) {
                    @Override
                    protected void _onNext(ReportOperateRecordBean value) {
                        operateRecordBean = value;
                        reportInstanceList = value.getComponentInstanceHistoryList();
                        // Tags entries in place before handing the list to the adapters, so the
                        // view types are set by the time setNewData runs. An entry whose compCode
                        // matches no case keeps its existing item type.
                        for (int i = 0; i < reportInstanceList.size(); i++) {
                            switch (reportInstanceList.get(i).getCompCode()) {
                                // Every scalar field listed down to reportCount falls through to
                                // the same simple text row type.
                                case "schedulingcertNo"://调度证号
                                case "constructionSite"://工地 ,基坑
                                case "earthSite":
                                case "schedulingDate"://调度日期
                                case "reportexpiredDate"://申报截止日期
                                case "certexpiredDate"://证号失效日期
                                case "needCount"://计划车次
                                case "reportCount"://申报车次
                                    reportInstanceList.get(i).setItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.SIMPLE_INFO);
                                    break;
                                case "routePlan"://报备行车路线
                                    reportInstanceList.get(i).setItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.ROUTE_INFO);
                                    break;
                                case "reportVehicle"://申报车辆简要信息
                                    reportInstanceList.get(i).setItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.VEHICLE_INFO);
                                    break;
                            }
                        }

                        // Read from the stored bean, which is the same object as value.
                        routePlanHistoryEntityBean = operateRecordBean.getRoutePlanHistoryEntity();

                        reportBriefVehicleHistoryList = operateRecordBean.getReportBriefVehicleHistoryList();
                        reportBriefVehicleList = operateRecordBean.getReportBriefVehicleList();

                        // Both adapters receive the identical list instance; the two columns
                        // differ only in which vehicle list each is given.
                        previousAdapter.setNewData(reportInstanceList);
                        previousAdapter.setRoutePlanHistoryEntityBean(routePlanHistoryEntityBean);
                        previousAdapter.setReportBriefVehicleHistoryList(reportBriefVehicleHistoryList);
                        afterAdapter.setNewData(reportInstanceList);
                        afterAdapter.setRoutePlanHistoryEntityBean(routePlanHistoryEntityBean);
                        afterAdapter.setReportBriefVehicleList(reportBriefVehicleList);
                    }

                });

    }
}
