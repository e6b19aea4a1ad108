/*
 * Shows a route's start point, road names and end point, taken from one of two route objects
 * passed in the launching Intent: "linebean" and "certRouteBean". init reads both extras and the
 * "isCommitShow" flag, which decides whether the submit button is shown. The two tab views set
 * isSchedule, recolor the tabs through changeRouteType and rebuild the text through getAddressStr.
 * Submitting returns the received "linebean" with RESULT_OK whichever tab is selected, and back
 * leaves without setting a result.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.bean.CertRouteBean;
import com.bradevik.biz_report.bean.ReportSaveBean;
import com.bradevik.commonlib.BaseActivity;

/**
 * 线路详情
 */
public class RouteDetailActivity extends BaseActivity {

    @BindView(R2.id.txt_address)
    TextView tvAddress;
    @BindView(R2.id.tv_schedule_route)
    TextView tvScheduleRoute;
    @BindView(R2.id.tv_cert_route)
    TextView tvCertRoute;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    /**
     * Selects the bean getAddressStr reads: true means routePlanBean, false means certRouteBean.
     * It starts true, so the first text shown comes from routePlanBean.
     */
    private boolean isSchedule = true;
    private boolean isCommitShow = false;
    private ReportSaveBean.RoutePlanBean routePlanBean;
    private CertRouteBean certRouteBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_route_detail;
    }

    @OnClick({R2.id.imv_back_to_map,R2.id.tv_back_to_map,R2.id.btn_submit,R2.id.tv_schedule_route,R2.id.tv_cert_route})
    public void onViewClicked(View view) {
        // The back icon and the back text both end in onBackPressed, so no result is set on this
        // path.
        if (view.getId() == R.id.imv_back_to_map || view.getId() == R.id.tv_back_to_map){
            onBackPressed();
        }else if (view.getId() == R.id.btn_submit){
            // The result carries routePlanBean as received, which is null if the caller passed no
            // "linebean" extra.
            Intent intent = new Intent();
            intent.putExtra("linebean",routePlanBean);
            setResult(RESULT_OK,intent);
            finish();
        }else if (view.getId() == R.id.tv_schedule_route){
            // isSchedule must be set before changeRouteType and getAddressStr, since both read it.
            isSchedule = true;
            changeRouteType();
            tvAddress.setText(getAddressStr());
        }else if (view.getId() == R.id.tv_cert_route){
            isSchedule = false;
            changeRouteType();
            tvAddress.setText(getAddressStr());
        }
    }

    @Override
    protected void init() {
        //状态栏布局和生成黑色的字体
        immersionBar.titleBar(R.id.cons_top).statusBarDarkFont(true,0.2f).init();
        //控制是否显示提交按钮
        isCommitShow = getIntent().getBooleanExtra("isCommitShow",false);
        //预设地址
        routePlanBean= getIntent().getParcelableExtra("linebean");
        //证件线路
        certRouteBean = getIntent().getParcelableExtra("certRouteBean");
        // GONE also removes the button from the layout, so it takes no space when the caller did
        // not ask for it.
        if (isCommitShow){
            btnSubmit.setVisibility(View.VISIBLE);
        }else{
            btnSubmit.setVisibility(View.GONE);
        }
        // isSchedule still holds its initial true here, so getAddressStr formats routePlanBean.
        if (isSchedule){
            tvAddress.setText(getAddressStr());
        }else {
            tvAddress.setText(getAddressStr());
        }
    }

    /**
     * 改变路线类型=》调度路线与证件线路
     */
    private void changeRouteType(){
        // The selected tab gets main_color and the other gets text_black.
        if (isSchedule){
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.main_color));
            tvCertRoute.setTextColor(getResources().getColor(R.color.text_black));
        }else {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.text_black));
            tvCertRoute.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Builds "起点：" plus start, one line per ';'-separated road name, then "终点：" plus end. For
     * example, roads "A;B" give "起点：S\nA\nB\n终点：E". If the selected bean is null, it returns "\n".
     */
    private String getAddressStr(){
        if (isSchedule){
            if(routePlanBean != null){
                StringBuilder addressGoto = new StringBuilder();
                String result = new String();
                String name = routePlanBean.getRouteRoadName();
                // A null road name becomes "", which split returns as one empty element, leaving a
                // blank line between start and end.
                if (name != null) {
                    result = name;
                }
                // String.split drops trailing empty strings, so "A;B;" yields two road lines, not
                // three.
                String roadStr[] = result.split(";");
                addressGoto.append("起点：").append(routePlanBean.getStartPointName()).append("\n");
                for (String s : roadStr) {
                    addressGoto.append(s).append("\n");
                }
                addressGoto.append("终点：").append(routePlanBean.getEndPointName());
                // trim strips only leading and trailing whitespace; blank lines inside stay.
                return addressGoto.toString().trim();
            }
        }else {
            if (certRouteBean != null){
                StringBuilder addressGoto = new StringBuilder();
                String result = new String();
                String name = certRouteBean.getRouteRoadName();
                if (name != null) {
                    result = name;
                }
                String roadStr[] = result.split(";");
                addressGoto.append("起点：").append(certRouteBean.getStartPointName()).append("\n");
                for (String s : roadStr) {
                    addressGoto.append(s).append("\n");
                }
                addressGoto.append("终点：").append(certRouteBean.getEndPointName());
                return addressGoto.toString().trim();
            }
        }

        // Reached only when the bean chosen by isSchedule is null.
        return "\n";
    }
}
