/*
 * Lists permitted time ranges as start and end values with an action button shown as text and an
 * icon. The button is kept only when multiple ranges are allowed.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.PermitTimeViewBean;

import java.util.List;

public class PermitTimeAdapter extends BaseQuickAdapter<PermitTimeViewBean, BaseViewHolder> {
    private int isAllowMultiple = 0;//是否允许添加多组时间，0为不允许，1为允许，默认是不允许

    public PermitTimeAdapter(int layoutResId, List<PermitTimeViewBean> data, int isAllowMultiple) {
        super(layoutResId, data);
        this.isAllowMultiple = isAllowMultiple;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermitTimeViewBean item) {
        // setGone shows the view when its flag is true and removes it from layout otherwise, so
        // any value other than 1 hides both parts of the button.
        helper.setGone(R.id.tv_btn_str, isAllowMultiple == 1);
        helper.setGone(R.id.imv_btn, isAllowMultiple == 1);
        helper.setText(R.id.tv_start_time_value, item.getStartTime());
        helper.setText(R.id.tv_end_time_value, item.getEndTime());
        helper.setText(R.id.tv_btn_str, item.getBtnStr());
        helper.setImageResource(R.id.imv_btn, item.getBtnImgResId());

        // Taps on these four views go to the item-child click listener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.tv_btn_str);
        helper.addOnClickListener(R.id.imv_btn);
        helper.addOnClickListener(R.id.tv_start_time_value);
        helper.addOnClickListener(R.id.tv_end_time_value);
    }
}
