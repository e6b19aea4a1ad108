/*
 * Binds instruction beans to list rows that show a name and a checkbox reflecting the bean's
 * selected flag.
 */
package com.bradevik.biz_control.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.InstructionViewBean;

import java.util.List;

public class InstructionAdapter extends BaseQuickAdapter<InstructionViewBean, BaseViewHolder> {


    public InstructionAdapter(int layoutResId, List<InstructionViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstructionViewBean item) {
        helper.setText(R.id.tv_instruction, item.getName());
        helper.setChecked(R.id.cb_instruction, item.isSelected());
        // The checkbox cannot change its own state, so it follows the bean only when the row is
        // bound again.
        helper.getView(R.id.cb_instruction).setClickable(false);
    }
}
