/*
 * Renders permit time ranges as rows with a start time, an end time and an action button. The
 * button's text and icon come from each item, and the owner reacts to taps through the adapter's
 * child click events.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_credential.bean.PermitTimeViewBean;

import java.util.List;

public class PermissionTimeAdapter extends BaseQuickAdapter<PermitTimeViewBean, BaseViewHolder> {
    /**
     * The action text and icon are shown only when this is 1; otherwise setGone hides them.
     */
    private int isAllowMultiple = 0;

    public PermissionTimeAdapter(int layoutResId, @Nullable List<PermitTimeViewBean> data, int isAllowMultiple) {
        super(layoutResId, data);
        this.isAllowMultiple = isAllowMultiple;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermitTimeViewBean item) {
        helper.setGone(R.id.tv_btn_str, isAllowMultiple == 1);
        helper.setGone(R.id.imv_btn, isAllowMultiple == 1);
        helper.setText(R.id.tv_start_time_value, item.getStartTime());
        helper.setText(R.id.tv_end_time_value, item.getEndTime());
        helper.setText(R.id.tv_btn_str, item.getBtnStr());
        helper.setImageResource(R.id.imv_btn, item.getBtnImgResId());
        // Registering these four views sends their taps to the adapter's child click listener
        // rather than treating them as a row click.
        helper.addOnClickListener(R.id.tv_btn_str);
        helper.addOnClickListener(R.id.imv_btn);
        helper.addOnClickListener(R.id.tv_start_time_value);
        helper.addOnClickListener(R.id.tv_end_time_value);
    }
}
