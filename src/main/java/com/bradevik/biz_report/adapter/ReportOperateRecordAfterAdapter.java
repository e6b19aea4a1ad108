/*
 * Renders the component instances of one historical operation record as a multi-type list of plain
 * text values, a route plan and a vehicle grid. The route history bean and the vehicle string list
 * are held on the adapter and shared by every route or vehicle row. Their setters do not call
 * notifyDataSetChanged, so the caller must refresh the list after changing them. Simple and
 * vehicle rows expand and collapse on tap and swap their arrow icon. The route row copies the
 * history bean into a RoutePlanBean to open the route preview.
 */
package com.bradevik.biz_report.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.activity.PreviewRecordRouteActivity;
import com.bradevik.biz_report.bean.ReportDetailBean;
import com.bradevik.biz_report.bean.ReportOperateRecordBean;
import com.bradevik.biz_report.bean.ReportRecordRouteViewBean;

import java.util.ArrayList;
import java.util.List;

public class ReportOperateRecordAfterAdapter extends BaseMultiItemQuickAdapter<ReportOperateRecordBean.ComponentInstanceHistoryListBean, BaseViewHolder> {
    /**
     * When null, the route row shows empty start and end values and gets no detail link.
     */
    private ReportOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean;

    public void setRoutePlanHistoryEntityBean(ReportOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean) {
        this.routePlanHistoryEntityBean = routePlanHistoryEntityBean;
    }

    /**
     * Replaces the list without rebinding; rows already shown keep their old grid until the
     * adapter is refreshed.
     */
    public void setReportBriefVehicleList(List<String> reportBriefVehicleList) {
        this.reportBriefVehicleList = reportBriefVehicleList;
    }

