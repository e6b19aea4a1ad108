/*
 * Renders a certificate detail screen as a list of groups, where each group's item type picks one
 * of five layouts and each group fills its own nested list. The vehicle lists, the route plan and
 * the start and end names are held in fields that every bind reads. They are replaced through
 * setters that call notifyDataSetChanged, so all groups rebind with the new values. The route
 * group reads the plan and names when drawn and again when its map link is tapped. The vehicle
 * group merges declared and company vehicles for both its count and the detail screen. Nested
 * adapters are rebuilt on every bind.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.CertVehicleDetailActivity;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.routeplan.ZJRouteScanActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CertDetailGroupAdapter extends BaseMultiItemQuickAdapter<CertDetailBean.CompGroupListBean, BaseViewHolder> {

    /**
     * Company vehicle groups. isEmpty() is called on this whenever a vehicle group binds, so it
     * must be non-null by then; it is appended after declared vehicles when the detail screen
     * opens.
     */
    private List<CertDetailBean.CompanyVehicleListBean> companyVehicleList;
    /**
     * Declared vehicle groups; when null, the vehicle group counts and lists only company
     * vehicles. Each bean in it is flagged as declared during binding.
     */
    private List<CertDetailBean.CompanyVehicleListBean> declareVehicleList;
    /**
     * Sent to the map screen and used as the source of waypoint names. When null, no waypoints are
     * shown and tapping the map link shows a toast instead.
     */
    private CertDetailBean.RoutePlanBean routePlanBean;
    /**
     * Empty by default, so the route group shows "--" for both points until the setters supply
     * names.
     */
    private String siteName = "";
    private String areaName = "";
    /**
     * Handed to the vehicle component adapter on each bind, so a change takes effect after the
     * refresh in setCanEdit.
     */
    private boolean canEdit;

    public CertDetailGroupAdapter(List<CertDetailBean.CompGroupListBean> data, List<CertDetailBean.CompanyVehicleListBean> companyVehicleList
            , List<CertDetailBean.CompanyVehicleListBean> declareVehicleList, CertDetailBean.CompanyVehicleListBean declareVehicle,
                                  CertDetailBean.RoutePlanBean routePlanBean, boolean canEdit) {
        super(data);
        this.companyVehicleList = companyVehicleList;
        this.declareVehicleList = declareVehicleList;
        this.routePlanBean = routePlanBean;
        this.canEdit = canEdit;

        // A group's item type must equal one of these keys so the base adapter inflates the
        // matching layout; convert switches on the same keys.
        addItemType(CertDetailBean.CompGroupListBean.SIMPLE_INFO, R.layout.item_detail_group_simple);
        addItemType(CertDetailBean.CompGroupListBean.ROUTE_INFO, R.layout.item_detail_group_route);
        addItemType(CertDetailBean.CompGroupListBean.VEHICLE_INFO, R.layout.item_detail_group_vehicle);
        addItemType(CertDetailBean.CompGroupListBean.ATTACH_INFO, R.layout.item_detail_group_attach);
        addItemType(CertDetailBean.CompGroupListBean.BASE_CONTROLS, R.layout.item_detail_group_base_control);
    }

    /**
     * Like the other setters here, this replaces the field and rebinds the whole list, because
     * convert reads these fields at bind time.
     */
    public void setCompanyVehicleList(List<CertDetailBean.CompanyVehicleListBean> companyVehicleList) {
        this.companyVehicleList = companyVehicleList;
        this.notifyDataSetChanged();
    }

    public void setDeclareVehicleList(List<CertDetailBean.CompanyVehicleListBean> declareVehicleList) {
        this.declareVehicleList = declareVehicleList;
        this.notifyDataSetChanged();
    }

    public void setDeclareVehicle(CertDetailBean.CompanyVehicleListBean declareVehicle) {
    }

    public void setRoutePlanBean(CertDetailBean.RoutePlanBean routePlanBean) {
        this.routePlanBean = routePlanBean;
        this.notifyDataSetChanged();
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
        this.notifyDataSetChanged();
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        this.notifyDataSetChanged();
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertDetailBean.CompGroupListBean item) {
        // The view type equals the group's registered item type, so each case touches only views
        // present in that layout.
        int type = helper.getItemViewType();
        switch (type) {
            case CertDetailBean.CompGroupListBean.SIMPLE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());

                GroupCompAdapter groupCompAdapter = new GroupCompAdapter(R.layout.item_detail_group_comp, item.getCertCompInstanceList());
                RecyclerView rcv_comp = helper.getView(R.id.rcv_component);
                rcv_comp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rcv_comp.setAdapter(groupCompAdapter);

                break;
            case CertDetailBean.CompGroupListBean.ROUTE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());//组名称
                helper.setText(R.id.tv_start_point_value, TextUtils.isEmpty(siteName) ? "--" : siteName);
                helper.setText(R.id.tv_end_point_value, TextUtils.isEmpty(areaName) ? "--" : areaName);
                // 计划路线/实际路线
                for (int i = 0; i < item.getCertCompInstanceList().size(); i++) {
                    // The loop does not stop at a match, so if both a routePlan and a drawRoute
                    // component exist, the later one's name becomes the plan title.
                    if (TextUtils.equals(item.getCertCompInstanceList().get(i).getCompTempCode(), "routePlan")
                            || TextUtils.equals(item.getCertCompInstanceList().get(i).getCompTempCode(), "drawRoute")) {
                        helper.setText(R.id.tv_plan_title, TextUtils.isEmpty(item.getCertCompInstanceList().get(i).getCompName()) ? "--" : item.getCertCompInstanceList().get(i).getCompName());
                    }
                }
                helper.getView(R.id.tv_to_map).setOnClickListener(new View.OnClickListener() {//跳转地图
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ZJRouteScanActivity.class);

                        // Any drawRoute component makes the route manual, as does a routePlan
                        // whose extTextValue is "1". A routePlan with another value does not end
                        // the scan, so [routePlan "0", drawRoute] still gives true.
                        boolean isManual = false;
                        List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> items = item.getCertCompInstanceList();
                        for (int i = 0; i < items.size(); i++) {
                            if (TextUtils.equals(items.get(i).getCompTempCode(), "routePlan")) {
                                if (TextUtils.equals(items.get(i).getExtTextValue(), "1")) {
                                    isManual = true;
                                    break;
                                }
                            } else if (TextUtils.equals(items.get(i).getCompTempCode(), "drawRoute")) {
                                isManual = true;
                                break;
                            }
                        }

                        try {
                            // 线路数据过大时启动页面可能抛出异常
                            if (routePlanBean != null && !TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                                // The flag and names are written onto the shared plan bean before
                                // it goes into the intent, so these values stay on the field
                                // afterwards.
                                routePlanBean.setManual(isManual);
                                routePlanBean.setStartPointName(siteName);
                                routePlanBean.setEndPointName(areaName);
                                intent.putExtra("linebean", routePlanBean);
                                mContext.startActivity(intent);
                            } else {
                                // Reached when there is no plan or its linePoints string is empty.
                                Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                            }

                        } catch (RuntimeException e) {
                            // A RuntimeException thrown while the intent is filled or the activity
                            // starts is logged and reported by toast, and the app does not crash.
                            e.printStackTrace();
                            Toast.makeText(mContext, "线路信息过大, 超过限制", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                RecyclerView pointRcv = helper.getView(R.id.rcv_component);
                List<String> datas = new ArrayList<>();
                // Waypoint names arrive as one semicolon-separated string, so "A;B;C" becomes
                // three rows. A null plan or an empty string leaves the list empty.
                String wayPoint = routePlanBean != null ? routePlanBean.getWayPointNames() : "";
                if (!TextUtils.isEmpty(wayPoint)) {
                    datas.addAll(Arrays.asList(wayPoint.split(";")));
                }
                PointAdapter pointAdapter = new PointAdapter(R.layout.item_point_str, datas);
                pointRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                pointRcv.setAdapter(pointAdapter);

                List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> compInstanceList = item.getCertCompInstanceList();
                if (compInstanceList != null && compInstanceList.size() > 0) {
                    for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean compInstanceListBean : compInstanceList) {
                        // With BaseViewHolder.setGone, passing true shows the view, so a
                        // manualLineInfos component reveals the line title and text. If several
                        // match, the last one's text remains.
                        if (TextUtils.equals(compInstanceListBean.getCompTempCode(), "manualLineInfos")) {
                            helper.setText(R.id.tv_txt_line, compInstanceListBean.getTextValueName());
                            helper.setGone(R.id.tv_txt_line, true);
                            helper.setGone(R.id.tv_txt_title, true);
                        }
                    }
                }

                break;
            case CertDetailBean.CompGroupListBean.VEHICLE_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());//组名称

                // Counts individual vehicles, not groups. For example, company groups holding 2
                // and 3 vehicles plus one declared group of 1 give "(6辆)"; groups with a null
                // vehicle list add nothing.
                int companyVehicleNum = 0;
                int declareVehicleNum = 0;
                if (!companyVehicleList.isEmpty()) {
                    for (int i = 0; i < companyVehicleList.size(); i++) {
                        if (companyVehicleList.get(i).getVehicleList() != null) {
                            companyVehicleNum = companyVehicleNum + companyVehicleList.get(i).getVehicleList().size();
                        }
                    }
                }
                List<CertDetailBean.CompanyVehicleListBean> datasVehicle = new ArrayList<>();
                if (declareVehicleList != null) {
                    for (CertDetailBean.CompanyVehicleListBean companyVehicleListBean : declareVehicleList) {
                        // The flag is set on the shared beans themselves, so it persists across
                        // binds and travels with the beans sent to the detail screen.
                        companyVehicleListBean.setDeclare(true);//标记为报备车辆
                        if (companyVehicleListBean.getVehicleList() != null) {
                            declareVehicleNum += companyVehicleListBean.getVehicleList().size();
                        }
                    }
                    datasVehicle.addAll(declareVehicleList);//报备车辆
                }
                helper.setText(R.id.tv_count, "(" + (companyVehicleNum + declareVehicleNum) + "辆)");

                // Only the first component instance goes to the nested adapter. A vehicle group
                // therefore needs at least one instance, or subList throws.
                GroupVehicleComAdapter groupVehicleComAdapter = new GroupVehicleComAdapter(R.layout.item_detail_group_comp_vehicle, item.getCertCompInstanceList().subList(0, 1),
                        companyVehicleList, datasVehicle, canEdit);
                RecyclerView rcvComponent = helper.getView(R.id.rcv_component);
                rcvComponent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rcvComponent.setAdapter(groupVehicleComAdapter);

                helper.getView(R.id.tv_to_detail).setOnClickListener(new View.OnClickListener() {//跳转详情
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CertVehicleDetailActivity.class);
                        // Declared vehicles come first, then company vehicles. companyVehicleList
                        // is read at tap time, so the current field value is used.
                        ArrayList<CertDetailBean.CompanyVehicleListBean> datas = new ArrayList<>();
                        datas.addAll(datasVehicle);
                        datas.addAll(companyVehicleList);
                        intent.putParcelableArrayListExtra("vehicleList", datas);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case CertDetailBean.CompGroupListBean.ATTACH_INFO:
                helper.setText(R.id.tv_title, item.getGroupName());//组名称
                //附件组件
                GroupAttachComAdapter groupAttachComAdapter = new GroupAttachComAdapter(R.layout.item_detail_group_comp_attach, item.getCertCompInstanceList());
                RecyclerView rcv_component = helper.getView(R.id.rcv_component);
                rcv_component.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rcv_component.setAdapter(groupAttachComAdapter);

                break;
            case CertDetailBean.CompGroupListBean.BASE_CONTROLS:
                // Component types "1", "9" and "5" are mapped to the single-text, text-area and
                // attachment item types before the nested adapter is built. Any other type keeps
                // the item type it already had.
                List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> certCompInstanceList = item.getCertCompInstanceList();

                for (CertDetailBean.CompGroupListBean.CertCompInstanceListBean certCompInstanceListBean : certCompInstanceList) {
                    if (TextUtils.equals(certCompInstanceListBean.getType(), "1")) {
                        certCompInstanceListBean.setItemType(CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_SINGLE_TEXT);
                    } else if (TextUtils.equals(certCompInstanceListBean.getType(), "9")) {
                        certCompInstanceListBean.setItemType(CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_TEXT_AREA);
                    } else if (TextUtils.equals(certCompInstanceListBean.getType(), "5")) {
                        certCompInstanceListBean.setItemType(CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_ATTACH);
                    }
                }

                BasicCompAdapter basicCompAdapter = new BasicCompAdapter(certCompInstanceList);

                RecyclerView rcvBasicComp = helper.getView(R.id.rcv_component);
                rcvBasicComp.setLayoutManager(new LinearLayoutManager(mContext));
                rcvBasicComp.setAdapter(basicCompAdapter);

                break;
        }

    }
}
