/*
 * Binds a list of approval-history entries, each drawn with one of four layouts picked by its item
 * type: a plain option and value, a route summary with a link to a route screen, per-company
 * vehicle lists, or an attachment grid. The route entity and the two vehicle lists are shared
 * state, set by the constructor or the setters and read only when convert binds a row. A setter
 * only swaps the reference, so rows that are already bound keep their old content until they are
 * bound again. The route detail click reads the route field when it fires, so it sees the latest
 * value.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.CertRecordRouteAdapter;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.biz_credential.bean.CertOperateRecordBean;
import com.bradevik.biz_credential.bean.CertOperateRecordBean.CertInstanceHistoryListBean;
import com.bradevik.biz_credential.bean.CertRecordCompanyViewBean;
import com.bradevik.biz_credential.bean.CertRecordRouteViewBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;
import com.bradevik.routeplan.ZJRouteScanActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 生效后的审批记录简要信息适配器
 */
public class CertOperateRecordAfterAdapter extends BaseMultiItemQuickAdapter<CertInstanceHistoryListBean, BaseViewHolder> {
    /**
     * May be null. Route rows then show empty start and end names, and no detail link is set up.
     */
    private CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntity;
    //备案车辆名单
    private List<CertOperateRecordBean.DeclareVehicleBean> declareVehicleList;
    //借调车辆名单
    private List<CertOperateRecordBean.CompanyVehicleListBean> companyVehicleList;

    public CertOperateRecordAfterAdapter(List<CertInstanceHistoryListBean> data, CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean,
                                         List<CertOperateRecordBean.DeclareVehicleBean> declareVehicleList, List<CertOperateRecordBean.CompanyVehicleListBean> companyVehicleList) {
        // The super call takes the history entries, so list order decides row order.
        super(data);
        routePlanHistoryEntity = routePlanHistoryEntityBean;
        this.declareVehicleList = declareVehicleList;
        this.companyVehicleList = companyVehicleList;
        // Maps each of the four item-type constants to its layout. The switch in convert handles
        // the same four types, so a new type needs both a layout here and a case there.
        addItemType(CertInstanceHistoryListBean.SIMPLE_INFO, R.layout.item_cert_operate_record_simple_info);
        addItemType(CertInstanceHistoryListBean.ROUTE_INFO, R.layout.item_cert_operate_record_route_plan);
        addItemType(CertInstanceHistoryListBean.VEHICLE_INFO, R.layout.item_cert_operate_record_vehicle_info);
        addItemType(CertInstanceHistoryListBean.ATTACH_INFO, R.layout.item_cert_operate_record_attach_info);
    }

    public void setRoutePlanHistoryEntityBean(CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntityBean) {
        // Replaces the reference only. A route row bound earlier shows the old start and end names
        // until it is rebound, but its detail link reads this field at click time.
        routePlanHistoryEntity = routePlanHistoryEntityBean;
    }

    public void setDeclareVehicleList(List<CertOperateRecordBean.DeclareVehicleBean> declareVehicleList) {
        // The list is read only when a vehicle row with comp code "declareVehicle" is bound, so a
        // change shows after that row is rebound.
        this.declareVehicleList = declareVehicleList;
    }

