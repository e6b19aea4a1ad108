/*
 * Shows the area entries of a site tree for one facility type, with the type taken from the
 * launching intent. Each response is split by level: level "3" entries become list rows, and level
 * "4" entries are grouped in dataMap under their parent id. Each row's siteCount is set to the
 * size of its group. Tapping a row opens SiteBuildingActivity with that row's children, its id as
 * the area code, and the same type. Pull-to-refresh runs the same query again.
 */
package com.bradevik.backeightrounds.site.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.adapter.SiteBuildingAdCodeAdapter;
import com.bradevik.backeightrounds.site.bean.SiteBuildingBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiteBuildingAdCodeActivity extends BaseActivity {


    @BindView(R.id.srl_live_monitor_adcode)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rcv_adcode)
    RecyclerView rcvAdcode;
    private SiteBuildingAdCodeAdapter mAdapter;
    @BindView(com.fenbevia.mvsp.R.id.tv_title)
    TextView tvTitle;

    /**
     * Facility type, from 1 to 4. It chooses the title, is sent as the "type" query parameter, and
     * is passed on to the next screen.
     */
    private int type = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.site_activity_adcode;
    }

    /**
     * Maps a parent id to its level-4 children. It is rebuilt on each non-empty response and read
     * when a row is tapped.
     */
    HashMap<String, ArrayList<SiteBuildingBean>> dataMap = new HashMap<>();

    @Override
    protected void init() {
        // An intent without a "type" extra falls back to 1. Values outside 1 to 4 leave the title
        // as the layout defines it.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                tvTitle.setText("工地设施");
                break;
            case 2:
                tvTitle.setText("土场设施");
                break;
            case 3:
                tvTitle.setText("停车场设施");
                break;
            case 4:
                tvTitle.setText("商砼站设施");
                break;
        }

        querySites();
        immersionBar.titleBar(R.id.toolbar_site_adcode).init();
        mAdapter = new SiteBuildingAdCodeAdapter(R.layout.site_adcode_item, type);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration1.setDrawable(getResources().getDrawable(com.fenbevia.mvsp.R.drawable.shape_divider_gray));
        rcvAdcode.addItemDecoration(dividerItemDecoration1);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.fenbevia.mvsp.R.color.main_color));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getBaseContext(), SiteBuildingActivity.class);
            SiteBuildingBean itemData = (SiteBuildingBean) adapter.getItem(position);
            // An area with no level-4 children has no key in dataMap, so the "data" extra is null
            // for that row.
            intent.putParcelableArrayListExtra("data", dataMap.get(itemData.getId()));
            // The same item as itemData, read again by position, so areaCode equals the key used
            // for the "data" extra.
            intent.putExtra("areaCode", mAdapter.getData().get(position).getId());
            intent.putExtra("type", type);
            startActivity(intent);
        });
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, com.fenbevia.mvsp.R.color.main_color));
        // The refresh spinner shown by this gesture is turned off in the observer's onComplete.
        refreshLayout.setOnRefreshListener(() -> querySites());
        rcvAdcode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvAdcode.setAdapter(mAdapter);

    }


    private void querySites() {
        HashMap<String, String> map = new HashMap();
        // The type is sent as a string, for example type 3 becomes "3". The status and valid
        // values are fixed.
        map.put("type", type + "");
        map.put("status", "2");
        map.put("valid", "0");
        ApiFactory.createService(ApiService.class, this).SiteserviceTree(map).compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<SiteBuildingBean>>(this) {

                    @Override
                    protected void _onNext(List<SiteBuildingBean> o) {
                        // An empty response keeps the current rows and dataMap unchanged, so an
                        // empty refresh does not clear the screen.
                        if (o.isEmpty()) {
                            return;
                        }
                        ArrayList<SiteBuildingBean> parents = new ArrayList<>();
                        // The map is cleared before regrouping so that children from an earlier
                        // response do not stay attached to their parents.
                        dataMap.clear();
                        for (SiteBuildingBean siteBuildingBean : o) {
                            // Only levels "3" and "4" are used; entries at any other level are
                            // dropped.
                            if ("3".equals(siteBuildingBean.getLevel())) {
                                parents.add(siteBuildingBean);
                            } else if ("4".equals(siteBuildingBean.getLevel())) {
                                // This gets the parent's group or creates one. Putting it back is
                                // harmless when the group already exists.
                                ArrayList<SiteBuildingBean> childs = dataMap.get(siteBuildingBean.getPid());
                                if (childs == null) {
                                    childs = new ArrayList<>();
                                }
                                childs.add(siteBuildingBean);
                                dataMap.put(siteBuildingBean.getPid(), childs);
                            }
                        }

                        for (SiteBuildingBean parent : parents) {
                            ArrayList<SiteBuildingBean> siteBuildingBeans = dataMap.get(parent.getId());
                            // Example: a parent with id "P" and two level-4 entries whose pid is
                            // "P" gets siteCount 2. A parent with no such entries gets 0.
                            int siteCount = siteBuildingBeans == null ? 0 : siteBuildingBeans.size();
                            parent.setSiteCount(siteCount);
                        }
                        // Replaces the adapter's rows with this response's level-3 entries.
                        mAdapter.setNewData(parents);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.imv_left_back})
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler.
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }
}
