/*
 * Shows a list of string options that can be selected together and returns the chosen ones to the
 * caller as the activity result. Intent extras supply the options, a comma-separated string of
 * indices that start selected, the toolbar title, and a position that is handed back unchanged so
 * the caller can tell which field the answer belongs to. Each tap toggles one bean's selected flag
 * in optionList. The confirm button collects the selected beans in list order, sets RESULT_OK and
 * closes the screen.
 */
package com.bradevik.biz_application.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.StrOptionAdapter;
import com.bradevik.biz_application.bean.StrOptionBean;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionActivity extends BaseActivity {

    @BindView(R2.id.rcv_option)
    RecyclerView rcvOption;

    private List<StrOptionBean> optionList = new ArrayList<>();
    private StrOptionAdapter adapter;
    /**
     * Stays -1 when the caller gives no position; it is only echoed back in the result, never used
     * here.
     */
    private int position = -1;
    /**
     * Indices of options that start selected; for example, "0,2" preselects the first and third.
     */
    private String selectIndexes;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_multi_option;
    }

    @Override
    protected void init() {
        selectIndexes = getIntent().getStringExtra("selectIndexes");
        LoggerUtil.d(TAG, "init selectIndexes: " + selectIndexes);
        position = getIntent().getIntExtra("position", -1);
        String title = getIntent().getStringExtra("title");
        title = TextUtils.isEmpty(title) ? "" : title;
        initToolbar(title);
        adapter = new StrOptionAdapter(R.layout.item_str_option, optionList, 1);
        // The lambda's position is the tapped row and hides the field of the same name inside this
        // block.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            StrOptionBean strOptionBean = optionList.get(position);
            strOptionBean.setSelected(!strOptionBean.isSelected());
            adapter1.notifyDataSetChanged();
        });
        rcvOption.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        itemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcvOption.addItemDecoration(itemDecoration);
        rcvOption.setAdapter(adapter);

        // Without an options extra the list stays empty, and confirm then returns an empty
        // selection.
        List<String> multiOptions = getIntent().getStringArrayListExtra("options");
        if (multiOptions != null) {
            updateOptionList(multiOptions);
        }
    }

    private void updateOptionList(List<String> multiOptions) {
        for (int i = 0; i < multiOptions.size(); i++) {
            String str = multiOptions.get(i);
            StrOptionBean strOptionBean = new StrOptionBean();
            strOptionBean.setOptionStr(str);
            // Storing the index lets each returned bean carry its place in the original list.
            strOptionBean.setIndex(i);
            strOptionBean.setSelected(getIsSelected(i));
            optionList.add(strOptionBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches index against each comma-separated piece as a string. With "0,2", index 2 equals "2"
     * and returns true, while index 1 returns false. A null or empty selectIndexes makes every
     * index false. The string is split again on each call.
     */
    private boolean getIsSelected(int index) {
        boolean isSelected = false;
        if (!TextUtils.isEmpty(selectIndexes)) {
            String[] idx = selectIndexes.split(",");
            for (String s : idx) {
                if (TextUtils.equals(s, index + "")) {
                    isSelected = true;
                    break;
                }
            }
        }
        LoggerUtil.d(TAG, "selectIndexes  isSelected:" + isSelected + " , " + index);
        return isSelected;
    }

    @OnClick(R2.id.btn_certain)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_certain) {
            // The Intent is handed back to whoever started this screen for a result, so only its
            // extras matter to the caller.
            Intent intent = new Intent(MultiOptionActivity.this, AddApplicationActivity.class);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("selectOptions", getSelectedOptionList());
            setResult(Activity.RESULT_OK, intent);
            // setResult has to come before the screen closes, or the caller receives no data.
            onBackPressed();
        }
    }

    private ArrayList<StrOptionBean> getSelectedOptionList() {
        ArrayList<StrOptionBean> selectedOptionList = new ArrayList<>();
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isSelected()) {
                selectedOptionList.add(optionList.get(i));
            }
        }
        LoggerUtil.d(TAG, "selectIndexes size: " + selectedOptionList.size());
        return selectedOptionList;
    }
}
