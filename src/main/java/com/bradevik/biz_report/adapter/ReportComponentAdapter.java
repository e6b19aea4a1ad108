/*
 * Renders the fields of a report form using one of four row layouts chosen by item type: 0 is
 * plain text with an arrow, 1 is a single input, 2 is an area input, and 3 is a chosen site with
 * its attribute rows. Text typed into types 1 and 2 goes straight back into the backing items
 * through TextWatchers kept in each EditText's tag, so the list data holds the form's state. Site
 * rows parse the site from the item's extra value and build attribute rows through getKeyValue.
 */
package com.bradevik.biz_report.adapter;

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
import com.bradevik.biz_report.R;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.biz_report.bean.ReportComponentBean;
import com.bradevik.biz_report.bean.SearchSiteBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportComponentAdapter extends BaseMultiItemQuickAdapter<ReportComponentBean, BaseViewHolder> {
    private final SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private final String DEFAULT_TIME = "17:00~17:00";

    public ReportComponentAdapter(List<ReportComponentBean> data) {
        super(data);
        // Each item's getItemType selects one of these layouts and the matching case in convert.
        addItemType(0, R.layout.item_report_option_text);
        addItemType(1, R.layout.item_report_option_edit);
        addItemType(2, R.layout.item_report_area_edit);
        addItemType(3, R.layout.item_report_option_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportComponentBean item) {
        switch (item.getItemType()) {
            case 3:
                helper.setText(R.id.tv_comp_name, item.getName());
                // An editFlag of 0 dims only the name to 40% opacity, and any other value keeps it
                // opaque.
                helper.getView(R.id.tv_comp_name).setAlpha(item.getEditFlag() != 0 ? 1f : 0.4f);

                TextView textView = helper.getView(R.id.tv_comp_value);
                textView.setHint(item.getTips());
                // The text and attribute rows are cleared first because the row may be recycled.
                // With no stored value the hint shows and no attribute rows appear.
                textView.setText("");

                LinearLayout llAttr = helper.getView(R.id.ll_attr);
                llAttr.removeAllViews();

                String value = item.getLocalExtaValue();
                if (!TextUtils.isEmpty(value)) {
                    Gson gson = new Gson();
                    // The extra value is read as a SearchSiteBean in JSON, and its name is shown.
                    // A null result skips the name and yields no attribute rows.
                    SearchSiteBean data = gson.fromJson(value, SearchSiteBean.class);
                    if (data != null) {
                        helper.setText(R.id.tv_comp_value, data.getName());
                    }

                    List<KeyValueViewBean> keyValues = getKeyValue(data, item);
                    for (KeyValueViewBean keyValue : keyValues) {
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.cons_comonent_attr, null);

                        TextView tvName = inflate.findViewById(R.id.tv_comp_name);
                        TextView tvValue = inflate.findViewById(R.id.tv_comp_value);

                        tvName.setText(keyValue.getKey());
                        tvValue.setText(keyValue.getValue());

                        llAttr.addView(inflate);
                    }
                }
                // Taps on the top area are reported to the adapter's child click listener.
                helper.addOnClickListener(R.id.cons_top);

                break;
            case 2:
                // Unlike type 1, only the name is dimmed. setEnabled needs editFlag to be exactly
                // 1, so e.g. editFlag 2 gives an opaque name but a disabled field.
                helper.getView(R.id.tv_comp_name).setAlpha(item.getEditFlag() != 0 ? 1f : 0.4f);

                helper.setText(R.id.tv_comp_name, item.getName());
                EditText edtValue2 = helper.getView(R.id.edt_comp_value);

                // The watcher from an earlier bind, kept in the tag, is removed before setText.
                // This stops watchers from piling up on a recycled EditText and stops the fill
                // from firing an old one.
                if (edtValue2.getTag() instanceof TextWatcher) {
                    edtValue2.removeTextChangedListener((TextWatcher) edtValue2.getTag());
                }
                edtValue2.setEnabled(item.getEditFlag() == 1 ? true : false);

                edtValue2.setHint(item.getTips());
                edtValue2.setText(item.getLocalUploadValue());

                TextWatcher textWatcher2 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String value = s.toString();

                        // The position is read when the text changes, not captured at bind time,
                        // so the edit lands on whichever item the holder shows at that moment.
                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(value);
                    }
                };
                // The watcher is added only after setText, so showing the stored value does not
                // write it back. The tag keeps the watcher so the next bind can remove it.
                edtValue2.addTextChangedListener(textWatcher2);
                edtValue2.setTag(textWatcher2);

                break;
            case 1:
                // Here the whole row is dimmed when editFlag is 0.
                helper.itemView.setAlpha(item.getEditFlag() != 0 ? 1f : 0.4f);

                helper.setText(R.id.tv_comp_name, item.getName());
                EditText edtValue = helper.getView(R.id.edt_comp_value);

                if (edtValue.getTag() instanceof TextWatcher) {
                    edtValue.removeTextChangedListener((TextWatcher) edtValue.getTag());
                }
                edtValue.setHint(item.getTips());
                edtValue.setText(item.getLocalUploadValue());

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String value = s.toString();

                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(value);
                    }
                };
                edtValue.setEnabled(item.getEditFlag() == 1);
                // Filters and input type are reset on every bind because a recycled EditText may
                // still carry the numeric, length-limited setup of a needCount row.
                edtValue.setFilters(new InputFilter[0]);
                edtValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                // These two codes are always read-only, overriding editFlag. needCount keeps the
                // editFlag rule but accepts digits only, at most 8, e.g. up to 99999999.
                if (TextUtils.equals(item.getCode(), "schedulingcertNo") || TextUtils.equals(item.getCode(), "reportCount")) {
                    edtValue.setEnabled(false);
                } else if (TextUtils.equals(item.getCode(), "needCount")) {
                    edtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    edtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                edtValue.addTextChangedListener(textWatcher);
                edtValue.setTag(textWatcher);

                break;
            case 0:
                helper.itemView.setAlpha(item.getEditFlag() != 0 ? 1f : 0.4f);
                helper.setText(R.id.tv_comp_name, item.getName());

                TextView tvValue = helper.getView(R.id.tv_comp_value);
                tvValue.setHint(item.getTips());

                // 施工日期 未填写时默认为明天
                if (TextUtils.equals(item.getCode(), "schedulingDate")) {
                    // The date row hides the right arrow, and every other code shows it.
                    helper.setGone(R.id.imv_right, false);
                    if (TextUtils.isEmpty(item.getLocalTextValue())) {
                        // Tomorrow is the current time plus 86,400,000 ms, formatted as yyyy-MM-dd
                        // in the default time zone. The date is only displayed and not stored, so
                        // the item's local text value stays empty.
                        tvValue.setText(sdfYMD.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000)));
                    } else {
                        tvValue.setText(item.getLocalTextValue());
                    }

                } else {
                    tvValue.setText(item.getLocalTextValue());
                    helper.setGone(R.id.imv_right, true);
                }
                break;
        }
    }

    /**
     * Returns an empty list when no site was parsed, when attr is empty or invalid, or when the
     * item's code is neither constructionSite nor earthSite.
     */
    private List<KeyValueViewBean> getKeyValue(SearchSiteBean data, ReportComponentBean item) {
        List<KeyValueViewBean> keyValue = new ArrayList<>();

        String attr = item.getAttr();

        if (data == null || TextUtils.isEmpty(attr)) {
            return keyValue;
        }

        Gson gson = new Gson();
        // The site is serialized with Gson so each field can be looked up by its JSON name. Null
        // fields are left out and so read as empty values.
        String dataStr = gson.toJson(data);
        try {
            JSONObject jsonObject = new JSONObject(dataStr);

            JSONObject jsonAttr = new JSONObject(attr);

            // Both keys are read before the code check, so an attr missing either one throws into
            // the catch and yields no rows, even for the other kind of site.
            String cField = jsonAttr.getString("constructionfield");
            String eField = jsonAttr.getString("earthfield");

            if (TextUtils.equals(item.getCode(), "constructionSite")) {
                if (!TextUtils.isEmpty(cField) && !TextUtils.equals(cField, "null")) {
                    JSONArray jsonArray = jsonAttr.getJSONArray("constructionfield");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject key = (JSONObject) jsonArray.get(i);
                        String code = key.getString("code");
                        String name = key.getString("name");

                        String value = "";
                        // Example: an entry {"code":"a","name":"A"} against a site serialized as
                        // {"a":"x"} gives ("A","x"), and a code the site lacks gives ("A","").
                        if (jsonObject.has(code)) {
                            value = jsonObject.getString(code);
                        }

                        keyValue.add(new KeyValueViewBean(name, value));
                    }
                }
            } else if (TextUtils.equals(item.getCode(), "earthSite")) {
                if (!TextUtils.isEmpty(eField) && !TextUtils.equals(eField, "null")) {
                    JSONArray jsonArray = jsonAttr.getJSONArray("earthfield");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject key = (JSONObject) jsonArray.get(i);
                        String code = key.getString("code");
                        String name = key.getString("name");

                        String value = "";
                        if (jsonObject.has(code)) {
                            value = jsonObject.getString(code);
                        }

                        keyValue.add(new KeyValueViewBean(name, value));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return keyValue;
    }
}
