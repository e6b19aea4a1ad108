/*
 * Edits one route plan of a schedule. It shows the plan's start, roads, end and speed limit from
 * the "linebean" extra. The user can open RoutePlanMapActivity with request code 1001 to draw the
 * route. When the result comes back, the whole bean is replaced and the text is redrawn. On
 * confirm, the caller gets the bean and the "position" it sent. Confirm is refused while the bean
 * has no line points.
 */
package com.bradevik.biz_shedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.commonlib.BaseActivity;

/**
 * 线路限制
 */
public class RouteLimitActivity extends BaseActivity {

    @BindView(R2.id.txt_linetip)
    TextView txtLinetip;
    @BindView(R2.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R2.id.txt_speed)
    TextView txtSpeed;
    @BindView(R2.id.txt_address)
    TextView txtAddress;
    @BindView(R2.id.layout_address)
    ConstraintLayout layout_address;

    private ScheduleSaveBean.RoutePlanBean routePlanBean;
    /**
     * The caller's position extra, or -1 if none was sent; it is echoed back unchanged so the
     * caller can locate the edited entry.
     */
    private int position = -1;

    /**
     * Passed on only to the map screen; this activity does not use it otherwise.
     */
    private String certId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_limit;
    }

    @OnClick({R2.id.layout_gotoaddress, R2.id.btn_ok})
    public void onViewClicked(View view) {

        if (R.id.layout_gotoaddress == view.getId()) {
            // Sends the current bean and certId to the map screen, and its reply is handled in
            // onActivityResult under request code 1001.
            final Intent intent = new Intent(this, RoutePlanMapActivity.class);
            intent.putExtra("linebean", routePlanBean);
            intent.putExtra("certId", certId);
            startActivityForResult(intent, 1001);
        } else if (R.id.btn_ok == view.getId()) {

            // An empty or null linePoints, for example before any route has been drawn, shows a
            // toast and keeps the screen open.
            if (TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                Toast.makeText(this, "请绘制路线", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("linebean", routePlanBean);
            // Returns the position the caller sent, so an entry at index 2 comes back as position
            // 2.
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    protected void init() {
        // The extras are read before any view is filled, because everything below depends on
        // routePlanBean.
        position = getIntent().getIntExtra("position", -1);
        routePlanBean = getIntent().getParcelableExtra("linebean");
        certId = getIntent().getStringExtra("certId");
        initToolbar("线路规划");

        if (routePlanBean != null) {
            // The tip shows 开始绘制 when no line points exist and 已绘制 once they do.
            txtLinetip.setText(TextUtils.isEmpty(routePlanBean.getLinePoints()) ? "开始绘制" : "已绘制");
            StringBuilder sb = new StringBuilder();
            String roadStr = routePlanBean.getRouteRoadName();
            // A null road name becomes one empty element, which shows as a blank line between
            // start and end.
            String[] roads = (roadStr == null ? "" : roadStr).split(";");
            sb.append("起点：");
            sb.append(routePlanBean.getStartPointName());
            sb.append("\n");
            for (String road : roads) {
                sb.append(road);
                sb.append("\n");
            }
            sb.append("终点：");
            sb.append(routePlanBean.getEndPointName());

            layout_address.setVisibility(View.VISIBLE);
            txtAddress.setText(sb.toString());

            // The speed row is hidden only when the limit is exactly "0"; a null value leaves it
            // visible. The text is set in both cases.
            if (TextUtils.equals("0", routePlanBean.getSpeedLimitValue())) {
                llSpeed.setVisibility(View.GONE);
            }
            txtSpeed.setText(routePlanBean.getSpeedLimitValue());

        }
    }

    /**
     * Acts only on request 1001 with RESULT_OK and non-null data. In any other case the current
     * bean and text stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {

            final ScheduleSaveBean.RoutePlanBean bean = data.getParcelableExtra("linebean");

            // A missing "linebean" in the result also leaves the previous bean in place.
            if (bean == null) {
                return;
            }
            // Replaces the whole bean with the map screen's version, so its fields take over from
            // what init loaded.
            routePlanBean = bean;

            StringBuilder sb = new StringBuilder();
            String roadStr = routePlanBean.getRouteRoadName();
            String[] roads = (roadStr == null ? "" : roadStr).split(";");
            sb.append("起点：");
            sb.append(routePlanBean.getStartPointName());
            sb.append("\n");

            for (String road : roads) {
                sb.append(road);
                sb.append("\n");
            }
            sb.append("终点：");
            sb.append(routePlanBean.getEndPointName());

            layout_address.setVisibility(View.VISIBLE);
            txtAddress.setText(sb.toString());


            // Marks the tip as drawn without checking linePoints; confirm still applies that
            // check.
            txtLinetip.setText("已绘制");
        }


    }
}
