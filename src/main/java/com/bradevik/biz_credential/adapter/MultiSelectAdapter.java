/*
 * Shows a checkable list of named options and filters it by a text query. The filter matches names
 * against the full list kept at construction and swaps the displayed data for the matches.
 * Checkbox state comes only from each bean's selected flag.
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

public class MultiSelectAdapter extends BaseQuickAdapter<SingleSelectBean, BaseViewHolder> implements Filterable {
    /**
     * The full list given at construction. The filter always searches this list, never the list
     * currently shown.
     */
    private List<SingleSelectBean> sourceData;

    private List<SingleSelectBean> filterData = new ArrayList<>();

    public MultiSelectAdapter(int layoutResId, List<SingleSelectBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleSelectBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setChecked(R.id.cb_multi, item.isSelected());
        // With the checkbox not clickable, a tap on it does not toggle it by itself; the shown
        // state changes only when the bean flag changes and the row rebinds.
        helper.getView(R.id.cb_multi).setClickable(false);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    filterData = sourceData;
                } else {
                    List<SingleSelectBean> filteredList = new ArrayList<>();
                    for (SingleSelectBean row : sourceData) {

                        // Matching is a case-sensitive substring test, so "ab" matches "cab" but
                        // not "AB". Matches are the same bean objects, so a selection made while
                        // filtered is still there when the query is cleared.
                        if (row.getName().contains(charString)) {
                            filteredList.add(row);
                        }
                    }

                    filterData = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filterData = (List<SingleSelectBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
