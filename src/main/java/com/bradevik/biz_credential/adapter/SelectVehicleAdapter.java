/*
 * Shows selectable vehicles by name, with a checkbox and a disabled marker, and narrows the list
 * by a substring query. The constructor keeps the full list as sourceData. The filter from
 * getFilter scans that list in performFiltering. publishResults then stores the hits in
 * filterData, pushes them into the adapter with setNewData and reports them to the optional
 * OnFilterPublishListener. Callers read the current subset with getFilterData.
 */
package com.bradevik.biz_credential.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertVehicleBean;

import java.util.ArrayList;
import java.util.List;

public class SelectVehicleAdapter extends BaseQuickAdapter<CertVehicleBean, BaseViewHolder> implements Filterable {

    /**
     * Full unfiltered list given to the constructor; every query scans this list, so a new query
     * never narrows an already filtered view.
     */
    private List<CertVehicleBean> sourceData;
    /**
     * Last published result; it starts empty until a filter runs, and after an empty query it is
     * the same list object as sourceData.
     */
    private List<CertVehicleBean> filterData = new ArrayList<>();
    private OnFilterPublishListener onFilterPublishListener;

    public SelectVehicleAdapter(int layoutResId, List<CertVehicleBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    public void setOnFilterPublishListener(OnFilterPublishListener onFilterPublishListener) {
        this.onFilterPublishListener = onFilterPublishListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CertVehicleBean item) {
        helper.setText(R.id.tv_plate_no, item.getName());
        helper.setChecked(R.id.cb_vehicle, item.isSelected());
        // The checkbox only mirrors isSelected; turning off its clicks leaves selection to
        // whatever handles taps on the row.
        helper.getView(R.id.cb_vehicle).setClickable(false);
        // A flag of 1 dims the checkbox to 40% opacity and shows tv_disable, whose clicks reach
        // the adapter's child-click listener.
        helper.getView(R.id.cb_vehicle).setAlpha(item.getFlag() == 1 ? 0.4f : 1);
        helper.setGone(R.id.tv_disable, item.getFlag() == 1);
        helper.addOnClickListener(R.id.tv_disable);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence characters) {
                String charString = characters.toString();
                List<CertVehicleBean> resultList;
                // 模糊查询
                if (charString.isEmpty()) {
                    resultList = sourceData;
                } else {
                    List<CertVehicleBean> tempList = new ArrayList<>();
                    // Case-sensitive substring match: the query "12" keeps "A123" and drops
                    // "B456".
                    for (CertVehicleBean vehicleBean : sourceData) {
                        if (vehicleBean.getName().contains(charString)) {
                            tempList.add(vehicleBean);
                        }
                    }
                    resultList = tempList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filterData = (List<CertVehicleBean>) filterResults.values;
                // The listener is called after setNewData, so it sees the adapter already showing
                // the new subset.
                setNewData(filterData);
                if (null != onFilterPublishListener) {
                    onFilterPublishListener.onFilterPublish(filterData);
                }
            }
        };
    }

    public List<CertVehicleBean> getFilterData() {
        return filterData;
    }

    public void setFilterData(List<CertVehicleBean> filterData) {
        this.filterData = filterData;
    }

    public interface OnFilterPublishListener {

        /**
         * 过滤结果返回
         *
         * @param filterData 过滤结果
         */
        void onFilterPublish(List<CertVehicleBean> filterData);
    }
}
