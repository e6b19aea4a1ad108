/*
 * Lists permission entries by name, with a check mark shown only on selected ones.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.JurisdictionBean;

import java.util.List;

/**
 * 车辆权限设置适配器
 */
public class JurisdictionAdapter extends BaseQuickAdapter<JurisdictionBean, BaseViewHolder> {

    public JurisdictionAdapter(int layoutResId, @Nullable List<JurisdictionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JurisdictionBean item) {
        helper.setText(R.id.tv_jurisdiction, item.getName());
        // setGone uses GONE when the item is not selected, so the row collapses that space rather
        // than leaving a blank.
        helper.setGone(R.id.imv_selected, item.isSelected());
    }
}
