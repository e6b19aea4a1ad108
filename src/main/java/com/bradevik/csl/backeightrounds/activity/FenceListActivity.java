/*
 * Lists fences page by page, filtered by a type and a status chosen from two drop-down popups
 * below the filter bar. Pull-to-refresh clears the list and loads page 1; load-more fetches the
 * next page until the server's page count is reached. Each load goes through queryFence, whose
 * callback appends the page to beanList, the same list the adapter shows. Changing a filter, or
 * getting RESULT_OK back from the add or edit screen started with request code 100, calls
 * autoRefresh. That re-enters the refresh path, so the list restarts from page 1 with the current
 * filters.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.FenceAdapter;
import com.bradevik.csl.backeightrounds.bean3.FenceListBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenceListActivity extends BaseActivity {

    @BindView(R.id.imv01)
    ImageView imvType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.imv02)
    ImageView imvStatus;
    @BindView(R.id.tv_filter_work)
    TextView tvStatus;
    @BindView(R.id.rcv_fence)
    RecyclerView rcvFence;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Both popups are built once in init, and the show methods assume they already exist.
     */
    private PopupWindow typePopup;
    private PopupWindow statusPopup;
    private FenceAdapter mAdapter;
    /**
     * Shared with the adapter, so appending here and notifying updates the list. Item click
     * positions index straight into it.
     */
    private List<FenceListBean> beanList = new ArrayList<>();

    /**
     * currentPage is the last page requested. totalPage comes from the last successful response
     * and starts at 1, so a load-more before any response reports no more data.
     */
    private final int PAGE_SIZE = 10;
    private int totalPage = 1;
    private int currentPage = 1;
    /**
     * Filter values sent with each query. type is 1 or 2 from the type popup. status is 2, 0 or 1
     * from its all, not-drawn and has-drawn options, and starts at 2.
     */
    private int type = 1;
    private int status = 2;

    @OnClick({R.id.imv_add, R.id.imv_left_back, R.id.imv_search, R.id.ll_status, R.id.ll_type})
    public void onViewClicked(View view) {
        // One intent is created up front and used only by the branches that start another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.imv_search:
                intent.setClass(FenceListActivity.this, SearchFenceActivity.class);
                startActivity(intent);
                break;
            case R.id.imv_add:
                intent.setClass(this, AddFenceActivity.class);
                // Add and edit both use request code 100, so RESULT_OK from either triggers the
                // refresh in onActivityResult. The current type filter is passed along.
                intent.putExtra("isAdd", true);
                intent.putExtra("type", type);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_type:
                showTypeWindow();
                break;
            case R.id.ll_status:
                showStatusWindow();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled add or edit, leaves the list unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void init() {
        // immersionBar was created in BaseActivity.onCreate before init runs, so it can be
        // reconfigured here with the tool bar as title bar.
        immersionBar.titleBar(R.id.tool_bar).init();
        rcvFence.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getDrawable(R.drawable.shape_divider_gray));
        rcvFence.addItemDecoration(decoration);
        mAdapter = new FenceAdapter(R.layout.item_fence, beanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FenceListActivity.this, AddFenceActivity.class);
                // position indexes beanList directly because the adapter was built on that same
                // list.
                intent.putExtra("fenceListBean", beanList.get(position));
                intent.putExtra("isAdd", false);
                intent.putExtra("type", type);
                startActivityForResult(intent, 100);
            }
        });
        rcvFence.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once. Resetting
                // to page 1 means a refresh never appends to old pages.
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                queryFence();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, successive load-mores fetch pages 2 and 3. At
                // currentPage 3 the footer switches to no-more-data and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryFence();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Starts the first load through the refresh listener, so the initial fetch follows the
        // same clear-and-page-1 path.
        refreshLayout.autoRefresh();
        initTypePopup();
        initStatusPopup();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fence_list;
    }

    private void initTypePopup() {
        // The content is inflated without a parent because the popup window, not the activity
        // layout, hosts it.
        View conentView = LayoutInflater.from(this).inflate(R.layout.popup_fence_type, null, false);
        typePopup = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView tvSite = conentView.findViewById(R.id.tv_site);
        final TextView tvArea = conentView.findViewById(R.id.tv_area);
        // The outside area in the popup content works as a close target: it dismisses the popup
        // and restores the type label's idle arrow and colour.
        conentView.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopup.dismiss();
                imvType.setImageResource(R.drawable.icon_arrow_down_grey);
                tvType.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
        tvSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an option sets the filter, highlights it and greys the other one, then
                // closes the popup and resets the label. It then refreshes, so the list reloads
                // from page 1 with the new type.
                type = 1;
                tvSite.setBackground(getDrawable(R.drawable.bg_corner_solid_light_green));
                tvSite.setTextColor(getResources().getColor(R.color.main_color));
                tvArea.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvArea.setTextColor(getResources().getColor(R.color.text_gray));
                typePopup.dismiss();
                imvType.setImageResource(R.drawable.icon_arrow_down_grey);
                tvType.setTextColor(getResources().getColor(R.color.text_black));
                refreshLayout.autoRefresh();
            }
        });
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                tvArea.setBackground(getDrawable(R.drawable.bg_corner_solid_light_green));
                tvArea.setTextColor(getResources().getColor(R.color.main_color));
                tvSite.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvSite.setTextColor(getResources().getColor(R.color.text_gray));
                typePopup.dismiss();
                imvType.setImageResource(R.drawable.icon_arrow_down_grey);
                tvType.setTextColor(getResources().getColor(R.color.text_black));
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initStatusPopup() {
        View conentView = LayoutInflater.from(this).inflate(R.layout.popup_fence_status, null);
        statusPopup = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping the outside area closes this popup and resets the status label to its idle look.
        conentView.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusPopup.dismiss();
                imvStatus.setImageResource(R.drawable.icon_arrow_down_grey);
                tvStatus.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
        final TextView tvAll = conentView.findViewById(R.id.tv_all);
        final TextView tvNotDraw = conentView.findViewById(R.id.tv_not_draw);
        final TextView tvHasDraw = conentView.findViewById(R.id.tv_has_draw);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each status option sets its value, highlights itself, greys the other two,
                // closes the popup and refreshes from page 1.
                status = 2;
                tvAll.setBackground(getDrawable(R.drawable.bg_corner_solid_light_green));
                tvAll.setTextColor(getResources().getColor(R.color.main_color));
                tvHasDraw.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvHasDraw.setTextColor(getResources().getColor(R.color.text_gray));
                tvNotDraw.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvNotDraw.setTextColor(getResources().getColor(R.color.text_gray));
                statusPopup.dismiss();
                imvStatus.setImageResource(R.drawable.icon_arrow_down_grey);
                tvStatus.setTextColor(getResources().getColor(R.color.text_black));
                refreshLayout.autoRefresh();
            }
        });
        tvNotDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 0;
                tvNotDraw.setBackground(getDrawable(R.drawable.bg_corner_solid_light_green));
                tvNotDraw.setTextColor(getResources().getColor(R.color.main_color));
                tvHasDraw.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvHasDraw.setTextColor(getResources().getColor(R.color.text_gray));
                tvAll.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvAll.setTextColor(getResources().getColor(R.color.text_gray));
                statusPopup.dismiss();
                imvStatus.setImageResource(R.drawable.icon_arrow_down_grey);
                tvStatus.setTextColor(getResources().getColor(R.color.text_black));
                refreshLayout.autoRefresh();
            }
        });
        tvHasDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                tvHasDraw.setBackground(getDrawable(R.drawable.bg_corner_solid_light_green));
                tvHasDraw.setTextColor(getResources().getColor(R.color.main_color));
                tvNotDraw.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvNotDraw.setTextColor(getResources().getColor(R.color.text_gray));
                tvAll.setBackground(getDrawable(R.drawable.bg_corner_solid_gray));
                tvAll.setTextColor(getResources().getColor(R.color.text_gray));
                statusPopup.dismiss();
                imvStatus.setImageResource(R.drawable.icon_arrow_down_grey);
                tvStatus.setTextColor(getResources().getColor(R.color.text_black));
                refreshLayout.autoRefresh();
            }
        });
    }

    private void showStatusWindow() {
        // The type popup is closed first so that at most one filter popup is open. Dismissing a
        // popup that is already hidden has no effect.
        typePopup.dismiss();
        imvType.setImageResource(R.drawable.icon_arrow_down_grey);
        tvType.setTextColor(getResources().getColor(R.color.text_black));
        // The status label works as a toggle. It either opens the popup with an up arrow and the
        // main colour, or closes it and restores the idle look.
        if (!statusPopup.isShowing()) {
            // The popup drops below the whole filter bar, shifted 2 pixels down.
            statusPopup.showAsDropDown(llFilter, 0, 2);
            imvStatus.setImageResource(R.drawable.icon_arrow_up_green);
            tvStatus.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            statusPopup.dismiss();
            imvStatus.setImageResource(R.drawable.icon_arrow_down_grey);
            tvStatus.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    private void showTypeWindow() {
        // Mirrors showStatusWindow: the status popup is closed first, then the type popup toggles.
        statusPopup.dismiss();
        imvStatus.setImageResource(R.drawable.icon_arrow_down_grey);
        tvStatus.setTextColor(getResources().getColor(R.color.text_black));
        if (!typePopup.isShowing()) {
            typePopup.showAsDropDown(llFilter, 0, 2);
            imvType.setImageResource(R.drawable.icon_arrow_up_green);
            tvType.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            typePopup.dismiss();
            imvType.setImageResource(R.drawable.icon_arrow_down_grey);
            tvType.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    private void queryFence() {
        // All parameters are sent as strings. Example: the first refresh with default filters
        // sends type=1, status=2, page=1, size=10.
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("status", "" + status);
        map.put("page", "" + currentPage);
        map.put("size", "" + PAGE_SIZE);
        ApiObserver<ListPageBean<FenceListBean>> observer = new ApiObserver<ListPageBean<FenceListBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<FenceListBean> bean) {
                // Both finish calls are made because this callback does not know whether a refresh
                // or a load-more started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Results are appended. A refresh has already emptied beanList, so page 1 replaces
                // the old content.
                beanList.addAll(bean.getList());
                // totalPage is taken from each response, so load-more stops at whatever page count
                // the server last reported.
                totalPage = bean.getPages();
                // Passes the adapter's own list back so it redraws the updated contents.
                mAdapter.setNewData(beanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Rolls back a load-more's increment so the next load-more retries the same page.
                // Example: a failed page 3 request leaves currentPage at 2. A failed page 1
                // request leaves it at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ApiService.class, this)
                .queryFence(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);

    }
}
