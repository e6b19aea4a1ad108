/*
 * Renders one grid cell per attachment path and picks the picture by file suffix. Photo suffixes
 * load the remote image from the web server address plus the path. Document, sheet, pdf and
 * archive suffixes show a local type icon, and anything else shows the holder image. Photos are
 * center-cropped to fill the cell, while icons are centered whole.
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

public class RecordAttachGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecordAttachGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imv_image);
        String path = item;

        // An empty path returns before the image view is touched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The suffix is the text after the last dot, or the whole path when there is no dot. It is
        // compared as written, so "a.PNG" and "a.jpeg" reach the default branch.
        String nameSuffix = path.substring(path.lastIndexOf(".") + 1);
        LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);

        switch (nameSuffix) {
            case "png":
            case "jpg":
            case "gif":
                // Only photo paths get the server address prefix; the icon branches use the path
                // for nothing beyond its suffix.
                path = SpValueUtils.getWebServerAddress(mContext)+path;
                // The scale type is set in every branch because cells are recycled and may still
                // carry the previous file's setting.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LoggerUtil.e(TAG, "fullUri: " + path);
                Glide
                        .with(mContext)
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_img_holder)
                                .error(R.drawable.icon_img_holder))
                        .into((ImageView) helper.getView(R.id.imv_image));
                break;
            case "doc":
            case "docx":
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Loading the local icon through Glide, rather than setting it directly, replaces
                // any request still pending on this recycled view, so a late photo cannot land
                // over the icon.
                Glide.with(mContext).
                        load(mContext.getDrawable(R.drawable.icon_attach_doc))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_img_holder)
                                .error(R.drawable.icon_img_holder))
                        .into((ImageView) helper.getView(R.id.imv_image));
                break;
            case "xls":
            case "xlsx":
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_xls))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_img_holder)
                                .error(R.drawable.icon_img_holder))
                        .into((ImageView) helper.getView(R.id.imv_image));
                break;

            case "pdf":
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_pdf))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_img_holder)
                                .error(R.drawable.icon_img_holder))
                        .into((ImageView) helper.getView(R.id.imv_image));
                break;
            case "rar":
            case "zip":
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_zip))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_img_holder)
                                .error(R.drawable.icon_img_holder))
                        .into((ImageView) helper.getView(R.id.imv_image));
                break;
            // Any other suffix shows the placeholder, replacing whatever a recycled cell held.
            default:
                // Clearing first cancels any Glide request on the view, so a photo still loading
                // for a previous item cannot replace the holder image set below.
                Glide.with(mContext).clear(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(R.drawable.icon_img_holder);
                break;
        }
    }
}
