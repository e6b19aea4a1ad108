/*
 * Lists fences with their name, a type label and whether their outline has been drawn.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.FenceListBean;

import java.util.List;

public class FenceAdapter extends BaseQuickAdapter<FenceListBean, BaseViewHolder> {
    public FenceAdapter(int layoutResId, @Nullable List<FenceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenceListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // Only type "1" gives the first label; any other value, including null, gives the second.
        helper.setText(R.id.tv_type, "类型: " + (TextUtils.equals(item.getType(), "1") ? "工地" : "土场"));

        // isFence 1 shows the drawn label on a green background; any other value shows the
        // not-drawn label on yellow.
        helper.setText(R.id.tv_filter_work, item.getIsFence() == 1 ? "已绘制" : "未绘制");
        helper.setBackgroundRes(R.id.tv_filter_work, item.getIsFence() == 1 ? R.drawable.bg_green_round : R.drawable.bg_yellow_round);

    }
}
