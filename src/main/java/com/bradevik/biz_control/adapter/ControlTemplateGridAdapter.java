/*
 * Binds template type beans to grid cells that show an image loaded by Glide from the bean's URL,
 * a name, and a count badge.
 */
package com.bradevik.biz_control.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.TemplateTypeViewBean;

import java.util.List;

public class ControlTemplateGridAdapter extends BaseQuickAdapter<TemplateTypeViewBean, BaseViewHolder> {

    public ControlTemplateGridAdapter(int layoutResId, List<TemplateTypeViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateTypeViewBean item) {
        // The same holder drawable is shown while the image loads and when loading fails.
        Glide.with(mContext).load(item.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                .into((ImageView) helper.getView(R.id.imv_type));
        helper.setText(R.id.tv_name, item.getName());
        // setGone shows the badge only when the flag is true, so a count of 3 shows "3" and a
        // count of 0 hides the badge, though its text is still set.
        helper.setGone(R.id.tv_count, item.getCount() != 0);
        helper.setText(R.id.tv_count, item.getCount() + "");
    }
}
