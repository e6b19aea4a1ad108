/*
 * Shows a list of Boolean flags as indicator images. A true item gets the green rounded rectangle
 * and a false item gets the grey oval.
 */
package com.bradevik.biz_station_patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;

import java.util.List;

public class IndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {


    public IndicatorAdapter(int layoutResId, List<Boolean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Boolean item) {
        // The Boolean is unboxed here, so a null entry in the list throws a NullPointerException.
        holder.setImageResource(R.id.imv_indicator, item ? R.drawable.rect_sold_green_corner8 : R.drawable.oval_solid_grey);
    }
}
