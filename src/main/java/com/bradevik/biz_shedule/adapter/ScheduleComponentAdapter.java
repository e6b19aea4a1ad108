/*
 * Binds the form components of a scheduling screen into four row layouts chosen by item type:
 * read-only text, text input, multi-line text area, and a site attribute row. Edits in the two
 * input types flow back into the bound ReportComponentBean through a TextWatcher. That watcher
 * finds the bean by the holder's current adapter position, so the adapter's data list holds the
 * form state. Each recycled EditText keeps its last watcher in its tag, so the watcher can be
 * removed before the field is refilled. The attribute row decodes the component's extra value as a
 * SearchSiteBean and, through getKeyValue, lists the site fields named in the component's attr
 * JSON.
 */
package com.bradevik.biz_shedule.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bradevik.biz_shedule.R;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_report.bean.ReportComponentBean;
import com.bradevik.biz_shedule.bean.SearchSiteBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleComponentAdapter extends BaseMultiItemQuickAdapter<ReportComponentBean, BaseViewHolder> {

    /**
     * Used only for the default value of the schedulingDate row, giving a four-digit year,
     * two-digit month and two-digit day joined by hyphens.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    /**
     * View types 0 to 3 must match ReportComponentBean.getItemType(); any other value binds
     * nothing in convert.
     */
    public ScheduleComponentAdapter(List<ReportComponentBean> data) {
        super(data);
        addItemType(0, R.layout.item_schedule_option_text);
        addItemType(1, R.layout.item_schedule_option_edit);
        addItemType(2, R.layout.item_schedule_area_edit);
        addItemType(3, R.layout.item_schedule_option_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportComponentBean item) {
        switch (item.getItemType()) {
            case 0://文本显示类型相关
                // Rows whose editFlag is 0 are dimmed to 40% opacity and any other value shows
                // full opacity, though in the input rows only a flag of exactly 1 enables editing.
                helper.itemView.setAlpha(item.getEditFlag() != 0 ? 1.0f : 0.4f);
                helper.setText(R.id.tv_comp_name, item.getName());
                TextView tvDate = helper.getView(R.id.tv_comp_value);
                tvDate.setHint(item.getTips());
                // When no local text is set, schedulingDate shows today's date, but that default
                // is only displayed and never written back into the bean.
                if (TextUtils.equals(item.getCode(), "schedulingDate")) {
                    if (TextUtils.isEmpty(item.getLocalTextValue())) {
                        tvDate.setText(sdfYMD.format(new Date()));
                    } else {
                        tvDate.setText(item.getLocalTextValue());
                    }

                } else {
                    tvDate.setText(item.getLocalTextValue());
                }

                break;
            case 1://文本输入类型相关
                helper.itemView.setAlpha(item.getEditFlag() != 0 ? 1.0f : 0.4f);
                helper.setText(R.id.tv_comp_name, item.getName());
                EditText editTxtName = helper.getView(R.id.edt_comp_value);
                // The watcher stored in the tag is dropped before setText, so refilling the field
                // does not trigger a write-back and a recycled field never carries more than one
                // watcher.
                if (editTxtName.getTag() instanceof TextWatcher) {
                    editTxtName.removeTextChangedListener((TextWatcher) editTxtName.getTag());
                }
                editTxtName.setHint(item.getTips());
                editTxtName.setText(item.getLocalUploadValue());
                final TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The bean is looked up at edit time from the holder's position rather
                        // than captured from item, so after recycling the text goes to whatever
                        // row the holder now shows.
                        ReportComponentBean bean = getData().get(helper.getAdapterPosition());
                        bean.setLocalUploadValue(s.toString());
                    }
                };

                // Only an editFlag of 1 enables the field; the code checks below may still disable
                // it.
                editTxtName.setEnabled(item.getEditFlag() == 1);
                // A reused field may still carry the needCount filter and number input type.
                editTxtName.setFilters(new InputFilter[0]);
                editTxtName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                /**
                 * 特殊组件处理
                 */
                if (TextUtils.equals(item.getCode(), "schedulingcertNo")
                || TextUtils.equals(item.getCode(), "reportCount")) {
                    // These two codes are always read-only, whatever their editFlag.
                    editTxtName.setEnabled(false);
                } else if (TextUtils.equals(item.getCode(), "needCount")) {
                    // needCount accepts digits only, at most 8 characters, so the largest entry is
                    // 99999999.
                    editTxtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    editTxtName.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // The watcher is attached only after all setup, and its reference is kept in the
                // tag so the next bind of this view can remove it.
                editTxtName.addTextChangedListener(watcher);
                editTxtName.setTag(watcher);


                break;
            case 2://文本输入区域类型相关
                // Unlike the text input type, only the label is dimmed here, not the whole row.
                helper.getView(R.id.tv_comp_name).setAlpha(item.getEditFlag() != 0 ? 1.0f : 0.4f);
                helper.setText(R.id.tv_comp_name, item.getName());
                EditText editAreaName = helper.getView(R.id.edt_comp_value);

                if (editAreaName.getTag() instanceof TextWatcher) {
                    editAreaName.removeTextChangedListener((TextWatcher) editAreaName.getTag());
                }

                editAreaName.setEnabled(item.getEditFlag() == 1);
                editAreaName.setHint(item.getTips());
                // The field is filled before the new watcher is added, so binding does not echo
                // the value back into the bean.
                editAreaName.setText(item.getLocalUploadValue());

                TextWatcher watcherArea = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same position-based lookup as the text input row, so the edit lands in
                        // the row currently bound to this holder.
                        ReportComponentBean bean = getData().get(helper.getAdapterPosition());
                        bean.setLocalUploadValue(s.toString());
                    }
                };
                editAreaName.addTextChangedListener(watcherArea);
                editAreaName.setTag(watcherArea);
                break;
            case 3://属性类型相关
                helper.setText(R.id.tv_comp_name, item.getName());
                helper.getView(R.id.tv_comp_name).setAlpha(item.getEditFlag() != 0 ? 1.0f : 0.4f);
                TextView textView = helper.getView(R.id.tv_comp_value);
                textView.setHint(item.getTips());
                // The value text and the attribute views are reset first because a recycled holder
                // may still show a previous item's site.
                textView.setText("");
                LinearLayout attrLL = helper.getView(R.id.ll_attr);
                attrLL.removeAllViews();
                String extraValue = item
                        .getLocalExtaValue();
                if (!TextUtils.isEmpty(extraValue)) {
                    // The stored extra value is read as SearchSiteBean JSON, the same bean type
                    // that the site search list shows.
                    SearchSiteBean bean = new Gson().fromJson(extraValue, SearchSiteBean.class);
                    if (bean != null) {
                        helper.setText(R.id.tv_comp_value, bean.getName());
                    }

                    // A null bean makes getKeyValue return an empty list, so no attribute views
                    // are added.
                    List<KeyValueViewBean> keyValueViewBeans = getKeyValue(bean, item);
                    for (KeyValueViewBean keyValueViewBean : keyValueViewBeans) {
                        // The view is inflated without a parent, so the attribute layout's root
                        // layout params are not applied before addView.
                        View attrView = LayoutInflater.from(mContext).inflate(R.layout.cons_comonent_attr, null);
                        TextView compName = attrView.findViewById(R.id.tv_comp_name);
                        TextView compValue = attrView.findViewById(R.id.tv_comp_value);

                        compName.setText(keyValueViewBean.getKey());
                        compValue.setText(keyValueViewBean.getValue());
                        attrLL.addView(attrView);
                    }
                }

                // Taps on cons_top are reported through the adapter's child-click listener, and
                // the host screen handles what follows.
                helper.addOnClickListener(R.id.cons_top);
                break;
        }

    }

    /**
     * Builds label/value pairs for a site. The component code picks which field list in attr is
     * used: constructionfield for constructionSite, earthfield for earthSite. Each entry's code is
     * looked up in the site serialized back to JSON, and the entry's name becomes the label. Any
     * other code, a null site or an empty attr gives an empty list.
     */
    private List<KeyValueViewBean> getKeyValue(SearchSiteBean site, ReportComponentBean bean) {

        List<KeyValueViewBean> keyValueViewBeans = new ArrayList<>();
        /*attr 中 constructionfield / earthfield 为字段数组，如：
          [{"code":"account","name":"账户Id"},{"code":"orgId","name":"组织机构id"}]*/
        String attr = bean.getAttr();

        if (site == null
                || TextUtils.isEmpty(attr)) {
            return keyValueViewBeans;
        }
        // Round-tripping through Gson gives a JSONObject keyed by serialized field names; Gson
        // leaves out null fields by default, so a field with no value takes the empty-string
        // branch below.
        String siteStr = new Gson().toJson(site);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(siteStr);

            JSONObject jsonAttr = new JSONObject(attr);
            // getString throws if either key is absent, so an attr lacking constructionfield or
            // earthfield ends in the catch with an empty list, even for the other code.
            String strConstruct = jsonAttr.getString("constructionfield");
            String strEarth = jsonAttr.getString("earthfield");
            JSONArray jsonArray;
            if (TextUtils.equals(bean.getCode(), "constructionSite")) {

                // A JSON null reads back through getString as the text null, hence the extra
                // comparison.
                if (!(TextUtils.isEmpty(strConstruct)) && !TextUtils.equals(strConstruct, "null")) {
                    jsonArray = jsonAttr.getJSONArray("constructionfield");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonField = (JSONObject) jsonArray.get(i);

                        String key = jsonField.getString("code");
                        String keyName = jsonField.getString("name");

                        // For example, an entry with code account yields the site's account value,
                        // or an empty string when the site has none, labelled with that entry's
                        // name.
                        String value = jsonObject.has(key) ? jsonObject.getString(key) : "";

                        keyValueViewBeans.add(new KeyValueViewBean(keyName, value));

                    }
                }

            } else if (TextUtils.equals(bean.getCode(), "earthSite")) {
                if (!TextUtils.isEmpty(strEarth) && !TextUtils.equals(strEarth, "null")) {
                    jsonArray = jsonAttr.getJSONArray("earthfield");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonField = (JSONObject) jsonArray.get(i);

                        String key = jsonField.getString("code");
                        String keyName = jsonField.getString("name");

                        String value = jsonObject.has(key) ? jsonObject.getString(key) : "";

                        keyValueViewBeans.add(new KeyValueViewBean(keyName, value));
                    }
                }

            }

        } catch (JSONException e) {
            // On a parse failure, the pairs gathered before it are still returned.
            e.printStackTrace();
        }

        return keyValueViewBeans;
    }
}
