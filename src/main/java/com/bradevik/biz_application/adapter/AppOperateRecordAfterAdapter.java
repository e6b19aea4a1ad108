/*
 * Shows the fields of one operation record, reading each field's current value name. The
 * constructor maps three item types to three layouts: plain text, a four-column vehicle grid and a
 * four-column attachment grid. In every layout, tapping the header row toggles the detail section
 * and flips the arrow icon. Tapping an attachment opens an image preview for image suffixes, or
 * shares a web link for document and archive suffixes. Private helpers split comma-separated
 * vehicle lists, read attachment paths from a JSON value, and build the share chooser.
 */
package com.bradevik.biz_application.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.AppOperateRecordBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOperateRecordAfterAdapter extends BaseMultiItemQuickAdapter<com.bradevik.biz_application.bean.AppOperateRecordBean, BaseViewHolder> {

    /**
     * The item's own type picks one of these three layouts for its row.
     */
    public AppOperateRecordAfterAdapter(List<com.bradevik.biz_application.bean.AppOperateRecordBean> data) {
        super(data);
        addItemType(AppOperateRecordBean.SIMPLE_INFO, R.layout.item_app_operate_record_simple_info);
        addItemType(AppOperateRecordBean.VEHICLE_INFO, R.layout.item_app_operate_record_vehicle_info);
        addItemType(AppOperateRecordBean.ATTACH_INFO, R.layout.item_app_operate_record_attach_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOperateRecordBean item) {
        // The field name is set before the switch because all three layouts share this view id.
        helper.setText(R.id.tv_option, item.getCompName());
        switch (helper.getItemViewType()) {
            case AppOperateRecordBean.SIMPLE_INFO:
                // The toggle reads the current visibility: a visible value is hidden and the arrow
                // turns down, a hidden one is shown with the arrow up. The listener is bound again
                // each time because holders are reused.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isOpen = (helper.getView(R.id.tv_option_value).getVisibility() == View.VISIBLE);
                        helper.setGone(R.id.tv_option_value, !isOpen);
                        helper.setImageResource(R.id.imv_right, isOpen ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                    }
                });
                helper.setText(R.id.tv_option_value, item.getValueName());
                //type 28: show only the first part of a comma-separated value
                if (item.getType() == 28) {
                    String valueName = item.getValueName();
                    if (!TextUtils.isEmpty(valueName)) {
                        String[] arr = valueName.split(",");
                        if (arr.length > 0) {
                            helper.setText(R.id.tv_option_value, arr[0]);
                        }
                    }
                }
                break;
            case AppOperateRecordBean.VEHICLE_INFO:

                RecyclerView rcvVehicles = helper.getView(R.id.rcv_vehicles);
                // A new grid manager and adapter are made on every bind, so a recycled row never
                // keeps another record's vehicles.
                rcvVehicles.setLayoutManager(new GridLayoutManager(mContext, 4));
                // "X,Y,Z" becomes three cells; an empty or null value gives an empty grid.
                List<String> vehicles = getVehicleList(item.getValueName());
                VehicleInfoAdapter vehicleInfoAdapter = new VehicleInfoAdapter(R.layout.item_app_grid_vehicle, vehicles);
                rcvVehicles.setAdapter(vehicleInfoAdapter);

                helper.getView(R.id.cons_option).setOnClickListener(view -> {
                    boolean isOpen = (helper.getView(R.id.rcv_vehicles).getVisibility() == View.VISIBLE);
                    helper.setGone(R.id.rcv_vehicles, !isOpen);
                    helper.setImageResource(R.id.imv_right, isOpen ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                });
                break;
            case AppOperateRecordBean.ATTACH_INFO:
                // The attachment paths are one semicolon-separated string. "a.png;b.pdf" gives two
                // entries and a count of 2 in the value text, and the arrow shows only when at
                // least one path exists.
                String value = getPathsFromJson(item.getValueName());
                List<String> imgUrls;
                //image list
                if (!TextUtils.isEmpty(value)) {
                    imgUrls = Arrays.asList(value.split(";"));
                    helper.setText(R.id.tv_option_value, "共" + imgUrls.size() + "张");
                    helper.setGone(R.id.imv_right, true);
                } else {
                    // An empty list keeps the grid blank, and the click handler below never
                    // indexes into missing entries.
                    imgUrls = new ArrayList<>();
                    helper.setText(R.id.tv_option_value, "");
                    helper.setGone(R.id.imv_right, false);
                }


                RecyclerView mRecyclerView = helper.getView(R.id.rcv_attach);
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

                RecordAttachGridAdapter mAttachAdapter = new RecordAttachGridAdapter(R.layout.item_attach_image, imgUrls);
                mAttachAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    // The position indexes into the same list the grid adapter was built from, so
                    // taps map directly to paths.
                    String path = imgUrls.get(position);
                    if (!TextUtils.isEmpty(path)) {
                        // The suffix is whatever follows the last '.'. With no dot, lastIndexOf
                        // gives -1 and the whole path is compared. Matching ignores case, so
                        // "PNG" is a png.
                        int index = path.lastIndexOf(".");
                        String nameSuffix = path.substring(index + 1);
                        LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                        int previewFilePosition = -1;//0:png,1:jpg,2:gif ;3:doc;4:docx;5:xls;6:xlsx;7:pdf;8:rar;9:zip
                        switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                            case "png":
                                previewFilePosition = 0;
                                break;
                            case "jpg":
                            case "jpeg":
                                previewFilePosition = 1;
                                break;
                            case "gif":
                                previewFilePosition = 2;
                                break;
                            case "doc":
                                previewFilePosition = 3;
                                break;
                            case "docx":
                                previewFilePosition = 4;
                                break;
                            case "xls":
                                previewFilePosition = 5;
                                break;
                            case "xlsx":
                                previewFilePosition = 6;
                                break;
                            case "pdf":
                                previewFilePosition = 7;
                                break;
                            case "rar":
                                previewFilePosition = 8;
                                break;
                            case "zip":
                                previewFilePosition = 9;
                                break;
                        }
                        // Codes 0 to 2 open the image preview with the raw path, and codes 3 to 9
                        // share a link. A suffix with no code stays at -1 and does nothing.
                        // Example: "files/a.PDF" gives "pdf", code 7, so a link is shared.
                        switch (previewFilePosition) {
                            case 0:
                            case 1:
                            case 2:
                                Intent singleIntent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                                singleIntent.putExtra("path", path);
                                mContext.startActivity(singleIntent);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                // The path is appended to the stored web server address with no
                                // separator added.
                                shareLink(SpValueUtils.getWebServerAddress(mContext) + path);
                                break;
                            default:
                                break;
                        }
                    }
                });
                mRecyclerView.setAdapter(mAttachAdapter);

                // With no attachment paths the header tap does nothing, so an empty section cannot
                // be expanded.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(value)) {
                            boolean isOpen = (helper.getView(R.id.rcv_attach).getVisibility() == View.VISIBLE);
                            helper.setGone(R.id.rcv_attach, !isOpen);
                            helper.setImageResource(R.id.imv_right, isOpen ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Empty or null input gives a new empty list. Otherwise the list is a fixed-size view over the
     * split array, so it cannot be added to.
     */
    private List<String> getVehicleList(String valueName) {
        return !TextUtils.isEmpty(valueName) ? Arrays.asList(valueName.split(",")) : new ArrayList<>();
    }

    /**
     * Sends the link as plain text through a system chooser, so the user picks the receiving app
     * each time.
     */
    private void shareLink(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(sendIntent, "分享至"));
    }

    /**
     * Returns the attachmentPath field as text. Empty input, a missing key or malformed JSON all
     * return "", and a parse error is only printed.
     */
    private String getPathsFromJson(String jsonStr) {
        String pathsStr = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                if (json.has("attachmentPath")) {
                    pathsStr = json.getString("attachmentPath");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pathsStr;
    }
}
