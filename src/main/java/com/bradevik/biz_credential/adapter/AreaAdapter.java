/*
 * Shows CompanyBean rows, each with a name and a checkbox that mirrors the bean's selected flag,
 * and narrows them by a text query. getFilter builds a Filter that picks matches from the
 * constructor's list and hands them to setNewData, so each query searches that list rather than
 * the subset currently shown.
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

public class AreaAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> implements Filterable {
    /**
     * The list passed to the constructor, kept as the search base for every query.
     */
    private List<CompanyBean> sourceData;
    private List<CompanyBean> filterData = new ArrayList<>();
    public AreaAdapter(int layoutResId, List<CompanyBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setChecked(R.id.cb_area, item.isSelected());
        // The checkbox only displays state and is made non-clickable, so taps are not taken by the
        // box.
        helper.getView(R.id.cb_area).setClickable(false);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                // An empty query restores the full list. Otherwise a name matches when it contains
                // the query, case-sensitive, so "an" matches "Nanjing" but "AN" does not.
                if (charString.isEmpty()) {
                    filterData = sourceData;
                } else {
                    List<CompanyBean> filteredList = new ArrayList<>();
                    for (CompanyBean bean : sourceData) {
                        if (bean.getName().contains(charString))
                            filteredList.add(bean);
                    }
                    filterData = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Filter calls this on the UI thread, so this is where the shown rows change.
                filterData = (List<CompanyBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
