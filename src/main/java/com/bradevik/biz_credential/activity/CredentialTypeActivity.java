/*
 * Lists the credential types published for the current user's organization as a three-column grid
 * and opens the management screen for the tapped type. Each onResume queries the server again, so
 * returning from another screen refreshes the grid. The response is held twice. The raw beans in
 * certTemplateBeanList supply the extras for the next screen. refreshView maps them into
 * gridViewBeanList for display, so both lists share positions.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CredentialTypeGridAdapter;
import com.bradevik.biz_credential.bean.CertTemplateBean;
import com.bradevik.biz_control.bean.TemplateTypeViewBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证件管理首页(证件类型)
 */
public class CredentialTypeActivity extends BaseActivity{

    @BindView(R2.id.rcv_grid_credential)
    RecyclerView rcvCredential;

    private CredentialTypeGridAdapter gridAdapter;

    /**
     * Replaced wholesale by each response. Click positions index into it, so it must line up with
     * gridViewBeanList.
     */
    private List<CertTemplateBean> certTemplateBeanList = new ArrayList<>();//证件类型
    /**
     * The same list object the adapter was created with; refreshView clears and refills it instead
     * of replacing it.
     */
    private List<TemplateTypeViewBean> gridViewBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credential_type;
    }

    @Override
    protected void init() {
        initToolbar("证件管理");
        gridAdapter = new CredentialTypeGridAdapter(R.layout.item_credential_grid, gridViewBeanList);
        // 事件绑定
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CredentialTypeActivity.this, CredentialManageActivity.class);
                intent.putExtra("templateId", certTemplateBeanList.get(position).getId());
                intent.putExtra("templateName", certTemplateBeanList.get(position).getName());
                intent.putExtra("tips", certTemplateBeanList.get(position).getTips());
                intent.putExtra("tips", certTemplateBeanList.get(position).getTips());
                intent.putExtra("commentRequired", certTemplateBeanList.get(position).getCommentRequired());//发证时备注
                startActivity(intent);
            }
        });

        rcvCredential.setLayoutManager(new GridLayoutManager(this, 3));
        rcvCredential.setAdapter(gridAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryPublishedCert();
    }

    //获取证件类型
    private void queryPublishedCert() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId(this));
        map.put("orgType", SpValueUtils.getOrgType(this));
        map.put("type", "0");

        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this).queryPublishedCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<CertTemplateBean>>(this) {
                    @Override
                    protected void _onNext(List<CertTemplateBean> certTemplateBeans) {
                        // Stored for the click handler before the grid is rebuilt from the same
                        // data.
                        certTemplateBeanList = certTemplateBeans;
                        refreshView(certTemplateBeans);
                    }
                });
    }

    //刷新视图
    private void refreshView(List<CertTemplateBean> beanList) {
        // Clears and refills the adapter's backing list in place, in the server's order. An empty
        // response leaves an empty grid.
        gridViewBeanList.clear();
        for (CertTemplateBean bean : beanList) {
            TemplateTypeViewBean viewBean = new TemplateTypeViewBean();
            viewBean.setName(bean.getName());
            // The icon URL is the web server address from SpValueUtils joined directly to the icon
            // path, with no separator added, so one of the two must supply the slash.
            viewBean.setImgUrl(SpValueUtils.getWebServerAddress(this) + bean.getCertIconPath());
            viewBean.setCount(bean.getCount());//角标
            LoggerUtil.d(TAG, "imgUrl: " + viewBean.getImgUrl());
            gridViewBeanList.add(viewBean);
        }
        // Passes the list the adapter already holds, so the call serves to make it redraw.
        gridAdapter.setNewData(gridViewBeanList);
    }
}
