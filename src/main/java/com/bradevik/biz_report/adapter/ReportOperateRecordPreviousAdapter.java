/*
 * Binds the rows of an operation-record history list. Each ComponentInstanceHistoryListBean row
 * shows its component name, then uses one of three layouts chosen by its item type. Simple rows
 * show the previous value under a header that expands and collapses on tap. Route rows build a
 * nested two-row list of the old start and end points from the shared route-plan history bean, and
 * their link opens PreviewRecordRouteActivity with the old route. Vehicle rows show the shared
 * vehicle-history strings in a four-column grid that also toggles on tap. The route bean and
 * vehicle list belong to the adapter, not to an item, so every route or vehicle row reads the same
 * values.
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

public class ReportOperateRecordPreviousAdapter extends BaseMultiItemQuickAdapter<ReportOperateRecordBean.ComponentInstanceHistoryListBean, BaseViewHolder> {

    /**
     * Route-plan history shared by every ROUTE_INFO row. It may be null: then start and end show
     * empty text and no detail link text or click listener is set in convert.
     */
    private ReportOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean;

    /**
     * Strings handed to the grid adapter of each VEHICLE_INFO row when that row is bound.
     */
    private List<String> reportBriefVehicleHistoryList;

    /**
     * Only stores the bean and does not refresh rows, so rows already on screen change only when
     * they are next bound.
     */
    public void setRoutePlanHistoryEntityBean(ReportOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean) {
        this.routePlanHistoryEntityBean = routePlanHistoryEntityBean;
    }

    /**
     * Stores the list without notifying, so visible vehicle grids keep the list they were built
     * with until rebound.
     */
    public void setReportBriefVehicleHistoryList(List<String> reportBriefVehicleHistoryList) {
        this.reportBriefVehicleHistoryList = reportBriefVehicleHistoryList;
    }

    public ReportOperateRecordPreviousAdapter(
            List<ReportOperateRecordBean.ComponentInstanceHistoryListBean> data,
            ReportOperateRecordBean.RoutePlanHistoryEntityBean mRoutePlanHistoryEntityBean,
            List<String> reportBriefVehicleHistoryList) {
        super(data);
        this.routePlanHistoryEntityBean = mRoutePlanHistoryEntityBean;
        this.reportBriefVehicleHistoryList = reportBriefVehicleHistoryList;
        // Registers a layout for each of the three item types; convert's switch handles these same
        // constants, and any other type only gets its tv_option text.
        addItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.SIMPLE_INFO, R.layout.item_report_operate_record_simple_info);
        addItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.ROUTE_INFO, R.layout.item_report_operate_record_route_plan);
        addItemType(ReportOperateRecordBean.ComponentInstanceHistoryListBean.VEHICLE_INFO, R.layout.item_report_operate_record_vehicle_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportOperateRecordBean.ComponentInstanceHistoryListBean item) {
        // Runs before the switch, so every registered layout must contain tv_option.
        holder.setText(R.id.tv_option, item.getCompName());
        switch (holder.getItemViewType()) {
            case ReportOperateRecordBean.ComponentInstanceHistoryListBean.SIMPLE_INFO:
                // Toggle: show is the current visibility, and setGone(id, !show) flips it because
                // setGone shows the view when passed true. Example: the value is visible, so show
                // is true; it becomes gone and the arrow turns down.
                holder.getView(R.id.cons_option).setOnClickListener(view -> {
                    boolean show = holder.getView(R.id.tv_option_value).getVisibility() == View.VISIBLE;
                    holder.setGone(R.id.tv_option_value, !show);
                    holder.setImageResource(R.id.imv_right,
                            (show ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up));
                });
                holder.setText(R.id.tv_option_value, item.getOldValueName());
                break;
            case ReportOperateRecordBean.ComponentInstanceHistoryListBean.ROUTE_INFO:
                if (TextUtils.equals(item.getCompCode(), "routePlan")) {

                }

                // A new nested adapter is built on every bind with exactly two rows, start first
                // and end second; ReportRecordRouteAdapter colours position 0 green and later rows
                // red, so this order decides the marker colours.
                RecyclerView rcvRoute = holder.getView(R.id.rcv_route_plan);
                List<ReportRecordRouteViewBean> reportRecordRouteViewBeanList = new ArrayList<>();
                ReportRecordRouteViewBean reportRecordRouteViewBean1 = new ReportRecordRouteViewBean();
                reportRecordRouteViewBean1.setWayPoint("起点");
                reportRecordRouteViewBean1.setWayPointValue
                        (routePlanHistoryEntityBean != null ? routePlanHistoryEntityBean.getOldStartPointName() : "");
                ReportRecordRouteViewBean reportRecordRouteViewBean2 = new ReportRecordRouteViewBean();
                reportRecordRouteViewBean2.setWayPoint("终点");
                reportRecordRouteViewBean2.setWayPointValue(routePlanHistoryEntityBean != null ?
                        routePlanHistoryEntityBean.getOldEndPointName() : "");
                reportRecordRouteViewBeanList.add(reportRecordRouteViewBean1);
                reportRecordRouteViewBeanList.add(reportRecordRouteViewBean2);
                ReportRecordRouteAdapter reportRecordRouteAdapter
                        = new ReportRecordRouteAdapter(R.layout.item_report_record_route, reportRecordRouteViewBeanList);
                rcvRoute.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rcvRoute.setAdapter(reportRecordRouteAdapter);
                // The link text, blue colour and click listener are set only when route history
                // exists.
                if (routePlanHistoryEntityBean != null) {
                    holder.setText(R.id.tv_option_value, "查看线路详情 >");
                    holder.setTextColor(R.id.tv_option_value, mContext.getResources().getColor(R.color.blue));
                    holder.getView(R.id.tv_option_value).setOnClickListener(view -> {

                        // Checked at click time: with no old line points there is nothing to
                        // preview, so a toast is shown and nothing opens.
                        if (routePlanHistoryEntityBean == null || TextUtils.isEmpty(routePlanHistoryEntityBean.getOldLinePoints())) {
                            Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(mContext, PreviewRecordRouteActivity.class);
                        // Copies only the old-side fields of the history into a RoutePlanBean,
                        // which PreviewRecordRouteActivity receives under the "linebean" extra.
                        ReportDetailBean.RoutePlanBean linebean = new ReportDetailBean.RoutePlanBean();
                        linebean.setCertId(routePlanHistoryEntityBean.getCertId());
                        linebean.setId(routePlanHistoryEntityBean.getId());
                        linebean.setLinePoints(routePlanHistoryEntityBean.getOldLinePoints());
                        linebean.setLineWidthValue(routePlanHistoryEntityBean.getOldLineWidthValue());
                        linebean.setName(routePlanHistoryEntityBean.getOldName());
                        linebean.setRouteRoadName(routePlanHistoryEntityBean.getOldRouteRoadName());
                        linebean.setSpeedLimitValue(routePlanHistoryEntityBean.getOldSpeedLimitValue());
                        linebean.setWayPoint(routePlanHistoryEntityBean.getOldWayPoint());
                        linebean.setWayPointNames(routePlanHistoryEntityBean.getOldWayPointNames());
                        linebean.setStartPointLocation(routePlanHistoryEntityBean.getOldStartPointLocation());
                        linebean.setEndPointLocation(routePlanHistoryEntityBean.getOldEndPointLocation());
                        linebean.setStartPointName(routePlanHistoryEntityBean.getOldStartPointName());
                        linebean.setEndPointName(routePlanHistoryEntityBean.getOldEndPointName());

                        // The activity opens only when both the old start name and the old end
                        // name are non-empty; otherwise a different toast is shown.
                        if (!TextUtils.isEmpty(routePlanHistoryEntityBean.getOldStartPointName()) &&
                                !TextUtils.isEmpty(routePlanHistoryEntityBean.getOldEndPointName())) {
                            intent.putExtra("linebean", linebean);
                            mContext.startActivity(intent);
                        }else {
                            Toast.makeText(mContext, "无线路规划", Toast.LENGTH_SHORT).show();
                        }

                    });
                }
                // setGone with false hides the arrow, because route rows have no expand or
                // collapse action.
                holder.setGone(R.id.imv_right, false);
                break;
            case ReportOperateRecordBean.ComponentInstanceHistoryListBean.VEHICLE_INFO:
                RecyclerView rcvVehicles = holder.getView(R.id.rcv_vehicles);
                // Four cells per grid row; for example, 6 vehicle strings fill one full row and
                // two cells of a second.
                rcvVehicles.setLayoutManager(new GridLayoutManager(mContext, 4));
                rcvVehicles.setAdapter(new RecordVehicleGridAdapter(R.layout.item_grid_vehicle, reportBriefVehicleHistoryList));

                // Same visibility toggle as the simple rows, applied to the vehicle grid instead
                // of the value text.
                holder.getView(R.id.cons_option).setOnClickListener(view -> {
                    boolean show = holder.getView(R.id.rcv_vehicles).getVisibility() == View.VISIBLE;
                    holder.setGone(R.id.rcv_vehicles, !show);
                    holder.setImageResource(R.id.imv_right,
                            (show ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up));
                });
                break;

            default:
                break;
        }
    }
}
