/*
 * Lists vehicles by plate for selection and filters them by a name substring. Each row shows a
 * read-only check box driven by the bean's selected flag. A flag of 1 dims the box and shows a
 * disable label whose clicks go to the adapter's child-click listener. Filtering searches the list
 * given at construction, swaps the shown data with setNewData, keeps the result in filterData and
 * reports it to an optional listener.
 */
package com.bradevik.biz_application.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.CertVehicleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆列表界面adapter
 */
public class SelectVehicleAdapter extends BaseQuickAdapter<CertVehicleBean, BaseViewHolder> implements Filterable {
    /**
     * The list given at construction. Filtering always searches this list, never the subset
     * currently shown, so widening a query brings rows back.
     */
    private List<CertVehicleBean> sourceData;
    private List<CertVehicleBean> filterData = new ArrayList<>();
    private OnFilterPublishListener onFilterPublishListener;

    public void setOnFilterPublishListener(OnFilterPublishListener onFilterPublishListener) {
        this.onFilterPublishListener = onFilterPublishListener;
    }

    public interface OnFilterPublishListener {
        void onFilterPublish(List<CertVehicleBean> filterData);
    }

    public SelectVehicleAdapter(int layoutResId, List<CertVehicleBean> data) {
        super(layoutResId, data);
        sourceData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CertVehicleBean item) {
        helper.setText(R.id.tv_plate_no, item.getName());
        helper.setChecked(R.id.cb_vehicle, item.isSelected());
        // The check box takes no taps itself, so selection follows the row click rather than
        // toggling the box directly.
        helper.getView(R.id.cb_vehicle).setClickable(false);
        helper.getView(R.id.cb_vehicle).setAlpha(item.getFlag() == 1 ? 0.4f : 1f);
        helper.setGone(R.id.tv_disable, item.getFlag() == 1);
        helper.addOnClickListener(R.id.tv_disable);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-sensitive substring test on the name. An empty query returns
                // the source list object itself rather than a copy.
                String charString = constraint.toString();
                List<CertVehicleBean> resultList;
                if (charString.isEmpty()) {
                    resultList = sourceData;
                } else {
                    List<CertVehicleBean> filterList = new ArrayList<>();
                    for (CertVehicleBean vehicle : sourceData) {
                        if (vehicle.getName().contains(charString)) {
                            filterList.add(vehicle);
                        }
                    }
                    resultList = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter runs this on the main thread after performFiltering finishes on
                // a worker thread, so the data swap and the listener call happen on the UI thread.
                filterData = (List<CertVehicleBean>) filterResults.values;
                setNewData(filterData);
                if (onFilterPublishListener != null) {
                    onFilterPublishListener.onFilterPublish(filterData);
                }
            }
        };
    }

    public List<CertVehicleBean> getFilterData() {
        return filterData;
    }

    /**
     * Replaces the stored results without changing the rows shown.
     */
    public void setFilterData(List<CertVehicleBean> filterData) {
        this.filterData = filterData;
    }
}
