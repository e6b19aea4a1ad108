/*
 * BaseQuickAdapter calls convert once for each row it binds, passing the matching item. The row's
 * layout is the one given to the constructor.
 */
package com.bradevik.biz_application.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.SearchPoiBean;

import java.util.List;

/**
 * Address suggestions of the map search: name over address.
 */
public class SearchPoiAdapter extends BaseQuickAdapter<SearchPoiBean, BaseViewHolder> {

    /**
     * The layout must contain tv_poi_name and tv_poi_address, which convert fills.
     */
    public SearchPoiAdapter(int layoutResId, List<SearchPoiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPoiBean item) {
        helper.setText(R.id.tv_poi_name, item.getName());
        helper.setText(R.id.tv_poi_address, item.getAddress());
    }
}
