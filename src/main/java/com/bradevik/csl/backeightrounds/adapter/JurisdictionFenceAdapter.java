/*
 * Binds each JurisdictionBean row of a BaseQuickAdapter list to the given layout, putting the name
 * in tv_title and the type name in tv_type after a fixed "类型: " prefix.
 */
package com.bradevik.csl.backeightrounds.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.JurisdictionBean;

import java.util.List;

public class JurisdictionFenceAdapter extends BaseQuickAdapter<JurisdictionBean, BaseViewHolder> {

    public JurisdictionFenceAdapter(int layoutResId, List<JurisdictionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JurisdictionBean item) {
            helper.setText(R.id.tv_title,item.getName());
            helper.setText(R.id.tv_type,"类型: "+ item.getTypeName());
    }
}
