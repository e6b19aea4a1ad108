/*
 * Binds each SiteBean in the site filter list to a single-text row that shows getName in tv_name.
 * The adapter holds only the layout and list given to its constructor.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.SiteBean;

import java.util.List;

/**
 * <pre>
 *      desc: 筛选站点adapter
 * </pre>
 */

public class SiteFilterAdapter extends BaseQuickAdapter<SiteBean, BaseViewHolder> {

    public SiteFilterAdapter(int layoutResId, List<SiteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
