/*
 * Shows a paged, pull-to-refresh certificate list whose kind is chosen by each subclass through
 * getCertType and whose template comes from getCertTempId. onViewCreated builds the adapter over
 * certListBeanList and hooks refresh and load-more. onResume and refresh reset to page 1, clear
 * the list and call query, which dispatches by type to one of three request methods. Each request
 * posts a JSON search body, appends the returned page to the shared list, records totalPage, stops
 * both indicators and reports the total to the host activity's tab. Failures go through
 * pageFailed, which rolls currentPage back.
 */
package com.bradevik.biz_application.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.activity.AddApplicationActivity;
import com.bradevik.biz_application.activity.AppDetailActivity;
import com.bradevik.biz_application.activity.ApplicationManageActivity;
import com.bradevik.biz_application.adapter.AppAdapter;
import com.bradevik.biz_application.bean.AppListBean;
import com.bradevik.biz_application.bean.AppSearchRequestBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe：类描述：证件列表基类
 */
public abstract class BaseApplicationListFragment extends BaseFragment{

    /**
     * These codes are what subclasses return from getCertType; query dispatches on them, and the
     * adapter and the detail screen receive the same value as the list or approval type.
     */
    public static final int TYPE_TO_APPROVE = 0; //待审批
    public static final int TYPE_HAS_APPROVED = 1; //已审批
    public static final int TYPE_MY_CREATED = 2; //我创建的

