/*
 * Fills each grid cell with an item's name and image resource. The library's stock holder finds
 * both views by id.
 */
package com.bradevik.csl.backeightrounds.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean.viewModel.ProgressGridItem;

import java.util.List;

public class ProgressGridAdapter extends BaseQuickAdapter<ProgressGridItem, BaseViewHolder> {
    public ProgressGridAdapter(int layoutResId, List<ProgressGridItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressGridItem item) {
        // The label and the icon come straight from the item; nothing is formatted or checked.
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.imv, item.getResId());
    }
}
