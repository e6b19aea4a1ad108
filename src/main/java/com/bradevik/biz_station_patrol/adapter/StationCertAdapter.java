/*
 * Shows one card per site certificate. Each card holds a nested list of name/value preview fields,
 * a template name, and a status image. Binding a card turns its preview entries into
 * KeyValueViewBeans and hands them to a fresh KeyValueAdapter.
 */
package com.bradevik.biz_station_patrol.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.bean.StationCertBean;
import com.bradevik.commonlib.util.KeyValueViewBean;

import java.util.ArrayList;
import java.util.List;

public class StationCertAdapter extends BaseQuickAdapter<StationCertBean.SiteCertDTOBean, BaseViewHolder> {
    public StationCertAdapter(int layoutResId,
                               List<StationCertBean.SiteCertDTOBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationCertBean.SiteCertDTOBean item) {
        // A fresh layout manager and adapter are set on every bind because a recycled card may
        // still show another certificate's list.
        RecyclerView rcvInfo = helper.getView(R.id.rcv_info);
        rcvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        List<KeyValueViewBean> list = generateViewBeanList(item.getPreviewList());
        rcvInfo.setAdapter(new KeyValueAdapter(R.layout.item_key_value2, list));

        // The status image is shown only when the status text equals the literal "有效";
        // TextUtils.equals treats a null status as unequal.
        helper.setGone(R.id.imv_status, TextUtils.equals(item.getCertStatus(), "有效"));
        helper.setText(R.id.tv_code, item.getTemplateName());

        // A null preview list still produced an empty inner list above; this check only decides
        // whether the touch forwarding is attached.
        if (item.getPreviewList() == null) {
            return;
        }

        // Forward touches on the inner list to the item view
        rcvInfo.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
    }


    /**
     * Copies each preview entry's name and value, in order, into a new list. A null input yields
     * an empty list rather than null.
     */
    private List<KeyValueViewBean> generateViewBeanList(List<StationCertBean.SiteCertDTOBean.PreviewListBean> list) {
        List<KeyValueViewBean> list2 = new ArrayList<>();
        if (list == null) {
            return list2;
        }
        for (int i = 0; i < list.size(); i++) {
            KeyValueViewBean itemBean = new KeyValueViewBean();
            itemBean.setKey(list.get(i).getName());
            itemBean.setValue(list.get(i).getValue());
            list2.add(itemBean);
        }
        return list2;
    }
}
