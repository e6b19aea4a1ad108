/*
 * Renders each component row with its name and value, plus a nested list of site attributes. The
 * component's attr JSON names which fields to show for the construction site and for the earth
 * site. Each field's value is looked up in a JSON copy of the matching site bean made with Gson.
 * The two site beans are taken once in the constructor and shared by all rows, and the resulting
 * name-value pairs go to an AttrInfoAdapter.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bradevik.biz_shedule.R;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupSiteCompAdapter extends BaseQuickAdapter<ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean, BaseViewHolder> {
    /**
     * This is null when no construction site was given, and the construction fields are then
     * skipped for every row.
     */
    private ScheduleDetailBean.ConstructionSiteBean.SiteBean siteBean;
    /**
     * This is null when no earth site was given, which skips the earth fields.
     */
    private ScheduleDetailBean.EarthSiteBean.SiteBeanX siteBeanX;

    public GroupSiteCompAdapter(int layoutResId, @Nullable List<ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean> data,
                                ScheduleDetailBean.ConstructionSiteBean constructionBean, ScheduleDetailBean.EarthSiteBean earthBean) {
        super(layoutResId, data);
        if (constructionBean != null) {
            this.siteBean = constructionBean.getSite();
        }
        if (earthBean != null) {
            this.siteBeanX = earthBean.getSite();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getComponentName());
        helper.setText(R.id.tv_comp_value, item.getTextValueName());
        RecyclerView rcv = helper.getView(R.id.rcv);
        // Each bind gives the nested list a new layout manager and adapter, since rows are
        // recycled across components.
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        List<KeyValueViewBean> keyList = new ArrayList<>();
        try {
            String attrStr = item.getAttr();
            if (!TextUtils.isEmpty(attrStr)) {
                JSONObject jsonObject = new JSONObject(attrStr);
                // getString throws when the key is absent, which jumps to the catch below; both
                // field keys must be present for the nested list to get its adapter.
                String constructionfield = jsonObject.getString("constructionfield");
                // A JSON null reads as the text "null" through getString, which is why that string
                // is rejected as well.
                if (siteBean != null && !TextUtils.isEmpty(constructionfield) && !TextUtils.equals(constructionfield, "null")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("constructionfield");

                    // Serialising the bean turns its fields into keys, so a code that matches a
                    // serialized field name picks up that field's value.
                    JSONObject constructionObj = new JSONObject(new Gson().toJson(siteBean, ScheduleDetailBean.ConstructionSiteBean.SiteBean.class));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String code = object.getString("code");
                        String name = object.getString("name");
                        String valueStr;
                        // A code with no matching field still produces a row, with an empty value.
                        if (constructionObj.has(code)) {
                            valueStr = constructionObj.getString(code);
                        } else {
                            valueStr = "";
                        }
                        KeyValueViewBean viewBean = new KeyValueViewBean(name, valueStr);
                        keyList.add(viewBean);
                    }

                }

                // This repeats the lookup above, against the earth site.
                String earthfield = jsonObject.getString("earthfield");
                if (siteBeanX != null && !TextUtils.isEmpty(jsonObject.getString("earthfield")) && !TextUtils.equals(earthfield, "null")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("earthfield");

                    JSONObject earthObj = new JSONObject(new Gson().toJson(siteBeanX, ScheduleDetailBean.EarthSiteBean.SiteBeanX.class));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String code = object.getString("code");
                        String name = object.getString("name");
                        String valueStr;
                        if (earthObj.has(code)) {
                            valueStr = earthObj.getString(code);
                        } else {
                            valueStr = "";
                        }
                        KeyValueViewBean viewBean = new KeyValueViewBean(name, valueStr);
                        keyList.add(viewBean);
                    }
                }
            }

            AttrInfoAdapter adapter = new AttrInfoAdapter(R.layout.item_attr_info, keyList);
            rcv.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
