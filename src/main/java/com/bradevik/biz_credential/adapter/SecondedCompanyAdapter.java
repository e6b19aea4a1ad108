/*
 * Shows a searchable list of companies, each with a non-clickable checkbox that mirrors the
 * company's selected flag. getFilter narrows the shown rows to names containing the query,
 * searching the full list given at construction. An empty query shows that full list again.
 */
package com.bradevik.biz_credential.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CompanyTreeBean;

import java.util.ArrayList;
import java.util.List;

public class SecondedCompanyAdapter extends BaseQuickAdapter<CompanyTreeBean, BaseViewHolder> implements Filterable {
    /**
     * Filtering reads but never changes this list, so it stays the search base across queries.
     */
    private List<CompanyTreeBean> sourceData;
    private List<CompanyTreeBean> filterData = new ArrayList<>();

    public SecondedCompanyAdapter(int layoutResId, List<CompanyTreeBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyTreeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The checkbox cannot take taps itself, so its checked state moves only when the bean's
        // selected flag changes and the row is rebound.
        helper.getView(R.id.cb_company).setClickable(false);
        helper.setChecked(R.id.cb_company, item.isSelected());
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
                    List<CompanyTreeBean> filteredList = new ArrayList<>();
                    for (CompanyTreeBean row : sourceData) {

                        // A plain contains test that is case-sensitive and matches anywhere in the
                        // name, so query "Co" matches "Big Co" but not "big co". Each match is the
                        // same bean as in the full list.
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
                filterData = (List<CompanyTreeBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
