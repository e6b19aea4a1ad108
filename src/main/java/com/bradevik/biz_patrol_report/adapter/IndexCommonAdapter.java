/*
 * Lists entries with a title, an optional description, tag and letter header, and a selection mark
 * shown only in selection mode. sourceData holds the full list and filterData the list on screen.
 * The filter keeps the entries whose title contains the query text. It then publishes the result
 * through setNewData, so a search never changes sourceData. setSourceData replaces both lists
 * together.
 */
package com.bradevik.biz_patrol_report.adapter;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.bean.IndexCommonBean;

import java.util.ArrayList;
import java.util.List;

public class IndexCommonAdapter extends BaseQuickAdapter<IndexCommonBean, BaseViewHolder>implements Filterable  {

    List<IndexCommonBean> sourceData = new ArrayList<>();
    List<IndexCommonBean> filterData = new ArrayList<>();
    private boolean canSelect=false;

    public IndexCommonAdapter(int layoutResId, List<IndexCommonBean> data) {
        super(layoutResId, data);
        // sourceData keeps the caller's list, while filterData is a copy; null data leaves
        // filterData empty.
        sourceData=data;
        if(sourceData!=null) {
            filterData = new ArrayList<>(sourceData);
        }
    }

    public void setSourceData(List<IndexCommonBean> sourceData) {
        this.sourceData = sourceData;
        // sourceData must not be null here, since copying it would throw.
        this.filterData = new ArrayList<>(sourceData);
        setNewData(filterData);
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }

    public List<IndexCommonBean> getFilterData() {
        // Returns the list now on screen, which changes after each filter run.
        return filterData;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexCommonBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setGone(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()));
        helper.setText(R.id.tv_tag, item.getTag());
        helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.getTag()));
        helper.setText(R.id.tv_header, item.getLetter());
        helper.setGone(R.id.tv_header, !TextUtils.isEmpty(item.getLetter()));
        helper.setGone(R.id.imv_select, canSelect&&item.isSelected());
        helper.addOnClickListener(R.id.cons_info);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString=constraint.toString();
                List<IndexCommonBean> resultData;
                // An empty query shows the full list again, and filterData then becomes the
                // sourceData list itself rather than a copy.
                if (charString.isEmpty()) {
                    resultData = sourceData;
                } else {
                    List<IndexCommonBean> filteredList = new ArrayList<>();
                    for (IndexCommonBean dept : sourceData) {
                        // The match is a case-sensitive substring test on the title, so "Dept"
                        // matches "Sales Dept" but not "sales dept". A null title would throw
                        // here.
                        if (dept.getTitle().contains(charString)) {
                            filteredList.add(dept);
                        }
                    }
                    resultData = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filterData = (List<IndexCommonBean>) results.values;
                setNewData(filterData);
            }
        };
    }
}
