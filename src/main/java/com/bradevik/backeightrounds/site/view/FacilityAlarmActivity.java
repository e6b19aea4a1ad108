/*
 * Shows a paged, pull-to-refresh list of alarm records for one facility and opens a detail screen
 * when a row is tapped. init reads the facility parcel and an integer type from the launching
 * intent, sets up the refresh header, footer and list, then calls autoRefresh, which fires the
 * refresh listener and so makes the first getNetData request. The refresh and load-more listeners
 * each change currentPage before calling getNetData. The response callback then either replaces or
 * appends adapter rows, depending on the page number the server reports. The facility and type are
 * passed on unchanged to FacilityDetailMapActivity, together with the tapped alarm.
 */
package com.bradevik.backeightrounds.site.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.adapter.FacilityAlarmAdapter;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.FacilityAlarmBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.HashMap;

public class FacilityAlarmActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiprefreshlayout)
    SmartRefreshLayout swiprefreshlayout;
    /**
     * 1-based page index sent as "page". Refresh resets it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int currentPage = 1;

    /**
     * Read from the "facility" extra in init. getNetData reads its ids without a null check, so
     * the launcher has to supply it.
     */
    FacilitiesBean facilitiesBean;
    private FacilityAlarmAdapter mAdapter;

    /**
     * Comes from the "type" extra (default 1) and is only forwarded to the detail screen.
     */
    private int type = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.site_activity_facilityalarm;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(com.bradevik.biz_driver.R.id.toolbar).init();
        facilitiesBean = getIntent().getParcelableExtra("facility");
        type = getIntent().getIntExtra("type",1);

        mAdapter = new FacilityAlarmAdapter(R.layout.site_item_facility_alarm, facilitiesBean);
        swiprefreshlayout.setRefreshHeader(new MaterialHeader(getBaseContext()));
        swiprefreshlayout.setRefreshFooter(new ClassicsFooter(getBaseContext()).setSpinnerStyle(SpinnerStyle.Scale));

        recyclerview.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);

        // Refresh turns load-more back on because _onNext switches it off once the last page
        // arrives. Without this, a list that once reached its end could never page again after a
        // refresh.
        swiprefreshlayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            swiprefreshlayout.setEnableLoadMore(true);
            getNetData();
        }).setOnLoadMoreListener(refreshLayout -> {
            // Example: with page 2 shown, load-more sets currentPage to 3 and requests page 3. If
            // that request fails, onError sets it back to 2.
            currentPage++;
            getNetData();
        });

        mAdapter.setOnItemClickListener((adapter,view,position)->{
            FacilityAlarmBean facilityAlarmBean= (FacilityAlarmBean) adapter.getItem(position);
            Intent intent = new Intent(getBaseContext(), FacilityDetailMapActivity.class);
            intent.putExtra("alarm",facilityAlarmBean);
            intent.putExtra("facility",facilitiesBean);
            intent.putExtra("type",type);
            startActivity(intent);
        });
        recyclerview.setAdapter(mAdapter);
        // autoRefresh runs the refresh listener, so the first page loads through the same path as
        // a pull-down.
        swiprefreshlayout.autoRefresh();

    }

    private void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("equipmentId", facilitiesBean.getEquipmentId());
        map.put("siteId", facilitiesBean.getSiteId());
        map.put("page", String.valueOf(currentPage));
        // Page size is fixed at 10 rows per request.
        map.put("size", "10");
        ApiObserver observer = new ApiObserver<ListPageBean<FacilityAlarmBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<FacilityAlarmBean> listPageBean) {
                // The page number in the response, not currentPage, decides between replacing and
                // appending. Page 1 clears the old rows so a refresh does not stack onto stale
                // data.
                if (listPageBean.getPageNum() == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(listPageBean.getList());
                } else {
                    mAdapter.addData(listPageBean.getList());
                }
                // When the page just received is the last one (for example pageNum 3 of pages 3),
                // load-more stays off until the next refresh.
                if (listPageBean.getPageNum() == listPageBean.getPages()) {
                    swiprefreshlayout.setEnableLoadMore(false);
                }

                // Both finish calls run whichever gesture started the request, so any spinner that
                // is showing stops.
                swiprefreshlayout.finishLoadMore();
                swiprefreshlayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more attempts are rolled back. Page 1 stays 1, so the next refresh
                // still asks for the first page.
                if (currentPage > 1) {
                    currentPage--;
                }
                swiprefreshlayout.finishLoadMore();
                swiprefreshlayout.finishRefresh();
            }
        };
        ApiFactory.createService(ApiService.class, this).FacilitiesPassages(map).compose(new ApplyUiTransTransformer<ListPageBean<FacilityAlarmBean>>())
                .subscribe(observer);
    }

    /**
     * The binding class attaches this handler to the imv_left_back view.
     */
    @OnClick(R.id.imv_left_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
