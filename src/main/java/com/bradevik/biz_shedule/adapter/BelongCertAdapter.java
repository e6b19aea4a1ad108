/*
 * Renders one row per BelongCertBean: the construction site name, the earth site name, and a
 * validity period made of the start and end times joined by '~'. The row is highlighted when the
 * item is marked selected.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.BelongCertBean;

import java.util.List;

public class BelongCertAdapter extends BaseQuickAdapter<BelongCertBean, BaseViewHolder> {

    public BelongCertAdapter(int layoutResId, @Nullable List<BelongCertBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BelongCertBean item) {
        helper.setText(R.id.tv_site_name, item.getConstructSiteName());
        helper.setText(R.id.tv_earth_value, item.getEarthSiteName());
        helper.setText(R.id.tv_expired_date_value, item.getStartTime() + "~" + item.getEndTime());
        // Both branches set a background because rows are reused; without the white branch, a
        // recycled row could keep the green highlight.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.cons_container, R.drawable.bg_corner_solid_light_green);
        } else {
            helper.setBackgroundColor(R.id.cons_container, mContext.getResources().getColor(R.color.white));
        }
    }
}