    public void setCompanyVehicleList(List<CertOperateRecordBean.CompanyVehicleListBean> companyVehicleList) {
        // The list is read only when a vehicle row with comp code "secondedVehicle" is bound.
        this.companyVehicleList = companyVehicleList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CertInstanceHistoryListBean item) {
        // Runs for every type before the switch, so each registered layout must contain tv_option.
        helper.setText(R.id.tv_option, item.getCompName());
        switch (helper.getItemViewType()) {
            case CertInstanceHistoryListBean.SIMPLE_INFO:
                // Tapping the header toggles the value text. A view keeps only one click listener,
                // so rebinding a recycled holder replaces the old listener instead of stacking
                // another.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expanded state is read from the view at click time, not stored.
                        // Visible means collapse and show the down arrow. Hidden means expand and
                        // show the up arrow.
                        boolean visible = helper.getView(R.id.tv_option_value).getVisibility() == View.VISIBLE ? true : false;
                        helper.setGone(R.id.tv_option_value, !visible);
                        helper.setImageResource(R.id.imv_right, visible ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });
                helper.setText(R.id.tv_option_value, item.getValueName());
                break;
            case CertInstanceHistoryListBean.ROUTE_INFO://路线规划
                // True only when the comp code is exactly "drawRoute". TextUtils.equals also
                // handles a null code. The value is captured at bind time and passed on as the
                // manual flag.
                boolean isManual = TextUtils.equals(item.getCompCode(), "drawRoute");
                RecyclerView rcv_route_plan = helper.getView(R.id.rcv_route_plan);
                List<CertRecordRouteViewBean> route_datas = new ArrayList<>();

                // The inner list always has two rows, start first and then end, whether or not the
                // route entity exists.
                CertRecordRouteViewBean start = new CertRecordRouteViewBean();
                start.setWayPoint("起点");
                start.setWayPointValue(routePlanHistoryEntity != null ? routePlanHistoryEntity.getStartPointName() : "");

                CertRecordRouteViewBean end = new CertRecordRouteViewBean();
                end.setWayPoint("终点");
                end.setWayPointValue(routePlanHistoryEntity != null ? routePlanHistoryEntity.getEndPointName() : "");

                route_datas.add(start);
                route_datas.add(end);

                // A new inner adapter and layout manager are created on each bind, so the inner
                // list always matches the current field values.
                CertRecordRouteAdapter routeAdapter = new CertRecordRouteAdapter(R.layout.item_cert_record_route, route_datas);
                rcv_route_plan.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rcv_route_plan.setAdapter(routeAdapter);

                // The blue "view route details" link and its click are set up only when a route
                // entity exists at bind time.
                if (this.routePlanHistoryEntity != null) {
                    helper.setText(R.id.tv_option_value, "查看线路详情 >");
                    helper.setTextColor(R.id.tv_option_value, mContext.getResources().getColor(R.color.blue));
                    helper.getView(R.id.tv_option_value).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks the field again at click time, because a setter may have
                            // changed it since bind. Without line points there is nothing to draw,
                            // so only a toast is shown.
                            if (routePlanHistoryEntity == null || TextUtils.isEmpty(routePlanHistoryEntity.getLinePoints())) {
                                Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(mContext, ZJRouteScanActivity.class);
                            // Copies the history entity field by field into the bean type the
                            // route screen reads from the "linebean" extra, together with the
                            // manual flag captured at bind.
                            CertDetailBean.RoutePlanBean linebean = new CertDetailBean.RoutePlanBean();
                            linebean.setManual(isManual);
                            linebean.setCertId(routePlanHistoryEntity.getCertId());
                            linebean.setId(routePlanHistoryEntity.getId());
                            linebean.setLinePoints(routePlanHistoryEntity.getLinePoints());
                            linebean.setLineWidthValue(routePlanHistoryEntity.getLineWidthValue());
                            linebean.setName(routePlanHistoryEntity.getName());
                            linebean.setRouteRoadName(routePlanHistoryEntity.getRouteRoadName());
                            linebean.setSpeedLimitValue(routePlanHistoryEntity.getSpeedLimitValue());
                            linebean.setWayPoint(routePlanHistoryEntity.getWayPoint());
                            linebean.setWayPointNames(routePlanHistoryEntity.getWayPointNames());
                            linebean.setStartPointLocation(routePlanHistoryEntity.getStartPointLocation());
                            linebean.setEndPointLocation(routePlanHistoryEntity.getEndPointLocation());
                            // The route screen opens only when line points, the start name and the
                            // end name are all non-empty. Missing names give a different toast
                            // from missing line points.
                            if (TextUtils.isEmpty(routePlanHistoryEntity.getStartPointName())
                                    || TextUtils.isEmpty(routePlanHistoryEntity.getEndPointName())) {
                                Toast.makeText(mContext, "无线路规划", Toast.LENGTH_SHORT).show();
                            } else {
                                intent.putExtra("linebean", linebean);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                // Route rows do not expand, so the arrow is hidden.
                helper.setGone(R.id.imv_right, false);
                break;
            case CertInstanceHistoryListBean.VEHICLE_INFO://备案车辆信息
                // Same toggle as the simple rows, but on the vehicle list instead of the value
                // text.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean visible = helper.getView(R.id.rcv_vehicle).getVisibility() == View.VISIBLE ? true : false;
                        helper.setGone(R.id.rcv_vehicle, !visible);
                        helper.setImageResource(R.id.imv_right, visible ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });
                RecyclerView rcv_vehicle = helper.getView(R.id.rcv_vehicle);
                rcv_vehicle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                List<CertRecordCompanyViewBean> vehicle_datas = new ArrayList<>();
                // The comp code picks which source fills this row. No code can equal both
                // "declareVehicle" and "secondedVehicle", so at most one of the two loops adds
                // rows.
                if (declareVehicleList != null && TextUtils.equals(item.getCompCode(), "declareVehicle")) {
                    for (int i = 0; i < declareVehicleList.size(); i++) {
                        CertRecordCompanyViewBean vehicle = new CertRecordCompanyViewBean();
                        vehicle.setCompanyName(declareVehicleList.get(i).getName());
                        int vehicleCount = 0;
                        List<String> platenoList = new ArrayList<>();
                        if (declareVehicleList.get(i) != null && declareVehicleList.get(i).getVehicleList() != null && declareVehicleList.get(i).getVehicleList().size() > 0) {
                            // The label count comes from getVehicleCount, not from the number of
                            // plates, and stays 0 when the plate list is null or empty. For
                            // example, a count of 3 with 2 plates shows "申报3辆" but adds only 2 to
                            // the total below.
                            vehicleCount = declareVehicleList.get(i).getVehicleCount();
                            for (int j = 0; j < declareVehicleList.get(i).getVehicleList().size(); j++) {
                                platenoList.add(declareVehicleList.get(i).getVehicleList().get(j).getLicenseplateNo());
                            }
                        }
                        vehicle.setTypeCount("申报" + vehicleCount + "辆");
                        vehicle.setVehiclePlateNoList(platenoList);
                        vehicle_datas.add(vehicle);
                    }
                }
                // Same building as the declared list, labelled as seconded vehicles.
                if (companyVehicleList != null && companyVehicleList.size() > 0 && TextUtils.equals(item.getCompCode(), "secondedVehicle")) {
                    for (int i = 0; i < companyVehicleList.size(); i++) {
                        CertRecordCompanyViewBean vehicle = new CertRecordCompanyViewBean();
                        vehicle.setCompanyName(companyVehicleList.get(i).getName());
                        int vehicleCount = 0;
                        List<String> platenoList = new ArrayList<>();
                        if (companyVehicleList.get(i) != null && companyVehicleList.get(i).getVehicleList() != null && companyVehicleList.get(i).getVehicleList().size() > 0) {
                            vehicleCount = companyVehicleList.get(i).getVehicleCount();
                            for (int j = 0; j < companyVehicleList.get(i).getVehicleList().size(); j++) {
                                platenoList.add(companyVehicleList.get(i).getVehicleList().get(j).getLicenseplateNo());
                            }
                        }
                        vehicle.setTypeCount("借调" + vehicleCount + "辆");
                        vehicle.setVehiclePlateNoList(platenoList);
                        vehicle_datas.add(vehicle);
                    }
                }
                rcv_vehicle.setAdapter(new CertRecordVehicleAdapter(R.layout.item_cert_record_vehicle, vehicle_datas));
                // The list starts expanded when at least one company row exists, and hidden
                // otherwise.
                helper.setGone(R.id.rcv_vehicle, vehicle_datas.size() > 0 ? true : false);
                // The header total adds up plate-list sizes across all company rows and ignores
                // getVehicleCount. Companies with 2 and 1 plates give "共3辆".
                int vehicleCount = 0;
                for (CertRecordCompanyViewBean bean : vehicle_datas) {
                    if (bean.getVehiclePlateNoList() != null && bean.getVehiclePlateNoList().size() > 0) {
                        vehicleCount += bean.getVehiclePlateNoList().size();
                    }
                }
                helper.setText(R.id.tv_option_value, "共" + vehicleCount + "辆");
                break;
            case CertInstanceHistoryListBean.ATTACH_INFO://附件信息
                // The value is a comma-separated list of paths. "a.jpg,b.pdf" gives two entries
                // and "共2张". An empty or null value gives an empty list, blank count text and no
                // arrow.
                String path = item.getValue();
                List<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(path)) {
                    images = Arrays.asList(path.split(","));
                    helper.setText(R.id.tv_option_value, "共" + images.size() + "张");
                    helper.setGone(R.id.imv_right, true);
                } else {
                    images = new ArrayList<>();
                    helper.setText(R.id.tv_option_value, "");
                    helper.setGone(R.id.imv_right, false);
                }
                RecyclerView rcv_attach = helper.getView(R.id.rcv_attach);
                // The grid has four columns.
                rcv_attach.setLayoutManager(new GridLayoutManager(mContext, 4));
                RecordAttachGridAdapter adapter = new RecordAttachGridAdapter(R.layout.item_attach_image, images);

                // images is reassigned above, so the anonymous listener needs this separate
                // variable that is never reassigned.
                List<String> imgUrls = images;
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The grid adapter was given this same list, so a clicked position maps
                        // directly to its path.
                        String imgUrl = imgUrls.get(position);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // The suffix is the text after the last dot, so "files/report.pdf"
                            // gives "pdf", type 7, and is shared as a link. With no dot,
                            // lastIndexOf returns -1 and the whole string becomes the suffix,
                            // which falls to -1. Matching ignores case, so "PNG" gives 0.
                            String nameSuffix = imgUrl.substring(imgUrl.lastIndexOf(".") + 1);
                            LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                            int type;
                            //文件类型 0：png;1:jpg,2:gif;3:doc;4:docx;5:xls;6:xlsx;7:pdf;8:rar;9:zip;
                            switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                                case "png":
                                    type = 0;
                                    break;
                                case "jpg":
                                case "jpeg":
                                    type = 1;
                                    break;
                                case "gif":
                                    type = 2;
                                    break;
                                case "doc":
                                    type = 3;
                                    break;
                                case "docx":
                                    type = 4;
                                    break;
                                case "xls":
                                    type = 5;
                                    break;
                                case "xlsx":
                                    type = 6;
                                    break;
                                case "pdf":
                                    type = 7;
                                    break;
                                case "rar":
                                    type = 8;
                                    break;
                                case "zip":
                                    type = 9;
                                    break;
                                // An unknown suffix gives -1, which matches no case below, so the
                                // click does nothing.
                                default:
                                    type = -1;
                            }
                            // Images open in the photo preview with the stored path as it is.
                            // Documents and archives are shared as a link instead.
                            switch (type) {
                                case 0:
                                case 1:
                                case 2:
                                    Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                                    intent.putExtra("path", imgUrl);
                                    mContext.startActivity(intent);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    // The server address and the stored path are joined with no
                                    // separator added, so the stored path must already fit after
                                    // the address.
                                    String url = SpValueUtils.getWebServerAddress(mContext) + imgUrl;
                                    shareLink(url);
                                    break;
                            }
                        }
                    }
                });
                rcv_attach.setAdapter(adapter);
                // The header toggles the grid only when there are attachments. With an empty
                // value, tapping does nothing.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(path)) {
                            boolean visible = helper.getView(R.id.rcv_attach).getVisibility() == View.VISIBLE ? true : false;
                            helper.setGone(R.id.rcv_attach, !visible);
                            helper.setImageResource(R.id.imv_right, visible ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the URL as plain text through the system share sheet. The app the user picks decides
     * what to do with the link.
     */
    private void shareLink(String url) {
        //分享链接
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");

        //设置分享列表的标题，并且每次都显示分享列表
        mContext.startActivity(Intent.createChooser(shareIntent, "分享至"));
    }
}