    //下拉刷新
    @BindView(R.id.srl_application)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcv_credential)
    RecyclerView rcvCredential;

    @BindView(R.id.cons_filter)
    ConstraintLayout consFilter;

    private String commentRequired = "";
    private String tips = "";
    private String templateId = "";
    private String templateName = "";

    private AppAdapter mAdapter;

    private List<AppListBean> certListBeanList = new ArrayList<>();

    /**
     * currentPage starts at 1, is raised only by load-more while below totalPage, and is lowered
     * again by pageFailed. totalPage and totalCount are overwritten by every successful response
     * with the server's pages and total values rather than computed here.
     */
    private int currentPage = 1; //当前页数
    private int PAGE_SIZE = 5;//每页显示条数
    private int totalCount = 0; //总条数
    private int totalPage = 1; //总页数



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_application;
    }

    /**
     * Created lazily on the first tap of the filter and reused for later taps.
     */
    private PopupMenu popupMenu;

    @OnClick({R.id.cons_filter})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.cons_filter:
                showPopUpMenu();
                break;
        }
    }

    private void showPopUpMenu(){
        if (popupMenu==null){
            // Anchored to the filter container, with the items inflated from menu_app_state.
            popupMenu = new PopupMenu(mActivity,consFilter, Gravity.FILL_VERTICAL);
            popupMenu.getMenuInflater().inflate(R.menu.menu_app_state,popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId()==R.id.menu_credential){
                        Toast.makeText(mActivity,"证件审批",Toast.LENGTH_SHORT).show();
                    }else if (menuItem.getItemId()==R.id.menu_vehicle){
                        Toast.makeText(mActivity,"借调车审批",Toast.LENGTH_SHORT).show();
                    }else if (menuItem.getItemId()==R.id.menu_all){
                        Toast.makeText(mActivity,"全部",Toast.LENGTH_SHORT).show();
                    }
                    // Returning false reports the click as unhandled; the items only show a toast
                    // and do not change which list is requested.
                    return false;
                }
            });
        }
        popupMenu.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the values newInstance stored; a missing key makes Bundle.getString return null,
        // which replaces the "" defaults.
        if (getArguments()!=null){
            commentRequired = getArguments().getString("commentRequired");
            tips = getArguments().getString("tips");
            templateId = getArguments().getString("certTempId");
            templateName = getArguments().getString("templateName");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps this same list instance, so the later clear and addAll calls on
        // certListBeanList are what it displays once notified.
        mAdapter = new AppAdapter(R.layout.item_app,certListBeanList,getCertType(),templateName);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, AppDetailActivity.class);
                // Opens the detail screen only when the list holds items. It passes the item's
                // certId and taskId together with the list type and the commentRequired and tips
                // arguments.
                if (certListBeanList.size()>0){
                    intent.putExtra("certId",certListBeanList.get(position).getId());
                    intent.putExtra("taskId",certListBeanList.get(position).getTaskId());
                    intent.putExtra("approveType",getCertType());
                    intent.putExtra("commentRequired",commentRequired);
                    intent.putExtra("tips",tips);
                    startActivity(intent);
                }
            }
        });
        // The compare button opens the add screen in compare mode for this item and the fragment's
        // template. The review button opens the detail screen with the same extras as a row click.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId()==R.id.btn_compare_add){//跳转预比对添加界面
                Intent intent = new Intent(mActivity, AddApplicationActivity.class);
                intent.putExtra("templateId",templateId);
                intent.putExtra("templateName","新增证件");
                intent.putExtra("isEdit",false);
                intent.putExtra("certId",certListBeanList.get(position).getId());
                intent.putExtra("taskId",certListBeanList.get(position).getTaskId());
                intent.putExtra("isCompare",true);
                startActivity(intent);
            }else if (view1.getId()==R.id.btn_review){//审批
                if (certListBeanList.size()>0){
                    Intent intent = new Intent(mActivity, AppDetailActivity.class);
                    intent.putExtra("certId",certListBeanList.get(position).getId());
                    intent.putExtra("taskId",certListBeanList.get(position).getTaskId());
                    intent.putExtra("approveType",getCertType());
                    intent.putExtra("commentRequired",commentRequired);
                    intent.putExtra("tips",tips);
                    startActivity(intent);
                }

            }
        });
        rcvCredential.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL,false));
        rcvCredential.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and empties the list before requesting, so the
                // append in _onNext rebuilds the list from scratch instead of duplicating rows.
                currentPage = 1;
                certListBeanList.clear();
                mAdapter.notifyDataSetChanged();
                query();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //有翻页
                if (currentPage < totalPage) {
                    // Requests another page only while pages remain. For example, with currentPage
                    // 2 and totalPage 3 it asks for page 3; at page 3 it just stops the load-more
                    // indicator without a request.
                    currentPage++;
                    query();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1. Returning from the detail or add screen therefore
        // shows the list as the server now has it, and it also loads the first page when the
        // fragment first appears.
        currentPage = 1;
        certListBeanList.clear();
        mAdapter.notifyDataSetChanged();
        query();
    }

    /** A failed request gives back the page it asked for and stops both indicators. */
    private void pageFailed() {
        // Undoes the increment made by load-more. For example, a failed request for page 3 sets
        // currentPage back to 2, so the next load-more asks for page 3 again; page 1 is never
        // lowered below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Any type other than the three constants sends no request, so a running refresh or load-more
     * indicator would not be stopped.
     */
    private void query(){
        if (getCertType()==TYPE_TO_APPROVE){
            queryToApproveCert();
        }else if (getCertType()==TYPE_HAS_APPROVED) {
            queryApprovedCert();
        }else if (getCertType()==TYPE_MY_CREATED){
            queryMyCreated();
        }
    }

    /**
     * Builds the search body with audit status "1" and preview flag 1. It adds the org and user
     * ids read through SpValueUtils, the subclass's template id, and the current page with
     * PAGE_SIZE rows.
     */
    private void queryToApproveCert(){
        AppSearchRequestBean record = new AppSearchRequestBean();
        record.setAuditStatus("1");
        record.setIsPreview(1);
        record.setOrgId(SpValueUtils.getOrgId(mActivity));
        record.setUserId(SpValueUtils.getUserId(mActivity));
        record.setTemplateId(getCertTempId());
        record.setPage(currentPage);
        record.setSize(PAGE_SIZE);

        // The body is sent as JSON with a UTF-8 JSON media type; the log line shows exactly what
        // was posted.
        String toJson = new Gson().toJson(record,AppSearchRequestBean.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        LoggerUtil.e(TAG,"ToApprove json: " + toJson);
        ApiFactory.createService(ApplicationApiService.class,mActivity)
                .queryToApproveCert(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<AppListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<AppListBean> data) {
                        // Appends rather than replaces, because refresh and resume already cleared
                        // the list. Successive load-more pages accumulate, and setNewData receives
                        // the same list object.
                        certListBeanList.addAll(data.getList());
                        totalCount = data.getTotal();
                        totalPage = data.getPages();
                        mAdapter.setNewData(certListBeanList);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Reports the total to tab index 1 only when the host is
                        // ApplicationManageActivity; in any other host the count is not shown.
                        if (mActivity instanceof ApplicationManageActivity){
                            ((ApplicationManageActivity)mActivity).refreshTabs(1,totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        pageFailed();
                    }
                });
    }

    private void queryApprovedCert(){
        AppSearchRequestBean record = new AppSearchRequestBean();
        // Same flow as the to-approve request but with audit status "2" and the queryApprovedCert
        // endpoint. The total goes to tab index 2, and an error also shows its message as a toast.
        record.setAuditStatus("2");
        record.setIsPreview(1);
        record.setOrgId(SpValueUtils.getOrgId(mActivity));
        record.setUserId(SpValueUtils.getUserId(mActivity));
        record.setTemplateId(getCertTempId());
        record.setPage(currentPage);
        record.setSize(PAGE_SIZE);

        String toJson = new Gson().toJson(record,AppSearchRequestBean.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        LoggerUtil.e(TAG,"ToApprove json: " + toJson);
        ApiFactory.createService(ApplicationApiService.class,mActivity)
                .queryApprovedCert(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<AppListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<AppListBean> data) {
                        certListBeanList.addAll(data.getList());
                        totalCount = data.getTotal();
                        totalPage = data.getPages();
                        mAdapter.setNewData(certListBeanList);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (mActivity instanceof ApplicationManageActivity){
                            ((ApplicationManageActivity)mActivity).refreshTabs(2,totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        pageFailed();
                        Toast.makeText(mActivity,message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void queryMyCreated(){
        AppSearchRequestBean query = new AppSearchRequestBean();
        // Same flow with audit status "0" and the searchCreatedCert endpoint; the total goes to
        // tab index 0.
        query.setAuditStatus("0");
        query.setIsPreview(1);
        query.setOrgId(SpValueUtils.getOrgId(mActivity));
        query.setUserId(SpValueUtils.getUserId(mActivity));
        query.setTemplateId(getCertTempId());
        query.setPage(currentPage);
        query.setSize(PAGE_SIZE);

        String toJson = new Gson().toJson(query,AppSearchRequestBean.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
        LoggerUtil.e(TAG,"ToApprove json: " + toJson);
        ApiFactory.createService(ApplicationApiService.class,mActivity)
                .searchCreatedCert(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<AppListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<AppListBean> data) {
                        certListBeanList.addAll(data.getList());
                        totalCount = data.getTotal();
                        totalPage = data.getPages();
                        mAdapter.setNewData(certListBeanList);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (mActivity instanceof ApplicationManageActivity){
                            ((ApplicationManageActivity)mActivity).refreshTabs(0,totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        pageFailed();
                    }
                });
    }

    /**
     * 获取模板ID
     */
    protected abstract String getCertTempId();

    /**
     * Must return one of the three TYPE_ constants. The value picks the request in query and is
     * also handed to the adapter and to the detail screen as approveType.
     */
    protected abstract int getCertType();

}
