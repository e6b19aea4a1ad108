/*
 * Binds each template bean to a list row that shows its name and a checkbox mirroring the bean's
 * selected flag.
 */
package com.bradevik.biz_control.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.ControlTemplateBean;

import java.util.List;

public class ControlTemplateAdapter extends BaseQuickAdapter<ControlTemplateBean, BaseViewHolder> {


    public ControlTemplateAdapter(int layoutResId, List<ControlTemplateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlTemplateBean item) {
        helper.setText(R.id.tv_name, item.getName());
        CheckBox cb = helper.getView(R.id.cb);
        cb.setChecked(item.isSelected());
        // The checkbox cannot toggle itself, so its checked state changes only when the bean's
        // flag changes and the row is bound again.
        cb.setClickable(false);
    }
}
