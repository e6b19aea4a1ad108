/*
 * Shows each attachment path in a grid as one thumbnail, using the path's extension to pick the
 * handling. png, jpg and gif are loaded from the web server address plus the path and cropped to
 * fill the cell. doc/docx, xls/xlsx, pdf and rar/zip show a fixed type icon centered inside the
 * cell instead. Every load uses the same holder drawable as both placeholder and error image.
 */
package com.bradevik.biz_application.adapter;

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

public class RecordAttachGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RecordAttachGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imv_image);
        // Cancelling any pending Glide request and clearing the drawable first keeps a recycled
        // cell from showing, or later receiving, the image for the path it held before.
        Glide.with(mContext).clear(imageView);
        imageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(item)) {
            // The extension is everything after the last dot, matched case-sensitively. Unknown
            // extensions and empty paths leave the image view cleared.
            int nameSuffixPos = item.lastIndexOf(".");
            String nameSuffix = item.substring(nameSuffixPos + 1);
            LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
            int fileType = -1;
            switch (nameSuffix) {
                case "png":
                    fileType = 0;
                    break;
                case "jpg":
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
                    // The address and path are joined with no separator added, so for
                    // "upload/a.png" the path is appended directly to the stored address.
                    String fullUri = SpValueUtils.getWebServerAddress(mContext) + item;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LoggerUtil.e(TAG, "fullUri: " + fullUri);
                    Glide.with(mContext).load(fullUri)
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;

                case 3:
                case 4:
                    // doc
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_doc))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;

                case 5:
                case 6:
                    // xls
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_xls))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;

                case 7:
                    // pdf
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_pdf))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;

                case 8:
                case 9:
                    // zip
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_attach_zip))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder)
                                    .error(R.drawable.icon_img_holder))
                            .into((ImageView) helper.getView(R.id.imv_image));
                    break;

                default:
                    break;
            }


        }
    }
}
