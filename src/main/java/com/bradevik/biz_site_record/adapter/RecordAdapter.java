/*
 * Builds a form from site batch properties, picking one of four row layouts by each item's type: 0
 * is a read-only text row with a hint, 1 and 2 are editable fields, and 3 is a four-column picture
 * grid. Typing in an edit row writes the text back into the item at the row's current position,
 * through one watcher per field that is replaced on every bind. The picture grid splits the item's
 * comma-separated URLs and adds an "appendView" tile while there are fewer than 8. Taps on that
 * tile and on delete icons go to the two listeners, with the grid position and the row position.
 */
package com.bradevik.biz_site_record.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_site_record.R;
import com.bradevik.biz_site_record.bean.SiteBatchBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.view.PreviewImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordAdapter extends BaseMultiItemQuickAdapter<SiteBatchBean.AdditionalPropBean, BaseViewHolder> {

    /**
     * Both listeners may be null; taps on the add tile or on delete icons are then ignored.
     */
    private OnChildRcvItemClickListener onChildRcvItemClickListener;
    private OnChildRcvItemDelListener onChildRcvItemDelListener;

    public void setOnChildRcvItemClickListener(OnChildRcvItemClickListener onChildRcvItemClickListener) {
        this.onChildRcvItemClickListener = onChildRcvItemClickListener;
    }

    public void setOnChildRcvItemDelListener(OnChildRcvItemDelListener onChildRcvItemDelListener) {
        this.onChildRcvItemDelListener = onChildRcvItemDelListener;
    }

    public interface OnChildRcvItemClickListener{
        void OnChildRcvItemClick(int position, int parentPosition);
    }

    public interface OnChildRcvItemDelListener{
        /**
         * Same method name as the click listener; it receives the grid position of the deleted
         * picture and the adapter position of its row.
         */
        void OnChildRcvItemClick(int position, int parentPosition);
    }

    public RecordAdapter(List<SiteBatchBean.AdditionalPropBean> data) {
        super(data);
        // These numbers must match what AdditionalPropBean.getItemType returns for each row kind.
        addItemType(0, R.layout.item_type_text);
        addItemType(1, R.layout.item_type_edit);
        addItemType(2, R.layout.item_type_multi_input);
        addItemType(3, R.layout.item_type_attach);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBatchBean.AdditionalPropBean item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_key, item.getName());
                helper.setText(R.id.tv_value, item.getTextName());
                TextView textView = helper.getView(R.id.tv_value);
                if (TextUtils.equals(item.getCode(), "geometry")) {
                    //工地面积 需要绘图
                    textView.setHint("请绘制");
                } else {
                    textView.setHint("请选择");
                }
                break;
            case 1:
                EditText editText = helper.getView(R.id.edt_value);
                //按字段设置输入类型
                switch (item.getCode()) {
                    case "designCompanyPrincipalPhone":
                    case "supervisorCompanyPrincipalPhone":
                    case "site.principalPhoneNo":
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    case "internalTransfer":
                    case "externalTransfer":
                    case "muckAmount":
                    case "wasteAmount":
                    case "mudAmount":
                    case "earthCapacity":
                    case "earthArea":
                    case "contractPrice":
                    case "scale":
                    case "dayAbility":
                    case "unloadingPrice":
                    case "reportingCapacity":
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    default:
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
                helper.setText(R.id.tv_key, item.getName());
                // Detaching first keeps the watcher from an earlier bind of this recycled view
                // from firing on the setText below, and leaves exactly one watcher on the field.
                setTextWatcher(editText, null);
                helper.setText(R.id.edt_value, item.getTextName());
                setTextWatcher(editText, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Both textValue and textName take the typed text, so the value and its
                        // shown text stay equal for typed fields.
                        getData().get(helper.getAdapterPosition()).setTextValue(s.toString());
                        getData().get(helper.getAdapterPosition()).setTextName(s.toString());
                    }
                });
                break;
            case 2:
                helper.setText(R.id.tv_key, item.getName());
                setTextWatcher(helper.getView(R.id.edt_value), null);
                helper.setText(R.id.edt_value, item.getTextName());
                setTextWatcher(helper.getView(R.id.edt_value), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        getData().get(helper.getAdapterPosition()).setTextValue(s.toString());
                        getData().get(helper.getAdapterPosition()).setTextName(s.toString());
                    }
                });
                break;
            case 3:
                helper.setText(R.id.tv_key, item.getName());
                RecyclerView rcvAttach = helper.getView(R.id.rcv_attach);
                rcvAttach.setLayoutManager(new GridLayoutManager(mContext, 4));
                List<String> urls = generateUrlList(item.getTextValue());
                // For example, 3 URLs give 4 tiles including the add tile, while 8 URLs give no
                // add tile; the contains check keeps a stored "appendView" entry from being
                // doubled.
                if (urls.size() < 8 && !urls.contains("appendView")) {
                    urls.add("appendView");
                }
                PicGridAdapter picAdapter = new PicGridAdapter(R.layout.item_pic_grid, urls);
                picAdapter.setType(1);
                // position indexes urls, which can include the add tile, so the preview receives
                // the index as it appears in this grid.
                picAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //添加按钮点击
                    if (TextUtils.equals(urls.get(position), "appendView")) {
                        if (onChildRcvItemClickListener != null) {
                            onChildRcvItemClickListener.OnChildRcvItemClick(position, helper.getAdapterPosition());
                        }
                    } else {
                        //预览图片
                        Intent intent = new Intent(mContext, PreviewImageActivity.class);
                        intent.putExtra("currentIndex", position);
                        intent.putStringArrayListExtra("urlList", new ArrayList<>(urls));
                        mContext.startActivity(intent);
                    }
                });
                picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Only taps on the imv_del icon are forwarded; other child views are ignored.
                    if (view.getId() == R.id.imv_del && onChildRcvItemDelListener != null) {
                        onChildRcvItemDelListener.OnChildRcvItemClick(position, helper.getAdapterPosition());
                    }
                });
                rcvAttach.setAdapter(picAdapter);
                break;
        }
    }

    /**
     * Always returns a new, growable ArrayList, so the caller can add the add tile; null or ""
     * gives an empty list, and "a,b," gives [a, b] because split drops trailing empty strings.
     */
    private List<String> generateUrlList(String urls) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(urls)) {
            if (urls.contains(","))
                list.addAll(Arrays.asList(urls.split(",")));
            else
                list.add(urls);
        }
        return list;
    }

    /**
     * The watcher in use is stored in the view's tag under R.id.edt_value so the next bind can
     * find and remove it; passing null just clears it.
     */
    private void setTextWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(R.id.edt_value);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setTag(R.id.edt_value, watcher);
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * More than 8 entries drops the last one, so 9 entries become 8; otherwise the add tile is
     * appended if it is not already present.
     */
    private void checkAppend(List<String> list) {
        if (list.size() > 8) {
            list.remove(list.size() - 1);
        } else {
            if (!list.contains("appendView"))
                list.add("appendView");
        }
    }
}
