/*
 * Binds each SiteBean in a list to one row of the given layout, and shows only the bean's name in
 * that row's tv_name text view.
 */
package com.bradevik.biz_shedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.SiteBean;

import java.util.List;

public class SiteFilterAdapter extends BaseQuickAdapter<SiteBean, BaseViewHolder> {

    public SiteFilterAdapter(int layoutResId, List<SiteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBean item) {
        // BaseQuickAdapter calls this once for each row it binds, and no other field of the bean
        // is shown.
        helper.setText(R.id.tv_name, item.getName());
    }

}
