/*
 * Draws one row per organisation path entry, with the current entry's name in gray and the others
 * in the main color. The first row has no arrow and every later row has one.
 */
package com.bradevik.biz_site_record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_site_record.R;
import com.bradevik.biz_site_record.bean.OrgRouteBean;

import java.util.List;

public class RouteAdapter extends BaseQuickAdapter<OrgRouteBean, BaseViewHolder> {

    public RouteAdapter(int layoutResId, List<OrgRouteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgRouteBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name,item.isCurrent()?mContext.getResources().getColor(R.color.text_gray):mContext.getResources().getColor(R.color.main_color));
        // A position of 0 passes false, which hides the arrow; positions 1 and up show it.
        helper.setGone(R.id.imv_arrow, helper.getAdapterPosition() != 0);
    }
}
