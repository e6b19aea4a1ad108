/*
 * Lists organisations with name and vehicle count and filters them by name as the user types.
 * sourceData keeps the list passed to the constructor; the filter from getFilter searches it,
 * hands the matches to setNewData and keeps them in filterData. Because the shown list is replaced
 * rather than edited, sourceData stays whole and each new query searches every organisation again.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;

import java.util.ArrayList;
import java.util.List;

public class MonitorOrgAdapter extends BaseQuickAdapter<DistrictVehicleBean, MonitorOrgAdapter.ViewHolder> implements Filterable {

    List<DistrictVehicleBean> sourceData = new ArrayList<>();
    List<DistrictVehicleBean> filterData = new ArrayList<>();

    public MonitorOrgAdapter(int layoutResId, ArrayList<DistrictVehicleBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(ViewHolder helper, DistrictVehicleBean item) {
        helper.tvName.setText(item.getName());

        String vehicle = String.valueOf(item.getVehCount());
        helper.tv_vehicle_count.setText(String.format("车辆: %s", vehicle));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on the Filter's worker thread and publishResults on the UI
                // thread; both write filterData.
                String charString = charSequence.toString();
                // An empty query restores the full source list object itself.
                if (charString.isEmpty()) {
                    filterData = sourceData;
                } else {
                    List<DistrictVehicleBean> filteredList = new ArrayList<>();
                    for (DistrictVehicleBean row : sourceData) {
                        // Case-sensitive substring match on the name: a query of "北" keeps every
                        // name containing that character.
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // setNewData swaps the displayed list and refreshes it, so positions now follow
                // the filtered result.
                filterData = (List<DistrictVehicleBean>) results.values;
                setNewData(filterData);
            }
        };
    }

    class ViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tv_vehicle_count;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_adcode_name);
            tv_vehicle_count = view.findViewById(R.id.tv_vehicle_count);
        }


    }
}
