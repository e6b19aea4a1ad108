/*
 * Shows a paged, searchable list of transfer review records from the vehicle-review API, with
 * "types" fixed to "3", filtered by the plate number in the search box and a status picked from a
 * popup menu. Every trigger that starts a new query clears the shared list, resets currentPage to
 * 1 and calls queryReviewVehicles; the triggers are the search action, pull-to-refresh, a menu
 * choice, or an OK return from the detail screen. Load-more only advances currentPage. Results are
 * appended to vehicleReviewBeanList, which the adapter also displays, so the list, the adapter
 * notification and the page counter must change together.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuInflater;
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
import com.bradevik.csl.backeightrounds.adapter.TransferReviewAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferReviewFragment extends BaseFragment {
    @BindView(R.id.rcv_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.srl_vehicle)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onViewCreated after the search listener is attached; that listener only reads it
     * when fired, so it is set by then.
     */
    private TransferReviewAdapter mAdapter;
    /**
     * 1-based page number sent as "page"; load-more increments it and a failed request steps it
     * back.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;
    /**
     * Upper bound for load-more, overwritten with getTotal() from each successful response;
     * starting at 1 means load-more makes no request until a first response arrives.
     */
    private int totalPage = 1;
    private PopupMenu popupMenu;
    /**
     * Backing list shared with mAdapter; the fragment mutates it directly and then notifies the
     * adapter.
     */
    private List<VehicleReviewBean> vehicleReviewBeanList = new ArrayList<>();
    /**
     * Sent as the "status" parameter; the popup menu sets "0", "1" or "2", with "0" chosen by the
     * all entry.
     */
    private String dealResult = "0";

    public TransferReviewFragment() {
    }

    public static TransferReviewFragment newInstance() {

        return new TransferReviewFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup is anchored to the status label, which is already bound when onViewCreated
        // runs.
        initPopupMenu(tvServiceStatus);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new query; returning false leaves the
                // event to default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Clearing first matters because _onNext appends, so without it new results
                    // would follow the old ones.
                    vehicleReviewBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    queryReviewVehicles();
                }
                return false;
            }
        });
        mAdapter = new TransferReviewAdapter(R.layout.item_manage_vehicle, vehicleReviewBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VehicleReviewDetailActivity.class);
                // position indexes the shared list that the adapter displays, so the tapped row
                // and the record line up.
                intent.putExtra("id", vehicleReviewBeanList.get(position).getId());
                intent.putExtra("vehicleId", vehicleReviewBeanList.get(position).getVehicleId());
                // Request code 101 is matched in onActivityResult to reload the list when the
                // detail screen finishes with RESULT_OK.
                startActivityForResult(intent, 101);
            }
        });
        rcvVehicle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(dividerItemDecoration);
        rcvVehicle.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more so paging works again from the fresh first page.
                refreshLayout.setEnableLoadMore(true);
                vehicleReviewBeanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                queryReviewVehicles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and currentPage 3, the else branch only closes the
                // loading indicator and sends no request.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryReviewVehicles();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // First load: page 1 with the default status "0" and the current search text.
        queryReviewVehicles();
    }

    private void initPopupMenu(View v) {
        // Initial label shown before any menu item is picked; a pick replaces it with that item's
        // title.
        tvServiceStatus.setText("审批中");
        popupMenu = new PopupMenu(getContext(), v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_deal_result, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                vehicleReviewBeanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                // An item with none of these ids keeps the previous dealResult but still reloads
                // from page 1.
                switch (item.getItemId()) {
                    case R.id.deal_transfer_passed:
                        dealResult = "1";
                        break;
                    case R.id.deal_transfer_not_passed:
                        dealResult = "2";
                        break;

                    case R.id.deal_all:
                        dealResult = "0";
                        break;

                }
                queryReviewVehicles();
                tvServiceStatus.setText(item.getTitle());
                return true;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_review;
    }

    /**
     * Both the arrow image and the status label open the same popup; the null check covers a click
     * before initPopupMenu has run.
     */
    @OnClick({R.id.imv_arrow_down, R.id.tv_service_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_arrow_down:
            case R.id.tv_service_status:
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
        }
    }

    private void queryReviewVehicles() {
        ApiObserver<ListPageBean<VehicleReviewBean>> apiObserver = new ApiObserver<ListPageBean<VehicleReviewBean>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<VehicleReviewBean> vehicleReviewBeanPageByKey) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                totalPage = vehicleReviewBeanPageByKey.getTotal();
                List<VehicleReviewBean> list = vehicleReviewBeanPageByKey.getList();
                // Each page is appended to the shared list, and that same list is handed back to
                // the adapter, so page 2 shows after page 1.
                vehicleReviewBeanList.addAll(list);
                mAdapter.setNewData(vehicleReviewBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Rolls back the load-more increment so the next attempt asks for the same page;
                // page 1 is never reduced below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> param = new HashMap<>();
        // Area, company and time filters are sent as empty strings; only plate, status, type and
        // paging vary between requests.
        param.put("areaCode", "");
        param.put("companyId", "");
        param.put("startTime", "");
        param.put("endTime", "");
        // Trimmed so leading or trailing spaces do not change the plate search.
        param.put("licenseplateNo", edtSearch.getText().toString().trim());
        param.put("status", dealResult);
        param.put("types", "3");
        param.put("page", currentPage + "");
        param.put("size", PAGE_SIZE + "");
        // Builds the service with the host activity and sends the query map; the response or error
        // arrives in apiObserver above.
        ApiFactory.createService(ApiService.class, mActivity)
                .getVehicleReviews(param)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail screen opened with code 101 with RESULT_OK reloads; other
        // results keep the current list and page.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            //VehicleReviewDetailActivity 关闭forResult，刷新当前数据
            vehicleReviewBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            queryReviewVehicles();
        }
    }
}
