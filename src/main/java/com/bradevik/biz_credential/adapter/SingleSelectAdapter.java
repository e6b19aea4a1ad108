/*
 * Lists single-choice options by name with a read-only checkbox and narrows them by substring. The
 * constructor keeps the full list, each filter run scans it, and publishResults hands the hits to
 * the base adapter with setNewData.
 */
package com.bradevik.biz_credential.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.SingleSelectBean;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectAdapter extends BaseQuickAdapter<SingleSelectBean, BaseViewHolder> implements Filterable {

    /**
     * Full list from the constructor; each query scans it rather than the current subset.
     */
    private List<SingleSelectBean> sourceData;
    private List<SingleSelectBean> filterData= new ArrayList<>();

    public SingleSelectAdapter(int layoutResId, List<SingleSelectBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleSelectBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setChecked(R.id.cb_single, item.isSelected());
        // Not clickable, so the checkbox only reflects isSelected and taps go to the row.
        helper.getView(R.id.cb_single).setClickable(false);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // 模糊查询
                if (charString.isEmpty()) {
                    // An empty query publishes the source list object itself, which restores every
                    // option.
                    filterData = sourceData;
                } else {
                    List<SingleSelectBean> tempList = new ArrayList<>();
                    for (SingleSelectBean singleSelectBean : sourceData) {
                        // Case-sensitive contains, so the query "Ab" matches "Abc" but not "abc".
                        if (singleSelectBean.getName().contains(charString)) {
                            tempList.add(singleSelectBean);
                        }
                    }
                    filterData = tempList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // filterData was already set in performFiltering; this reassigns the same list
                // from the results before showing it.
                filterData = (List<SingleSelectBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
