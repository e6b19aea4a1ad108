/*
 * Binds the rows of a certificate operation-history list that show previous values, with one of
 * four row layouts per item type: simple text, route plan, vehicle list or attachments. The route
 * snapshot and the two old vehicle-group lists come from three fields, set at construction or by
 * setters, and are read each time a row binds rather than taken from the row item. Most rows have
 * a header that toggles a nested detail view and its arrow icon. Route rows open a route-view
 * screen with a bean assembled from the old route values. Attachment rows open images in a preview
 * screen and share other known file types as links through a chooser. Nested lists get a new
 * adapter on every bind.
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
 * <pre>
 *     desc   :操作记录之前面板adapter
 * </pre>
 */
public class CertOperateRecordPreviousAdapter extends BaseMultiItemQuickAdapter<CertOperateRecordBean.CertInstanceHistoryListBean, BaseViewHolder> {

    /**
     * Previous route plan. Its old start and end names fill the route rows, and its old line data
     * is copied into the route bean when the link is tapped. It may be null, in which case route
     * rows show blank points and no link is set up.
     */
    private CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntity;

    /**
     * Previous declared vehicle groups, one per company, listed only in rows whose component code
     * is "declareVehicle".
     */
    private List<CertOperateRecordBean.DeclareVehicleBean> oldDeclareVehicleList;

    /**
     * Previous seconded company vehicle groups, listed only in rows whose component code is
     * "secondedVehicle".
     */
    private List<CertOperateRecordBean.OldCompanyVehicleListBean> oldCompanyVehicleList;

    public CertOperateRecordPreviousAdapter(List<CertOperateRecordBean.CertInstanceHistoryListBean> data, CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntity, List<CertOperateRecordBean.DeclareVehicleBean> oldDeclareVehicleList, List<CertOperateRecordBean.OldCompanyVehicleListBean> oldCompanyVehicleList) {
        super(data);
        this.routePlanHistoryEntity = routePlanHistoryEntity;
        this.oldDeclareVehicleList = oldDeclareVehicleList;
        this.oldCompanyVehicleList = oldCompanyVehicleList;
        // Each item type must be registered with its layout before rows bind; the row's view type
        // then picks both the inflated layout and the branch taken in convert.
        addItemType(CertOperateRecordBean.CertInstanceHistoryListBean.SIMPLE_INFO, R.layout.item_cert_operate_record_simple_info);
        addItemType(CertOperateRecordBean.CertInstanceHistoryListBean.ROUTE_INFO, R.layout.item_cert_operate_record_route_plan);
        addItemType(CertOperateRecordBean.CertInstanceHistoryListBean.VEHICLE_INFO, R.layout.item_cert_operate_record_vehicle_info);
        addItemType(CertOperateRecordBean.CertInstanceHistoryListBean.ATTACH_INFO, R.layout.item_cert_operate_record_attach_info);

    }

    /**
     * Replaces the route snapshot and redraws every row, so route rows re-read the start and end
     * names.
     */
    public void setRoutePlanHistoryEntity(CertOperateRecordBean.RoutePlanHistoryEntityBean routePlanHistoryEntity) {
        this.routePlanHistoryEntity = routePlanHistoryEntity;
        notifyDataSetChanged();
    }

    /**
     * Only stores the list and triggers no refresh, so vehicle rows show it the next time they are
     * bound.
     */
    public void setOldDeclareVehicleList(List<CertOperateRecordBean.DeclareVehicleBean> oldDeclareVehicleList) {
        this.oldDeclareVehicleList = oldDeclareVehicleList;
    }

