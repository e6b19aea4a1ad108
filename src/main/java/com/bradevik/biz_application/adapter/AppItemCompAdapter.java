/*
 * Binds one preview field per row as a name and a value. For fields of type 28, only the text
 * before the first comma is shown.
 */
package com.bradevik.biz_application.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.AppListBean;

import java.util.List;

public class AppItemCompAdapter extends BaseQuickAdapter<AppListBean.PreviewListBean, BaseViewHolder> {

    public AppItemCompAdapter(int layoutResId, List<AppListBean.PreviewListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppListBean.PreviewListBean item) {
        helper.setText(R.id.tv_comp_name, item.getName());
        helper.setText(R.id.tv_comp_name_value, item.getValue());
        //type 28: show only the first part of a comma-separated value
        if (item.getType() == 28) {
            String valueName = item.getValue();
            if (!TextUtils.isEmpty(valueName) && valueName.contains(",")) {
                String[] arr = valueName.split(",");
                // The contains check makes split run only on comma values: "A,B" shows "A", ",B"
                // shows an empty string, and "," splits to zero parts, so the full value stays.
                if (arr.length > 0) {
                    helper.setText(R.id.tv_comp_name_value, arr[0]);
                }
            }
        }
    }
}
