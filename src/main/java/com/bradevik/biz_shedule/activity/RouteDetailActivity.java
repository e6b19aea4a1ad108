/*
 * Shows a route as text: a start line, one line per road, and an end line. The user can switch
 * between the schedule route from the "linebean" extra and the cert route from the "certRouteBean"
 * extra. init reads the extras, and the two route tabs set isSchedule. changeRouteType then
 * recolours the tabs, and getAddressStr formats whichever bean isSchedule picks. Submit is shown
 * only when the caller asks for it, and it returns the schedule bean unchanged. The back icon and
 * the back text both call onBackPressed.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.bean.CertRouteBean;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.commonlib.BaseActivity;

public class RouteDetailActivity extends BaseActivity {

    @BindView(R2.id.txt_address)
    TextView tvAddress;
    @BindView(R2.id.tv_cert_route)
    TextView tvCertRoute;
    @BindView(R2.id.tv_schedule_route)
    TextView tvScheduleRoute;

    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    /**
     * Comes from the "linebean" extra and is returned as-is on submit, so it may be null if the
     * caller sent none.
     */
    private ScheduleSaveBean.RoutePlanBean routePlanBean;

    private CertRouteBean certRouteBean;
    /**
     * Starts true, so the first text shown is the schedule route until the cert tab is tapped.
     */
    private boolean isSchedule = true;
    private boolean isCommitShow = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_detail;
    }

    /**
     * The annotation lists R2 ids, but the branches below compare against R ids.
     */
    @OnClick({R2.id.imv_back_to_map,R2.id.tv_back_to_map,R2.id.btn_submit,R2.id.tv_schedule_route,R2.id.tv_cert_route})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.imv_back_to_map||view.getId()==R.id.tv_back_to_map){
            onBackPressed();
        }
        else if(view.getId() == R.id.btn_submit){
            Intent intent = new Intent();
            intent.putExtra("linebean",routePlanBean);
            // Hands back the same parcelable it received, with no edits, under the key "linebean".
            setResult(RESULT_OK,intent);
            finish();
        }else if(view.getId() == R.id.tv_schedule_route){

            // The flag has to be set before changeRouteType and getAddressStr, because both of
            // them read it.
            isSchedule = true;
            changeRouteType();
            tvAddress.setText(getAddressStr());
        }else if(view.getId() == R.id.tv_cert_route){
            isSchedule = false;
            changeRouteType();
            tvAddress.setText(getAddressStr());
        }

    }
    @Override
    protected void init() {
        // Makes cons_top the title bar of the immersion bar and switches the status bar to dark
        // font.
        immersionBar.titleBar(R.id.cons_top).statusBarDarkFont(true, 0.2f).init();

        isCommitShow = getIntent().getBooleanExtra("isCommitShow",false);
        routePlanBean = getIntent().getParcelableExtra("linebean");
        certRouteBean = getIntent().getParcelableExtra("certRouteBean");
        // The extra defaults to false, so the submit button stays hidden unless the caller opts
        // in.
        btnSubmit.setVisibility(isCommitShow?View.VISIBLE:View.GONE);
        // Both branches make the same call; the choice of bean actually happens inside
        // getAddressStr.
        if(isSchedule){
            tvAddress.setText(getAddressStr());
        }
        else{
            tvAddress.setText(getAddressStr());
        }
    }


    /**
     * The selected tab gets main_color and the other gets text_black.
     */
    private void changeRouteType(){
        if(isSchedule){
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.main_color));
            tvCertRoute.setTextColor(getResources().getColor(R.color.text_black));

        }else {
            tvScheduleRoute.setTextColor(getResources().getColor(R.color.text_black));
            tvCertRoute.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Returns an empty string when the selected bean is null. Otherwise, for road name "A;B",
     * start "S" and end "E", it returns "起点：S\nA\nB\n终点：E".
     */
    private String getAddressStr(){
        String addressStr = "";
        if(isSchedule){
            if(routePlanBean!=null){
                StringBuilder sb = new StringBuilder();
                String roadStr = routePlanBean.getRouteRoadName();
                // A null road name is split as an empty string, which gives one empty element and
                // so a blank line between start and end.
                String[] roads = (roadStr == null ? "" : roadStr).split(";");
                sb.append("起点：");
                // A null start or end name is appended as the text "null" by StringBuilder.
                sb.append(routePlanBean.getStartPointName());
                sb.append("\n");

                for (String road:roads){
                    sb.append(road);
                    sb.append("\n");
                }
                sb.append("终点：");
                sb.append(routePlanBean.getEndPointName());
                // trim removes only leading and trailing whitespace; the blank lines inside the
                // text stay.
                addressStr = sb.toString().trim();
            }
        }else {
            if(certRouteBean!=null){
                StringBuilder sb = new StringBuilder();
                String roadStr = certRouteBean.getRouteRoadName();
                String[] roads = (roadStr == null ? "" : roadStr).split(";");
                sb.append("起点：");
                sb.append(certRouteBean.getStartPointName());
                sb.append("\n");

                for (String road:roads){
                    sb.append(road);
                    sb.append("\n");
                }
                sb.append("终点：");
                sb.append(certRouteBean.getEndPointName());
                addressStr = sb.toString().trim();
            }
        }
        return addressStr;

    }
}
