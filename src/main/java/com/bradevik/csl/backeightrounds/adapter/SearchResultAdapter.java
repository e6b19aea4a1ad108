/*
 * Lists district or vehicle search results, showing only each result's name in one text view.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<DistrictVehicleBean,BaseViewHolder> {
    public SearchResultAdapter(int layoutResId, @Nullable List<DistrictVehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictVehicleBean item) {
        // Only the name is shown; the rest of the bean's data is not used for display.
        helper.setText(R.id.tv_result,item.getName());
    }
}
