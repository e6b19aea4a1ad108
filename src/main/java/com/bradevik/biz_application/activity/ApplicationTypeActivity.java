/*
 * Lists published application templates in a three-column grid and opens ApplicationManageActivity
 * for the one tapped. Templates are fetched on every onResume, so the grid is reloaded whenever
 * the screen comes back to the front. The server reply is kept in certTemplateBeanList, and a
 * parallel list of view beans, built from it in the same order, feeds the adapter. The click
 * handler depends on that matching order to map a grid position back to its template.
 */
package com.bradevik.biz_application.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.ApplicationTypeGridAdapter;
import com.bradevik.biz_application.bean.ApplicationTemplateBean;
import com.bradevik.biz_control.bean.TemplateTypeViewBean;
import com.bradevik.biz_application.net.ApplicationApiService;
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

public class ApplicationTypeActivity extends BaseActivity {

    @BindView(R2.id.rcv_grid_application)
    RecyclerView rcvCredential;
    /**
     * Raw template data, replaced as a whole by each successful query; grid position i corresponds
     * to element i here.
     */
    private List<ApplicationTemplateBean> certTemplateBeanList = new ArrayList<>();
    private ApplicationTypeGridAdapter gridAdapter;
    /**
     * The same list instance is given to the adapter; refreshView clears and refills it in place
     * rather than replacing it.
     */
    private List<TemplateTypeViewBean> gridViewBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_application_type;
    }

    @Override
    protected void init() {
        initToolbar(getString(R.string.application_manage));
        gridAdapter = new ApplicationTypeGridAdapter(R.layout.item_application_grid, gridViewBeanList);

        // Passes the tapped template's id, name, tips and comment-required value;
        // ApplicationManageActivity reads the last one as an int.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ApplicationManageActivity.class);
            intent.putExtra("templateId", certTemplateBeanList.get(position).getId());
            intent.putExtra("templateName", certTemplateBeanList.get(position).getName());
            intent.putExtra("tips", certTemplateBeanList.get(position).getTips());
            intent.putExtra("tips", certTemplateBeanList.get(position).getTips());
            intent.putExtra("commentRequired", certTemplateBeanList.get(position).getCommentRequired());
            startActivity(intent);
        });
        rcvCredential.setLayoutManager(new GridLayoutManager(this, 3));
        rcvCredential.setAdapter(gridAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in init refreshes the per-template counts each time the user
        // returns from a child screen.
        queryPublishedCert();
    }

    /**
     * 查询已发布的证件模板
     */
    private void queryPublishedCert() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId((this)));
        map.put("orgType", SpValueUtils.getOrgType(this));
        map.put("type", "6");
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApplicationApiService.class, this)
                .queryPublishedTemplate(map)
                .compose(new ApplyUiTransTransformer<List<ApplicationTemplateBean>>())
                .subscribe(new ApiObserver<List<ApplicationTemplateBean>>(this) {
                    @Override
                    protected void _onNext(List<ApplicationTemplateBean> certPublishBeanList) {
                        // The field is pointed at the newest reply, so later clicks index into the
                        // same data the grid was built from.
                        certTemplateBeanList = certPublishBeanList;
                        refreshView(certTemplateBeanList);
                    }
                });
    }

    private void refreshView(List<ApplicationTemplateBean> certTemplateBeanList) {
        gridViewBeanList.clear();
        for (ApplicationTemplateBean certTemplateBean : certTemplateBeanList) {
            TemplateTypeViewBean certificateTypeBean = new TemplateTypeViewBean();
            certificateTypeBean.setName(certTemplateBean.getName());
            // The icon URL is the stored server address with the icon path appended directly, with
            // no separator added between them.
            certificateTypeBean.setImgUrl(SpValueUtils.getWebServerAddress(this) + certTemplateBean.getIconPath());
            certificateTypeBean.setCount(certTemplateBean.getCount());
            LoggerUtil.d(TAG, "imgUrl: " + certificateTypeBean.getImgUrl());
            gridViewBeanList.add(certificateTypeBean);
        }
        // Hands the adapter the same list object it was built with, now holding one view bean per
        // template.
        gridAdapter.setNewData(gridViewBeanList);
    }
}
