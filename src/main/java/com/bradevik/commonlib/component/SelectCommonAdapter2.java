/*
 * Shows the same list as SelectCommonAdapter, except that the selection image is never shown. A
 * selected row is told apart only by black rather than gray text.
 */
package com.bradevik.commonlib.component;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;

import java.util.List;

public class SelectCommonAdapter2 extends BaseQuickAdapter<SelectCommonBean, BaseViewHolder> {
    public SelectCommonAdapter2(int layoutResId, List<SelectCommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCommonBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Forced invisible on every bind instead of following isSelected; INVISIBLE still reserves
        // the image's space in the row.
        helper.setVisible(R.id.imv_selected, false);
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_name, Color.BLACK);
        } else {
            helper.setTextColor(R.id.tv_name, Color.GRAY);
        }
    }
}
