/*
 * Shows credential template types in a grid, each cell with a Glide-loaded image, a name and a
 * count badge, and supports name search through Filterable. sourceData keeps the constructor's
 * full list. getFilter builds the matching subset, and publishResults swaps it in with setNewData,
 * so the list the adapter draws changes while sourceData stays the full reference for later
 * searches.
 */
package com.bradevik.biz_credential.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_control.bean.TemplateTypeViewBean;

import java.util.ArrayList;
import java.util.List;

public class CredentialTypeGridAdapter extends BaseQuickAdapter<TemplateTypeViewBean, CredentialTypeGridAdapter.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered list that every search runs against. It is replaced by the constructor's
     * list.
     */
    List<TemplateTypeViewBean> sourceData = new ArrayList<>();
    /**
     * Last filter result; after an empty query it is the same list object as sourceData.
     */
    List<TemplateTypeViewBean> filterData = new ArrayList<>();

    public CredentialTypeGridAdapter(int layoutResId, List<TemplateTypeViewBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(ViewHolder helper, TemplateTypeViewBean item) {
        // The same holder drawable serves as both placeholder and error image, so a missing or
        // failing URL still fills the cell.
        Glide.with(mContext).load(item.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                .into(helper.imvRes);
        helper.tvName.setText(item.getName());
        // The badge shows only for a non-zero count; a count of 0 hides it.
        helper.setGone(R.id.tv_count, item.getCount() != 0);
        helper.setText(R.id.tv_count,""+item.getCount());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full source list rather than filtering.
                if (charString.isEmpty()) {
                    filterData = sourceData;
                } else {
                    List<TemplateTypeViewBean> filterList = new ArrayList<>();

                    for (TemplateTypeViewBean item : sourceData) {
                        String name = item.getName();
                        // Case-sensitive substring match: query "ab" keeps "cab" but not "CAB".
                        if (name.contains(charString)){
                            filterList.add(item);
                        }
                    }

                    filterData = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filterData = (List<TemplateTypeViewBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }

    class ViewHolder extends BaseViewHolder{
        private TextView tvName;
        private ImageView imvRes;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imvRes = itemView.findViewById(R.id.imv_type);
        }
    }
}
