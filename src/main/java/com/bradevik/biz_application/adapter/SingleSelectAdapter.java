/*
 * Single-choice list whose rows show a name and a read-only check box reflecting each bean's
 * selected flag. A name filter runs over the list passed to the constructor and swaps the matching
 * rows in with setNewData.
 */
package com.bradevik.biz_application.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.SingleSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选适配器
 */
public class SingleSelectAdapter extends BaseQuickAdapter<SingleSelectBean, BaseViewHolder> implements Filterable {
    private List<SingleSelectBean> sourceData;
    private List<SingleSelectBean> filterData = new ArrayList<>();

    public SingleSelectAdapter(int layoutResId, List<SingleSelectBean> data) {
        super(layoutResId, data);
        sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleSelectBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setChecked(R.id.cb_single, item.isSelected());
        // Taps on the box are disabled, so the row click decides selection.
        helper.getView(R.id.cb_single).setClickable(false);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-sensitive substring match on the name, where an empty query restores the
                // full source list. filterData is assigned here while filtering, and again when
                // the results are published.
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    filterData = sourceData;
                } else {
                    List<SingleSelectBean> filterList = new ArrayList<>();
                    for (SingleSelectBean bean : sourceData) {
                        if (bean.getName().contains(charString)) {
                            filterList.add(bean);
                        }
                    }
                    filterData = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filterData = (List<SingleSelectBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
