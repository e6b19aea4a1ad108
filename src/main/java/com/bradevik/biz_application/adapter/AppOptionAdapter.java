/*
 * Binds each form component of a record to a row layout chosen by its item type, and writes user
 * edits back into the same component objects. The adapter registers the row layouts, then
 * convert() sets each row's visibility, dimming, required marker, hint and value from the
 * component's JSON attr string and its local values. Input rows copy typed text into the component
 * at the holder's current position, and image rows rebuild an AttachGridAdapter from the stored
 * attachment JSON. The two BaseTypeBean lists supplied through the setters turn field codes into
 * labels for attribute rows, and each setter rebinds every row so those labels refresh.
 */
package com.bradevik.biz_application.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.AppTemplateComponentBean;
import com.bradevik.biz_application.bean.BaseTypeBean;
import com.bradevik.biz_application.bean.SearchSiteBean;
import com.bradevik.commonlib.util.KeyValueViewBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row types and layouts are registered in the constructor; a component whose item type has no
 * registered layout here cannot be bound to one of these layouts.
 */
public class AppOptionAdapter extends BaseMultiItemQuickAdapter<AppTemplateComponentBean, BaseViewHolder> {
    /**
     * Code-to-label table used by getZhKeyFromConsType. It starts empty, so labels are "" until
     * setConstructTypeList is called.
     */
    private List<BaseTypeBean> constructTypeList;
    /**
     * Code-to-label table used by getZhKeyFromEarthType. It starts empty, so earth labels are ""
     * until setEarthTypeList is called.
     */
    private List<BaseTypeBean> earthTypeList;

