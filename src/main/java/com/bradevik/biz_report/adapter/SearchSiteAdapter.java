/*
 * Binds each SearchSiteBean search result to a single-text row that shows getName in tv_name. The
 * adapter holds no state beyond the layout and list given to its constructor.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.SearchSiteBean;

import java.util.List;

/**
 * <pre>
 *      desc: 搜索站点adapter
 * </pre>
 */

public class SearchSiteAdapter extends BaseQuickAdapter<SearchSiteBean, BaseViewHolder> {
    public SearchSiteAdapter(int layoutResId, List<SearchSiteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSiteBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
