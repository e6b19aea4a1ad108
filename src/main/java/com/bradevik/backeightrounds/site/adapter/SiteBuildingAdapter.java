/*
 * Shows SiteBuildBean rows with the name, today's trip count and the online and offline facility
 * counts, and filters them by name through Android's Filter. performFiltering builds the matching
 * list from sourceData, which is the list handed to the constructor. publishResults then swaps
 * that list into the adapter with setNewData. Because matching always starts from sourceData, each
 * new query searches the full list, not the previous result.
 */
package com.bradevik.backeightrounds.site.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.csl.backeightrounds.bean3.SiteBuildBean;

import java.util.ArrayList;
import java.util.List;

//工地数据
public class SiteBuildingAdapter extends BaseQuickAdapter<SiteBuildBean,BaseViewHolder> implements Filterable {
    List<SiteBuildBean> sourceData = new ArrayList<>();//原始数据
    List<SiteBuildBean> filterData = new ArrayList<>(); //过滤数据

    public SiteBuildingAdapter(int layoutResId, List<SiteBuildBean> data) {
        super(layoutResId, data);
        this.sourceData=data;


    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBuildBean item) {
        helper.setText(R.id.tv_site_name,item.getName());
        // Each label and its number are joined with two spaces, for example 今日作业车次  12.
        helper.setText(R.id.tv_today_work,"今日作业车次  "+ item.getTodayJobCount());
        helper.setText(R.id.tv_online_facility,"在线设施  "+ item.getOnlineCount());
        helper.setText(R.id.tv_offline_facility,"离线设施  "+ item.getOfflineCount());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String strConstraint=constraint.toString();
                // An empty query gives back the full source list itself, not a copy.
                if (strConstraint.isEmpty()){
                    filterData=sourceData;
                }else {
                    List<SiteBuildBean> filterList = new ArrayList<>();
                    for (SiteBuildBean item:sourceData
                         ) {
                        // Matching is a case-sensitive substring test on the name, and matches
                        // keep their sourceData order.
                        if (item.getName().contains(strConstraint)){
                            filterList.add(item);
                        }
                    }
                    filterData=filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the UI thread and this method on it, so the
                // adapter's data is only replaced here.
                filterData=(List<SiteBuildBean>)results.values;
                setNewData(filterData);
            }
        };
    }


}
