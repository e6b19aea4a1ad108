/*
 * Binds the basic-information components of a detail screen into a multi-type list, choosing one
 * of five row layouts by each component's item type. Plain and text-area rows show a name and a
 * value, and component types 27 and 28 become tap-to-dial and tap-to-open-map links. Attachment
 * and vehicle rows each build a nested four-column grid, and site rows build a vertical key/value
 * list. Site rows depend on four pieces of state set from outside: the construction and earth type
 * lists that turn field codes into titles, and the two site beans that supply the values. Each
 * setter rebinds every row, so this state can arrive after the data.
 */
package com.bradevik.biz_application.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.activity.ScanAddressActivity;
import com.bradevik.biz_application.bean.AppTemplateComponentBean;
import com.bradevik.biz_application.bean.ApplicationDetailBean;
import com.bradevik.biz_application.bean.BaseTypeBean;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情界面基本信息构件adapter
 */
public class BasicCompAdapter extends BaseMultiItemQuickAdapter<AppTemplateComponentBean, BaseViewHolder> {
    /**
     * 施工类型集合
     */
    private List<BaseTypeBean> constructTypeList = new ArrayList<>();
    /**
     * 动土类型集合
     */
    private List<BaseTypeBean> earthTypeList = new ArrayList<>();
    /**
     * 施工场所
     */
    private ApplicationDetailBean.ConstructionSiteBean.SiteBean siteBean;
    /**
     * 动土场所
     */
    private ApplicationDetailBean.EarthSiteBean.SiteBeanX siteBeanX;


