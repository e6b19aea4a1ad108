/*
 * Shows a paged, searchable list of construction sites, earth yards or companies and returns the
 * one the user picks to the caller. init reads the filters and the list kind from the Intent, sets
 * up toolbar search, the list and pull-to-refresh, then loads page 1. search picks searchArea,
 * searchSite or searchCompany from tempCompCode, and each appends its page to singleBeanList, the
 * list the adapter shows. Taps rewrite selectedBeans and selectedId, each loaded page re-marks the
 * row whose id matches selectedId, and the confirm button returns selectedBeans together with the
 * caller's position.
 */
package com.bradevik.biz_application.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.adapter.SingleSelectAdapter;
import com.bradevik.biz_application.bean.SingleSelectBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//单选项页面 范围选择
//选择工地、土场、企业
public class SingleSelectActivity extends BaseActivity {
    @BindView(R.id.srl_single)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R.id.rcv_single)
    RecyclerView rcvSingle;

    private SingleSelectAdapter mAdapter;
    private List<SingleSelectBean> singleBeanList = new ArrayList<>();

    /**
     * Rows requested per page, sent as the size parameter.
     */
    private final int PAGE_SIZE = 16;
    /**
     * 1-based page of the latest request; load-more raises it before asking, and onPageFailed
     * lowers it again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last response; load-more stops asking once currentPage reaches
     * it.
     */
    private int totalPage = 1;

    //搜索需要的参数
    private String areaCodes = "";//行政区域编码（多个以，分割）
    private String companyIds = "";//施工单位（多个以，分割）
    private String declareCompanyIds = "";//监管单位（多个以，分割）
    private String vehicleTypeId = "";//车辆类型


    private String vehicleState = "";//车辆状态
    private String tempCompCode = "";

    private String relatedType;
    private String constructSiteAreaCode;

    /**
     * Holds at most one bean, because every path that adds to it clears it first; this is the list
     * the confirm button returns.
     */
    private ArrayList<SingleSelectBean> selectedBeans = new ArrayList<>();//已经选择之后的车辆、工地等实体

    private String selectedName;//跳转过来之前已选中值的名称
    /**
     * Read from the caller's Intent and echoed back unchanged in the result.
     */
    private int position = 0;
    /**
     * Starts from the caller's selectedId extra and is used to re-mark that row as pages arrive,
     * so an earlier choice shows as selected even when it is not on page 1.
     */
    private String selectedId="";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_select;
    }

    @OnClick({R.id.btn_certain})
    public void OnViewClicked(View view) {
        // The result is only delivered when a row has been chosen; otherwise a toast asks the user
        // to pick one and the page stays open.
        Intent mIntent = new Intent(this, AddApplicationActivity.class);
        mIntent.putParcelableArrayListExtra("selectedBeans", selectedBeans);
        mIntent.putExtra("position", position);

        if (selectedBeans.size() > 0) {
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        } else {
            Toast.makeText(this, "请先选择一项", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void init() {

        //获取跳转传入的参数
        areaCodes = getIntent().getStringExtra("areaCodes");//(区域code)：工地、车、土场
        relatedType = getIntent().getStringExtra("relatedType");//运输单位：车
        constructSiteAreaCode = getIntent().getStringExtra("constructSiteAreaCode");//搜索土场时使用
        companyIds = getIntent().getStringExtra("companyIds");//施工单位（多个以，分割）：工地
        declareCompanyIds = getIntent().getStringExtra("declareCompanyIds");//监管单位：工地
        vehicleTypeId = getIntent().getStringExtra("vehicleTypeId");//车辆类型：车
        vehicleState = getIntent().getStringExtra("vehicleState");//车辆状态：车
        tempCompCode = getIntent().getStringExtra("tempCompCode");//选择什么（工地、土场、企业）

        position = getIntent().getIntExtra("position", 0);
        selectedId = getIntent().getStringExtra("selectedId");

        selectedName = getIntent().getStringExtra("selectedName");//跳转过来之前已选中值的名称
        String tag = "";
        // tag only fills the search hint; for example, selectEarth gives the hint 请输入土场名称, and an
        // unmatched code leaves tag empty, giving 请输入名称.
        switch (tempCompCode) {
            case "selectConstruction":
                tag = "工地";
                break;
            case "selectEarth":
                tag = "土场";
                break;
            case "selectComp":
                tag = "企业";
                break;
        }
        //初始化ToolBar
        initToolbarSearch("请输入" + tag + "名称", new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts from page 1 with an emptied list, so results for the new name
                // are not appended to the old ones; returning false leaves the editor's default
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    singleBeanList.clear();
                    mAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    search();
                }
                return false;
            }
        });

        mAdapter = new SingleSelectAdapter(R.layout.item_single_select, singleBeanList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position parameter shadows the field, so the caller's position sent back on
                // confirm is untouched; the tapped row replaces any earlier choice and the loop
                // clears the flag on every other row, leaving one mark.
                selectedBeans.clear();
                selectedBeans.add(singleBeanList.get(position));
                selectedId = singleBeanList.get(position).getId();

                for (int i = 0; i < singleBeanList.size(); i++) {
                    singleBeanList.get(i).setSelected(position == i);
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvSingle.addItemDecoration(divider);
        rcvSingle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvSingle.setAdapter(mAdapter);

        // The next page is only requested while currentPage < totalPage; with totalPage 3, pages 2
        // and 3 are fetched and a further pull just stops the loading indicator.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (currentPage < totalPage) {
                currentPage++;
                search();
            } else {
                refreshLayout.finishLoadMore();
            }
        });
        // Pull-to-refresh empties the list and reloads from page 1 with the current search text.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            singleBeanList.clear();
            mAdapter.notifyDataSetChanged();
            search();
        });
        // First request, for page 1, when the page opens.
        search();
    }

    private void commitOtherReason(int pos, String reason, String title) {
        // Renames row pos to the title followed by the reason in parentheses, e.g. title Other and
        // reason full give Other(full); the row is then selected exactly as a tap would select it.
        singleBeanList.get(pos).setName(String.format(title + "(%s)", reason));

        selectedBeans.clear();
        selectedBeans.add(singleBeanList.get(pos));
        selectedId = singleBeanList.get(pos).getId();

        for (int i = 0; i < singleBeanList.size(); i++) {
            singleBeanList.get(i).setSelected(pos == i);
        }

        mAdapter.notifyDataSetChanged();

    }

    private void onPageFailed() {
        // Undoes the page step of a failed load-more so the next attempt asks for the same page;
        // page 1 is never lowered.
        if (currentPage > 1) {
            --currentPage;
        }
        // Both indicators are stopped because either a refresh or a load-more may have started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 搜索
     */
    private void search() {
        // Dispatches on the kind of list; a value matching none of the cases sends no request.
        switch (tempCompCode) {
            case "selectEarth":
                searchArea();
                break;
            case "selectConstruction":
                searchSite();
                break;
            case "selectComp":
                searchCompany();
                break;
        }
    }

    private void searchSite() {
        Map<String, String> params = new HashMap<>();
        // Sends the area and construction-company filters, the trimmed search text and the paging
        // values.
        params.put("areaCodes", areaCodes == null ? "" : areaCodes);//行政区域编码（多个以，分割）
        params.put("companyIds", companyIds == null ? "" : companyIds);//可空,施工企业id（多个以，分割）
        params.put("name", edtSearch.getText().toString().trim());
        params.put("page", "" + currentPage);
        params.put("size", PAGE_SIZE + "");

        LoggerUtil.d(TAG, "searchSite param: " + params.toString());
        ApiFactory.createService(ApplicationApiService.class, this)
                .searchSite(params)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .safeSubscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> data) {
                        // The new page is appended, then the whole list is scanned so the row
                        // matching selectedId is marked and becomes the bean selectedBeans holds,
                        // even when it arrives on a later page.
                        singleBeanList.addAll(data.getList());
                        for (SingleSelectBean bean : singleBeanList) {
                            if(TextUtils.equals(bean.getId(),selectedId)){
                                bean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        // Updated on each response, so the load-more limit follows the server's
                        // page count for the current search text.
                        totalPage = data.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void searchArea() {
        Map<String, String> params = new HashMap<>();
        params.put("areaCodes", areaCodes == null ? "" : areaCodes);//行政区域编码（多个以，分割）
        // relatedType is only sent when the caller supplied it, while a missing
        // constructSiteAreaCode is sent as an empty string.
        if (relatedType != null) {
            params.put("relatedType", relatedType);
        }
        params.put("constructSiteAreaCode", constructSiteAreaCode == null ? "" : constructSiteAreaCode);

        params.put("name", edtSearch.getText().toString().trim());
        params.put("page", "" + currentPage);
        params.put("size", PAGE_SIZE + "");

        LoggerUtil.d(TAG, "searchArea param: " + params.toString());
        ApiFactory.createService(ApplicationApiService.class, this)
                .searchArea(params)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .safeSubscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> data) {
                        // Same handling as in searchSite: append the page, re-mark the row
                        // matching selectedId, update totalPage and stop both indicators.
                        singleBeanList.addAll(data.getList());
                        for (SingleSelectBean bean : singleBeanList) {
                            if(TextUtils.equals(bean.getId(),selectedId)){
                                bean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        totalPage = data.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void searchCompany() {
        Map<String, String> params = new HashMap<>();
        // Company search ignores the Intent filters and narrows results by the organisation id
        // read through SpValueUtils.
        params.put("name", edtSearch.getText().toString().trim());
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("page", "" + currentPage);
        params.put("size", PAGE_SIZE + "");

        LoggerUtil.d(TAG, "searchCompany param: " + params.toString());
        ApiFactory.createService(ApplicationApiService.class, this)
                .searchCompany(params)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .subscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> data) {
                        // Same handling as in searchSite: append the page, re-mark the row
                        // matching selectedId, update totalPage and stop both indicators.
                        singleBeanList.addAll(data.getList());
                        for (SingleSelectBean bean : singleBeanList) {
                            if(TextUtils.equals(bean.getId(),selectedId)){
                                bean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        totalPage = data.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


}
