/*
 * Renders a report's component groups as a multi-type list, picking one of five layouts from each
 * group's item type and filling each row with its own nested RecyclerView and child adapter. The
 * route plan, vehicle list, certificate info rows, site beans, cert id and manual flag live on
 * this adapter rather than in the group items, so every row of a given type reads the same shared
 * values. Setters for data shown in rows call notifyDataSetChanged so visible rows rebind.
 * setCertId and setManual do not, because those values are only read when the route row is tapped.
 * A route row opens the preview activity through an Intent, and a certificate row navigates
 * through ARouter.
 */
package com.bradevik.biz_report.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.activity.ReportRoutePreviewActivity;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_report.bean.ReportDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportDetailGroupAdapter extends BaseMultiItemQuickAdapter<ReportDetailBean.ComponentGroupListBean, BaseViewHolder> {

    /**
     * Bound into the vehicle row, whose count label calls size(), so this must be non-null
     * whenever a VEHICLE_INFO group is in the data.
     */
    private List<ReportDetailBean.BriefVehicleListBean> vehicleList;
    private ReportDetailBean.RoutePlanBean routePlanBean;

    private ReportDetailBean.ConstructionSiteBean constructionSiteBean;
    private ReportDetailBean.EarthSiteBean earthSiteBean;

    /**
     * Passed as an extra to the route preview and read at click time, which is why setManual needs
     * no refresh.
     */
    private boolean isManual = false;

    private String certId;

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    /**
     * Starts empty so a CERT_INFO row can bind before setCertInfoList supplies the rows.
     */
    private List<KeyValueViewBean> certInfoList = new ArrayList<>();

    public void setCertInfoList(List<KeyValueViewBean> certInfoList) {
        this.certInfoList = certInfoList;
        notifyDataSetChanged();
    }


    public void setVehicleList(List<ReportDetailBean.BriefVehicleListBean> vehicleList) {
        this.vehicleList = vehicleList;
        notifyDataSetChanged();
    }

    public void setRoutePlanBean(ReportDetailBean.RoutePlanBean routePlanBean) {
        this.routePlanBean = routePlanBean;
        notifyDataSetChanged();
    }

    public void setConstructionSiteBean(ReportDetailBean.ConstructionSiteBean constructionSiteBean) {
        this.constructionSiteBean = constructionSiteBean;
        notifyDataSetChanged();
    }

    public void setEarthSiteBean(ReportDetailBean.EarthSiteBean earthSiteBean) {
        this.earthSiteBean = earthSiteBean;
        notifyDataSetChanged();
    }

    /**
     * vehicleList and routePlanBean may also be supplied or replaced later through their setters;
     * each layout registered below is chosen by the matching type constant returned by a group
     * bean.
     */
    public ReportDetailGroupAdapter(List<ReportDetailBean.ComponentGroupListBean> data, List<ReportDetailBean.BriefVehicleListBean> vehicleList, ReportDetailBean.RoutePlanBean routePlanBean) {
        super(data);
        this.vehicleList = vehicleList;
        this.routePlanBean = routePlanBean;
        // item types: 0 simple, 1 route plan, 2 vehicles, 3 certificate, 4 site
        addItemType(ReportDetailBean.ComponentGroupListBean.SIMPLE_INFO, R.layout.item_report_detail_group_simple);
        addItemType(ReportDetailBean.ComponentGroupListBean.ROUTE_INFO, R.layout.item_report_detail_group_route);
        addItemType(ReportDetailBean.ComponentGroupListBean.VEHICLE_INFO, R.layout.item_report_detail_group_vehicle);
        addItemType(ReportDetailBean.ComponentGroupListBean.CERT_INFO, R.layout.item_report_detail_group_cert);
        addItemType(ReportDetailBean.ComponentGroupListBean.SITE_INFO, R.layout.item_report_detail_group_site);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailBean.ComponentGroupListBean item) {
        // Types without a case bind nothing beyond the inflated layout.
        switch (helper.getItemViewType()) {
            case ReportDetailBean.ComponentGroupListBean.SIMPLE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());
                // A fresh child adapter is built on every bind, so a recycled row never shows the
                // previous group's components.
                GroupCompAdapter compAdapter = new GroupCompAdapter(R.layout.item_report_detail_group_comp, item.getComponentInstanceList());
                RecyclerView rcvComp = helper.getView(R.id.rcv_component);
                rcvComp.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rcvComp.setAdapter(compAdapter);
                break;
            case ReportDetailBean.ComponentGroupListBean.ROUTE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());
                // Three outcomes: a bean with an empty start name shows "--", a bean with a name
                // shows that name, and a null bean shows an empty string.
                helper.setText(R.id.tv_start_point_value, routePlanBean != null && TextUtils.isEmpty(routePlanBean.getStartPointName()) ? "--" : routePlanBean != null ? routePlanBean.getStartPointName() : "");
                helper.setText(R.id.tv_end_point_value, routePlanBean != null && TextUtils.isEmpty(routePlanBean.getEndPointName()) ? "--" : routePlanBean != null ? routePlanBean.getEndPointName() : "");
                // The listener reads the fields when tapped, not when bound, so a certId or route
                // plan set after binding is still used.
                helper.getView(R.id.tv_to_cert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ReportRoutePreviewActivity.class);
                        intent.putExtra("routePlanBean", routePlanBean);
                        intent.putExtra("certId", certId);
                        intent.putExtra("isManual", isManual);
                        // The preview opens only when the route has line points; otherwise a toast
                        // is shown and the built Intent is dropped.
                        if (routePlanBean != null && !TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                RecyclerView rcvComp1 = helper.getView(R.id.rcv_component);
                List<String> strings = new ArrayList<>();
                // Waypoint names are semicolon-separated: "A;B" gives two rows, and "A;B;" also
                // gives two because split drops trailing empty strings; a null bean or empty
                // string leaves the list empty.
                String pointsStr = routePlanBean != null ? routePlanBean.getWayPointNames() : "";
                if (!TextUtils.isEmpty(pointsStr)) {
                    List<String> points = Arrays.asList(pointsStr.split(";"));
                    strings.addAll(points);
                }
                PointAdapter pointAdapter = new PointAdapter(R.layout.item_point_str, strings);
                rcvComp1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rcvComp1.setAdapter(pointAdapter);
                break;
            case ReportDetailBean.ComponentGroupListBean.VEHICLE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());
                // With three vehicles the label reads "(3辆)".
                helper.setText(R.id.tv_count, "("+vehicleList.size()+"辆)");
                RecyclerView rcvComp2 = helper.getView(R.id.rcv_component);
                DetailVehicleParentAdapter vehicleAdapter = new DetailVehicleParentAdapter(R.layout.item_schedule_grid_vehicle, vehicleList);
                // Vehicles are laid out three per row.
                rcvComp2.setLayoutManager(new GridLayoutManager(mContext, 3));
                rcvComp2.setAdapter(vehicleAdapter);
                break;
            case ReportDetailBean.ComponentGroupListBean.CERT_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());
                helper.getView(R.id.tv_to_cert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The certificate id sent to the detail screen is the text value of the
                        // group's first component instance, not the certId field; an empty list or
                        // a null first element makes the tap do nothing.
                        List<ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean> instanceList = item.getComponentInstanceList();
                        if (instanceList.size() > 0) {
                            ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean instanceListBean = instanceList.get(0);
                            if (instanceListBean != null) {
                                ARouter.getInstance()
                                        .build("/biz_credentials/detail_activity")
                                        .withString("certId", instanceListBean.getTextValue())
                                        .withBoolean("isFromSchedule", true)
                                        .navigation();
                            }
                        }
                    }
                });
                RecyclerView rcvComp3 = helper.getView(R.id.rcv_component);
                rcvComp3.setLayoutManager(new LinearLayoutManager(mContext));
                // Every certificate row shares certInfoList, so two CERT_INFO groups would show
                // the same rows.
                AttrInfoAdapter infoAdapter = new AttrInfoAdapter(R.layout.item_attr_info, certInfoList);
                rcvComp3.setAdapter(infoAdapter);
                break;
            case ReportDetailBean.ComponentGroupListBean.SITE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());
                // Both site beans are passed as currently held and stay null until their setters
                // are called.
                GroupSiteCompAdapter siteCompAdapter = new GroupSiteCompAdapter(R.layout.item_report_detail_group_site_comp,
                        item.getComponentInstanceList(), constructionSiteBean, earthSiteBean);
                RecyclerView rcvComp4 = helper.getView(R.id.rcv_component);
                rcvComp4.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rcvComp4.setAdapter(siteCompAdapter);
                break;
        }
    }
}
