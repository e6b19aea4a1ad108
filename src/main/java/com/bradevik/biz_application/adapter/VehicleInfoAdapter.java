/*
 * Binds a list of plain strings into rows, writing each string unchanged into the licence-number
 * text view.
 */
package com.bradevik.biz_application.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;

import java.util.List;

public class VehicleInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VehicleInfoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout passed to the constructor has to contain this view id.
        helper.setText(R.id.tv_license_number, item);
    }
}
