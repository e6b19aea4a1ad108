/*
 * Lists address search results, binding only each result's name into the row layout the caller
 * supplies.
 */
package com.bradevik.biz_application.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.SearchSiteBean;

import java.util.List;

/**
 * 地址搜索列表adapter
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
