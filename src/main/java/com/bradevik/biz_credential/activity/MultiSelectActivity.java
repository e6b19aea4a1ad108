/*
 * Lets the user pick several items from a server list (construction sites, earth sites, companies,
 * project reasons or vehicles, chosen by the tempCompCode intent extra) and returns the picked
 * ones to the caller. init reads the extras, sets the search hint and filter, wires
 * pull-to-refresh and load-more to search(), and fires the first search. search() hands off to one
 * request method per code, and each appends its results to singleBeanList, the list the adapter
 * shows and whose selected flags item taps and the select-all box toggle. Paged requests move
 * currentPage against totalPage, and onPageFailed rolls the page back on errors. The confirm
 * button gathers the selected beans into the result intent.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.MultiSelectAdapter;
import com.bradevik.biz_credential.bean.DeclareVehicleBean;
import com.bradevik.biz_credential.bean.ProjectReasonBean;
import com.bradevik.biz_credential.bean.SingleSelectBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSelectActivity extends BaseActivity {
    @BindView(R2.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R2.id.srl_multi)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_multi)
    RecyclerView rcvMulti;
    @BindView(R2.id.cb_select_all)
    CheckBox cbSelectAll;

    /**
     * Built over singleBeanList itself, so changes to that list appear once the adapter is
     * notified; it also provides the filter the search box drives.
     */
    private MultiSelectAdapter mAdapter;

    private final int PAGE_SIZE = 10;
    /**
     * currentPage starts at 1 and is sent as the page parameter; totalPage is overwritten by each
     * paged response's pages count and caps load-more, so before any paged response it allows no
     * further page.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    //传来的areaCodes和companyIds
    private String areaCodes = "";
    private String companyIds = "";
    /**
     * Vehicle request filters; init overwrites them from the intent, and getStringExtra yields
     * null for a missing extra, so the empty defaults don't survive a missing value.
     */
    private String declareCompanyIds = "";
    private String vehicleTypeId = "";
    private String vehicleState = "";

    //添加证件传来的参数名属性
    private String tempCompCode = "";
    /**
     * The one list shared by every request path, the adapter, item taps, select-all and the
     * confirm button; requests only append to it, and only a refresh clears it.
     */
    private List<SingleSelectBean> singleBeanList = new ArrayList<>();
    //选择值回传
    private List<SingleSelectBean> selectedBeans = new ArrayList<>();
    /**
     * Read from the intent with a default of 0 and put back unchanged as the position extra of the
     * result.
     */
    private int position = 0;
    //添加验收车辆已选车辆ID
    private String vehicleIds = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_multi_select;
    }

    /**
     * Builds the result by scanning every bean in singleBeanList for its selected flag, then
     * returns the matches with RESULT_OK and closes.
     */
    @OnClick(R2.id.btn_certain)
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.btn_certain) {
            Intent intent = new Intent(MultiSelectActivity.this, AddCredentialActivity.class);
            intent.putExtra("position", position);
            //每次点击确定的时候，先清空传递的对象，再添加进选中的对象
            selectedBeans.clear();
            for (SingleSelectBean singleBean : singleBeanList) {
                if (singleBean.isSelected())
                    selectedBeans.add(singleBean);
            }
            // putParcelableArrayListExtra takes an ArrayList of Parcelable items, so the List
            // field is copied into one, and SingleSelectBean must be Parcelable.
            intent.putParcelableArrayListExtra("selectedBeans", new ArrayList<>(selectedBeans));
            int size = selectedBeans.size();
            // setResult has to come before finish() for the caller to receive this intent.
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    protected void init() {
        // Any extra missing from the intent becomes null here.
        areaCodes = getIntent().getStringExtra("areaCodes");
        companyIds = getIntent().getStringExtra("companyIds");
        tempCompCode = getIntent().getStringExtra("tempCompCode");
        vehicleTypeId = getIntent().getStringExtra("vehicleTypeId");
        vehicleState = getIntent().getStringExtra("vehicleState");
        declareCompanyIds = getIntent().getStringExtra("declareCompanyIds");
        position = getIntent().getIntExtra("position", 0);
        vehicleIds = getIntent().getStringExtra("vehicleIds");

        String typeString = "";
        // A switch on a null String throws NullPointerException, so the caller must supply
        // tempCompCode; an unlisted code leaves typeString empty, and both vehicle codes share the
        // plate-number label.
        switch (tempCompCode) {
            case "declareConstructionSite":
                typeString = "工地";
                break;
            case "declareEarthSite":
                typeString = "土场";
                break;
            case "declareCompany":
                typeString = "企业";
                break;
            case "declareVehicle":
            case "secondedVehicle":
                typeString = "车牌号";
                break;
            case "projectReason":
                typeString = "项目原因";
                break;
        }

        // For "declareCompany" the hint reads 请输入企业名称.
        initToolbarSearch("请输入" + typeString + "名称", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the full current text to the adapter's filter without sending
                // a request; the paged requests read edtSearch for their name parameter, so the
                // next refresh or load-more sends this text to the server too.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //给rcv设置adapter
        mAdapter = new MultiSelectAdapter(R.layout.item_multi_select, singleBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position parameter shadows the position field; it indexes singleBeanList,
                // the adapter's backing list, and the tap flips that bean's flag.
                boolean selected = singleBeanList.get(position).isSelected();
                singleBeanList.get(position).setSelected(!selected);
                mAdapter.notifyDataSetChanged();
            }
        });

        //添加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvMulti.addItemDecoration(dividerItemDecoration);
        rcvMulti.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvMulti.setAdapter(mAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is fetched only while currentPage < totalPage: with totalPage 3,
                // pulls made on pages 1 and 2 load pages 2 and 3, and a pull on page 3 only closes
                // the indicator.
                if (currentPage < totalPage) {
                    currentPage++;
                    search();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 and empties the shared list first, because every request path
                // appends to it.
                currentPage = 1;
                singleBeanList.clear();
                mAdapter.notifyDataSetChanged();
                search();
            }
        });

        //默认进入页面获取所有数据
        search();

        //全选按钮状态改变时
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the flag of every bean loaded so far; beans loaded afterwards keep whatever
                // flag their request gives them.
                for (SingleSelectBean singleBean : singleBeanList) {
                    singleBean.setSelected(isChecked);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Shared error path of every request: it undoes the increment made by load-more so the failed
     * page is asked for again (a failed page 3 drops back to 2, and the next pull retries 3),
     * never going below 1, and closes both indicators so they stop spinning.
     */
    private void onPageFailed() {
        if (currentPage > 1) {
            --currentPage;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //不同地方进来，请求不同的分页接口
    private void search() {
        // Keyed by the same tempCompCode as the hint; an unlisted code sends no request and the
        // list stays empty.
        switch (tempCompCode) {
            case "declareConstructionSite":
                searchSite();
                break;
            case "declareEarthSite":
                searchArea();
                break;
            case "declareCompany":
                searchCompany();
                break;
            case "projectReason":
                searchProjectReason();
                break;
            case "declareVehicle":
            case "secondedVehicle":
                searchDeclareVehicle();
                break;
        }
    }

    /**
     * Fetches one page of sites filtered by area codes, company ids and the trimmed search text,
     * ten per page.
     */
    private void searchSite() {
        Map<String, String> param4Site = new HashMap<>();
        param4Site.put("areaCodes", areaCodes);
        param4Site.put("companyIds", companyIds);
        param4Site.put("name", edtSearch.getText().toString().trim());
        // The page number goes as a string, e.g. currentPage 2 is sent as "2".
        param4Site.put("page", "" + currentPage);
        param4Site.put("size", "10");
        LoggerUtil.d(TAG, "searchSite param: " + param4Site.toString());
        ApiFactory.createService(CertApiService.class, this)
                .searchSite(param4Site)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .safeSubscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {

                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> singleSelectBeanList) {
                        // Appends rather than replaces, so after pages 1 and 2 the list holds up
                        // to 20 beans; setNewData then receives that same list object.
                        singleBeanList.addAll(singleSelectBeanList.getList());
                        Toast.makeText(MultiSelectActivity.this, "size: " + singleSelectBeanList.getTotal(), Toast.LENGTH_SHORT).show();
                        mAdapter.setNewData(singleBeanList);
                        // Refreshed on every response, so load-more stops once currentPage reaches
                        // the server's pages value.
                        totalPage = singleSelectBeanList.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Same paging and result handling as searchSite, filtered only by area codes and the search
     * text.
     */
    private void searchArea() {
        Map<String, String> param4Area = new HashMap<>();
        param4Area.put("areaCodes", areaCodes);
        param4Area.put("name", edtSearch.getText().toString().trim());
        param4Area.put("page", "" + currentPage);
        param4Area.put("size", "10");
        LoggerUtil.d(TAG, "searchArea param: " + param4Area.toString());
        ApiFactory.createService(CertApiService.class, this)
                .searchArea(param4Area)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .safeSubscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {

                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> singleSelectBeanList) {
                        singleBeanList.addAll(singleSelectBeanList.getList());
                        Toast.makeText(MultiSelectActivity.this, "size: " + singleSelectBeanList.getTotal(), Toast.LENGTH_SHORT).show();
                        mAdapter.setNewData(singleBeanList);
                        totalPage = singleSelectBeanList.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Paged the same way, filtered by the search text and a fixed orgId.
     */
    private void searchCompany() {
        Map<String, String> param4Company = new HashMap<>();
        param4Company.put("name", edtSearch.getText().toString().trim());
        param4Company.put("orgId", "abbe6a482e424e09ab25358cccc30012");
        param4Company.put("page", "" + currentPage);
        param4Company.put("size", "10");
        LoggerUtil.d(TAG, "searchCompany param: " + param4Company.toString());
        ApiFactory.createService(CertApiService.class, this)
                .searchCompany(param4Company)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .subscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> singleSelectBeanList) {
                        singleBeanList.addAll(singleSelectBeanList.getList());
                        Toast.makeText(MultiSelectActivity.this, "size: " + singleSelectBeanList.getTotal(), Toast.LENGTH_SHORT).show();
                        mAdapter.setNewData(singleBeanList);
                        totalPage = singleSelectBeanList.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Loads every reason of one fixed group in a single unpaged call; totalPage is never set on
     * this path and stays 1, so load-more only closes the indicator.
     */
    private void searchProjectReason() {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", "CertProjectReason");
        ApiFactory.createService(CertApiService.class, this)
                .searchProjectReason(param)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .subscribe(new ApiObserver<List<ProjectReasonBean>>(this) {
                    @Override
                    protected void _onNext(List<ProjectReasonBean> projectReasonBeans) {
                        // The list is shown and both indicators are finished after the loop, so
                        // an empty response also ends the refresh.
                        for (ProjectReasonBean projectReasonBean : projectReasonBeans) {
                            SingleSelectBean singleSelectBean = new SingleSelectBean();
                            singleSelectBean.setId(projectReasonBean.getId());
                            singleSelectBean.setName(projectReasonBean.getName());
                            //一开始全部给单独赋未选中
                            singleSelectBean.setSelected(false);
                            singleBeanList.add(singleSelectBean);
                        }
                        mAdapter.setNewData(singleBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Loads every matching vehicle for the stored area code, declaring companies, state and type
     * in one unpaged call, showing a progress dialog first and preselecting vehicles already
     * chosen.
     */
    private void searchDeclareVehicle() {
        Map<String, String> param = new HashMap<>();
        param.put("adcode", SpValueUtils.getAdcode(this));
        param.put("companyIDList", declareCompanyIds);
        param.put("vehiclestate", vehicleState);
        param.put("vehicleTypeId", vehicleTypeId);

        ProgressDialogUtil.showProgressDialog(this);

        ApiFactory.createService(CertApiService.class, this)
                .searchDeclareVehicle(param)
                .compose(new ApplyUiTransTransformer<>())
                .doOnError(e -> onPageFailed())
                .subscribe(new ApiObserver<List<DeclareVehicleBean>>(this) {
                    @Override
                    protected void _onNext(List<DeclareVehicleBean> declareVehicleBeanList) {
                        // The TypeToken gives Gson the generic list type so the whole response can
                        // be written to the log as JSON.
                        Gson gson = new Gson();
                        String json = gson.toJson(declareVehicleBeanList, new TypeToken<List<DeclareVehicleBean>>() {
                        }.getType());
                        LoggerUtil.json(TAG, json);

                        // vehicleIds is a comma-separated id list: "12,34" gives ["12","34"], and
                        // a bean whose vehicleId is "34" starts selected. Matching is exact string
                        // comparison with no trimming, and TextUtils.isEmpty treats null as empty,
                        // so a missing value preselects nothing.
                        List<String> listIds = new ArrayList<>();
                        if (!TextUtils.isEmpty(vehicleIds))
                            listIds.addAll(Arrays.asList(vehicleIds.split(",")));
                        for (DeclareVehicleBean declareVehicleBean : declareVehicleBeanList) {
                            SingleSelectBean singleSelectBean = new SingleSelectBean();
                            singleSelectBean.setId(declareVehicleBean.getId());
                            singleSelectBean.setName(declareVehicleBean.getName());
                            singleSelectBean.setVehicleId(declareVehicleBean.getVehicleId());
                            singleSelectBean.setSelected(listIds.contains(singleSelectBean.getVehicleId()));
                            singleBeanList.add(singleSelectBean);
                        }
                        mAdapter.setNewData(singleBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                    }
                });
    }

}
