/*
 * Shows a list of strings and highlights the row whose adapter position equals currentStatus. The
 * highlighted row gets the main colour and a visible selection icon; every other row is black and
 * its icon is removed.
 */
package com.bradevik.biz_station_patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until setCurrentStatus is called.
     */
    private int currentStatus = 0;

    public StringAdapter(int layoutResId,
                               List<String> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight as well as drawing
     * the new one.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        // Compares the holder's adapter position, so an out-of-range status leaves no row
        // highlighted.
        if (helper.getAdapterPosition() == currentStatus) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.main_color));
            helper.setGone(R.id.imv_selected, true);
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_black));
            helper.setGone(R.id.imv_selected, false);
        }
    }
}
