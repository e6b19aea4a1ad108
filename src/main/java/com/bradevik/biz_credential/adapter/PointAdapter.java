/*
 * Lists route points as strings, each row pairing the same fixed label with the point text.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PointAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_point, "途径点");
        helper.setText(R.id.tv_point_value, item);
    }
}