    /**
     * Replaces the seconded list and redraws all rows so vehicle rows rebuild their groups.
     */
    public void setOldCompanyVehicleList(List<CertOperateRecordBean.OldCompanyVehicleListBean> oldCompanyVehicleList) {
        this.oldCompanyVehicleList = oldCompanyVehicleList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertOperateRecordBean.CertInstanceHistoryListBean item) {
        // Every row type shows the component name as its title before the type-specific part is
        // bound.
        helper.setText(R.id.tv_option, item.getCompName());
        switch (helper.getItemViewType()) {
            case CertOperateRecordBean.CertInstanceHistoryListBean.SIMPLE_INFO:
                // Tapping the header flips the value text between shown and gone and swaps the
                // arrow: down when the text was visible and is now hidden, up when it becomes
                // visible.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean vis = helper.getView(R.id.tv_option_value).getVisibility() == View.VISIBLE;
                        helper.setGone(R.id.tv_option_value, !vis);
                        helper.setImageResource(R.id.imv_right, vis ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });
                helper.setText(R.id.tv_option_value, item.getOldValueName());
                break;
            case CertOperateRecordBean.CertInstanceHistoryListBean.ROUTE_INFO:
                // A hand-drawn route is marked by the component code "drawRoute"; the flag is
                // captured for the click handler and passed on to the route screen.
                final boolean isManual = TextUtils.equals(item.getCompCode(), "drawRoute");
                RecyclerView rcvRoute = helper.getView(R.id.rcv_route_plan);
                // The nested list always holds exactly two entries, start point then end point,
                // and is rebuilt on every bind.
                List<CertRecordRouteViewBean> routeList = new ArrayList<>();
                CertRecordRouteViewBean bean1 = new CertRecordRouteViewBean();
                bean1.setWayPoint("起点");
                bean1.setWayPointValue(routePlanHistoryEntity != null ? routePlanHistoryEntity.getOldStartPointName() : "");
                CertRecordRouteViewBean bean2 = new CertRecordRouteViewBean();
                bean2.setWayPoint("终点");
                bean2.setWayPointValue(routePlanHistoryEntity != null ? routePlanHistoryEntity.getOldEndPointName() : "");
                routeList.add(bean1);
                routeList.add(bean2);
                CertRecordRouteAdapter adapter = new CertRecordRouteAdapter(R.layout.item_cert_record_route, routeList);

                rcvRoute.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rcvRoute.setAdapter(adapter);
                // The blue "view route details" link and its click handler are set only when a
                // route snapshot exists.
                if (routePlanHistoryEntity != null) {
                    helper.setText(R.id.tv_option_value, "查看线路详情 >");
                    helper.setTextColor(R.id.tv_option_value, mContext.getResources().getColor(R.color.blue));
                    helper.getView(R.id.tv_option_value).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The field is re-read at click time, so a later setter call changes
                            // what opens; a missing snapshot or empty old line points shows the
                            // "no route plan" toast instead.
                            if (routePlanHistoryEntity != null && !TextUtils.isEmpty(routePlanHistoryEntity.getOldLinePoints())) {
                                Intent intent = new Intent(mContext, ZJRouteScanActivity.class);
                                CertDetailBean.RoutePlanBean result = new CertDetailBean.RoutePlanBean();
                                result.setManual(isManual);
                                result.setCertId(routePlanHistoryEntity.getCertId());
                                result.setId(routePlanHistoryEntity.getId());
                                result.setLinePoints(routePlanHistoryEntity.getOldLinePoints());
                                result.setLineWidthValue(routePlanHistoryEntity.getOldLineWidthValue());
                                result.setName(routePlanHistoryEntity.getOldName());
                                result.setRouteRoadName(routePlanHistoryEntity.getOldRouteRoadName());
                                result.setSpeedLimitValue(routePlanHistoryEntity.getOldSpeedLimitValue());
                                result.setWayPoint(routePlanHistoryEntity.getOldWayPoint());
                                result.setWayPointNames(routePlanHistoryEntity.getOldWayPointNames());
                                result.setStartPointLocation(routePlanHistoryEntity.getStartPointLocation());
                                result.setEndPointLocation(routePlanHistoryEntity.getEndPointLocation());

                                // Even when line points exist, an empty old start or end name
                                // stops the launch and shows a toast; otherwise the bean is passed
                                // under the key "linebean".
                                if (TextUtils.isEmpty(routePlanHistoryEntity.getOldStartPointName()) || TextUtils.isEmpty(routePlanHistoryEntity.getOldEndPointName())) {
                                    Toast.makeText(mContext, "无线路规划", Toast.LENGTH_SHORT).show();
                                } else {
                                    intent.putExtra("linebean", result);
                                    mContext.startActivity(intent);
                                }

                            } else {
                                Toast.makeText(mContext, "没有线路规划", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // Route rows never show the expand arrow.
                helper.setGone(R.id.imv_right, false);
                break;
            case CertOperateRecordBean.CertInstanceHistoryListBean.VEHICLE_INFO:
                // Same header toggle as the simple row, but it acts on the nested vehicle list.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean vis = helper.getView(R.id.rcv_vehicle).getVisibility() == View.VISIBLE;
                        helper.setGone(R.id.rcv_vehicle, !vis);
                        helper.setImageResource(R.id.imv_right, vis ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });

                RecyclerView rcvVehicle = helper.getView(R.id.rcv_vehicle);
                rcvVehicle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                List<CertRecordCompanyViewBean> vehicleList = new ArrayList<>();

                // Only the group list that matches this row's component code is read, and the two
                // codes differ, so at most one of the two loops runs for a row.
                if (oldDeclareVehicleList != null && TextUtils.equals(item.getCompCode(), "declareVehicle")) {
                    for (int i = 0; i < oldDeclareVehicleList.size(); i++) {
                        CertRecordCompanyViewBean bean = new CertRecordCompanyViewBean();
                        bean.setCompanyName(oldDeclareVehicleList.get(i).getName());
                        List<String> plateList = new ArrayList<>();
                        int count = 0;
                        // The declared count is taken only when the group has plates; a group
                        // whose vehicle list is empty or null shows "申报0辆" and no plates, whatever
                        // its count field holds.
                        if (oldDeclareVehicleList.get(i) != null && oldDeclareVehicleList.get(i).getVehicleList() != null && oldDeclareVehicleList.get(i).getVehicleList().size() > 0) {
                            count = oldDeclareVehicleList.get(i).getVehicleCount();
                            for (int k = 0; k < oldDeclareVehicleList.get(i).getVehicleList().size(); k++) {
                                plateList.add(oldDeclareVehicleList.get(i).getVehicleList().get(k).getLicenseplateNo());
                            }
                        }
                        bean.setTypeCount("申报" + count + "辆");
                        bean.setVehiclePlateNoList(plateList);
                        vehicleList.add(bean);
                    }
                }
                // Builds seconded groups the same way as the declared ones, labelled "借调", and is
                // skipped for an empty list.
                if (oldCompanyVehicleList != null && oldCompanyVehicleList.size() > 0 && TextUtils.equals(item.getCompCode(), "secondedVehicle")) {
                    for (int i = 0; i < oldCompanyVehicleList.size(); i++) {
                        CertRecordCompanyViewBean bean = new CertRecordCompanyViewBean();
                        bean.setCompanyName(oldCompanyVehicleList.get(i).getName());
                        List<String> plateList = new ArrayList<>();
                        int count = 0;
                        if (oldCompanyVehicleList.get(i) != null && oldCompanyVehicleList.get(i).getVehicleList() != null && oldCompanyVehicleList.get(i).getVehicleList().size() > 0) {
                            count = oldCompanyVehicleList.get(i).getVehicleCount();
                            for (int k = 0; k < oldCompanyVehicleList.get(i).getVehicleList().size(); k++) {
                                plateList.add(oldCompanyVehicleList.get(i).getVehicleList().get(k).getLicenseplateNo());
                            }
                        }
                        bean.setTypeCount("借调" + count + "辆");
                        bean.setVehiclePlateNoList(plateList);
                        vehicleList.add(bean);
                    }
                }
                CertRecordVehicleAdapter vehicleAdapter = new CertRecordVehicleAdapter(R.layout.item_cert_record_vehicle, vehicleList);
                rcvVehicle.setAdapter(vehicleAdapter);
                // The nested list starts visible when at least one company group was built, and
                // gone otherwise.
                helper.setGone(R.id.rcv_vehicle, vehicleList.size() > 0 ? true : false);
                // The header total counts plate numbers, not the per-group count fields: groups
                // with 2 and 3 plates show "共5辆" even if their counts say otherwise.
                int totalCount = 0;
                for (CertRecordCompanyViewBean vehicleBean : vehicleList) {
                    if (vehicleBean.getVehiclePlateNoList() != null && vehicleBean.getVehiclePlateNoList().size() > 0) {
                        totalCount = totalCount + vehicleBean.getVehiclePlateNoList().size();
                    }
                }
                helper.setText(R.id.tv_option_value, "共" + totalCount + "辆");
                break;
            case CertOperateRecordBean.CertInstanceHistoryListBean.ATTACH_INFO:
                // Attachment paths arrive as one comma-joined string in the old value.
                final String oldValue = item.getOldValue();
                List<String> imgUrls;
                if (!TextUtils.isEmpty(oldValue)) {
                    // Split drops trailing empty parts, so "a.png,b.pdf," gives two entries and
                    // "共2张"; an empty part in the middle is kept, and a tap on it is ignored.
                    String[] split = oldValue.split(",");
                    imgUrls = Arrays.asList(split);
                    helper.setText(R.id.tv_option_value, "共" + imgUrls.size() + "张");
                    helper.setGone(R.id.imv_right, true);
                } else {
                    imgUrls = new ArrayList<>();
                    // With no attachments the arrow is hidden, the count text is cleared and the
                    // header toggle below does nothing.
                    helper.setGone(R.id.imv_right, false);
                    helper.setText(R.id.tv_option_value, "");
                }
                final RecyclerView rcvAttach = helper.getView(R.id.rcv_attach);
                // Thumbnails are laid out in a four-column grid.
                rcvAttach.setLayoutManager(new GridLayoutManager(mContext, 4));
                final RecordAttachGridAdapter recordAttachGridAdapter = new RecordAttachGridAdapter(R.layout.item_attach_image, imgUrls);
                recordAttachGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The path list is captured from this bind, so the tapped position indexes
                        // the same paths the grid adapter shows.
                        String url = imgUrls.get(position);
                        if (!TextUtils.isEmpty(url)) {
                            // The suffix is everything after the last dot; a path with no dot
                            // yields the whole path. Matching ignores case, so "JPG" is a jpg; an
                            // unknown suffix leaves type at -1 and the click does nothing.
                            int lastIndex = url.lastIndexOf(".");
                            String nameSuffix = url.substring(lastIndex + 1);
                            LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                            // Example: "files/report.PDF" gives the suffix "pdf" and type 7, so it
                            // is shared rather than previewed.
                            int type = -1;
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
                            }
                            // Types 0 to 2 are images, opened in the preview screen with the path
                            // as stored; types 3 to 9 are documents and archives, shared as text
                            // with the web server address prepended to the path.
                            switch (type) {
                                case 0:
                                case 1:
                                case 2:
                                    Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                                    intent.putExtra("path", url);
                                    mContext.startActivity(intent);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    shareLink(SpValueUtils.getWebServerAddress(mContext) + url);
                                    break;
                                default:
                                    break;

                            }
                        }
                    }
                });
                rcvAttach.setAdapter(recordAttachGridAdapter);
                // The toggle only acts when the row has attachments, flipping the grid's
                // visibility and the arrow icon as the other rows do.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(oldValue)) {
                            boolean vis = helper.getView(R.id.rcv_attach).getVisibility() == View.VISIBLE;
                            helper.setGone(R.id.rcv_attach, !vis);
                            helper.setImageResource(R.id.imv_right, vis ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Sends the link as plain text through a system chooser titled "分享至", so the user picks the
     * receiving app.
     */
    private void shareLink(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(intent, "分享至"));
    }

}
