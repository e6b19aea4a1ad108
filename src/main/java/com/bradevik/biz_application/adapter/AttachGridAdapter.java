/*
 * Shows a grid of attachment paths, one tile each. Image paths load from the web server address
 * plus the path, recognised document and archive types show a fixed type icon, and anything else
 * keeps the placeholder. An edit flag, changed through setEdit, decides whether each tile shows a
 * delete button whose clicks go to the adapter's child-click listener.
 */
package com.bradevik.biz_application.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

/**
 * 显示图片或附件
 */
public class AttachGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AttachGridAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Starts false, so tiles show no delete button until setEdit(true).
     */
    private boolean isEdit = false;

    /**
     * Rebinds every tile so the new flag also reaches rows already on screen.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imvImage = helper.getView(R.id.imv_image);
        // Reset the recycled view to the placeholder; a recognised suffix below replaces it.
        Glide.with(mContext).clear(imvImage);
        imvImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imvImage.setImageResource(R.drawable.icon_img_holder);
        // An empty item keeps the placeholder but still gets the delete-button handling.
        if (!TextUtils.isEmpty(item)){
            // lastIndexOf gives -1 when there is no dot, so substring(0) takes the whole path as
            // the suffix; "files/a.b/photo.jpg" gives "jpg", while "report" gives "report", which
            // matches no case.
            int dotIndex = item.lastIndexOf(".");
            String nameSuffix = item.substring(dotIndex + 1);
            LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
            // Suffixes match case-sensitively. An unlisted suffix loads nothing, so the view
            // keeps the placeholder.
            switch (nameSuffix){
                case "png": case "jpg": case "gif":
                    // The stored path is appended to the server address as it is, with no
                    // separator added.
                    String fullUri = SpValueUtils.getWebServerAddress(mContext) + item;
                    // Photos fill the tile by cropping, while type icons below are centred and
                    // never scaled up.
                    imvImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LoggerUtil.d(TAG, "fullUri: " + fullUri);
                    Glide.with(mContext).load(fullUri)
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;
                // Word, Excel, PDF and archive suffixes each map to their own bundled icon, loaded
                // with the same placeholder and error options.
                case "doc":  case "docx":
                    imvImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_doc))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;
                case "xls":case "xlsx":
                    imvImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_xls))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;
                case "pdf":
                    imvImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_pdf))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;
                case "rar": case "zip":
                    imvImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_zip))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;
            }
        }
        // The delete button shows only in edit mode and its click is registered only then, so taps
        // reach the child-click listener only while editing.
        helper.setGone(R.id.imv_del, isEdit);
        if (isEdit)
            helper.addOnClickListener(R.id.imv_del);
    }
}