    public AppOptionAdapter(List<AppTemplateComponentBean> data) {
        super(data);
        constructTypeList = new ArrayList<>();
        earthTypeList = new ArrayList<>();
        // Item type 100 is bound to the item_credential layout. No case in convert() fills this
        // layout, so such rows only get the shared visibility handling.
        addItemType(100, R.layout.item_credential);
        // 可编辑
        addItemType(AppTemplateComponentBean.ITEM_TYPE_EDIT, R.layout.item_app_option_edit);
        // 文本
        addItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT, R.layout.item_app_option_text);
        // 图片
        addItemType(AppTemplateComponentBean.ITEM_TYPE_IMG, R.layout.item_app_option_img);
        // 单行输入框
        addItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT, R.layout.item_app_option_single_input);
        // 多行输入框
        addItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA, R.layout.item_app_option_text_area);
        // 属性
        addItemType(AppTemplateComponentBean.ITEM_TYPE_ATTR, R.layout.item_app_option_attr);
    }

    /**
     * Replaces the list rather than copying it, and rebinds every row so attribute rows pick up
     * the new labels.
     */
    public void setConstructTypeList(List<BaseTypeBean> constructTypeList) {
        this.constructTypeList = constructTypeList;
        this.notifyDataSetChanged();
    }

    public void setEarthTypeList(List<BaseTypeBean> earthTypeList) {
        this.earthTypeList = earthTypeList;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppTemplateComponentBean item) {
        // Only an edit flag of 1 makes a row editable. A flag of 3 hides the row, and any other
        // value shows it dimmed and read-only.
        boolean editable = item.getEditFlag() == 1;
        int editFlag = item.getEditFlag();
        boolean isVisible = editFlag != 3;
        helper.itemView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Hiding alone still leaves the row's space in the list, so a hidden row also gets 0×0
        // params. A visible row keeps its current params, unless they are 0×0 from a hidden row,
        // in which case it gets full width and wrapped height.
        final ViewGroup.LayoutParams param = helper.itemView.getLayoutParams();
        if (isVisible) {
            // A recycled holder may still carry the 0×0 params from a hidden row. Those are
            // widened back to full width and wrapped height, while any other params are kept as
            // they are.
            if (param != null && param.width == 0 && param.height == 0) {
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            helper.itemView.setLayoutParams(param);
        } else {
            helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
        // 操作类型
        switch (helper.getItemViewType()) {
            case AppTemplateComponentBean.ITEM_TYPE_EDIT:
                // The required marker shows only when the attr JSON's "requ" is exactly the string
                // "1". A missing key or bad JSON yields "", which hides the marker.
                helper.setVisible(R.id.imv_must_filled, TextUtils.equals(getIsRequiredFromAttr(item.getAttr()), "1"));
                helper.itemView.setAlpha(editable ? 1.0f : .5f);
                helper.setText(R.id.tv_option, item.getName());
                helper.setText(R.id.tv_option_value, item.getLocalTextValue());
                final TextView tvOptionValue = helper.getView(R.id.tv_option_value);
                tvOptionValue.setHint(item.getTips());
                break;
            case AppTemplateComponentBean.ITEM_TYPE_TEXT:
                helper.itemView.setAlpha(editable ? 1.0f : .5f);
                helper.setText(R.id.tv_option, item.getName());
                helper.setText(R.id.tv_option_value, item.getLocalTextValue());
                // 如果字段类型为地址，则
                if (item.getType() == 28) {
                    // Only the text before the first comma of the upload value is shown. For
                    // example, "A,B" shows "A", and a value with no comma shows an empty string.
                    String addressName = getAddressNameFromValue(item.getLocalUploadValue());
                    helper.setText(R.id.tv_option_value, addressName);
                }
                helper.setVisible(R.id.imv_must_filled, TextUtils.equals(getIsRequiredFromAttr(item.getAttr()), "1"));
                final TextView tvOptionText = helper.getView(R.id.tv_option_value);
                tvOptionText.setHint(getHintFromAttr(item.getAttr()));
                break;
            case AppTemplateComponentBean.ITEM_TYPE_ATTR:
                helper.setVisible(R.id.imv_must_filled, TextUtils.equals(getIsRequiredFromAttr(item.getAttr()), "1"));
                helper.itemView.setAlpha(editable ? 1.0f : .5f);
                helper.setText(R.id.tv_option, item.getName());
                final TextView tvOptionTextAttr = helper.getView(R.id.tv_option_value);
                tvOptionTextAttr.setHint(getHintFromAttr(item.getAttr()));

                LinearLayout llAttr = helper.getView(R.id.ll_attr);
                // Holders are recycled, so attribute rows left from a previously bound component
                // are cleared before new ones are added.
                llAttr.removeAllViews();
                String jsonStr = item.getLocalExtValue();
                LoggerUtil.d(TAG, "jsonStr: " + jsonStr);
                if (!TextUtils.isEmpty(jsonStr)) {
                    // The extension value is parsed as a site object. Its name fills the value
                    // text, and the same object feeds getKeyValue, which returns an empty list
                    // when the object is null.
                    SearchSiteBean searchSiteBean = new Gson().fromJson(jsonStr, SearchSiteBean.class);
                    if (null != searchSiteBean) {
                        helper.setText(R.id.tv_option_value, searchSiteBean.getName());
                    }
                    final List<KeyValueViewBean> list = getKeyValue(searchSiteBean, item);
                    for (KeyValueViewBean bean : list) {
                        // One key/value row is inflated per configured field, in the order of the
                        // field array in attr.
                        View v = LayoutInflater.from(mContext).inflate(R.layout.cons_app_comonent_attr, null);
                        TextView tvCompName = v.findViewById(R.id.tv_comp_name);
                        TextView tvComponentValue = v.findViewById(R.id.tv_component_value);

                        tvCompName.setText(bean.getKey());
                        tvComponentValue.setText(bean.getValue());

                        llAttr.addView(v);
                    }
                }
                // A tap on the top area goes to the adapter's item-child click listener instead of
                // being handled here.
                helper.addOnClickListener(R.id.cons_top);
                break;
            case AppTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT:
            case AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA:
                helper.setVisible(R.id.imv_must_filled, TextUtils.equals(getIsRequiredFromAttr(item.getAttr()), "1"));
                helper.itemView.setAlpha(editable ? 1.0f : .5f);
                helper.setText(R.id.tv_option, item.getName());
                final EditText editText = helper.getView(R.id.edt_value);
                editText.setEnabled(editable);
                // The watcher from this view's previous binding is kept in the view tag and
                // removed first. Without this, watchers would pile up on a recycled EditText, and
                // the setText below would fire them.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // 设置输入框可输入的最大长度
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getLimitFromAttr(item.getAttr()))});
                editText.setText(item.getLocalUploadValue());
                editText.setHint(getHintFromAttr(item.getAttr()));
                editText.setHintTextColor(mContext.getResources().getColor(R.color.text_gray));
                int fieldType = item.getType();
                // 设置输入方式为数字输入
                if (fieldType == 23) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (fieldType == 27) {
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
                editText.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // While a finger is down, the parent is stopped from taking the gesture so
                        // that a multi-line field can scroll inside the list. It is released again
                        // on finger up. Returning false lets the EditText still handle the touch.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (MotionEvent.ACTION_UP == event.getAction()) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                });
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The holder's current adapter position is looked up on each change
                        // instead of the item captured at bind time. Both the upload value and the
                        // display value get the same text.
                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(editable.toString());
                        getData().get(helper.getAdapterPosition()).setLocalTextValue(editable.toString());
                        LoggerUtil.d(TAG, "input LocalUploadValue: " + editable.toString());
                    }
                };
                // The watcher is added only after setText, so filling in the stored value does not
                // write it back into the model.
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
                break;
            case AppTemplateComponentBean.ITEM_TYPE_IMG:
                helper.getView(R.id.tv_option).setAlpha(editable ? 1.0f : .5f);
                // BaseViewHolder.setGone shows the view when the flag is true, so the add-picture
                // button appears only on editable rows.
                helper.setGone(R.id.imv_add_picture, editable);
                helper.setText(R.id.tv_option, item.getName() + " (最多" + getUploadLimitFromAttr(item.getAttr()) + "张)");
                helper.setVisible(R.id.imv_must_filled, TextUtils.equals(getIsRequiredFromAttr(item.getAttr()), "1"));
                helper.addOnClickListener(R.id.imv_add_picture);

                RecyclerView recyclerView = helper.getView(R.id.rcv_grid);
                // Editable rows use 3 columns, and read-only rows use 4 columns.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, editable ? 3 : 4));

                final List<String> list = new ArrayList<>();
                // Pictures come from the "attachmentPath" field of the upload JSON, split on ';'.
                // An empty or missing path gives an empty grid.
                String picturePaths = getPathsFromJson(item.getLocalUploadValue());
                if (!TextUtils.isEmpty(picturePaths)) {
                    list.addAll(Arrays.asList(picturePaths.split(";")));
                }
                // A new grid adapter is built on every bind, with listeners that capture this
                // row's list and item.
                AttachGridAdapter attachGridAdapter = new AttachGridAdapter(R.layout.item_attach_image, list);
                attachGridAdapter.setEdit(editable);
                attachGridAdapter.setOnItemClickListener((adapter, view, position) -> {
                    int i;
                    String appendStr = list.get(position);
                    if (!TextUtils.isEmpty(appendStr)) {
                        // The suffix is whatever follows the last '.'. A name without a '.' uses
                        // the whole string, which falls to default. Matching ignores case.
                        String nameSuffix = appendStr.substring(appendStr.lastIndexOf(".") + 1);
                        LoggerUtil.d(TAG, "nameSuffix: " + nameSuffix);
                        // For example, "x/photo.JPG" gives "jpg", which maps to 1. Suffixes that
                        // map to 0–2 open the image preview, 3–9 share a link, and -1 does
                        // nothing.
                        switch (nameSuffix.toLowerCase(Locale.ROOT)) {
                            case "png":
                                i = 0;
                                break;
                            case "gif":
                                i = 2;
                                break;
                            case "jpg":
                            case "jpeg":
                                i = 1;
                                break;
                            case "doc":
                                i = 3;
                                break;
                            case "docx":
                                i = 4;
                                break;
                            case "xls":
                                i = 5;
                                break;
                            case "xlsx":
                                i = 6;
                                break;
                            case "pdf":
                                i = 7;
                                break;
                            case "rar":
                                i = 8;
                                break;
                            case "zip":
                                i = 9;
                                break;
                            default:
                                i = -1;
                                break;
                        }
                        switch (i) {
                            case 0:
                            case 1:
                            case 2:
                                Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                                intent.putExtra("path", appendStr);
                                mContext.startActivity(intent);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                // The stored path is appended to the web server address, and the
                                // result is offered to other apps as plain text.
                                shareLink(SpValueUtils.getWebServerAddress(mContext) + appendStr);
                                break;
                        }
                    }
                });
                attachGridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.imv_del) {
                        // Removes the entry at the tapped grid position from the upload JSON,
                        // stores the result on the current item, and rebinds all rows so the grid
                        // is rebuilt from the new value.
                        String newValue = getNewValue(position, item.getLocalUploadValue());
                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(newValue);
                        notifyDataSetChanged();
                    }
                });

                recyclerView.setAdapter(attachGridAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the position-th entry from both ';'-separated lists, "attachmentPath" and "name",
     * using text replacement on the raw JSON string instead of rebuilding the object. It returns
     * "" for a negative position, empty input or JSON that fails to parse.
     */
    private String getNewValue(int position, String oldValue) {
        LoggerUtil.d(TAG, "oldValue: " + oldValue);
        // 反序列化JSON字符串，string for attachmentPath
        String attachmentRemove = "";
        String nameRemove = "";
        String newValue = "";
        if (position >= 0 && !TextUtils.isEmpty(oldValue)) {
            try {
                JSONObject jsonObject = new JSONObject(oldValue);
                if (jsonObject.has("attachmentPath")) {
                    String attachmentPath = jsonObject.getString("attachmentPath");
                    if (!TextUtils.isEmpty(attachmentPath)) {
                        String[] split = attachmentPath.split(";");
                        if (position < split.length) {
                            attachmentRemove = split[position];
                            if (!TextUtils.isEmpty(attachmentRemove)) {
                                // The separator is removed along with the entry. A middle entry,
                                // or any entry when the list ends with ';', takes its trailing
                                // ';'. The last of several takes its leading ';'. A single entry
                                // is taken alone. For example, with "a.png;b.png", position 0
                                // removes "a.png;" and position 1 removes ";b.png", leaving
                                // "a.png".
                                attachmentRemove = position < split.length - 1 || attachmentPath.endsWith(";") ? attachmentRemove + ";"
                                        : (split.length > 1 ? ";" + attachmentRemove : attachmentRemove);
                            }
                        }
                    }
                }
                if (jsonObject.has("name")) {
                    String nameArray = jsonObject.getString("name");
                    if (!TextUtils.isEmpty(nameArray)) {
                        String[] split = nameArray.split(";");
                        if (position < split.length) {
                            nameRemove = split[position];
                            if (!TextUtils.isEmpty(nameRemove)) {
                                // Uses the same separator rule as for attachment paths. For
                                // example, with "a;b" at position 1, ";b" is removed.
                                nameRemove = position < split.length - 1 || nameArray.endsWith(";") ? nameRemove + ";"
                                        : (split.length > 1 ? ";" + nameRemove : nameRemove);
                            }
                        }
                    }
                }
                // 移除图片路径
                newValue = oldValue.replace(attachmentRemove, "");
                // 移除名称
                newValue = newValue.replace(nameRemove, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LoggerUtil.d(TAG, "newValue: " + newValue);
        return newValue;
    }

    /**
     * Returns the text before the first comma, or "" when there is no comma. The length check
     * covers an input of only commas, such as ",", which splits into an empty array.
     */
    private String getAddressNameFromValue(String value) {
        String addressName = "";
        if (!TextUtils.isEmpty(value) && value.contains(",")) {
            String[] split = value.split(",");
            if (split.length > 0) {
                addressName = split[0];
            }
        }

        return addressName;
    }

    /**
     * Returns the raw ';'-separated "attachmentPath" string, or "" when the value is empty, has no
     * such key, or is not valid JSON.
     */
    private String getPathsFromJson(String localUploadValue) {
        String r = "";
        if (!TextUtils.isEmpty(localUploadValue)) {
            try {
                JSONObject jsonObject = new JSONObject(localUploadValue);
                if (jsonObject.has("attachmentPath")) {
                    r = jsonObject.getString("attachmentPath");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    private String getIsRequiredFromAttr(String attr) {
        String requ = "";
        try {
            JSONObject jsonObject = new JSONObject(attr);
            // getString throws when "requ" is missing. The exception is caught and "" is returned,
            // which reads as not required.
            requ = jsonObject.getString("requ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requ;
    }

    /**
     * Builds the label/value rows for an attribute component. The site object is serialized back
     * to JSON so that each configured field name can be looked up by name. A missing field gives
     * an empty value, and a missing label gives an empty key.
     */
    private List<KeyValueViewBean> getKeyValue(SearchSiteBean searchSiteBean, AppTemplateComponentBean component) {
        List<KeyValueViewBean> list = new ArrayList<>();
        String attr = component.getAttr();
        if (null != searchSiteBean && !TextUtils.isEmpty(attr)) {
            Gson gson = new Gson();
            String siteBeanJson = gson.toJson(searchSiteBean);
            try {
                JSONObject objSite = new JSONObject(siteBeanJson);
                JSONObject objAttr = new JSONObject(attr);
                String construction = objAttr.has("constructionfield") ? objAttr.getString("constructionfield") : "";
                String earth = objAttr.has("earthfield") ? objAttr.getString("earthfield") : "";
                // The construction fields are used only when the component code is
                // "selectConstruction" and the attr holds a real value, which rules out both an
                // empty string and the literal text "null".
                if (TextUtils.equals(component.getCode(), "selectConstruction") && !TextUtils.isEmpty(construction) && !TextUtils.equals(construction, "null")) {
                    JSONArray arrConstructionJson = objAttr.getJSONArray("constructionfield");
                    for (int i = 0; i < arrConstructionJson.length(); i++) {
                        String constructValue = (String) arrConstructionJson.get(i);
                        String constructKey = getZhKeyFromConsType(constructValue);
                        String value = objSite.has(constructValue) ? objSite.getString(constructValue) : "";
                        list.add(new KeyValueViewBean(constructKey, value));
                    }
                } else if (TextUtils.equals(component.getCode(), "selectEarth") && !TextUtils.isEmpty(earth) && !TextUtils.equals(earth, "null")) {
                    JSONArray arrEarthJson = objAttr.getJSONArray("earthfield");
                    for (int i = 0; i < arrEarthJson.length(); i++) {
                        String earthValue = (String) arrEarthJson.get(i);
                        String earthKey = getZhKeyFromEarthType(earthValue);
                        String value = objSite.has(earthValue) ? objSite.getString(earthValue) : "";
                        list.add(new KeyValueViewBean(earthKey, value));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Linear search that returns the name of the first entry whose code matches. It returns ""
     * when nothing matches or the list is still empty.
     */
    private String getZhKeyFromConsType(String consType) {
        for (BaseTypeBean bean : constructTypeList) {
            if (TextUtils.equals(bean.getCode(), consType)) {
                return bean.getName();
            }
        }
        return "";
    }

    /**
     * Uses the same lookup as the construction table, against earthTypeList.
     */
    private String getZhKeyFromEarthType(String earthType) {
        for (BaseTypeBean bean : earthTypeList) {
            if (TextUtils.equals(bean.getCode(), earthType)) {
                return bean.getName();
            }
        }
        return "";
    }

    /**
     * Reads the hint from the attr key "title". It returns "" when the key is missing or the JSON
     * is invalid.
     */
    private String getHintFromAttr(String attr) {
        String title = "";
        try {
            JSONObject jsonObject = new JSONObject(attr);
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }

    private int getLimitFromAttr(String attr) {
        // This default of 20 stays when attr has no "limit" key or does not parse.
        int limit = 20;
        // 工参输入框最大字符
        try {
            JSONObject jsonObject = new JSONObject(attr);
            if (jsonObject.has("limit")) {
                limit = jsonObject.getInt("limit");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * Joins the list with commas. For example, ["a","b"] gives "a,b", and an empty list gives "".
     */
    private String getAppendStr(List<String> list) {
        StringBuilder append = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                append = new StringBuilder(list.get(i));
            } else {
                append.append(",").append(list.get(i));
            }
        }
        return append.toString();
    }

    /**
     * Sends the text through an ACTION_SEND chooser with the plain-text type, so the user picks
     * the receiving app.
     */
    private void shareLink(String content) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_TEXT, content);
        share_intent.setType("text/plain");
        share_intent = Intent.createChooser(share_intent, "分享至");
        mContext.startActivity(share_intent);
    }

    private int getUploadLimitFromAttr(String attr) {
        LoggerUtil.d(TAG, "attr: " + attr);
        // The default of 1 is kept when attr is empty, does not parse, or lacks an integer
        // "uploadLimit", because getInt throws in those cases. The value appears only in the row
        // title.
        int uploadLimit = 1;
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                uploadLimit = jsonObject.getInt("uploadLimit");
                LoggerUtil.d(TAG, "uploadLimit: " + uploadLimit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uploadLimit;
    }
}
