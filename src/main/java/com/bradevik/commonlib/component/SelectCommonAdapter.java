/*
 * Shows a list of selectable names. A selected row gets a check image and black text, and an
 * unselected row gets gray text. Selection state comes only from each SelectCommonBean and is
 * read, not changed, here.
 */
package com.bradevik.commonlib.component;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;

import java.util.List;

public class SelectCommonAdapter extends BaseQuickAdapter<SelectCommonBean, BaseViewHolder> {
    public SelectCommonAdapter(int layoutResId, List<SelectCommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCommonBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // setVisible hides the image with INVISIBLE, so it keeps its space and the row layout
        // stays the same whether or not the item is selected.
        helper.setVisible(R.id.imv_selected, item.isSelected());
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_name, Color.BLACK);
        } else {
            helper.setTextColor(R.id.tv_name, Color.GRAY);
        }
    }
}
