/*
 * Lists the component instances of a report detail group, each with a nested list of site
 * attributes below it. The constructor keeps the inner site of the construction and earth
 * wrappers. convert reads the item's attr JSON, whose constructionfield and earthfield arrays hold
 * code/name pairs, and looks each code up in the Gson form of the matching site. It then hands the
 * resulting name/value pairs to an AttrInfoAdapter set on the row's rcv.
 */
package com.bradevik.biz_report.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bradevik.biz_report.R;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_report.bean.ReportDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupSiteCompAdapter extends BaseQuickAdapter<ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean, BaseViewHolder> {
    /**
     * Left null when the wrapper passed in is null, which turns off the constructionfield half of
     * every row.
     */
    private ReportDetailBean.ConstructionSiteBean.SiteBean siteBean;
    /**
     * The earth site and the earthfield half follow the same rule.
     */
    private ReportDetailBean.EarthSiteBean.SiteBeanX siteBeanX;

    public GroupSiteCompAdapter(int layoutResId, List<ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean> data,
                                ReportDetailBean.ConstructionSiteBean constructionSiteBean, ReportDetailBean.EarthSiteBean earthSiteBean) {
        super(layoutResId, data);
        if (constructionSiteBean != null) {
            this.siteBean = constructionSiteBean.getSite();
        }

        if (earthSiteBean != null) {
            this.siteBeanX = earthSiteBean.getSite();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getComponentName());
        helper.setText(R.id.tv_comp_value, item.getTextValueName());

        RecyclerView rcv = helper.getView(R.id.rcv);
        // A new layout manager and, further down, a new AttrInfoAdapter are created on each
        // successful bind, so a recycled rcv gets a fresh list rather than an updated one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv.setLayoutManager(layoutManager);

        List<KeyValueViewBean> keyValueBeans = new ArrayList<>();
        try {
            String attr = item.getAttr();
            // With an empty attr, parsing is skipped but an empty AttrInfoAdapter is still set,
            // which clears rows left from an earlier bind.
            if (!TextUtils.isEmpty(attr)) {
                JSONObject jsonObject = new JSONObject(attr);

                // Both keys must exist in attr. getString throws JSONException on a missing key,
                // which jumps to the catch and leaves this row's rcv without the new adapter. A
                // JSON null value reads back as the text "null", hence the check below.
                String constructionField = jsonObject.getString("constructionfield");
                if (siteBean != null && !TextUtils.isEmpty(constructionField) && !TextUtils.equals(constructionField, "null")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("constructionfield");
                    // Gson turns the site into a JSON object keyed by its serialized field names
                    // and, by default, leaves out null fields, so a code whose field is null gets
                    // the empty value.
                    JSONObject jsonObj = new JSONObject(new Gson().toJson(siteBean, ReportDetailBean.ConstructionSiteBean.SiteBean.class));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject key = (JSONObject) jsonArray.get(i);
                        String code = key.getString("code");
                        String name = key.getString("name");

                        String value = "";
                        if (jsonObj.has(code)) {
                            value = jsonObj.getString(code);
                        }

                        // Example: constructionfield [{"code":"a","name":"A"}] against a site
                        // serialized as {"a":"x"} adds ("A","x"). Pairs keep the array order, and
                        // construction pairs come before earth pairs.
                        keyValueBeans.add(new KeyValueViewBean(name, value));
                    }
                }

                String earthField = jsonObject.getString("earthfield");
                if (siteBeanX != null && !TextUtils.isEmpty(jsonObject.getString("earthfield"))
                        && !TextUtils.equals(earthField, "null")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("earthfield");
                    JSONObject jsonObj = new JSONObject(new Gson().toJson(siteBeanX, ReportDetailBean.EarthSiteBean.SiteBeanX.class));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject key = (JSONObject) jsonArray.get(i);
                        String code = key.getString("code");
                        String name = key.getString("name");

                        String value = "";
                        if (jsonObj.has(code)) {
                            value = jsonObj.getString(code);
                        }

                        keyValueBeans.add(new KeyValueViewBean(name, value));
                    }
                }
            }

            AttrInfoAdapter attrInfoAdapter = new AttrInfoAdapter(R.layout.item_attr_info, keyValueBeans);
            rcv.setAdapter(attrInfoAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
