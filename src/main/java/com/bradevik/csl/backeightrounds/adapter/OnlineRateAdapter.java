/*
 * Shows one online-rate summary per row, with total, in-service, out-of-service and offline counts
 * plus a percentage in text and on a CircleView, and filters rows by title. The list given to the
 * constructor is kept as sourceData; the filter searches it, swaps the matches in with setNewData
 * and keeps them in filterData, which getFilterData exposes so callers can read what is shown
 * after a search. The "总上线率" row is drawn with a red title.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateViewBean;
import com.bradevik.csl.backeightrounds.customview.CircleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineRateAdapter extends BaseQuickAdapter<OnlineRateViewBean, OnlineRateAdapter.OnlineRateViewHolder> implements Filterable {
    /**
     * Holds the last filter result; empty until a filter has run, after which it may be sourceData
     * itself.
     */
    private List<OnlineRateViewBean> filterData = new ArrayList<>();
    private final List<OnlineRateViewBean> sourceData;

    public OnlineRateAdapter(int layoutResId, List<OnlineRateViewBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    public List<OnlineRateViewBean> getFilterData() {
        return filterData;
    }

    @Override
    protected void convert(final OnlineRateViewHolder helper, final OnlineRateViewBean item) {
        // The colour is set in both branches so a recycled holder does not carry the red title
        // over to another row.
        if(TextUtils.equals(item.getTitle(),"总上线率")){
            helper.tvTitle.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            helper.tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        helper.tvTitle.setText(item.getTitle());
        // The counts are formatted as plain decimal integers with %d under the Chinese locale.
        helper.tvTotalCount.setText(String.format(Locale.CHINESE, "%d", item.getTotalCount()));
        helper.tvServeCount.setText(String.format(Locale.CHINESE, "%d", item.getServeCount()));
        helper.tvOutServeCount.setText(String.format(Locale.CHINESE, "%d", item.getOutServeCount()));
        helper.tvOfflineCount.setText(String.format(Locale.CHINESE, "%d", item.getOfflineCount()));

        // A missing rate arrives either as an empty string or as the text "null"; both show "-%"
        // and an empty ring.
        if (TextUtils.isEmpty(item.getOnlineRate()) || TextUtils.equals(item.getOnlineRate(), "null")) {
            helper.tvOnlineRate.setText("-%");
            helper.circleView.setProgress(0);
        } else {
            try {
                double aDouble = Double.parseDouble(item.getOnlineRate());
                // Text and ring round differently: "87.6" shows "88%" but sets progress 87,
                // because the int cast truncates toward zero.
                String value = Math.round(aDouble) + "";

                helper.tvOnlineRate.setText(String.format("%s%%", value));
                helper.circleView.setProgress((int) aDouble);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                helper.tvOnlineRate.setText("-%");
                helper.circleView.setProgress(0);
            }
        }
    }

    /**
     * Searches sourceData, the full list given to the constructor. An empty query shows it whole.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the UI thread; the match is a case-sensitive substring of the title.
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    filterData = sourceData;
                } else {
                    List<OnlineRateViewBean> filteredList = new ArrayList<>();
                    for (OnlineRateViewBean row : sourceData) {
                        if (row.getTitle().contains(charString)) {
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
                // setNewData replaces the shown rows; sourceData is untouched, so later queries
                // still search the whole list.
                filterData = (List<OnlineRateViewBean>) results.values;
                setNewData(filterData);
            }
        };
    }

    class OnlineRateViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private TextView tvTotalCount;
        private TextView tvServeCount;
        private TextView tvOutServeCount;
        private TextView tvOfflineCount;
        private TextView tvOnlineRate;
        private CircleView circleView;

        public OnlineRateViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTotalCount = view.findViewById(R.id.tv_total_count_value);
            tvServeCount = view.findViewById(R.id.tv_serve_count_value);
            tvOutServeCount = view.findViewById(R.id.tv_out_of_serve_count_value);
            tvOfflineCount = view.findViewById(R.id.tv_offline_count_value);
            tvOnlineRate = view.findViewById(R.id.tv_online_rate);
            circleView = view.findViewById(R.id.cv_circle);
        }
    }
}
