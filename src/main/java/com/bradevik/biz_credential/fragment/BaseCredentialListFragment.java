/*
 * Shows a paged list of credentials for one of three list types chosen by the subclass, with
 * pull-to-refresh, load-more, and taps that open a detail or edit screen. onResume and
 * pull-to-refresh both reset to page 1, clear the shared list and call query, which dispatches on
 * getCertType to one of three requests. Each success appends its page to certListBeanList, records
 * the totals, asks for the add permission and reports the total to the host activity. Load-more
 * advances currentPage only while it is below totalPage, and pageFailed steps it back when a
 * request fails.
 */
package com.bradevik.biz_credential.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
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
import com.bradevik.biz_credential.activity.AddCredentialActivity;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.biz_credential.activity.CredentialManageActivity;
import com.bradevik.biz_credential.adapter.CredentialAdapter;
import com.bradevik.biz_credential.bean.CertListBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseFragment;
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

/**
 * Subclasses supply getCertType and getCertTempId; the type must be one of the three TYPE_
 * constants, or query sends no request.
 */
public abstract class BaseCredentialListFragment extends BaseFragment {

    @BindView(R2.id.srl_credential)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_credential)
    RecyclerView rcvCredential;
    @BindView(R2.id.cons_filter)
    ConstraintLayout consFilter;

    /**
     * Created in onViewCreated; onResume and the refresh listener use it without a null check, so
     * they rely on the view having been created first.
     */
    private CredentialAdapter mAdapter;
    /**
     * Built on the first filter tap and reused afterwards.
     */
    private PopupMenu popupMenu;

    //传值过来的
    private String commentRequired = "";
    /**
     * These defaults are replaced in onCreate when arguments exist; a missing key then yields null
     * rather than an empty string.
     */
    private String tips = "";
    /**
     * Taken from the certTempId argument and used for the add-permission request and the editor
     * screens; the list requests use getCertTempId instead.
     */
    private String templateId = "";

    /**
     * Accumulates every loaded page in order; it is cleared only on a reset to page 1.
     */
    private List<CertListBean> certListBeanList = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Rows per request, sent as the size parameter; the page count itself comes from the server
     * through getPages.
     */
    private int PAGE_SIZE = 5;
    private int totalCount=0;
    /**
     * Starts at 1, so before the first response a load-more at page 1 just stops without sending a
     * request.
     */
    private int totalPage=1;

    /**
     * Values returned by getCertType; query picks the request from them.
     */
    public static final int TYPE_TO_APPROVE = 0;
    public static final int TYPE_HAS_APPROVED = 1;
    public static final int TYPE_MY_CREATED = 2;

    /**
     * Updated from the add-permission response; keeps its previous value when that request fails.
     */
    private boolean isAddPermit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credential;
    }


    @OnClick(R2.id.cons_filter)
    public void OnViewClicked(View view) {
        // The binding routes only the filter view here, so this is the only branch.
        int id = view.getId();
        if (id == R.id.cons_filter) {
            showPopUpMenu();
        }
    }

    private void showPopUpMenu() {
        if (popupMenu == null) {
            // Anchored to the filter view.
            popupMenu = new PopupMenu(mActivity, consFilter, Gravity.FILL_VERTICAL);
            popupMenu.getMenuInflater().inflate(R.menu.menu_credential_state, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.menu_credential) {
                        Toast.makeText(mActivity, "证件审批", Toast.LENGTH_SHORT).show();
                    } else if (item.getItemId() == R.id.menu_vehicle) {
                        Toast.makeText(mActivity, "借调车审批", Toast.LENGTH_SHORT).show();
                    } else if (item.getItemId() == R.id.menu_all) {
                        Toast.makeText(mActivity, "全部", Toast.LENGTH_SHORT).show();
                    }
                    // Each option only shows a toast; returning false reports the click as not
                    // consumed.
                    return false;
                }
            });
        }
        popupMenu.show();
    }


    //获取证件类型（0:待审批 1:已审批 2:我创建的）
    protected abstract int getCertType();

    //获取证件模板ID
    protected abstract String getCertTempId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them the three fields keep their empty-string defaults.
        if (getArguments() != null) {
            commentRequired = getArguments().getString("commentRequired");
            tips = getArguments().getString("tips");
            templateId = getArguments().getString("certTempId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list passed here is the same one the query callbacks append to and later pass to
        // setNewData.
        mAdapter = new CredentialAdapter(R.layout.item_credential, certListBeanList, getCertType());
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CertListBean bean = certListBeanList.get(position);
            Intent intent = new Intent();
            // Status 7 opens the editor on this credential instead of the detail screen; the flag
            // extra is fixed at 1 whatever this list's type is.
            if (bean.getStatus() == 7) {//编辑
                intent.putExtra("templateId", templateId);//模板ID
                intent.putExtra("templateName", "证件编辑");
                intent.putExtra("certId", bean.getId());// 证件ID
                intent.putExtra("isEdit", true);//是否是编辑
                intent.putExtra("isFromEdit", true);//是否是从编辑页面跳过去的
                intent.putExtra("flag", 1);//标识 0：待审批；1：已审批；2：我创建的
                intent.putExtra("taskId", bean.getTaskId());//任务ID
                intent.setClass(mActivity, AddCredentialActivity.class);
                startActivity(intent);
            } else {//进入详情
                intent.setClass(mActivity, CredentialDetailActivity.class);
                // Skips the detail screen when the list is empty; otherwise position indexes the
                // list directly.
                if (certListBeanList.size() > 0) {
                    intent.putExtra("certId", certListBeanList.get(position).getId());
                    intent.putExtra("taskId", certListBeanList.get(position).getTaskId());
                    intent.putExtra("approveType", getCertType());
                    intent.putExtra("commentRequired", commentRequired);
                    intent.putExtra("tips", tips);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The compare-add button opens the editor in new mode, seeded from the tapped
                // credential's id and task id, with isCompare set.
                if (view.getId() == R.id.btn_compare_add){
                    Intent intent = new Intent(mActivity, AddCredentialActivity.class);//参考新增
                    intent.putExtra("templateId", templateId);//模板ID
                    intent.putExtra("templateName", "新增证件");
                    intent.putExtra("isEdit", false);//是否是编辑
                    intent.putExtra("certId", certListBeanList.get(position).getId());// 证件ID
                    intent.putExtra("taskId", certListBeanList.get(position).getTaskId());//任务ID
                    intent.putExtra("isCompare", true);
                    startActivity(intent);
                } else if (view.getId() == R.id.btn_review){
                    // The review button opens the same detail screen as a row tap, with the same
                    // extras.
                    if (certListBeanList.size() > 0) {
                        Intent intent = new Intent(mActivity, CredentialDetailActivity.class);
                        intent.putExtra("certId", certListBeanList.get(position).getId());
                        intent.putExtra("taskId", certListBeanList.get(position).getTaskId());
                        intent.putExtra("approveType", getCertType());
                        intent.putExtra("commentRequired", commentRequired);
                        intent.putExtra("tips", tips);
                        startActivity(intent);
                    }
                }
            }
        });
        rcvCredential.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvCredential.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page goes back to 1 and the list is emptied before query runs, because the
                // success handlers append rather than replace.
                currentPage = 1;
                certListBeanList.clear();
                mAdapter.notifyDataSetChanged();
                query();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, currentPage 2 becomes 3 and page 3 is requested; at
                // currentPage 3 no request is sent and the indicator just stops.
                if (currentPage < totalPage) {
                    currentPage += 1;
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
        // Runs the same reset as pull-to-refresh, so coming back to this screen reloads from page
        // 1.
        currentPage = 1;
        certListBeanList.clear();
        mAdapter.notifyDataSetChanged();
        query();
    }

    /** A failed request gives back the page it asked for and stops both indicators. */
    private void pageFailed() {
        // Example: a failed load of page 3 sets currentPage back to 2, so the next load-more asks
        // for page 3 again; a failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void query() {
        // Any other type falls through and sends nothing, which also leaves the refresh indicators
        // running.
        if (getCertType() == TYPE_TO_APPROVE) {
            queryToApproveCert();
        } else if (getCertType() == TYPE_HAS_APPROVED) {
            queryApprovedCert();
        } else if (getCertType() == TYPE_MY_CREATED) {
            queryMyCreated();
        }
    }

    /**
     *参考新增，证件是否有添加权限
     */
    private void queryCertAddPermission(){
        // Uses templateId from the arguments rather than getCertTempId, plus the stored org id,
        // user id and org type.
        Map<String, String> map = new HashMap<>();
        map.put("certTempId", templateId);
        map.put("orgId", SpValueUtils.getOrgId(mActivity));
        map.put("userId", SpValueUtils.getUserId(mActivity));
        map.put("orgType", SpValueUtils.getOrgType(mActivity));
        ApiFactory.createService(CertApiService.class,mActivity)
                .queryCertAddPermission(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<Map<String,String>>(mActivity) {
                    @Override
                    protected void _onNext(Map<String,String> map) {
                        String s = map.get("result");
                        // Only the exact string Y grants permission; a missing result or any other
                        // value gives false.
                        isAddPermit = TextUtils.equals(s,"Y");
                        // Forwards the flag to the adapter when it exists.
                        if (mAdapter != null){
                            mAdapter.setShowCompareAdd(isAddPermit);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure changes nothing here, so isAddPermit and the adapter keep
                        // their last state.
                        super._onError(message);
                    }
                });

    }


    //待审批
    private void queryToApproveCert() {

        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(mActivity));
        map.put("userId", SpValueUtils.getUserId(mActivity));
        map.put("certTempId", getCertTempId());
        // Page and size are sent as strings built by concatenation; for example page 2 becomes
        // "2".
        map.put("page", "" + currentPage);
        map.put("size", "" + PAGE_SIZE);

        LoggerUtil.e(TAG,"ToApprove param: "+map.toString() );
        ApiFactory.createService(CertApiService.class, mActivity)
                .queryToApproveCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<CertListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<CertListBean> certListBean) {

                        // Appends rather than replaces, which is why every reset clears the list
                        // first.
                        certListBeanList.addAll(certListBean.getList());
                        totalCount = certListBean.getTotal();
                        // totalPage gates further load-more calls; totalCount is passed to the
                        // host activity.
                        totalPage = certListBean.getPages();
                        // Hands the accumulated list back to the adapter after each page.
                        mAdapter.setNewData(certListBeanList);

                        // Re-queried after every successful page, not once per screen.
                        queryCertAddPermission();

                        // Both indicators are stopped, since the same handler serves refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // This list passes 1 and its total to refreshTabs when the host is a
                        // CredentialManageActivity.
                        if (mActivity instanceof CredentialManageActivity) {
                            ((CredentialManageActivity) mActivity).refreshTabs(1, totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        pageFailed();
                    }
                });
    }

    //已审批
    private void queryApprovedCert() {

        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(mActivity));
        map.put("userId", SpValueUtils.getUserId(mActivity));
        map.put("certTempId", getCertTempId());
        map.put("page", "" + currentPage);
        map.put("size", "" + PAGE_SIZE);

        LoggerUtil.e(TAG,"approved param: "+map.toString() );
        ApiFactory.createService(CertApiService.class, mActivity)
                .queryApprovedCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<CertListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<CertListBean> certListBean) {
                        certListBeanList.addAll(certListBean.getList());
                        totalCount = certListBean.getTotal();
                        totalPage = certListBean.getPages();
                        mAdapter.setNewData(certListBeanList);

                        queryCertAddPermission();

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // This list passes 2 to refreshTabs.
                        if (mActivity instanceof CredentialManageActivity) {
                            ((CredentialManageActivity) mActivity).refreshTabs(2, totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        pageFailed();
                        // Of the three list requests, only this one also shows the server message
                        // after failing.
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //我创建的
    private void queryMyCreated() {

        Map<String, String> map = new HashMap<>();
        map.put("certTempId", getCertTempId());
        map.put("userId", SpValueUtils.getUserId(mActivity));
        map.put("orgId", SpValueUtils.getOrgId(mActivity));
        // Status is sent empty; no filter value is set here.
        map.put("status", "");
        map.put("page", "" + currentPage);//当前页码
        map.put("size", "" + PAGE_SIZE);

        ApiFactory.createService(CertApiService.class, mActivity)
                .searchCreatedCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ListPageBean<CertListBean>>(mActivity) {
                    @Override
                    protected void _onNext(ListPageBean<CertListBean> certListBean) {
                        certListBeanList.addAll(certListBean.getList());
                        totalCount = certListBean.getTotal();
                        totalPage = certListBean.getPages();
                        mAdapter.setNewData(certListBeanList);

                        queryCertAddPermission();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // This list passes 0 to refreshTabs.
                        if (mActivity instanceof CredentialManageActivity){
                            ((CredentialManageActivity) mActivity).refreshTabs(0,totalCount);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // Steps the page back and stops the indicators, the same as the other two
                        // list requests.
                        pageFailed();
                    }
                });
    }
}
