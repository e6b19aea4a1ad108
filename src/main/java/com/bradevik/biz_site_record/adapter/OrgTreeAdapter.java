/*
 * Draws each JurisdictionsBean as a row showing its title and a checkbox that mirrors isSelected.
 * A node with children also shows an arrow and its direct child count, such as "[3]".
 */
package com.bradevik.biz_site_record.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_site_record.R;
import com.bradevik.biz_site_record.bean.JurisdictionsBean;

import java.util.List;

public class OrgTreeAdapter extends BaseQuickAdapter<JurisdictionsBean, BaseViewHolder> {

    public OrgTreeAdapter(int layoutResId, List<JurisdictionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JurisdictionsBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        CheckBox checkBox = helper.getView(R.id.cb_check);
        // A non-clickable checkbox cannot toggle itself, so its state changes only when
        // item.isSelected changes and the row is bound again.
        checkBox.setClickable(false);
        checkBox.setChecked(item.isSelected());

        //拦截点击事件
        helper.addOnClickListener(R.id.cb_check);
        // In this adapter library, setGone(id, false) hides a view, so a null or empty children
        // list removes both the arrow and the count.
        if (item.getChildren() == null || item.getChildren().size() <= 0) {
            helper.setGone(R.id.imv_arrow, false);
            helper.setGone(R.id.tv_children_count, false);
        } else {
            int totalCount = item.getChildren().size();
            helper.setGone(R.id.tv_children_count, true);
            helper.setGone(R.id.imv_arrow, true);
            helper.setText(R.id.tv_children_count, "[" + totalCount + "]");
        }
    }
}
