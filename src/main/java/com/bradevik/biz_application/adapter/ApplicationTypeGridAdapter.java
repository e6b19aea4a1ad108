/*
 * Shows template types as a grid of icon, name and count badge, and narrows the shown items by
 * name through an Android Filter. The constructor keeps the passed list as sourceData, and every
 * filter pass matches against that list. Each pass stores its result in filterData and hands it to
 * setNewData, so clearing the query restores the full list.
 */
package com.bradevik.biz_application.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_control.bean.TemplateTypeViewBean;

import java.util.ArrayList;
import java.util.List;

public class ApplicationTypeGridAdapter extends BaseQuickAdapter<TemplateTypeViewBean, ApplicationTypeGridAdapter.ViewHolder> implements Filterable {



    public ApplicationTypeGridAdapter(int layoutResId, @Nullable List<TemplateTypeViewBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }

    @Override
    protected void convert(ViewHolder helper, TemplateTypeViewBean item) {
        Glide.with(mContext).load(item.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                .into(helper.imvRes);
        helper.tvName.setText(item.getName());
        // The badge appears only for a nonzero count; its text is set either way.
        helper.setGone(R.id.tv_count, item.getCount() != 0);
        helper.setText(R.id.tv_count, item.getCount() + "");
    }

    /**
     * Looks up the name and icon views once per holder, so convert needs no lookups on each bind.
     */
    class ViewHolder extends BaseViewHolder {
        private TextView tvName;
        private ImageView imvRes;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            imvRes = view.findViewById(R.id.imv_type);
        }
    }

    List<TemplateTypeViewBean> sourceData = new ArrayList<>();//源数据
    List<TemplateTypeViewBean> filterData = new ArrayList<>();//筛选数据

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if(charString.isEmpty())
                    filterData = sourceData;
                else {
                    List<TemplateTypeViewBean> tempFilterData = new ArrayList<>();
                    for (TemplateTypeViewBean gridViewBean: sourceData) {
                        if (gridViewBean.getName().contains(charString))
                            tempFilterData.add(gridViewBean);
                    }
                    filterData = tempFilterData;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                filterData = (List<TemplateTypeViewBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }
}
