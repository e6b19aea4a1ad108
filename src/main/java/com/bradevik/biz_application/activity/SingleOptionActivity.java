/*
 * Shows a list of string options passed in the intent, lets the user pick at most one, and returns
 * that pick with the caller's position. init builds the adapter and fills optionList from the
 * options extra, preselecting selectIndex. A tap marks only the tapped row as selected, and
 * confirm scans the list for the selected row.
 */
package com.bradevik.biz_application.activity;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表
 */
public class SingleOptionActivity extends BaseActivity {
    private StrOptionAdapter adapter;
    private List<StrOptionBean> optionList = new ArrayList<>();
    @BindView(R2.id.rcv_option)
    RecyclerView rcvOption;

    /**
     * Index of the option selected when the screen opens; -1, or any index outside the list,
     * preselects nothing.
     */
    private int selectIndex = -1;
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_option;
    }

    @OnClick({R2.id.btn_certain})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_certain) {
            Intent intent = new Intent(this, AddApplicationActivity.class);
            intent.putExtra("position", position);
            // The extra is null when no row is selected.
            intent.putExtra("selectOption", getSelectedOption());
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    private StrOptionBean getSelectedOption() {
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isSelected()) {
                return optionList.get(i);
            }
        }
        return null;
    }

    @Override
    protected void init() {
        selectIndex = getIntent().getIntExtra("selectIndex", -1);
        position = getIntent().getIntExtra("position", -1);
        String title = getIntent().getStringExtra("title");
        initToolbar(TextUtils.isEmpty(title) ? "" : title);
        adapter = new StrOptionAdapter(R.layout.item_str_option, optionList, 0);
        // The lambda's position parameter shadows the field and is the tapped row; setting every
        // row's flag leaves exactly one row selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < optionList.size(); i++) {
                optionList.get(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        rcvOption.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcvOption.addItemDecoration(dividerItemDecoration);
        rcvOption.setAdapter(adapter);
        List<String> options = getIntent().getStringArrayListExtra("options");
        // Without the options extra, the list stays empty.
        if (options != null) {
            updateOptionList(options);
        }
    }

    private void updateOptionList(List<String> options) {
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            StrOptionBean bean = new StrOptionBean();
            bean.setIndex(i);
            bean.setOptionStr(option);
            // Example: selectIndex 2 with three options marks only the third option as selected.
            bean.setSelected(selectIndex == i);
            optionList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }
}
