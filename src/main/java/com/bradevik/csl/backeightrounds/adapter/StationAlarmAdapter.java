/*
 * Lists station alarm types. Each row shows the alarm name with its count and an icon loaded with
 * Glide from the stored web server address.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.StationAlarmBean;

import java.util.List;

public class StationAlarmAdapter extends BaseQuickAdapter<StationAlarmBean, BaseViewHolder> {
    public StationAlarmAdapter(int layoutResId, @Nullable List<StationAlarmBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationAlarmBean item) {
        // The count is appended in parentheses, e.g. a name of "A" with count 3 shows "A(3)".
        helper.setText(R.id.tv_alarm_name, item.getName() + "(" + item.getAlarmCount() + ")");
        ImageView imageView = helper.getView(R.id.imv_alarm_type);
        // The icon URL is the server address from preferences followed by the item's relative
        // path. The holder image shows while the icon loads and stays if loading fails.
        Glide.with(mContext).load(SpValueUtils.getWebServerAddress(mContext) + item.getIconPath())
                .apply(new RequestOptions().error(R.drawable.icon_img_holder)
                        .placeholder(R.drawable.icon_img_holder)).into(imageView);
    }
}
