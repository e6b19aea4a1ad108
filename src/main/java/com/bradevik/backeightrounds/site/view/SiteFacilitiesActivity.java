/*
 * Lists the facilities of one site, identified by the "id" extra, and lets the user tick any
 * subset of them. Only a single page of at most 100 items is requested. selectedBeanList holds the
 * ticked items and is kept in step with each item's checked flag: item taps add or remove one
 * entry, and the select-all box fills or empties the list. The monitor button passes the selection
 * and the type to SiteMapActivity, or shows a type-specific prompt when nothing is selected.
 */
package com.bradevik.backeightrounds.site.view;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.adapter.SiteFacilitiesAdapter;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SiteFacilitiesActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    SiteFacilitiesAdapter mAdapter;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.cons_select)
    ConstraintLayout consSelect;
    /**
     * Must match the items whose checked flag is true; goToMap reads only this list, not the
     * adapter.
     */
    private ArrayList<FacilitiesBean> selectedBeanList = new ArrayList<>();
    @BindView(com.fenbevia.mvsp.R.id.tv_title)
    TextView tvTitle;
    private int type = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.site_activity_facilities;
    }

    @Override
    protected void init() {
        // Defaults to 1 when the extra is missing. The title and the empty-selection prompt are
        // chosen only for values 1 to 4.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                tvTitle.setText("工地设备");
                break;
            case 2:
                tvTitle.setText("土场设备");
                break;
            case 3:
                tvTitle.setText("停车场设备");
                break;
            case 4:
                tvTitle.setText("商砼站设备");
                break;
        }

        immersionBar.titleBar(com.bradevik.biz_driver.R.id.toolbar).init();
        getFacilities(getIntent().getStringExtra("id"));
        // Pull-to-refresh is disabled, so the list is loaded once per screen.
        swipeRefreshLayout.setEnabled(false);
        mAdapter = new SiteFacilitiesAdapter(R.layout.site_item_facilities);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration1.setDrawable(getResources().getDrawable(com.fenbevia.mvsp.R.drawable.shape_divider_gray));
        recyclerView.addItemDecoration(dividerItemDecoration1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FacilitiesBean itemData = (FacilitiesBean) adapter.getItem(position);
                // The flag is flipped first, and the list is updated to match its new value.
                itemData.setChecked(!itemData.isChecked());
                if (itemData.isChecked()) {
                    selectedBeanList.add(itemData);
                } else {
                    // Removes the first element equal to the tapped item.
                    selectedBeanList.remove(itemData);
                }
                // The loop stops at the first unchecked item. For example, with three items where
                // the second is unchecked the result is false. An empty list also gives false.
                boolean isAllSelected = false;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isChecked()) {
                        isAllSelected = true;
                    } else {
                        isAllSelected = false;
                        break;
                    }
                }
                cbSelectAll.setChecked(isAllSelected);
                // The row redraw is posted to the RecyclerView's queue, so it runs after this
                // click handler returns.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        });
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles its own state before onClick runs, so this is the new state.
                boolean checked = cbSelectAll.isChecked();
                if (checked == true) {
                    // The list is cleared before every item is added so that items already
                    // selected are not added twice.
                    selectedBeanList.clear();
                    selectedBeanList.addAll(mAdapter.getData());
                    for (int i = 0, size = mAdapter.getData().size(); i < size; i++) {
                        mAdapter.getData().get(i).setChecked(true);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0, size = mAdapter.getData().size(); i < size; i++) {
                        mAdapter.getData().get(i).setChecked(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Every item's flag is now false, so the selection is emptied to match.
                    selectedBeanList.clear();
                }
            }
        });
    }

    private void getFacilities(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", id);
        // A fixed first page of size 100, so a site with more facilities shows only 100 of them.
        map.put("page", "1");
        map.put("size", "100");
        ApiFactory.createService(ApiService.class, this).SiteFacilities(map).compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<FacilitiesBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<FacilitiesBean> s) {
                        // An empty result hides the select-all bar and leaves the list empty.
                        if (s.getList().isEmpty()) {
                            consSelect.setVisibility(View.GONE);
                        } else {
                            // Appends directly to the adapter's backing list, then refreshes the
                            // whole list.
                            mAdapter.getData().addAll(s.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.imv_left_back, R.id.btn_monitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                finish();
                break;
            case R.id.btn_monitor:
                goToMap();
                break;
        }
    }

    private void goToMap() {
        if (selectedBeanList.size() > 0) {
            Intent intent = new Intent(this, SiteMapActivity.class);
            // ArrayList resolves to the Serializable overload of putExtra, so the selected items
            // travel serialized.
            intent.putExtra("sites", selectedBeanList);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            // With nothing selected the prompt names the current type; a type outside 1 to 4 shows
            // no prompt.
            switch (type) {
                case 1:

                    Toast.makeText(this, "请先选择工地设备", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(this, "请先选择土场设备", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, "请先选择停车场设备", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, "请先选择商砼站设备", Toast.LENGTH_SHORT).show();
                    break;
            }

        }

    }
}
