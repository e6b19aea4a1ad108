/*
 * Shows certificate images for preview, each with a check control. The check state comes from the
 * bean, and taps on it go to the item-child click listener.
 */
package com.bradevik.biz_credential.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.LookOverCertBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

public class PreviewSaveAdapter extends BaseQuickAdapter<LookOverCertBean, BaseViewHolder> {

    public PreviewSaveAdapter(int layoutResId, List<LookOverCertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookOverCertBean item) {
        // The image URL is the web server address with the stored certPath appended directly, with
        // no separator added.
        String fullUri = SpValueUtils.getWebServerAddress(mContext)+item.getCertPath();
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        Glide
                .with(mContext)
                .load(fullUri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_img_holder)
                        .error(R.drawable.icon_img_holder))
                .into((ImageView) helper.getView(R.id.imv_photo));
        // setChecked requires imv_check to be a Checkable view.
        helper.setChecked(R.id.imv_check,item.isChecked());
        helper.addOnClickListener(R.id.imv_check);
    }

}
