/*
 * Shows a list of text options, each row holding the option's label and a check box whose style
 * and checked state come from the adapter's mode and the option bean; the box only displays state
 * and does not take taps itself.
 */
package com.bradevik.biz_application.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.StrOptionBean;

import java.util.List;

public class StrOptionAdapter extends BaseQuickAdapter<StrOptionBean, BaseViewHolder> {
    /**
     * 0 selects the radio-style drawable; any other value selects the check-style drawable.
     */
    private int type;

    public StrOptionAdapter(int layoutResId, List<StrOptionBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StrOptionBean item) {
        helper.setText(R.id.tv_name, item.getOptionStr());

        CheckBox checkBox = helper.getView(R.id.cb_single);
        checkBox.setClickable(false);
        checkBox.setButtonDrawable(type == 0 ? R.drawable.selector_radio : R.drawable.selector_check);
        // The checked state is read from the bean on every bind, so a selection change only shows
        // once the bean is updated and the row is bound again.
        checkBox.setChecked(item.isSelected());
    }

}
