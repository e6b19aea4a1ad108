/*
 * Shows one route plan passed in as "linebean", together with "position" and "certId": its start,
 * road names and end, its speed limit, and whether a line has been drawn. Tapping the address area
 * opens RoutePlanMapActivity with request code 1001; onActivityResult replaces the held plan with
 * the returned "linebean" and redraws the address. Confirming requires non-empty line points, then
 * returns the plan and the received position with RESULT_OK.
 */
package com.bradevik.biz_report.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.bean.ReportSaveBean;
import com.bradevik.commonlib.BaseActivity;

/**
 * 线路限制：查看并绘制规划线路
 */

public class RouteLimitActivity extends BaseActivity {
    @BindView(R2.id.txt_speed)
    TextView txtSpeed;
    @BindView(R2.id.txt_address)
    TextView txtAddress;
    @BindView(R2.id.layout_address)
    ConstraintLayout layout_address;
    @BindView(R2.id.txt_linetip)
    TextView txtLinetip;
    @BindView(R2.id.ll_speed)
    LinearLayout llSpeed;
    private String certId;
    /**
     * -1 is used when the caller passes no "position"; the value is sent back unchanged in the
     * result.
     */
    private int position = -1;
    private ReportSaveBean.RoutePlanBean routePlanBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_limit;
    }

    @OnClick({R2.id.layout_gotoaddress,R2.id.btn_ok})
    public void onViewClicked(View view) {
        if (R.id.layout_gotoaddress == view.getId()) {
            // Passes the current plan and certId to the map screen; its answer comes back through
            // onActivityResult under request code 1001.
            Intent intent = new Intent(this, RoutePlanMapActivity.class);
            intent.putExtra("linebean", routePlanBean);
            intent.putExtra("certId", certId);
            startActivityForResult(intent, 1001);
        } else if (R.id.btn_ok == view.getId()) {
            // TextUtils.isEmpty treats null and "" alike, so confirming stays blocked with a toast
            // until line points exist.
            if (TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                Toast.makeText(this, "请绘制路线", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("linebean", routePlanBean);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }else if (view.getId() == R.id.toolbar_back){
            finish();
        }
    }

    @Override
    protected void init() {
        // The extras are read before initToolbar and the view updates, which all depend on
        // routePlanBean.
        position = getIntent().getIntExtra("position", -1);
        routePlanBean = getIntent().getParcelableExtra("linebean");
        certId = getIntent().getStringExtra("certId");
        initToolbar("线路规划");
        if (routePlanBean != null) {
            // The tip reads "开始绘制" when line points are empty and "已绘制" otherwise.
            txtLinetip.setText(TextUtils.isEmpty(routePlanBean.getLinePoints()) ? "开始绘制" : "已绘制");
            StringBuilder addressGoto = new StringBuilder();
            String result = "";
            String name = routePlanBean.getRouteRoadName();
            if (name != null) {
                result = name;
            }

            // Same format as the detail screen: "A;B" gives "起点：S\nA\nB\n终点：E". Here the text is
            // not trimmed, and a null road name leaves a blank line.
            String roadStr[] = result.split(";");
            addressGoto.append("起点：").append(routePlanBean.getStartPointName()).append("\n");
            for (String s : roadStr) {
                addressGoto.append(s).append("\n");
            }
            addressGoto.append("终点：").append(routePlanBean.getEndPointName());

            layout_address.setVisibility(View.VISIBLE);
            txtAddress.setText(addressGoto.toString());

            //速度
            if (TextUtils.equals("0",routePlanBean.getSpeedLimitValue())){
                // The row is hidden only for the exact string "0"; null or "0.0" keep it visible.
                // The text is set below either way.
                llSpeed.setVisibility(View.GONE);
            }
            txtSpeed.setText(routePlanBean.getSpeedLimitValue());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellations, other request codes and results without data leave the current plan
        // unchanged, as does a missing bean below.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            ReportSaveBean.RoutePlanBean lineBean = data.getParcelableExtra("linebean");
            if (lineBean == null) {
                return;
            }
            // The returned plan replaces the whole object, so what btn_ok sends back comes from
            // the map screen.
            routePlanBean = lineBean;
            StringBuilder addressGoto = new StringBuilder();
            String result = "";
            String name = routePlanBean.getRouteRoadName();
            if (name != null) {
                result = name;
            }

            String roadStr[] = result.split(";");
            addressGoto.append("起点：").append(routePlanBean.getStartPointName()).append("\n");
            for (String s : roadStr) {
                addressGoto.append(s).append("\n");
            }
            addressGoto.append("终点：").append(routePlanBean.getEndPointName());

            layout_address.setVisibility(View.VISIBLE);
            txtAddress.setText(addressGoto.toString());
            // The tip is set to drawn without checking line points; btn_ok still checks them
            // before returning.
            txtLinetip.setText("已绘制");

        }
    }
}
