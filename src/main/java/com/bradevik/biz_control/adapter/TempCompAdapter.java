/*
 * Renders a list of template components: each row's item type picks one of five registered
 * layouts, and what the user types is written back into that row's bean, so the data list keeps
 * the values to upload. Single-line edit rows copy their input into both the text value and the
 * upload value. Multi-line rows copy theirs into the upload value and show a character counter.
 * The nested row shows switch sections chosen by typeList and reads each switch state from the
 * upload value. Row taps go to the adapter's item click listener and switch or header taps go to
 * its child click listener, so the hosting screen handles them.
 */
package com.bradevik.biz_control.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.TemplateComponentBean;

import java.util.ArrayList;
import java.util.List;

public class TempCompAdapter extends BaseMultiItemQuickAdapter<TemplateComponentBean, BaseViewHolder> {


    /**
     * Codes 0 to 3 choose which nested sections are visible. The list starts empty, so every
     * section stays gone until setTypeList is called.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Keeps the given list by reference and redraws every row, because each nested row reads it
     * while binding.
     */
    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    /**
     * Each type constant maps to one layout, and the multi-item base adapter inflates a layout by
     * the type each bean reports, so these constants must match the types the beans return.
     */
    public TempCompAdapter(List<TemplateComponentBean> datas) {
        super(datas);
        // 在这里进行 布局的注册；
        addItemType(TemplateComponentBean.ITEM_TYPE_EDIT, R.layout.item_template_comp_edit);
        addItemType(TemplateComponentBean.ITEM_TYPE_TEXT, R.layout.item_template_comp_text);
        addItemType(TemplateComponentBean.ITEM_TYPE_INVISIBLE, R.layout.item_template_comp_invisible);
        addItemType(TemplateComponentBean.ITEM_TYPE_MULTI_EDIT, R.layout.item_template_comp_multi_edit);
        addItemType(TemplateComponentBean.ITEM_TYPE_NESTED, R.layout.item_template_comp_nested);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateComponentBean item) {
        // The type comes from the holder, so it matches the layout this holder was inflated with.
        int itemType = helper.getItemViewType();
        Log.d(TAG, "itemType: " + itemType);
        switch (itemType) {
            // Java rejects duplicate case labels, so none of the five type constants equals 0; a
            // row of type 0 is only logged and left unbound.
            case 0:
                Log.d(TAG, "ITEM_TYPE 0000");
                break;
            case TemplateComponentBean.ITEM_TYPE_EDIT:
                helper.setText(R.id.tv_option, "" + item.getName());
                EditText edtCompValue = helper.getView(R.id.edt_option_value);
                // The watcher from this view's previous binding is kept as a tag keyed by the view
                // id. It is detached first, otherwise setText below would fire it and every rebind
                // would add one more watcher to the same view.
                Object oldCompWatcher = edtCompValue.getTag(R.id.edt_option_value);
                if (oldCompWatcher instanceof TextWatcher) {
                    edtCompValue.removeTextChangedListener((TextWatcher) oldCompWatcher);
                }
                // The text is set while no watcher is attached, so showing the stored value does
                // not write it back into the bean.
                helper.setText(R.id.edt_option_value, item.getLocalTextValue());
                edtCompValue.setHint(item.getTips());
                // For these two codes a row tap only shows a "not editable" toast and never
                // reaches the item click listener; each bind replaces the listener, because
                // recycled rows can change code.
                if (TextUtils.equals(item.getCode(), "taskCommand") ||TextUtils.equals(item.getCode(), "taskVehicle") ) {
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext,"不可编辑",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnItemClickListener() != null) {
                                // Subtracting the header count turns the layout position into an
                                // index into the data list for the listener.
                                getOnItemClickListener().onItemClick(TempCompAdapter.this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
                            }
                        }
                    });
                }

                // Each change copies the full text into both the text value and the upload value
                // of the bean at the holder's current adapter position.
                TextWatcher compWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        getData().get(helper.getAdapterPosition()).setLocalTextValue(s.toString());
                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                edtCompValue.addTextChangedListener(compWatcher);
                // Stored on the view so the next binding of this view can detach it.
                edtCompValue.setTag(R.id.edt_option_value, compWatcher);
                break;
            case TemplateComponentBean.ITEM_TYPE_INVISIBLE:
                Log.d(TAG, "ITEM_TYPE_INVISIBLE");
                Log.d(TAG, "ITEM_TYPE 0000");
                break;
            case TemplateComponentBean.ITEM_TYPE_TEXT:
                // A read-only row. The date row gets a "please select" hint shown while its value
                // is empty, and every other code clears the hint, since a recycled view may still
                // carry one.
                helper.setText(R.id.tv_option, "" + item.getName());
                TextView tvOptionValue = helper.getView(R.id.tv_option_value);
                helper.setText(R.id.tv_option_value, "" + item.getLocalTextValue());
                if (TextUtils.equals(item.getCode(), "taskDate")) {
                    tvOptionValue.setHint("请选择");
                } else {
                    tvOptionValue.setHint("");
                }
                break;
            case TemplateComponentBean.ITEM_TYPE_MULTI_EDIT:
                helper.setText(R.id.tv_option, "" + item.getName());
                // The box is filled from the upload value, not the text value, and the hint shows
                // while it is empty.
                helper.setText(R.id.edt_multi, item.getLocalUploadValue());
                EditText edtMulti = helper.getView(R.id.edt_multi);
                edtMulti.setHint(item.getTips());
                // Losing focus closes the soft keyboard through hideKeyboard.
                edtMulti.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            hideKeyboard(mContext, v);
                        }
                    }
                });
                edtMulti.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The counter shows the current length against 100, so 37 characters read
                        // "37/100", and the text is copied into the bean's upload value.
                        int length = s.length();
                        helper.setText(R.id.tv_count, length + "/100");
                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            case TemplateComponentBean.ITEM_TYPE_NESTED:
                helper.setText(R.id.tv_option, "" + item.getName());
                // Code 0 shows the control section, 1 the lock section, 2 the speed section and 3
                // the lift section; a code missing from typeList hides its section.
                helper.setGone(R.id.cons_control, typeList.contains(0));
                helper.setGone(R.id.cons_lock, typeList.contains(1));
                helper.setGone(R.id.cons_speed, typeList.contains(2));
                helper.setGone(R.id.cons_lift, typeList.contains(3));

                // Taps on the four switches and on the header area are reported to the item child
                // click listener set on this adapter, together with this row's position.
                helper.addOnClickListener(R.id.swh_control);
                helper.addOnClickListener(R.id.swh_lock);
                helper.addOnClickListener(R.id.swh_speed);
                helper.addOnClickListener(R.id.swh_lift);
                helper.addOnClickListener(R.id.cons_top);
                // Each switch state is read from phrases inside the upload value: the "开启…" phrase
                // turns the switch on and shows "开启", and the "解除…" phrase turns it off and shows
                // "解除". When neither phrase is present, the switch and label keep what this
                // recycled view showed last.
                if (typeList.contains(0)) {
                    SwitchCompat swh = helper.getView(R.id.swh_control);
                    if (item.getLocalUploadValue().contains("开启管控")) {
                        swh.setChecked(true);
                        helper.setText(R.id.tv_action_control, "开启");
                    } else if (item.getLocalUploadValue().contains("解除管控")) {
                        swh.setChecked(false);
                        helper.setText(R.id.tv_action_control, "解除");
                    }
                }
                if (typeList.contains(1)) {
                    SwitchCompat swh = helper.getView(R.id.swh_lock);
                    if (item.getLocalUploadValue().contains("开启锁车")) {
                        swh.setChecked(true);
                        helper.setText(R.id.tv_action_lock, "开启");
                    } else if (item.getLocalUploadValue().contains("解除锁车")) {
                        swh.setChecked(false);
                        helper.setText(R.id.tv_action_lock, "解除");
                    }
                }

                if (typeList.contains(2)) {
                    SwitchCompat swh = helper.getView(R.id.swh_speed);
                    EditText edtSpeedLimit = helper.getView(R.id.edt_speed_limit);
                    // Concatenation turns the stored extra value into text for the limit box, and
                    // the box accepts digits only.
                    edtSpeedLimit.setText(item.getLocalUploadExtValue() + "");
                    edtSpeedLimit.setInputType(InputType.TYPE_CLASS_NUMBER);

                    // A typed limit goes into the bean's extra upload value, which is kept apart
                    // from the on/off phrase stored in the upload value.
                    edtSpeedLimit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            getData().get(helper.getAdapterPosition()).setLocalUploadExtValue(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // An empty upload value returns from convert here, so the speed switch keeps
                    // its earlier state and the lift section below is not bound for this row.
                    if (TextUtils.isEmpty(item.getLocalUploadValue())) return;
                    if (item.getLocalUploadValue().contains("开启限速")) {
                        swh.setChecked(true);
                        // The limit input area is visible only while speed limiting is on.
                        helper.setGone(R.id.cons_speed_limit, true);
                        helper.setText(R.id.tv_action_speed, "开启");
                    } else if (item.getLocalUploadValue().contains("解除限速")) {
                        swh.setChecked(false);
                        helper.setGone(R.id.cons_speed_limit, false);
                        helper.setText(R.id.tv_action_speed, "解除");
                    }
                }

                if (typeList.contains(3)) {
                    SwitchCompat swh = helper.getView(R.id.swh_lift);
                    if (item.getLocalUploadValue().contains("开启限举")) {
                        swh.setChecked(true);
                        helper.setText(R.id.tv_action_lift, "开启");
                    } else if (item.getLocalUploadValue().contains("解除限举")) {
                        swh.setChecked(false);
                        helper.setText(R.id.tv_action_lift, "解除");
                    }
                }
                break;
        }
    }

    /**
     * @param ctx 上下文
     * @param v   获取焦点的view对象，代表你输入时选中的输入框
     */
    public static void hideKeyboard(Context ctx, View v) {
        // Does nothing when either argument is null; otherwise it asks the input method manager to
        // hide the keyboard for the window that the view belongs to.
        if (ctx != null && v != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
