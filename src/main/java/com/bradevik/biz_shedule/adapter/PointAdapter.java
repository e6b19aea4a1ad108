/*
 * Lists waypoints, one string per row, each shown under the same fixed waypoint label with the
 * string itself as its value.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PointAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_point, "途径点");
        helper.setText(R.id.tv_point_value, item);
    }
}
