/*
 * Shows the fields of one operation record, taking every value from the record's old value name.
 * Each of three item types gets its own layout: plain text, a four-column vehicle grid or a
 * four-column attachment grid. Tapping the header row shows or hides the detail part and swaps the
 * arrow icon. Attachment taps decide by file suffix whether to open an image preview or share a
 * server link. Helper methods split vehicle lists on commas, take the attachmentPath field from
 * JSON and build the share chooser.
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

public class AppOperateRecordPreviousAdapter extends BaseMultiItemQuickAdapter<com.bradevik.biz_application.bean.AppOperateRecordBean, BaseViewHolder> {

    /**
     * The layout for each row is chosen from its item type.
     */
    public AppOperateRecordPreviousAdapter(List<com.bradevik.biz_application.bean.AppOperateRecordBean> data) {
        super(data);
        addItemType(AppOperateRecordBean.SIMPLE_INFO, R.layout.item_app_operate_record_simple_info);
        addItemType(AppOperateRecordBean.VEHICLE_INFO, R.layout.item_app_operate_record_vehicle_info);
        addItemType(AppOperateRecordBean.ATTACH_INFO, R.layout.item_app_operate_record_attach_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOperateRecordBean item) {
        // All three layouts carry this view id, so the field name is filled before branching on
        // type.
        helper.setText(R.id.tv_option, item.getCompName());
        switch (helper.getItemViewType()) {
            case AppOperateRecordBean.SIMPLE_INFO:
                // The current visibility of the value decides the toggle: shown becomes hidden
                // with a down arrow, hidden becomes shown with an up arrow. The listener is
                // rebound because holders are recycled.
                helper.getView(R.id.cons_option).setOnClickListener(v -> {
                    boolean isOpen = helper.getView(R.id.tv_option_value).getVisibility() == View.VISIBLE;
                    helper.setGone(R.id.tv_option_value, !isOpen);
                    helper.setImageResource(R.id.imv_right, isOpen ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                });

                helper.setText(R.id.tv_option_value, item.getOldValueName());
                //type 28: show only the first part of a comma-separated value
                if (item.getType() == 28) {
                    String oldValueName = item.getOldValueName();
                    if (!TextUtils.isEmpty(oldValueName)) {
                        String[] arr = oldValueName.split(",");
                        if (arr.length > 0) {
                            helper.setText(R.id.tv_option_value, arr[0]);
                        }
                    }
                }
                break;
            case AppOperateRecordBean.VEHICLE_INFO:

                RecyclerView rcvVehicles = helper.getView(R.id.rcv_vehicles);
                // The grid manager and vehicle adapter are rebuilt on each bind so a reused row
                // shows only this record's vehicles.
                rcvVehicles.setLayoutManager(new GridLayoutManager(mContext, 4));
                // An old value of "X,Y" fills two cells; an empty one leaves the grid empty.
                List<String> vehicles = getVehicleList(item.getOldValueName());
                VehicleInfoAdapter vehicleInfoAdapter = new VehicleInfoAdapter(R.layout.item_app_grid_vehicle, vehicles);
                rcvVehicles.setAdapter(vehicleInfoAdapter);

                helper.getView(R.id.cons_option).setOnClickListener(v -> {
                    boolean isOpen = helper.getView(R.id.rcv_vehicles).getVisibility() == View.VISIBLE;
                    helper.setGone(R.id.rcv_vehicles, !isOpen);
                    helper.setImageResource(R.id.imv_right, isOpen ? R.drawable.icon_gray_arrow_down : R.drawable.icon_gray_arrow_up);
                });
                break;
            case AppOperateRecordBean.ATTACH_INFO:

                // The old attachment paths arrive as one string separated by semicolons.
                // "a.jpg;b.zip" yields two entries and a count of 2, and the arrow appears only if
                // a path exists.
                String oldValue = getPathsFromJson(item.getOldValueName());
                List<String> files;
                //file list
                if (!TextUtils.isEmpty(oldValue)) {
                    files = Arrays.asList(oldValue.split(";"));
                    helper.setText(R.id.tv_option_value, "共" + files.size() + "张");
                    helper.setGone(R.id.imv_right, true);
                } else {
                    // With nothing to show, an empty list keeps the grid blank and gives the click
                    // handler no positions.
                    files = new ArrayList<>();
                    helper.setGone(R.id.imv_right, false);
                    helper.setText(R.id.tv_option_value, "");
                }

                RecyclerView mRecyclerView = helper.getView(R.id.rcv_attach);
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

                RecordAttachGridAdapter mAttachAdapter = new RecordAttachGridAdapter(R.layout.item_attach_image, files);
                mAttachAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    // The clicked position indexes the same list that fed the grid adapter.
                    String path = files.get(position);
                    if (!TextUtils.isEmpty(path)) {
                        // Everything after the last '.' is the suffix; a path without a dot is
                        // compared whole. Matching ignores case.
                        int index = path.lastIndexOf(".");
                        String nameSuffix = path.substring(index + 1);
                        LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                        int previewFilePosition  = -1;//0:png,1:jpg,2:gif ;3:doc;4:docx;5:xls;6:xlsx;7:pdf;8:rar;9:zip
                        switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                            case "png":
                                previewFilePosition  = 0;
                                break;
                            case "jpg":
                            case "jpeg":
                                previewFilePosition  = 1;
                                break;
                            case "gif":
                                previewFilePosition  = 2;
                                break;
                            case "doc":
                                previewFilePosition  = 3;
                                break;
                            case "docx":
                                previewFilePosition  = 4;
                                break;
                            case "xls":
                                previewFilePosition  = 5;
                                break;
                            case "xlsx":
                                previewFilePosition  = 6;
                                break;
                            case "pdf":
                                previewFilePosition  = 7;
                                break;
                            case "rar":
                                previewFilePosition  = 8;
                                break;
                            case "zip":
                                previewFilePosition  = 9;
                                break;
                        }
                        // Image codes 0 to 2 open the single-photo preview with the raw path, and
                        // codes 3 to 9 share a link. Unmatched suffixes keep -1 and nothing
                        // happens. "doc/r.Xlsx" gives "xlsx", code 6, so a link is shared.
                        switch (previewFilePosition ) {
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
                                // The share link is the stored web server address directly
                                // followed by the path.
                                shareLink(SpValueUtils.getWebServerAddress(mContext) + path);
                                break;
                            default:
                                break;
                        }
                    }
                });
                mRecyclerView.setAdapter(mAttachAdapter);


                // The section only toggles when old attachment paths exist, so an empty section
                // stays closed.
                helper.getView(R.id.cons_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(oldValue)) {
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
     * A null or empty value gives a new empty list. A non-empty value gives a fixed-size list
     * backed by the split array.
     */
    private List<String> getVehicleList(String valueName) {
        return !TextUtils.isEmpty(valueName) ? Arrays.asList(valueName.split(",")) : new ArrayList<>();
    }

    /**
     * Wraps a plain-text send intent in a chooser, so the user picks where the link goes.
     */
    private void shareLink(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(sendIntent, "分享至"));
    }

    /**
     * Reads the attachmentPath field and returns "" when the input is empty, the key is absent or
     * the JSON cannot be parsed. Parse errors are printed but not passed on.
     */
    private String getPathsFromJson(String jsonStr){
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