    /**
     * Handed as-is to RecordVehicleGridAdapter for every vehicle row.
     */
    private List<String> reportBriefVehicleList;
    public ReportOperateRecordAfterAdapter(List<ReportOperateRecordBean.ComponentInstanceHistoryListBean> data,
                                           ReportOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean,
                                           List<String> reportBriefVehicleList) {
        super(data);
        this.reportBriefVehicleList = reportBriefVehicleList;
        this.routePlanHistoryEntityBean = routePlanHistoryEntityBean;
        // Only these three types have layouts here.
        addItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.SIMPLE_INFO, R.layout.item_report_operate_record_simple_info);
        addItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.ROUTE_INFO, R.layout.item_report_operate_record_route_plan);
        addItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.VEHICLE_INFO, R.layout.item_report_operate_record_vehicle_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportOperateRecordBean.ComponentInstanceHistoryListBean item) {
        // Set before the switch, so every layout bound here gets its title in tv_option.
        helper.setText(R.id.tv_option, item.getCompName());
        switch (helper.getItemViewType()) {
            case ReportOperateRecordBean.ComponentInstanceHistoryListBean.SIMPLE_INFO:
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Visibility is read at tap time: a visible value is hidden and the arrow
                        // points down; a hidden one is shown and the arrow points up.
                        boolean isShow = helper.getView(R.id.tv_option_value).getVisibility() == View.VISIBLE;
                        helper.setGone(R.id.tv_option_value, !isShow);
                        helper.setImageResource(R.id.imv_right, isShow ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });
                helper.setText(R.id.tv_option_value, item.getValueName());
                break;
            case ReportOperateRecordBean.ComponentInstanceHistoryListBean.ROUTE_INFO:
                RecyclerView rcvRecordRoute = helper.getView(R.id.rcv_route_plan);
                // The list always has exactly two entries, start then end, and both values are
                // empty when no history bean is set.
                List<ReportRecordRouteViewBean> routeViewList = new ArrayList<>();
                ReportRecordRouteViewBean operateRecordStartRouteAllot = new ReportRecordRouteViewBean();
                operateRecordStartRouteAllot.setWayPoint("起点");
                operateRecordStartRouteAllot.setWayPointValue(routePlanHistoryEntityBean != null ? routePlanHistoryEntityBean.getStartPointName() : "");
                ReportRecordRouteViewBean operateRecordEndRouteAllot = new ReportRecordRouteViewBean();
                operateRecordEndRouteAllot.setWayPoint("终点");
                operateRecordEndRouteAllot.setWayPointValue(routePlanHistoryEntityBean != null ? routePlanHistoryEntityBean.getEndPointName() : "");
                routeViewList.add(operateRecordStartRouteAllot);
                routeViewList.add(operateRecordEndRouteAllot);
                ReportRecordRouteAdapter adapter = new ReportRecordRouteAdapter(R.layout.item_report_record_route, routeViewList);
                rcvRecordRoute.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rcvRecordRoute.setAdapter(adapter);
                // Only with a history bean does the value become a blue tappable link.
                if (routePlanHistoryEntityBean != null) {
                    helper.setText(R.id.tv_option_value, "查看线路详情 >");
                    helper.setTextColor(R.id.tv_option_value, mContext.getResources().getColor(R.color.blue));
                    helper.getView(R.id.tv_option_value).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The field is checked again at tap time because the setter can
                            // replace it after binding. With no line points the toast is "没有线路规划";
                            // with points but a missing start or end name it is "无线路规划".
                            if (routePlanHistoryEntityBean != null && !TextUtils.isEmpty(routePlanHistoryEntityBean.getLinePoints())) {
                                Intent intent = new Intent(mContext, PreviewRecordRouteActivity.class);
                                // The preview activity takes a RoutePlanBean under "linebean", so
                                // the history fields are copied over one by one.
                                ReportDetailBean.RoutePlanBean routePlanBean = new ReportDetailBean.RoutePlanBean();
                                routePlanBean.setCertId(routePlanHistoryEntityBean.getCertId());
                                routePlanBean.setId(routePlanHistoryEntityBean.getId());
                                routePlanBean.setLinePoints(routePlanHistoryEntityBean.getLinePoints());
                                routePlanBean.setLineWidthValue(routePlanHistoryEntityBean.getLineWidthValue());
                                routePlanBean.setName(routePlanHistoryEntityBean.getName());
                                routePlanBean.setRouteRoadName(routePlanHistoryEntityBean.getRouteRoadName());
                                routePlanBean.setSpeedLimitValue(routePlanHistoryEntityBean.getSpeedLimitValue());
                                routePlanBean.setWayPoint(routePlanHistoryEntityBean.getWayPoint());
                                routePlanBean.setWayPointNames(routePlanHistoryEntityBean.getWayPointNames());
                                routePlanBean.setStartPointLocation(routePlanHistoryEntityBean.getStartPointLocation());
                                routePlanBean.setEndPointLocation(routePlanHistoryEntityBean.getEndPointLocation());
                                routePlanBean.setStartPointName(routePlanHistoryEntityBean.getStartPointName());
                                routePlanBean.setEndPointName(routePlanHistoryEntityBean.getEndPointName());
                                if (!TextUtils.isEmpty(routePlanHistoryEntityBean.getStartPointName()) && !TextUtils.isEmpty(routePlanHistoryEntityBean.getEndPointName())) {
                                    intent.putExtra("linebean", routePlanBean);
                                    mContext.startActivity(intent);
                                }else {
                                    Toast.makeText(mContext, "无线路规划", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // Route rows do not expand or collapse, so their arrow is hidden.
                helper.setGone(R.id.imv_right, false);
                break;
            case ReportOperateRecordBean.ComponentInstanceHistoryListBean.VEHICLE_INFO:
                RecyclerView rcvRecordVehicle = helper.getView(R.id.rcv_vehicles);
                // Recorded vehicles are laid out four per row.
                rcvRecordVehicle.setLayoutManager(new GridLayoutManager(mContext, 4));
                RecordVehicleGridAdapter gridAdapter = new RecordVehicleGridAdapter(R.layout.item_grid_vehicle, reportBriefVehicleList);
                rcvRecordVehicle.setAdapter(gridAdapter);
                // Tapping the header shows or hides the vehicle grid the same way simple rows
                // toggle their value.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isShow = helper.getView(R.id.rcv_vehicles).getVisibility() == View.VISIBLE;
                        helper.setGone(R.id.rcv_vehicles, !isShow);
                        helper.setImageResource(R.id.imv_right, isShow ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });
                break;
        }

    }


}
