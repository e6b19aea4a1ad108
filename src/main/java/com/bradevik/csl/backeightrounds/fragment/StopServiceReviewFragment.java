/*
 * Lists vehicle stop-service review records page by page, filtered by plate text from the search
 * box and by a status picked in a popup menu, and opens a detail screen for a tapped row. Each
 * path that starts over, whether a pull to refresh, a menu choice, a search or a return with
 * RESULT_OK from the detail screen, sets currentPage to 1 and calls queryReviewVehicles, and all
 * but the search also empty vehicleReviewBeanList first. Load-more advances currentPage only while
 * it is below totalPage, which each successful response updates. The search text, status and page
 * are read when the request is built, so they must be set before the call.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bradevik.csl.backeightrounds.activity.VehicleReviewDetailActivity;
import com.bradevik.csl.backeightrounds.adapter.StopServiceReviewAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StopServiceReviewFragment extends BaseFragment {
    @BindView(R.id.srl_vehicle)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcv_vehicle)
    RecyclerView rcvVehicle;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;

    @BindView(R.id.cons_search)
    ConstraintLayout consSearch;

    private PopupMenu popupMenu;

    private StopServiceReviewAdapter mAdapter;
    /**
     * One-based page, moved by refresh, load-more, search, menu and error rollback.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;
    /**
     * Page count from the last response. It starts at 1, so load-more before any response only
     * stops its indicator.
     */
    private int totalPage = 1;
    /**
     * Shared by the adapter, the search filter and the click handler; rows are cleared and added
     * in place on this one list.
     */
    private List<VehicleReviewBean> vehicleReviewBeanList = new ArrayList<>();

    /**
     * Sent as "status". It starts at "0" and the menu sets it to "0", "1" or "2".
     */
    private String dealResult = "0";

    public static StopServiceReviewFragment newInstance() {
        return new StopServiceReviewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stop_service_review;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup must exist before clicks reach onViewClicked, which shows it only when it is
        // non-null.
        initPopupMenu(tvServiceStatus);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key first filters the rows already loaded, keeping those whose plate
                // contains the trimmed text, then requests page 1 again with that text. Rows with
                // an empty plate are dropped, and empty text keeps every row that has a plate.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    List<VehicleReviewBean> filterVehicles = new ArrayList<>();
                    for (int i = 0; i < vehicleReviewBeanList.size(); i++) {
                        VehicleReviewBean beanTemp = vehicleReviewBeanList.get(i);
                        if (!TextUtils.isEmpty(beanTemp.getLicenseplateNo()) && beanTemp.getLicenseplateNo().contains(edtSearch.getText().toString().trim())) {
                            filterVehicles.add(beanTemp);
                        }
                    }
                    vehicleReviewBeanList.clear();
                    vehicleReviewBeanList.addAll(filterVehicles);
                    mAdapter.setNewData(vehicleReviewBeanList);
                    currentPage = 1;
                    queryReviewVehicles();
                }
                // Returning false leaves the action unconsumed, so the editor still does its
                // default handling.
                return false;
            }
        });

        mAdapter = new StopServiceReviewAdapter(R.layout.item_manage_vehicle, vehicleReviewBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VehicleReviewDetailActivity.class);
                // The position indexes vehicleReviewBeanList directly, and an out-of-range tap
                // opens nothing. Request code 101 is matched in onActivityResult to reload the
                // list.
                if (position < vehicleReviewBeanList.size()) {
                    intent.putExtra("id", vehicleReviewBeanList.get(position).getId());
                    intent.putExtra("vehicleId", vehicleReviewBeanList.get(position).getVehicleId());
                    startActivityForResult(intent, 101);
                }
            }
        });
        rcvVehicle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(itemDecoration);
        rcvVehicle.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list before the request clears the screen at once; the observer
                // clears it again when page 1 arrives.
                vehicleReviewBeanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                queryReviewVehicles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 2 requests page 3, and on page 3 it
                // only stops the indicator.
                if (currentPage < totalPage) {
                    currentPage = currentPage + 1;
                    queryReviewVehicles();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        queryReviewVehicles();
    }

    @OnClick({R.id.imv_arrow_down, R.id.tv_service_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_arrow_down:
            case R.id.tv_service_status:
                // The status text and the arrow icon share this handler, and both open the same
                // status menu.
                if (null != popupMenu) {
                    popupMenu.show();
                }
                break;
            default:
                break;
        }
    }

    private void initPopupMenu(View anchor) {
        popupMenu = new PopupMenu(getContext(), anchor);
        // The label starts as a fixed status text while dealResult starts at "0". Choosing an item
        // replaces the label with that item's title.
        tvServiceStatus.setText("审批中");
        popupMenu.getMenuInflater().inflate(R.menu.menu_deal_result, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // A menu choice empties the list and restarts from page 1. An unknown item id
                // keeps the previous dealResult but still reloads.
                vehicleReviewBeanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                switch (item.getItemId()) {
                    case R.id.deal_all:
                        dealResult = "0";
                        break;
                    case R.id.deal_transfer_passed:
                        dealResult = "1";
                        break;
                    case R.id.deal_transfer_not_passed:
                        dealResult = "2";
                        break;
                    default:
                        break;
                }
                queryReviewVehicles();
                tvServiceStatus.setText(item.getTitle());
                return true;
            }
        });
    }

    /**
     * Requests one page using the current search text, status and page number. Page 1 replaces the
     * rows and later pages are appended; callers still clear the list first when starting over.
     */
    private void queryReviewVehicles() {
        ApiObserver<ListPageBean<VehicleReviewBean>> apiObserver = new ApiObserver<ListPageBean<VehicleReviewBean>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<VehicleReviewBean> reviewBeanListPageBean) {
                // Both indicators stop first, so a response with no rows still ends the gesture.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Refreshed on each success; onLoadMore compares currentPage against it.
                totalPage = reviewBeanListPageBean.getPages();

                List<VehicleReviewBean> list = reviewBeanListPageBean.getList();
                if (currentPage == 1) {
                    vehicleReviewBeanList.clear();
                }
                vehicleReviewBeanList.addAll(list);
                // The whole list is passed on every page, so after an append the adapter shows the
                // earlier pages plus the new one.
                mAdapter.setNewData(vehicleReviewBeanList);
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the load-more increment so the same page is retried; page 1 is never
                // lowered.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }

                // After the base error handling, the message is also shown as a short toast.
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("areaCode", "");
        queryParam.put("companyId", "");
        queryParam.put("startTime", "");
        queryParam.put("endTime", "");
        // Trimmed the same way as the local filter in the search listener. Area, company and date
        // filters go empty, and types is fixed at "1,2".
        queryParam.put("licenseplateNo", edtSearch.getText().toString().trim());
        queryParam.put("status", dealResult);
        queryParam.put("types", "1,2");
        // Example: page 2 with size 10 asks for rows 11 to 20.
        queryParam.put("page", currentPage + "");
        queryParam.put("size", PAGE_SIZE + "");
        ApiFactory.createService(ApiService.class, mActivity)
                .getVehicleReviews(queryParam)
                .compose(new ApplyUiTransTransformer<ListPageBean<VehicleReviewBean>>())
                .subscribe(apiObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the request-101 detail screen reloads from page 1; a
        // cancelled return keeps the current rows.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            vehicleReviewBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            queryReviewVehicles();
        }
    }
}
