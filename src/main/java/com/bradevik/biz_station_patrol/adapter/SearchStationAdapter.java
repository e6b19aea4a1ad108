/*
 * Lists station search results, writing each result's name into the row's tv_project_name view.
 */
package com.bradevik.biz_station_patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.bean.StationSearchBean;

import java.util.List;

/**
 * Shares the tv_project_name view id with SearchVehicleAdapter, so one row layout can serve both
 * search lists.
 */
public class SearchStationAdapter extends BaseQuickAdapter<StationSearchBean, BaseViewHolder> {
    public SearchStationAdapter(int layoutResId,
                               List<StationSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationSearchBean item) {
        helper.setText(R.id.tv_project_name, item.getName());
    }
}
