/*
 * Feeds LicenseItem name/value rows into a RecyclerView and also acts as the sticky-header
 * adapter, so rows are grouped under a pinned header. convert styles each row, getHeaderId decides
 * which rows share a group, and onBindHeaderViewHolder writes the group title taken from the row
 * at that position. The header layout is inflated in onCreateHeaderViewHolder, apart from the row
 * layout given to the constructor.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.LicenseItem;

import java.util.List;

public class LicenseDetailItemAdapter extends BaseQuickAdapter<LicenseItem, LicenseDetailItemAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<LicenseDetailItemAdapter.HeaderViewHolder> {

    public LicenseDetailItemAdapter(int layoutResId, List<LicenseItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, LicenseItem item) {
        holder.txt_name.setText(item.name);
        holder.txt_value.setText(item.value);
        // Long labels shrink to fit: a name of more than four characters gets 12 sp, so "作废时间",
        // exactly four characters, stays at 14.
        if (item.name.length() > 4) {
            holder.txt_name.setTextSize(12);
        } else {
            holder.txt_name.setTextSize(14);
        }
        // Only the row named exactly "作废时间" shows its value in red, and every other value is grey;
        // both branches set a colour because holders are reused.
        if (TextUtils.equals(item.name, "作废时间")) {
            holder.txt_value.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.txt_value.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView txt_name;
        TextView txt_value;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_value = itemView.findViewById(R.id.txt_value);
        }
    }

    @Override
    public long getHeaderId(int position) {
        String letter = getItem(position).header;
        // The header id is the char code of the header's first character, so rows whose headers
        // start with the same character share one header.
        return letter.charAt(0);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticky_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        LicenseItem item = getItem(position);
        holder.titleTextView.setText(item.header);
    }

    class HeaderViewHolder extends BaseViewHolder {
        //标题
        private TextView titleTextView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            titleTextView = headerView.findViewById(R.id.titleTextView);
        }
    }
}
