/*
 * Shows the groups of a schedule detail screen, each drawn by one of five layouts: a plain
 * component list, a route plan, vehicles, a credential, and sites. Data for the special groups
 * lives not in the group beans but in fields the host sets through setters, and most of those
 * setters refresh the whole list. convert reads these fields on each bind and builds a fresh child
 * adapter every time. The route and credential rows open other screens when their tv_to_cert view
 * is tapped.
 */
package com.bradevik.biz_shedule.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.activity.ScheduleRoutePreviewActivity;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleDetailGroupAdapter extends BaseMultiItemQuickAdapter<ScheduleDetailBean.ComponentGroupListBean, BaseViewHolder> {

    /**
     * Must be non-null before a vehicle group is bound, since convert calls isEmpty on it.
     */
    private List<ScheduleDetailBean.DutyVehicleOperateDTOListBean> vehicleList;
    private ScheduleDetailBean.RoutePlanBean routePlanBean;
    private ScheduleDetailBean.ConstructionSiteBean constructionSiteBean;
    private ScheduleDetailBean.EarthSiteBean earthSiteBean;
    /**
     * certId and isManual are only forwarded to the route preview; their setters do not refresh
     * the list, but the click handler reads them at tap time.
     */
    private String certId;
    private boolean isManual = false;
    /**
     * Rows for the credential group, replaced as a whole by setCertInfoList.
     */
    private List<KeyValueViewBean> certInfoList = new ArrayList<>();

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setCertInfoList(List<KeyValueViewBean> certInfoList) {
        this.certInfoList = certInfoList;
        notifyDataSetChanged();
    }

    public ScheduleDetailGroupAdapter(List<ScheduleDetailBean.ComponentGroupListBean> data,
                                      List<ScheduleDetailBean.DutyVehicleOperateDTOListBean> vehicleList,
                                      ScheduleDetailBean.RoutePlanBean routePlanBean,
                                      boolean isManual) {
        super(data);
        this.vehicleList = vehicleList;
        this.routePlanBean = routePlanBean;
        this.isManual = isManual;
        // The view type comes from each group bean and must be 0 to 4; convert binds nothing for
        // any other value.
        addItemType(0, R.layout.item_schedule_detail_group_simple);
        addItemType(1, R.layout.item_schedule_detail_group_route);
        addItemType(2, R.layout.item_scheduel_detail_group_vehicle);
        addItemType(3, R.layout.item_schedule_detail_group_cert);
        addItemType(4, R.layout.item_schedule_detail_group_site);
    }

    public void setVehicleList(List<ScheduleDetailBean.DutyVehicleOperateDTOListBean> vehicleList) {
        this.vehicleList = vehicleList;
        notifyDataSetChanged();
    }

    public void setRoutePlanBean(ScheduleDetailBean.RoutePlanBean routePlanBean) {
        this.routePlanBean = routePlanBean;
        notifyDataSetChanged();
    }

    public void setConstructionSiteBean(ScheduleDetailBean.ConstructionSiteBean constructionSiteBean) {
        this.constructionSiteBean = constructionSiteBean;
        notifyDataSetChanged();
    }

    public void setEarthSiteBean(ScheduleDetailBean.EarthSiteBean earthSiteBean) {
        this.earthSiteBean = earthSiteBean;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailBean.ComponentGroupListBean item) {
        // Switches on the holder's view type, which the base adapter derived from the item when
        // the holder was created for it.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getGroupName());
                // A new child adapter and layout manager are created on every bind of this group.
                GroupCompAdapter adapter = new GroupCompAdapter(R.layout.item_schedule_detail_group_comp, item.getComponentInstanceList());
                RecyclerView recyclerView = helper.getView(R.id.rcv_component);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(adapter);

                break;
            case 1:
                helper.setText(R.id.tv_title, item.getGroupName());
                // With no route plan both point labels are blank; with a plan that lacks a name
                // they show --.
                helper.setText(R.id.tv_start_point_value, routePlanBean == null ? "" :
                        TextUtils.isEmpty(routePlanBean.getStartPointName()) ? "--" : routePlanBean.getStartPointName());
                helper.setText(R.id.tv_end_point_value, routePlanBean == null ? "" :
                        TextUtils.isEmpty(routePlanBean.getEndPointName()) ? "--" : routePlanBean.getEndPointName());

                // The listener reads routePlanBean, certId and isManual when tapped, so later
                // setter calls take effect without rebinding.
                helper.getView(R.id.tv_to_cert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ScheduleRoutePreviewActivity.class);
                        intent.putExtra("routePlanBean", routePlanBean);
                        intent.putExtra("certId", certId);
                        intent.putExtra("isManual", isManual);
                        // The preview starts only when the plan has line points; otherwise a short
                        // toast says there is no route plan.
                        if (routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints()))
                            Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                        else
                            mContext.startActivity(intent);
                    }
                });

                RecyclerView pointRccV = helper.getView(R.id.rcv_component);
                List<String> list = new ArrayList<>();
                // Waypoint names arrive as one semicolon-separated string: A;B;C gives three rows,
                // and an empty or missing string gives none.
                String pointStr = routePlanBean == null ? "" : routePlanBean.getWayPointNames();
                if (!TextUtils.isEmpty(pointStr)) {
                    list.addAll(Arrays.asList(pointStr.split(";")));
                }

                PointAdapter pointAdapter = new PointAdapter(R.layout.item_point_str, list);
                pointRccV.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                pointRccV.setAdapter(pointAdapter);


                break;
            case 2:
                helper.setText(R.id.tv_title, item.getGroupName());
                // Sums vehicleCount over every entry for the header; for example, counts 2 and 3
                // show (5辆).
                int total = 0;
                if (!vehicleList.isEmpty()) {
                    for (int i = 0; i < vehicleList.size(); i++) {
                        total += vehicleList.get(i).getVehicleCount();
                    }
                }
                helper.setText(R.id.tv_count, "(" + total + "辆)");

                GroupVehicleComAdapter vehicleComAdapter = new GroupVehicleComAdapter(R.layout.item_schedule_detail_vehicle, vehicleList);
                RecyclerView vehicleRecyclerView = helper.getView(R.id.rcv_component);
                vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                vehicleRecyclerView.setAdapter(vehicleComAdapter);

                break;
            case 3:
                helper.setText(R.id.tv_title, item.getGroupName());
                helper.getView(R.id.tv_to_cert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean> componentInstanceList =
                                item.getComponentInstanceList();

                        // The credential id passed on is the text value of the group's first
                        // component; an empty list or a null first entry does nothing.
                        if (componentInstanceList.size() > 0) {
                            ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean bean =
                                    componentInstanceList.get(0);
                            if (bean != null) {
                                // Opens the credential detail by ARouter path and flags that it
                                // came from a schedule.
                                ARouter.getInstance()
                                        .build("/biz_credentials/detail_activity")
                                        .withString("certId", bean.getTextValue())
                                        .withBoolean("isFromSchedule", true)
                                        .navigation();
                            }
                        }
                    }
                });

                RecyclerView recyclerView1 = helper.getView(R.id.rcv_component);
                recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                // Shows certInfoList, which stays empty until setCertInfoList is called.
                recyclerView1.setAdapter(new AttrInfoAdapter(R.layout.item_attr_info,certInfoList));
                break;
            case 4:
                helper.setText(R.id.tv_title, item.getGroupName());

                // The site beans from the setters go to the child adapter along with the group's
                // components; either bean may still be null here.
                GroupSiteCompAdapter siteCompAdapter = new GroupSiteCompAdapter(R.layout.item_schedule_detail_group_site_comp, item.getComponentInstanceList(),
                        constructionSiteBean, earthSiteBean);
                RecyclerView rccVSite = helper.getView(R.id.rcv_component);
                rccVSite.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rccVSite.setAdapter(siteCompAdapter);

                break;
        }
    }
}
