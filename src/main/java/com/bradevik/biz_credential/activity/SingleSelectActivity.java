/*
 * One screen for choosing a single item: a construction site, earth site, company, project reason
 * or vehicle, picked by the tempCompCode extra. init reads the extras, sets the search hint, and
 * wires the adapter, pull-to-refresh and load-more before calling search(). search() routes to one
 * of five request methods using the same code. Each request appends its results to singleBeanList,
 * which the adapter shares, and restores the caller's earlier choice into selectedBeans. Paging is
 * driven by currentPage and totalPage only in the site, earth-site and company queries. The
 * confirm button hands back selectedBeans together with the caller's position.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.SingleSelectAdapter;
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
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选界面
 */
public class SingleSelectActivity extends BaseActivity {

    @BindView(R2.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R2.id.srl_single)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_single)
    RecyclerView rcvSingle;
    private SingleSelectAdapter mAdapter;
    private List<SingleSelectBean> singleBeanList = new ArrayList<>();

    private final int PAGE_SIZE = 16;
    /**
     * The 1-based page the next request asks for. Load-more stops asking once this reaches
     * totalPage.
     */
    private int currentPage = 1;
    /**
     * Updated from the page count in paged responses. The vehicle and project-reason queries leave
     * it at 1, so load-more never requests a second page for them.
     */
    private int totalPage = 1;
    private String areaCodes = "";
    private String relatedType;
    private String constructSiteAreaCode;
    private String companyIds = "";
    private String declareCompanyIds = "";
    private String vehicleTypeId = "";
    private String vehicleState = "";
    private String tempCompCode = "";

    /**
     * Holds at most one bean, because every add is preceded by a clear.
     */
    private ArrayList<SingleSelectBean> selectedBeans = new ArrayList<>();
    /**
     * Passed in by the caller and returned unchanged, so the caller can tell which of its fields
     * the result belongs to.
     */
    private int position = 0;
    /**
     * Id of the item the caller already had chosen; it is used to preselect that item. For project
     * reasons it is matched against the code rather than the id.
     */
    private String selectedId = "";

    /**
     * For project reasons, replaces the server's name on the preselected item so that text the
     * user entered earlier is kept.
     */
    private String selectedName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_select;
    }

    /**
     * Returns an OK result only when an item is chosen. Otherwise a toast is shown and the screen
     * stays open.
     */
    @OnClick(R2.id.btn_certain)
    public void OnViewClicked(View view) {
        Intent intent = new Intent(this, AddCredentialActivity.class);
        intent.putParcelableArrayListExtra("selectedBeans", selectedBeans);
        intent.putExtra("position", position);

        if (selectedBeans.size() > 0) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "请先选择一项", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void init() {
        areaCodes = getIntent().getStringExtra("areaCodes");
        relatedType = getIntent().getStringExtra("relatedType");
        constructSiteAreaCode = getIntent().getStringExtra("constructSiteAreaCode");
        companyIds = getIntent().getStringExtra("companyIds");
        declareCompanyIds = getIntent().getStringExtra("declareCompanyIds");
        vehicleTypeId = getIntent().getStringExtra("vehicleTypeId");
        vehicleState = getIntent().getStringExtra("vehicleState");
        tempCompCode = getIntent().getStringExtra("tempCompCode");
        position = getIntent().getIntExtra("position", 0);
        selectedId = getIntent().getStringExtra("selectedId");
        selectedName = getIntent().getStringExtra("selectedName");

        // Maps tempCompCode to a tag and then maps the tag to the noun in the search hint. An
        // unknown code leaves the tag at -1 and an empty noun.
        int searchTag = -1;
        String searchText = "";
        switch (tempCompCode) {
            case "declareConstructionSite":
                searchTag = 0; // 搜索项目
                break;
            case "declareEarthSite":
                searchTag = 1; // 搜索土场
                break;
            case "declareCompany":
                searchTag = 2; // 建设/运输单位
                break;
            case "projectReason":
                searchTag = 3; // 项目原因
                break;
            case "declareVehicle":
                searchTag = 4; // 车辆
                break;
        }
        switch (searchTag) {
            case 0:
                searchText = "工地";
                break;
            case 1:
                searchText = "土场";
                break;
            case 2:
                searchText = "企业";
                break;
            case 3:
                searchText = "项目原因";
                break;
            case 4:
                searchText = "车牌号";
                break;
            default:
                searchText = "";
                break;
        }
        initToolbarSearch("请输入" + searchText + "名称", new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action clears the list and resets to page 1, so the new results replace
                // the old ones instead of being appended. Returning false lets the editor's
                // default handling run as well.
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
            public void onItemClick(BaseQuickAdapter adapter, View view, final int pos) {
                // 项目原因中类型为 textArea 的选项需要用户输入具体内容
                if (TextUtils.equals(tempCompCode, "projectReason") && TextUtils.equals(mAdapter.getData().get(pos).getExt(), "textArea")) {
                    // Strips text added by an earlier entry so that editing again does not nest
                    // brackets. For example, "Other(abc)" becomes "Other". Only the part before
                    // the first "(" is kept, and only when both brackets are present.
                    String name = mAdapter.getData().get(pos).getName();
                    String oldName = !TextUtils.isEmpty(name) && name.contains("(") && name.contains(")")
                            ? name.substring(0, name.indexOf("(")) : name;
                    // The entered text reaches commitOtherReason, which both renames the item and
                    // selects it.
                    FloatInputDialogActivity.openFloatInput(getBaseContext(),
                            "1", oldName, "请输入", "请输入具体内容", (text) -> {
                                commitOtherReason(pos, text, oldName);
                            });
                } else {
                    // Single choice: the tapped bean becomes the only entry in selectedBeans, and
                    // every other bean's flag is cleared.
                    selectedBeans.clear();
                    selectedBeans.add(singleBeanList.get(pos));
                    for (int i = 0; i < singleBeanList.size(); i++) {
                        singleBeanList.get(i).setSelected(pos == i);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvSingle.addItemDecoration(decoration);
        rcvSingle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvSingle.setAdapter(mAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last known page is already loaded, only the spinner is stopped.
                // Otherwise the next page is requested, and a failed paged request steps the page
                // back in onPageFailed.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMore();
                } else {
                    ++currentPage;
                    search();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 with an empty list, because each response
                // appends to singleBeanList.
                currentPage = 1;
                singleBeanList.clear();
                mAdapter.notifyDataSetChanged();
                search();
            }
        });

        // Initial load runs after the adapter and listeners exist, because the response handlers
        // use them.
        search();
    }

    /**
     * Renames the bean to oldName followed by the text in brackets, then selects only that bean.
     * For example, oldName "Other" and text "abc" give "Other(abc)".
     */
    private void commitOtherReason(int pos, String text, String oldName) {
        singleBeanList.get(pos).setName(String.format(oldName + "(%s)", text));
        selectedBeans.clear();
        selectedBeans.add(singleBeanList.get(pos));
        for (int i = 0; i < singleBeanList.size(); i++) {
            singleBeanList.get(i).setSelected(pos == i);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes the page step of a failed load-more so that the next attempt asks for the same page;
     * page 1 is never lowered. It stops both indicators. Only the three paged queries call it,
     * through doOnError.
     */
    private void onPageFailed() {
        if (currentPage > 1) {
            --currentPage;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Uses the same code-to-tag mapping as init. An unrecognised tempCompCode sends no request.
     */
    private void search() {
        int searchTag = -1; // 搜索界标 : 0->工地; 1->土场; 2->企业; 3->项目原因; 4->车辆
        switch (tempCompCode) {
            case "declareConstructionSite":
                searchTag = 0; // 搜索项目
                break;
            case "declareEarthSite":
                searchTag = 1; // 搜索土场
                break;
            case "declareCompany":
                searchTag = 2; // 建设/运输单位
                break;
            case "projectReason":
                searchTag = 3; // 项目原因
                break;
            case "declareVehicle":
                searchTag = 4; // 车辆
                break;
        }
        switch (searchTag) {
            case 0:
                searchSite();
                break;
            case 1:
                searchArea();
                break;
            case 2:
                searchCompany();
                break;
            case 3:
                searchProjectReason();
                break;
            case 4:
                searchDeclareVehicle();
                break;
        }
    }

    /**
     * Not paged and not filtered by the search box. It sends the stored area code together with
     * the company, state and type extras, with null extras sent as empty strings. Each vehicle's
     * vehicleId is copied along with its id and name.
     */
    private void searchDeclareVehicle() {
        Map<String, String> param = new HashMap<>();
        param.put("adcode", SpValueUtils.getAdcode(this));
        param.put("companyIDList", declareCompanyIds == null ? "" : declareCompanyIds);
        param.put("vehiclestate", vehicleState == null ? "" : vehicleState);
        param.put("vehicleTypeId", vehicleTypeId == null ? "" : vehicleTypeId);
        ApiFactory.createService(CertApiService.class, this).searchDeclareVehicle(param)
                .compose(new ApplyUiTransTransformer<List<DeclareVehicleBean>>())
                .subscribe(new ApiObserver<List<DeclareVehicleBean>>(this) {
                    @Override
                    protected void _onNext(List<DeclareVehicleBean> beans) {
                        SingleSelectBean singleSelectBean;
                        for (DeclareVehicleBean declareVehicleBean : beans) {
                            singleSelectBean = new SingleSelectBean();
                            singleSelectBean.setId(declareVehicleBean.getId());
                            singleSelectBean.setName(declareVehicleBean.getName());
                            singleSelectBean.setVehicleId(declareVehicleBean.getVehicleId());
                            singleSelectBean.setSelected(false);
                            singleBeanList.add(singleSelectBean);
                        }
                        // setNewData is given the same list the adapter already holds, so this
                        // call amounts to a full refresh of that list.
                        mAdapter.setNewData(singleBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Not paged. It filters by the search box within the fixed "CertProjectReason" group, and the
     * ext field taken from ext1 is what decides whether a tap opens the text input.
     */
    private void searchProjectReason() {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", "CertProjectReason");
        param.put("name", edtSearch.getText().toString().trim());
        ApiFactory.createService(CertApiService.class, this).searchProjectReason(param)
                .compose(new ApplyUiTransTransformer<List<ProjectReasonBean>>())
                .subscribe(new ApiObserver<List<ProjectReasonBean>>(this) {
                    @Override
                    protected void _onNext(List<ProjectReasonBean> beans) {
                        SingleSelectBean singleSelectBean;
                        for (ProjectReasonBean projectReasonBean : beans) {
                            singleSelectBean = new SingleSelectBean();
                            singleSelectBean.setId(projectReasonBean.getId());
                            singleSelectBean.setName(projectReasonBean.getName());
                            singleSelectBean.setCode(projectReasonBean.getCode());
                            singleSelectBean.setSelected(false);
                            singleSelectBean.setExt(projectReasonBean.getExt1());
                            // Preselection compares the code with selectedId. When a match is
                            // found, selectedBeans is replaced with it.
                            if (TextUtils.equals(singleSelectBean.getCode(), selectedId)) {
                                if(!TextUtils.isEmpty(selectedName)) {
                                    singleSelectBean.setName(selectedName);
                                }
                                singleSelectBean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(singleSelectBean);
                            }
                            singleBeanList.add(singleSelectBean);
                        }
                        mAdapter.setNewData(singleBeanList);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Paged company search by name within the stored organisation id, 16 rows per page.
     */
    private void searchCompany() {
        Map<String, String> param = new HashMap<>();
        param.put("name", edtSearch.getText().toString().trim());
        param.put("orgId", SpValueUtils.getOrgId(this));
        param.put("page", "" + currentPage);
        param.put("size", "16");
        LoggerUtil.d(TAG, "searchCompany param: " + param.toString());
        ApiFactory.createService(CertApiService.class, this).searchCompany(param)
                .compose(new ApplyUiTransTransformer<ListPageBean<SingleSelectBean>>())
                .doOnError(e -> onPageFailed())
                .subscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> singleSelectBeanListPageBean) {
                        // Appends the new page, then rescans the whole list. This flags the bean
                        // with selectedId on whichever page it arrives, unless another item was chosen.
                        singleBeanList.addAll(singleSelectBeanListPageBean.getList());
                        for (SingleSelectBean bean : singleBeanList) {
                            if (TextUtils.equals(bean.getId(), selectedId) && (selectedBeans.isEmpty() || TextUtils.equals(selectedBeans.get(0).getId(), selectedId))) {
                                bean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        // The page count from the response sets the limit that the load-more
                        // listener checks.
                        totalPage = singleSelectBeanListPageBean.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Paged earth-site search. Null area extras are sent as empty strings, and relatedType is left
     * out entirely when it is null. Results are merged and preselected in the same way as in
     * searchCompany.
     */
    private void searchArea() {
        Map<String, String> param = new HashMap<>();
        param.put("areaCodes", areaCodes == null ? "" : areaCodes);
        if (relatedType != null) {
            param.put("relatedType", relatedType);
        }
        param.put("constructSiteAreaCode", constructSiteAreaCode == null ? "" : constructSiteAreaCode);
        param.put("name", edtSearch.getText().toString().trim());
        param.put("page", "" + currentPage);
        param.put("size", "16");
        LoggerUtil.d(TAG, "searchArea param: " + param.toString());
        ApiFactory.createService(CertApiService.class, this).searchArea(param)
                .compose(new ApplyUiTransTransformer<ListPageBean<SingleSelectBean>>())
                .doOnError(e -> onPageFailed())
                .safeSubscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> singleSelectBeanListPageBean) {
                        singleBeanList.addAll(singleSelectBeanListPageBean.getList());
                        for (SingleSelectBean bean : singleBeanList) {
                            if (TextUtils.equals(bean.getId(), selectedId) && (selectedBeans.isEmpty() || TextUtils.equals(selectedBeans.get(0).getId(), selectedId))) {
                                bean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        totalPage = singleSelectBeanListPageBean.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Paged construction-site search filtered by area codes, company ids and name, using the same
     * append-and-preselect handling as searchCompany.
     */
    private void searchSite() {
        Map<String, String> param = new HashMap<>();
        param.put("areaCodes", areaCodes == null ? "" : areaCodes);
        param.put("companyIds", companyIds == null ? "" : companyIds);
        param.put("name", edtSearch.getText().toString().trim());
        param.put("page", "" + currentPage);
        param.put("size", "16");
        LoggerUtil.d(TAG, "searchSite param: " + param.toString());
        ApiFactory.createService(CertApiService.class, this).searchSite(param)
                .compose(new ApplyUiTransTransformer<ListPageBean<SingleSelectBean>>())
                .doOnError(e -> onPageFailed())
                .safeSubscribe(new ApiObserver<ListPageBean<SingleSelectBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<SingleSelectBean> singleSelectBeanListPageBean) {
                        singleBeanList.addAll(singleSelectBeanListPageBean.getList());
                        for (SingleSelectBean bean : singleBeanList) {
                            if (TextUtils.equals(bean.getId(), selectedId) && (selectedBeans.isEmpty() || TextUtils.equals(selectedBeans.get(0).getId(), selectedId))) {
                                bean.setSelected(true);
                                selectedBeans.clear();
                                selectedBeans.add(bean);
                            }
                        }
                        mAdapter.setNewData(singleBeanList);
                        totalPage = singleSelectBeanListPageBean.getPages();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
