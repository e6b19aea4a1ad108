/*
 * Lists site search results, showing only each SearchSiteBean's name in tv_name.
 */
package com.bradevik.biz_shedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.SearchSiteBean;

import java.util.List;

public class SearchSiteAdapter extends BaseQuickAdapter<SearchSiteBean, BaseViewHolder> {

    public SearchSiteAdapter(int layoutResId, List<SearchSiteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSiteBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
