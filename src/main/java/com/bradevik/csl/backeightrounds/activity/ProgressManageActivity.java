/*
 * Shows the project management menu as a grid of two entries, schedule tasks and daily report, and
 * opens the matching routed screen when one is tapped. initGridList fills one list, and the
 * adapter displays it while the click handler reads it by position.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.ProgressGridAdapter;
import com.bradevik.csl.backeightrounds.bean.viewModel.ProgressGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 进度管理
 */
public class ProgressManageActivity extends com.bradevik.commonlib.BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    private List<ProgressGridItem> gridItemList = new ArrayList<>();
    private ProgressGridAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_progress_manage;
    }

    @Override
    protected void init() {
        // The title text means project management.
        initToolbar("工程管理");
        initGridList();
    }

    /**
     * Called once from init; each call appends both entries to the same list again.
     */
    private void initGridList() {
        ProgressGridItem item = new ProgressGridItem(R.drawable.icon_progress_schedule, "排班任务");
        ProgressGridItem item2 = new ProgressGridItem(R.drawable.icon_progress_report, "日报备");
        gridItemList.add(item);
        gridItemList.add(item2);
        mAdapter = new ProgressGridAdapter(R.layout.item_progress_type, gridItemList);
        // Four columns holding two items give a single row with two cells filled.
        rcv.setLayoutManager(new GridLayoutManager(this, 4));
        rcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target is chosen by display name, so renaming an entry in initGridList means
                // changing this comparison as well. For example, position 0 holds 排班任务 and opens
                // /biz_schedule/activity; a name that matches neither branch does nothing.
                if(TextUtils.equals(gridItemList.get(position).getName(),"排班任务")){
                    ARouter.getInstance()
                            .build("/biz_schedule/activity")
                            .navigation();
                }else if(TextUtils.equals(gridItemList.get(position).getName(),"日报备")){
                    ARouter.getInstance()
                            .build("/biz_report/activity")
                            .navigation();
                }
            }
        });
    }
}
