/*
 * Shows sites by name with a read-only checkbox and filters them by substring against the list
 * given to the constructor. performFiltering builds the matching list and stores it both in
 * filterData and in the results, and publishResults passes it to setNewData.
 */
package com.bradevik.biz_credential.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.SiteBean;

import java.util.ArrayList;
import java.util.List;

public class SiteAdapter extends BaseQuickAdapter<SiteBean, BaseViewHolder> implements Filterable {

    /**
     * Unfiltered list; queries always search it, never the shown subset.
     */
    private List<SiteBean> sourceData;
    private List<SiteBean> filterData = new ArrayList<>();

    public SiteAdapter(int layoutResId, List<SiteBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setChecked(R.id.cb_area, item.isSelected());
        // Clicks are disabled, so the checkbox only displays isSelected.
        helper.getView(R.id.cb_area).setClickable(false);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence filterString) {
                String charString = filterString.toString();
                // 模糊查询
                if (charString.isEmpty()) {
                    // Empty input shows the whole source list again, sharing the same list object.
                    filterData = sourceData;
                } else {
                    List<SiteBean> tempList = new ArrayList<>();
                    for (SiteBean siteBean : sourceData) {
                        // Keeps a site when its name contains the query exactly as typed, so
                        // matching is case-sensitive.
                        if (siteBean.getName().contains(charString)) {
                            tempList.add(siteBean);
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
                filterData = (List<SiteBean>) filterResults.values;
                // Replaces the adapter's data and refreshes the shown rows.
                setNewData(filterData);
            }
        };
    }
}
