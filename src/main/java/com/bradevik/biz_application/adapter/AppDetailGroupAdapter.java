/*
 * Multi-type adapter over template component instances with an edit flag. Calling setCanEdit
 * stores the flag and then refreshes the whole list, so every visible row is bound again. convert
 * binds nothing.
 */
package com.bradevik.biz_application.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.bean.ApplicationDetailBean;

import java.util.List;

public class AppDetailGroupAdapter extends BaseMultiItemQuickAdapter<ApplicationDetailBean.TemplateAppComponentInstanceListBean, BaseViewHolder> {

    private boolean canEdit ;

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    public AppDetailGroupAdapter(List<ApplicationDetailBean.TemplateAppComponentInstanceListBean> data, boolean canEdit) {
        super(data);
        this.canEdit = canEdit;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationDetailBean.TemplateAppComponentInstanceListBean bean) {
    }
}
