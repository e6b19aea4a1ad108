/*
 * Renders one grid cell for each attachment path. Picture files are loaded from the configured web
 * server, while spreadsheet, document, archive and PDF files get a fixed type icon. The edit flag
 * decides whether each cell shows a delete icon, and clicks on that icon go to the adapter's
 * child-click listener. setEdit flips the flag and rebinds every cell.
 */
package com.bradevik.biz_credential.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

public class AttachGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * When true, every cell shows its delete icon; it is false until setEdit is called.
     */
    private boolean isEdit;

    public AttachGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinds all cells so the delete icons appear or hide together.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView image = helper.getView(R.id.imv_image);
        // Cells are recycled, so any pending load for a previous path is cancelled and the old
        // picture cleared before this path is handled. An empty path, or a suffix with no matching
        // case, leaves the cell blank.
        Glide.with(mContext).clear(image);
        image.setImageDrawable(null);
        if (!TextUtils.isEmpty(item)) {

            // Takes the text after the last dot, so "upload/a.png" gives "png". A path with no dot
            // yields the whole path, because lastIndexOf returns -1. The cases below are matched
            // case-sensitively.
            String nameSuffix = item.substring(item.lastIndexOf(".") + 1);
            LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
            switch (nameSuffix) {
                case "jpg":
                case "png":
                case "gif": {
                    // Paths are relative, so the server address is put in front to build the
                    // download URL.
                    String fullUri = SpValueUtils.getWebServerAddress(mContext) + item;
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    LoggerUtil.e(TAG, "fullUri: " + fullUri);
                    Glide.with(mContext)
                            .load(fullUri)
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                }
                break;
                case "xls":
                case "xlsx": {
                    // Type icons are centred without cropping, while photos are cropped to fill
                    // the cell.
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext)
                            .load(mContext.getDrawable(R.drawable.icon_attach_xls))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                }
                break;
                case "doc":
                case "docx": {
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext)
                            .load(mContext.getDrawable(R.drawable.icon_attach_doc))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                }
                break;
                case "zip":
                case "rar": {
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext)
                            .load(mContext.getDrawable(R.drawable.icon_attach_zip))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                }
                break;
                case "pdf": {
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext)
                            .load(mContext.getDrawable(R.drawable.icon_attach_pdf))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                }
                break;
            }

        }

        // setGone shows the delete icon only while editing, and the click registration sends its
        // taps to the child-click listener.
        helper.setGone(R.id.imv_del, isEdit);
        if (isEdit)
            helper.addOnClickListener(R.id.imv_del);
    }
}
