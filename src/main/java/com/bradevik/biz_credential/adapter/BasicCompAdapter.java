/*
 * Displays the component instances of a credential detail and picks one of three layouts by each
 * item's type. Single-line text and text-area items show a title and a text value, while
 * attachment items show a title and a four-column grid of files. For attachments, the text value
 * holds comma-separated relative paths, which feed an AttachGridAdapter built anew on every bind.
 * Tapping a picture opens a preview with its relative path, and tapping a spreadsheet, document,
 * archive or PDF opens a share chooser with the file's full URL.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 基础组件适配器
 */
public class BasicCompAdapter extends BaseMultiItemQuickAdapter<CertDetailBean.CompGroupListBean.CertCompInstanceListBean, BaseViewHolder> {

    public BasicCompAdapter(List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> data) {

        // Each type constant needs a layout registered here, because convert switches on the same
        // constants.
        super(data);
        // 0: single line text, 1: multi line text, 2: attachments
        addItemType(CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_SINGLE_TEXT, R.layout.item_detail_basic_single_text);
        addItemType(CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_TEXT_AREA, R.layout.item_detail_basic_text_area);
        addItemType(CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_ATTACH, R.layout.item_detail_basic_attach);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertDetailBean.CompGroupListBean.CertCompInstanceListBean item) {

        switch (helper.getItemViewType()) {

            // Text-area items use the same binding as single-line items and differ only in layout.
            case CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_SINGLE_TEXT:
            case CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_TEXT_AREA:
                helper.setText(R.id.tv_title, item.getCompName());
                helper.setText(R.id.tv_content, item.getTextValue());
                break;
            case CertDetailBean.CompGroupListBean.CertCompInstanceListBean.ITEM_TYPE_ATTACH:
                helper.setText(R.id.tv_title, item.getCompName());

                RecyclerView rcvImage = helper.getView(R.id.rcv_image);

                // For example, "a/x.jpg,b/y.pdf" gives two cells, a photo and a PDF icon. An empty
                // value sets up no grid on this bind.
                String paths = item.getTextValue();
                LoggerUtil.d(TAG, "paths " + paths);
                if (!TextUtils.isEmpty(paths)) {

                    List<String> urlList = new ArrayList<>();
                    // A value without a comma becomes a list with one element.
                    if (paths.contains(",")) {

                        String[] array = paths.split(",");
                        urlList.addAll(Arrays.asList(array));
                    } else {

                        urlList.add(paths);
                    }

                    AttachGridAdapter adapter = new AttachGridAdapter(R.layout.item_attach_image, urlList);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // The listener reads from urlList, the same list the grid shows, so
                            // position maps straight to its path.
                            String imgPath = urlList.get(position);
                            if (!TextUtils.isEmpty(imgPath)) {

                                String nameSuffix = imgPath.substring(imgPath.lastIndexOf(".") + 1);
                                LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                                // The suffix is lowercased here, unlike in the grid cells, so
                                // "PHOTO.JPG" also opens the preview. Any other suffix does
                                // nothing.
                                switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                                    case "jpg":
                                    case "jpeg":
                                    case "png":
                                    case "gif": {
                                        Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                                        // Only the relative path is passed; the server address is
                                        // not added for the preview.
                                        intent.putExtra("path", imgPath);
                                        mContext.startActivity(intent);
                                    }
                                    break;
                                    case "xls":
                                    case "xlsx":
                                    case "doc":
                                    case "docx":
                                    case "zip":
                                    case "rar":
                                    case "pdf": {

                                        // The link is the server address followed by the relative
                                        // path, the same URL the grid uses to load pictures.
                                        String shareUri = SpValueUtils.getWebServerAddress(mContext) + imgPath;
                                        shareLink(shareUri);
                                    }
                                    break;
                                }
                            }
                        }
                    });
                    rcvImage.setLayoutManager(new GridLayoutManager(mContext, 4));
                    rcvImage.setAdapter(adapter);
                }
                break;
        }
    }

    /**
     * Sends the link as plain text through ACTION_SEND inside a chooser, so the user picks the app
     * that receives it.
     */
    private void shareLink(String imgPath) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, imgPath);
        shareIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(shareIntent, "分享至"));
    }


}
