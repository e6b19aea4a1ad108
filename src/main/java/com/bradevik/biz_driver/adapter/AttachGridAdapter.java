/*
 * Binds image path strings into grid cells: each path is prefixed with the stored web server
 * address and loaded with Glide into imv_photo, with the same placeholder image used while loading
 * and on error. The delete icon is shown only in edit mode, and its clicks go to the adapter's
 * child-click listener.
 */
package com.bradevik.biz_driver.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_driver.R;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

/**
 * Photo grid adapter.
 */
public class AttachGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isEdit;

    public AttachGridAdapter(int layoutResId, List<String> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Items are paths relative to the server, so the address from settings is prepended before
        // loading.
        String fullUri = SpValueUtils.getWebServerAddress(mContext) + item;
        // setGone with true shows the view and with false hides it, so the delete icon appears
        // only when isEdit is true.
        helper.setGone(R.id.imv_delete, isEdit);
        helper.addOnClickListener(R.id.imv_delete);
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        Glide.with(mContext).load(fullUri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_img_holder)
                        .error(R.drawable.icon_img_holder))
                .into((ImageView) helper.getView(R.id.imv_photo));
    }
}
