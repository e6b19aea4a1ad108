/*
 * Shows one attachment component per row: its name, and a four-column grid of the files listed in
 * its comma-separated value. Each bind builds a fresh AttachGridAdapter over a new list. Tapping a
 * cell picks an action by file suffix. Image files open in the single-photo preview with the
 * stored path. Document and archive files are shared as a plain-text link made of the web server
 * address plus that path. Other suffixes do nothing on tap.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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

public class GroupAttachComAdapter extends BaseQuickAdapter<CertDetailBean.CompGroupListBean.CertCompInstanceListBean, BaseViewHolder> {

    public GroupAttachComAdapter(int layoutResId, List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CertDetailBean.CompGroupListBean.CertCompInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getCompName());
        RecyclerView recyclerView = helper.getView(R.id.rcv_image);

        String paths = item.getTextValue();
        LoggerUtil.d(TAG, "paths " + paths);
        // The list is final so the anonymous click listener can read it, and each bind gets its
        // own list, so a recycled row never sees another row's paths.
        final List<String> urlList = new ArrayList<>();
        // An empty value clears the grid's adapter and returns.
        if (TextUtils.isEmpty(paths)) {
            recyclerView.setAdapter(null);
            return;
        }
        // A value such as "a/x.png,b/y.pdf" gives two entries. String.split drops trailing empty
        // pieces, but an inner empty piece from ",," stays and is skipped on tap.
        if (paths.contains(",")) {
            urlList.addAll(Arrays.asList(paths.split(",")));
        } else {
            urlList.add(paths);
        }

        AttachGridAdapter attachGridAdapter = new AttachGridAdapter(R.layout.item_attach_image, urlList);
        attachGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the grid adapter, so it indexes the same urlList that
                // adapter was built over.
                String path = urlList.get(position);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // The suffix is the text after the last dot and is matched in lower case, so
                // "a.PDF" is a pdf. With no dot, lastIndexOf gives -1 and the whole path is
                // used.
                String nameSuffix = path.substring(path.lastIndexOf(".") + 1);
                LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);

                switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                    case "png":
                    case "jpg":
                    case "jpeg":
                    case "gif":
                        // The preview gets the path as stored, without the server address that the
                        // share branch adds.
                        Intent intentPreviewSinglePhoto = new Intent(mContext, PreviewSinglePhotoActivity.class);
                        intentPreviewSinglePhoto.putExtra("path", path);
                        mContext.startActivity(intentPreviewSinglePhoto);
                        break;
                    case "doc":
                    case "docx":
                    case "xls":
                    case "xlsx":
                    case "pdf":
                    case "rar":
                    case "zip":
                        // Only this branch prefixes the web server address, so a path such as
                        // "/f/a.pdf" is shared as that address followed directly by "/f/a.pdf".
                        shareLink(SpValueUtils.getWebServerAddress(mContext)+path);
                        break;
                }
            }
        });
        // Four columns per grid row, so five files fill one row and put the fifth on a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(attachGridAdapter);

    }

    /**
     * Sends the route as EXTRA_TEXT of a text/plain ACTION_SEND intent, so any app that accepts
     * shared text can receive it.
     */
    private void shareLink(String route) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, route);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        mContext.startActivity(Intent.createChooser(shareIntent, "分享至"));
    }
}
