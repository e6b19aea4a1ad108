/*
 * Shows the published control templates of the signed-in organisation as a three-column grid and
 * opens ControlApproveActivity with the tapped template. init builds the adapter and grid, then
 * queryPublishedCert fetches the list under a progress dialog. On success the raw beans replace
 * typeBeanList, and refreshGrid maps each one into a display bean for the adapter. The click
 * handler reads typeBeanList by grid position, so both lists have to stay in the same order.
 */
package com.bradevik.biz_control.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.ControlTemplateGridAdapter;
import com.bradevik.biz_control.bean.TemplateTypeBean;
import com.bradevik.biz_control.bean.TemplateTypeViewBean;
import com.bradevik.biz_control.net.ControlApiService;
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
 * description:管控模板
 **/
public class ControlTemplateTypeActivity extends BaseActivity {

    @BindView(R2.id.rcv_control_grid)
    RecyclerView rcvGrid;
    /**
     * Raw template beans from the server; the tapped entry is passed on as the "typeBean" extra.
     */
    private List<TemplateTypeBean> typeBeanList = new ArrayList<>();
    private ControlTemplateGridAdapter gridAdapter;
    /**
     * Display beans shown by gridAdapter, built one per entry of typeBeanList.
     */
    private List<TemplateTypeViewBean> gridViewBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_control_template_type;
    }

    @Override
    protected void init() {
        initToolbar("管控模板");
        gridAdapter = new ControlTemplateGridAdapter(R.layout.item_control_template_grid,gridViewBeanList);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ControlTemplateTypeActivity.this,ControlApproveActivity.class);
                // The grid position indexes typeBeanList directly because refreshGrid appends view
                // beans in the same order as the raw list.
                intent.putExtra("typeBean",typeBeanList.get(position));
                startActivity(intent);
            }
        });
        rcvGrid.setLayoutManager(new GridLayoutManager(this,3));
        rcvGrid.setAdapter(gridAdapter);
        //展示模板
        queryPublishedCert();
    }

    /**
     * 查询模板
     */
    private void queryPublishedCert(){
        // Query keys are orgId, userId and orgType read from stored preferences, plus type fixed
        // at "1".
        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId(this));
        map.put("orgType", SpValueUtils.getOrgType(this));
        map.put("type", "1");
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class,this).queryPublishedCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<TemplateTypeBean>>(this) {
                    @Override
                    protected void _onNext(List<TemplateTypeBean> bean) {
                        // Clears before adding, so a repeat call replaces the raw list instead of
                        // appending to it.
                        typeBeanList.clear();
                        typeBeanList.addAll(bean);
                        refreshGrid();
                    }
                });
    }

    /**
     * 刷新管控模板
     */
    private void refreshGrid(){
        for (TemplateTypeBean bean : typeBeanList) {
            TemplateTypeViewBean viewBean = new TemplateTypeViewBean();
            viewBean.setName(bean.getName());
            // The image URL is the stored web server address with the icon path appended as plain
            // text. No separator is inserted, so the base or the path must carry the slash.
            viewBean.setImgUrl(SpValueUtils.getWebServerAddress(this)+bean.getCertIconPath());
            viewBean.setCount(bean.getCount());
            LoggerUtil.d(TAG,"imgUrl: "+viewBean.getImgUrl());
            gridViewBeanList.add(viewBean);
        }
        gridAdapter.setNewData(gridViewBeanList);
    }
}
