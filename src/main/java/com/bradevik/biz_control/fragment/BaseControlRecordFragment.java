/*
 * Shows a paged, pull-to-refresh list of control records in a vertical RecyclerView, and
 * subclasses choose which kind of record through getCertType. onViewCreated reads the arguments. A
 * click on an item passes the item's id and task id, the record kind, and the commentRequired and
 * tips arguments to ControlDetailActivity. onResume and pull-to-refresh both reset to page 1 and
 * clear the shared list before query runs. Load-more moves to the next page only while currentPage
 * is below totalPage. query turns the record kind into a status filter for queryRecord.
 */
package com.bradevik.biz_control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.activity.ControlDetailActivity;
import com.bradevik.biz_control.adapter.ControlRecordAdapter;
import com.bradevik.biz_control.bean.ControlRecordListBean;
import com.bradevik.commonlib.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseControlRecordFragment extends BaseFragment {

    /**
     * These are the record kinds getCertType returns. query turns 3 into the status filter "1" and
     * 4 into "2,3".
     */
    public static final int RECORD_TYPE_TO_APPROVE = 3;
    public static final int RECORD_TYPE_HAS_APPROVED = 4;

    @BindView(R.id.srl_control)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_control)
    RecyclerView rcvControl;
    private ControlRecordAdapter mAdapter;
    /**
     * The click listener reads from this list by adapter position. It is cleared on each reset so
     * that stale rows are not opened.
     */
    private List<ControlRecordListBean> certListBeanList = new ArrayList<>();
    private String certTempId;
    private String commentRequired = "";
    private String tips = "";
    private String vehicleId;

    private int currentPage = 1;
    /**
     * Paging state. totalPage starts at 1, so until it is updated, load-more only ends its
     * animation and sends no query.
     */
    private int PAGE_SIZE = 5;
    private int totalCount = 0;
    private int totalPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent. In that case commentRequired and tips keep their empty
        // defaults, and certTempId and vehicleId stay null.
        if (getArguments() != null) {
            commentRequired = getArguments().getString("commentRequired");
            certTempId = getArguments().getString("certTempId");
            tips = getArguments().getString("tips");
            vehicleId = getArguments().getString("vehicleId");
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ControlDetailActivity.class);
                // A click that arrives while the list is empty, for example right after a reset,
                // never reaches get(position).
                if (certListBeanList.size() > 0) {
                    intent.putExtra("certId", certListBeanList.get(position).getId());
                    intent.putExtra("taskId", certListBeanList.get(position).getTaskId());
                    intent.putExtra("approveType", getCertType());
                    intent.putExtra("commentRequired", commentRequired);
                    intent.putExtra("tips", tips);
                    BaseControlRecordFragment.this.startActivity(intent);
                }
            }
        });

        rcvControl.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvControl.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from page 1 with an empty list. Notifying the adapter
                // removes the old rows before the new query.
                currentPage = 1;
                certListBeanList.clear();
                mAdapter.notifyDataSetChanged();
                query();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pulls fetch pages 2 and 3. A third pull finds
                // that 3 < 3 is false and only finishes the load-more.
                if (currentPage < totalPage) {
                    currentPage++;
                    query();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reset on every resume, so coming back from the detail screen reloads from
        // the first page. autoRefresh then starts the refresh that runs query.
        currentPage = 1;
        certListBeanList.clear();
        mAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    private void query() {
        // Only the two record kinds send a request. Any other getCertType value makes query return
        // without one.
        if (getCertType() == RECORD_TYPE_TO_APPROVE) {
            queryRecord("1");
        } else if (getCertType() == RECORD_TYPE_HAS_APPROVED) {
            queryRecord("2,3");
        }
    }

    private void queryRecord(String status) {

    }

    /**
     * The record kind for this list. It is also sent to the detail screen as approveType.
     */
    protected abstract int getCertType();
}