    /**
     * Registers the layout for each item type; the base adapter picks one per row from the
     * component's item type, so only these five types have a layout mapped here.
     */
    public BasicCompAdapter(List<AppTemplateComponentBean> data) {
        super(data);
        addItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT, R.layout.item_detail_basic_single_text);
        addItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA_DETAIL, R.layout.item_detail_basic_text_area);
        addItemType(AppTemplateComponentBean.ITEM_TYPE_ATTACH, R.layout.item_detail_basic_attach);
        addItemType(AppTemplateComponentBean.ITEM_TYPE_VEHICLE, R.layout.item_detail_basic_vehicle);
        addItemType(AppTemplateComponentBean.ITEM_TYPE_SITE, R.layout.item_detail_basic_site);
    }

    /**
     * Supplies the code-to-name table for construction field titles. The full refresh matters
     * because site rows bound earlier got empty titles from a lookup over the old list.
     */
    public void setConstructTypeList(List<BaseTypeBean> constructTypeList) {
        this.constructTypeList = constructTypeList;
        notifyDataSetChanged();
    }

    /**
     * Same as the construction list, but for the earth field titles of selectEarth rows.
     */
    public void setEarthTypeList(List<BaseTypeBean> earthTypeList) {
        this.earthTypeList = earthTypeList;
        notifyDataSetChanged();
    }

    /**
     * Supplies the values for selectConstruction site rows. While it is null, the field loop for
     * those rows is skipped and their nested list stays empty.
     */
    public void setSiteBean(ApplicationDetailBean.ConstructionSiteBean.SiteBean siteBean) {
        this.siteBean = siteBean;
        notifyDataSetChanged();
    }

    /**
     * Earth-site counterpart of setSiteBean, feeding selectEarth rows.
     */
    public void setSiteBeanX(ApplicationDetailBean.EarthSiteBean.SiteBeanX siteBeanX) {
        this.siteBeanX = siteBeanX;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AppTemplateComponentBean item) {
        // Edit flag 3 hides the component. Besides GONE, the row's parameters are set to 0 by 0
        // below, and the visible branch recognizes that size so it can restore normal sizing.
        boolean isVisible = item.getEditFlag() != 3;
        holder.itemView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (isVisible) {
            // Holders are recycled, so a view collapsed for a hidden component can come back for a
            // visible one. A 0 by 0 size is taken as that leftover and replaced with full width
            // and wrapped height.
            if (params != null && params.width == 0 && params.height == 0) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            holder.itemView.setLayoutParams(params);
        } else {
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
        switch (holder.getItemViewType()) {
            case AppTemplateComponentBean.ITEM_TYPE_SINGLE_TEXT:
            case AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA_DETAIL:
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_content, item.getTextValueName());
                // Color and click listener are reset first because a recycled holder may still
                // carry the link color and handler from an earlier type 27 or 28 row.
                holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_black));
                holder.getView(R.id.tv_content).setOnClickListener(null);
                // 拨打电话
                if (item.getType() == 27) {
                    TextView textView = holder.getView(R.id.tv_content);
                    textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call. An empty value makes the tap do nothing.
                    textView.setOnClickListener(v -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        String phone = item.getTextValueName();
                        if (!TextUtils.isEmpty(phone)) {
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (item.getType() == 28) {
                    // 打开地图
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.main_color));
                    String address = item.getTextValueName();
                    holder.setText(R.id.tv_content, address);
                    // The text value is read as three comma-separated parts: name, then the value
                    // passed as LatLng's longitude, then latitude. For "Gate,120.1,30.2" the map
                    // opens at latitude 30.2, longitude 120.1, with "Gate" as the address extra.
                    // Any other part count leaves the address in link color but without a click
                    // handler.
                    String value = item.getTextValue();
                    if (!TextUtils.isEmpty(value)) {
                        String[] temp = value.split(",");
                        if (temp.length == 3) {
                            LatLng targetLatLng = new LatLng(Double.parseDouble(temp[2]), Double.parseDouble(temp[1]));
                            holder.getView(R.id.tv_content).setOnClickListener(v -> {
                                Intent intent = new Intent(mContext, ScanAddressActivity.class);
                                intent.putExtra("targetLatLng", targetLatLng);
                                intent.putExtra("address", temp[0]);
                                mContext.startActivity(intent);
                            });
                        }
                    }
                }
                break;

            case AppTemplateComponentBean.ITEM_TYPE_ATTACH:
                holder.setText(R.id.tv_title, item.getName());
                RecyclerView recyclerView = holder.getView(R.id.rcv_image);
                // The attachment value is JSON whose attachmentPath holds one or more relative
                // paths joined by semicolons. getPathsFromJson gives an empty string when that
                // field or valid JSON is absent.
                String paths = getPathsFromJson(item.getTextValue());
                LoggerUtil.d(TAG, "paths " + paths);
                List<String> attachPathList = new ArrayList<>();
                if (!TextUtils.isEmpty(paths)) {
                    // "a.png;b.pdf" becomes two grid cells, and a single path with no semicolon is
                    // added as is. String.split drops trailing empty pieces, so a trailing
                    // semicolon adds no blank cell.
                    if (paths.contains(";")) {
                        List<String> pathList = new ArrayList<>(Arrays.asList(paths.split(";")));
                        attachPathList.addAll(pathList);
                    } else {
                        attachPathList.add(paths);
                    }
                    // The click handler indexes the same attachPathList the grid shows, so tapped
                    // positions line up with cells.
                    AttachGridAdapter attachAdapter = new AttachGridAdapter(R.layout.item_attach_image, attachPathList);
                    attachAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                        String path = attachPathList.get(position);
                        if (!TextUtils.isEmpty(path)) {
                            // The extension is everything after the last dot, matched
                            // ignoring case, so "A.PNG" is a png. A path with no dot falls to the
                            // default and the tap does nothing.
                            int nameSuffixPos = path.lastIndexOf(".");
                            String nameSuffix = path.substring(nameSuffixPos + 1);
                            LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                            int fileType = -1;
                            switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                                case "png":
                                    fileType = 0;
                                    break;
                                case "jpg":
                                case "jpeg":
                                    fileType = 1;
                                    break;
                                case "gif":
                                    fileType = 2;
                                    break;
                                case "doc":
                                    fileType = 3;
                                    break;
                                case "docx":
                                    fileType = 4;
                                    break;
                                case "xls":
                                    fileType = 5;
                                    break;
                                case "xlsx":
                                    fileType = 6;
                                    break;
                                case "pdf":
                                    fileType = 7;
                                    break;
                                case "rar":
                                    fileType = 8;
                                    break;
                                case "zip":
                                    fileType = 9;
                                    break;
                                default:
                                    break;
                            }
                            switch (fileType) {
                                case 0:
                                case 1:
                                case 2:
                                    // Images open in the single-photo preview with the relative
                                    // path as stored; only the non-image branch below prefixes the
                                    // web server address.
                                    Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                                    intent.putExtra("path", path);
                                    mContext.startActivity(intent);
                                    break;

                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    // 非图片文件分享链接
                                    String fullUri = SpValueUtils.getWebServerAddress(mContext) + path;
                                    shareLink(fullUri);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                    // Four columns. When there are no paths, this whole block is skipped and no
                    // adapter or layout manager is set on the grid during this bind.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(attachAdapter);
                }
                break;

            case AppTemplateComponentBean.ITEM_TYPE_VEHICLE:
                // Plates come from a comma-separated string, so "A1,B2" shows "(2辆)" and an empty
                // value shows "(0辆)" over an empty grid.
                List<String> vehicleList = getVehicleList(item.getTextValueName());
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_count, "(" + vehicleList.size() + "辆)");
                RecyclerView rcvComponent = holder.getView(R.id.rcv_component);
                VehicleInfoAdapter vehicleInfoAdapter = new VehicleInfoAdapter(R.layout.item_app_grid_vehicle, vehicleList);
                GridLayoutManager vehicleLayoutManager = new GridLayoutManager(mContext, 4);
                rcvComponent.setLayoutManager(vehicleLayoutManager);
                rcvComponent.setAdapter(vehicleInfoAdapter);
                break;

            case AppTemplateComponentBean.ITEM_TYPE_SITE:
                holder.setText(R.id.tv_title, item.getName());
                List<KeyValueViewBean> kvList = new ArrayList<>();
                try {
                    // attr is JSON naming which fields to show. constructionfield and earthfield
                    // are arrays of field codes, and each code is used both to find a title in the
                    // matching type list and as a property name in the serialized site bean.
                    String attr = item.getAttr();
                    if (!TextUtils.isEmpty(attr)) {
                        JSONObject jsonObject = new JSONObject(attr);
                        String constructFieldStr = "";
                        if (jsonObject.has("constructionfield")) {
                            constructFieldStr = jsonObject.getString("constructionfield");
                        }
                        // Android's org.json getString turns a JSON null into the text "null", so
                        // that string is rejected along with empty to skip an absent or null field
                        // list. The component code decides which of the two blocks may run.
                        if (TextUtils.equals(item.getCode(), "selectConstruction") && siteBean != null
                                && !TextUtils.isEmpty(constructFieldStr)
                                && !TextUtils.equals(constructFieldStr, "null")) {
                            JSONArray constructionfields = jsonObject.getJSONArray("constructionfield");
                            // Serializing the bean with Gson yields an object keyed by its field
                            // names, which the codes from attr can index. A code with no matching
                            // property leaves the value empty.
                            String constructJson = new Gson().toJson(siteBean, ApplicationDetailBean.ConstructionSiteBean.SiteBean.class);
                            JSONObject jsonObjectConstructField = new JSONObject(constructJson);
                            for (int i = 0; i < constructionfields.length(); i++) {
                                String constructType = (String) constructionfields.get(i);
                                // A code missing from the type list gives an empty title, and a
                                // missing or empty value shows "--", so every listed code still
                                // produces a row.
                                String title = getZhKeyFromConsType(constructType);
                                String value = "";
                                if (jsonObjectConstructField.has(constructType)) {
                                    value = jsonObjectConstructField.getString(constructType);
                                }
                                if (TextUtils.isEmpty(value)) {
                                    value = "--";
                                }
                                kvList.add(new KeyValueViewBean(title, value));
                            }
                            // 插入部件标题
                            kvList.add(0, new KeyValueViewBean(item.getTextValueName(), ""));
                        }
                        // Both blocks read the same attr object; with code selectEarth, only this
                        // block can add rows.
                        String earthFieldStr = "";
                        if (jsonObject.has("earthfield")) {
                            earthFieldStr = jsonObject.getString("earthfield");
                        }
                        if (TextUtils.equals(item.getCode(), "selectEarth") && siteBeanX != null
                                && !TextUtils.isEmpty(earthFieldStr)
                                && !TextUtils.equals(earthFieldStr, "null")) {
                            JSONArray earthFields = jsonObject.getJSONArray("earthfield");
                            String siteJson = new Gson().toJson(siteBeanX, ApplicationDetailBean.EarthSiteBean.SiteBeanX.class);
                            JSONObject jsonObjectEarthField = new JSONObject(siteJson);
                            for (int i = 0; i < earthFields.length(); i++) {
                                String earthType = (String) earthFields.get(i);
                                String title = getZhKeyFromEarthType(earthType);
                                String value = "";
                                if (jsonObjectEarthField.has(earthType)) {
                                    value = jsonObjectEarthField.getString(earthType);
                                }
                                if (TextUtils.isEmpty(value)) {
                                    value = "--";
                                }
                                kvList.add(new KeyValueViewBean(title, value));
                            }
                            // 插入部件标题
                            kvList.add(0, new KeyValueViewBean(item.getTextValueName(), ""));
                        }
                    }

                    // The nested list is rebuilt on every bind, even when attr is empty and kvList
                    // stays empty. A JSONException above skips this step, so the nested list gets
                    // no new adapter for that bind.
                    AttrInfoAdapter attrInfoAdapter = new AttrInfoAdapter(R.layout.item_app_attr_info, kvList);
                    RecyclerView rcvSite = holder.getView(R.id.rcv_component);
                    LinearLayoutManager siteLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                    rcvSite.setLayoutManager(siteLayoutManager);
                    rcvSite.setAdapter(attrInfoAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 中文对应施工类型
     *
     * @param constructType 施工类型
     * @return 中文
     */
    private String getZhKeyFromConsType(String constructType) {
        // Linear search by code where the first match wins. No match yields an empty string rather
        // than null.
        for (BaseTypeBean typeBean : constructTypeList) {
            if (TextUtils.equals(typeBean.getCode(), constructType)) {
                return typeBean.getName();
            }
        }
        return "";
    }

    /**
     * 中文对应动土类型
     *
     * @param earthType 动土类型
     * @return 中文
     */
    private String getZhKeyFromEarthType(String earthType) {
        for (BaseTypeBean typeBean : earthTypeList) {
            if (TextUtils.equals(typeBean.getCode(), earthType)) {
                return typeBean.getName();
            }
        }
        return "";
    }

    /**
     * 获取地址名字
     *
     * @param value 地址
     * @return 地址名字
     */
    private String getAddressNameFromValue(String value) {
        if (!TextUtils.isEmpty(value) && value.contains(",")) {
            String[] temp = value.split(",");
            if (temp.length > 0) {
                return temp[0];
            }
        }
        return "";
    }

    /**
     * 获取车辆列表
     *
     * @param vehicles 车辆列表字符串
     * @return 车辆列表集合
     */
    private List<String> getVehicleList(String vehicles) {
        // Arrays.asList gives a fixed-size view of the split array, so the result must not be
        // added to or removed from. An empty input gets a fresh empty list instead.
        if (!TextUtils.isEmpty(vehicles)) {
            return Arrays.asList(vehicles.split(","));
        }
        return new ArrayList<>();
    }

    /**
     * 分享链接
     *
     * @param fullUri 完整地址
     */
    private void shareLink(String fullUri) {
        // Wrapping the intent in a chooser makes the system ask for a target each time, under the
        // title 分享至.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, fullUri);
        intent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(intent, "分享至"));
    }

    /**
     * json中获取
     *
     * @param textValue 文件路径json数据
     * @return 文件路径
     */
    private String getPathsFromJson(String textValue) {
        // Malformed JSON is logged and treated like a missing field, returning an empty string so
        // the attachment row shows no grid.
        String paths = "";
        if (!TextUtils.isEmpty(textValue)) {
            try {
                JSONObject jsonObject = new JSONObject(textValue);
                if (jsonObject.has("attachmentPath")) {
                    paths = jsonObject.getString("attachmentPath");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }
}
