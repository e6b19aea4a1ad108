/*
 * Binds instruction grid beans to cells with an icon taken from a drawable resource id, a name,
 * and an optional extra value line.
 */
package com.bradevik.biz_control.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.InstructionGridViewBean;

import java.util.List;

public class InstructionGridAdapter extends BaseQuickAdapter<InstructionGridViewBean, BaseViewHolder> {

    public InstructionGridAdapter(int layoutResId, List<InstructionGridViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstructionGridViewBean item) {
        helper.setImageResource(R.id.imv_instruction, item.getResId());
        helper.setText(R.id.tv_instruction, item.getName());
        // The extra value line is visible only when the value is non-empty, and TextUtils.isEmpty
        // treats null as empty, so a null value also hides it.
        helper.setGone(R.id.tv_ext_value, !TextUtils.isEmpty(item.getExtValue()));
        helper.setText(R.id.tv_ext_value, item.getExtValue());
    }
}
