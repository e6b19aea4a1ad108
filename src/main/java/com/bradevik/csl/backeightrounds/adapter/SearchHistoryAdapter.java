/*
 * Shows each past search string as one row, writing it into a single text view.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is used as is; the library's holder finds the view by id on each bind.
        helper.setText(R.id.tv_history,item);
    }
}
