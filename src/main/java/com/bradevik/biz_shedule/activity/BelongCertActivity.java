/*
 * Lists the certificates for a construction site and duty time, and returns the one the user taps
 * to the calling screen. init reads the site, time, position and selected id from the intent, then
 * sets up the list and a pull-to-refresh listener. autoRefresh starts the first load through
 * queryBelongCert. The response replaces the list, and the entry whose id matches the earlier
 * selection is marked before the adapter shows it. Tapping a row sets RESULT_OK with the caller's
 * position and that bean, then closes the screen.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.adapter.BelongCertAdapter;
import com.bradevik.biz_shedule.bean.BelongCertBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所属证件
 *
 */
public class BelongCertActivity extends BaseActivity {

    private List<BelongCertBean> certBeanList = new ArrayList<>();
    private BelongCertAdapter mAdapter;
    private String constructSiteId;
    private String dutyTime;
    /**
     * Defaults to -1 when the extra is missing, and that -1 is then what gets sent back.
     */
    private int position = -1;  //列表位置，选择后回传
    private String selectedCertId;  //已经选中的证id

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_belong_cert;
    }

    @Override
    protected void init() {
        initToolbar("所属证件");

        constructSiteId = getIntent().getStringExtra("constructSiteId");
        dutyTime = getIntent().getStringExtra("dutyTime");
        position = getIntent().getIntExtra("position", -1);
        selectedCertId = getIntent().getStringExtra("selectedCertId");

        mAdapter = new BelongCertAdapter(R.layout.item_belong_cert, certBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BelongCertActivity.this, AddScheduleTaskActivity.class);
                // Qualified with the outer class because the callback's own position parameter,
                // which indexes certBeanList, shadows this field.
                intent.putExtra("position", BelongCertActivity.this.position);
                intent.putExtra("certBean", certBeanList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list at once, so stale rows disappear while the request runs; if the
                // request fails, the list stays empty.
                certBeanList.clear();
                mAdapter.notifyDataSetChanged();
                queryBelongCert();
            }
        });
        // autoRefresh fires onRefresh, so the first load follows the same clear-then-query path as
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    private void queryBelongCert() {
        Map<String, String> map = new HashMap<>();
        // Missing extras become empty strings, so the query map never holds a null value.
        map.put("constructSiteId", constructSiteId == null ? "" : constructSiteId);
        map.put("dutyTime", dutyTime == null ? "" : dutyTime);

        ApiObserver<List<BelongCertBean>> observer = new ApiObserver<List<BelongCertBean>>(this) {
            @Override
            protected void _onNext(List<BelongCertBean> rspBean) {
                refreshLayout.finishRefresh();
                // The field is reassigned rather than filled, so the item click indexes the same
                // list that setNewData hands to the adapter.
                certBeanList = rspBean;

                // Only the first matching id is marked. If selectedCertId is null,
                // TextUtils.equals matches only a bean whose id is also null.
                for (BelongCertBean certBean : rspBean) {
                    if (TextUtils.equals(certBean.getId(), selectedCertId)) {
                        certBean.setSelected(true);
                        break;
                    }
                }
                mAdapter.setNewData(certBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Stops the refresh indicator on failure too; otherwise it would keep spinning
                // after the error.
                refreshLayout.finishRefresh();
            }
        };
        ApiFactory.createService(ScheduleApiService.class, this).queryBelongCert(map).compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }
}
