/*
 * Shows check results as rows that display a selection icon in edit mode and a pass/fail label
 * otherwise, driven by each item's selected flag.
 */
package com.bradevik.biz_patrol_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.bean.CheckResultBean;

import java.util.List;

public class SituationAdapter extends BaseQuickAdapter<CheckResultBean, BaseViewHolder> {

    /**
     * Toggled by setEdit, which rebinds every row so that all of them switch mode together.
     */
    private boolean isEdit = false;

    public SituationAdapter(int layoutResId, List<CheckResultBean> data) {
        super(layoutResId, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // setGone shows the view when the flag is true, so edit mode shows the icon and hides the
        // label, and view mode does the reverse.
        helper.setGone(R.id.imv_select, isEdit);
        helper.setGone(R.id.tv_qualified, !isEdit);

        if (isEdit) {
            helper.setImageResource(R.id.imv_select, item.isSelected() ? R.drawable.icon_green_selected : R.drawable.icon_grey_unselected);
        } else {
            // A selected item reads "已达标" in main color on a green label, and an unselected one
            // reads "未达标" in red.
            helper.setText(R.id.tv_qualified, item.isSelected() ? "已达标" : "未达标");
            helper.setTextColor(R.id.tv_qualified, item.isSelected() ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.text_red));
            helper.setBackgroundRes(R.id.tv_qualified, item.isSelected() ? R.drawable.bg_label_green : R.drawable.bg_label_red);
        }
    }
}
