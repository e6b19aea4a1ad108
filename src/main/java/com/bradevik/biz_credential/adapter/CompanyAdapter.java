/*
 * Lists companies by name, each with a checkbox that mirrors the bean's selected flag, and filters
 * them by name. The filter always searches sourceData, the list given to the constructor, and
 * hands the matches to setNewData. The shown list therefore shrinks with the query and is restored
 * from the full list when the query is empty.
 */
package com.bradevik.biz_credential.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CompanyBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> implements Filterable {

    /**
     * Full list kept for filtering; it is the same list object passed to the constructor.
     */
    private List<CompanyBean> sourceData;
    private List<CompanyBean> filterData = new ArrayList<>();

    public CompanyAdapter(int layoutResId, List<CompanyBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setChecked(R.id.cb_area, item.isSelected());
        // The checkbox cannot be toggled by itself; its state changes only when the bean's
        // selected flag changes and the row is rebound.
        helper.getView(R.id.cb_area).setClickable(false);

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                if (charString.isEmpty()) {

                    // An empty query shows the full source list again.
                    filterData = sourceData;
                } else {

                    ArrayList<CompanyBean> filteredList = new ArrayList<>();

                    // Matching is a case-sensitive substring test: "Ab" matches "XAbY" but not
                    // "xaby".
                    for (CompanyBean row : sourceData) {

                        // name match condition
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
                // Filter runs performFiltering off the main thread and delivers its result here on
                // the main thread, where the adapter's data can be replaced.
                filterData = (List<CompanyBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
