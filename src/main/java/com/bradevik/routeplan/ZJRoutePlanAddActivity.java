/*
 * Shows a route plan passed in under "linebean" as a start address, one line per road name and an
 * end address, plus its speed limit, and returns the plan to the caller. init reads the extras and
 * fills the views. Tapping the address row sends the current plan and the manual flag to
 * ZJRoutePlanActivity with request code 1001. onActivityResult swaps in the plan that comes back
 * and rebuilds the address text. The OK button returns RESULT_OK with the plan and its list
 * position, but only once the plan has line points.
 */
package com.bradevik.routeplan;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.commonlib.BaseActivity;

public class ZJRoutePlanAddActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.routeplan_add_activity;
    }

    @BindView(R2.id.txt_linetip)
    TextView txtLineTip;
    @BindView(R2.id.txt_speed)
    TextView txtSpeed;
    @BindView(R2.id.txt_address)
    TextView txtAddress;
    @BindView(R2.id.layout_address)
    ConstraintLayout layout_address;
    @BindView(R2.id.ll_speed)
    LinearLayout llSpeed;

    /**
     * Index of this plan in the caller's list, sent back unchanged with the result; it stays -1
     * when the caller passed none.
     */
    private int position = -1;
    private boolean isManual;
    /**
     * Current plan; it can be null when no extra was sent, and the OK branch refuses to finish
     * while it is null or has no line points.
     */
    private CertSaveBean.RoutePlanBean routePlanBean;

    @Override
    protected void init() {
        position = getIntent().getIntExtra("position", -1);
        //是否手动绘制
        isManual = getIntent().getBooleanExtra("isManual", false);
        routePlanBean = getIntent().getParcelableExtra("linebean");
        initToolbar(isManual ? "手动线路绘制" : "线路规划");
        if (null != routePlanBean) {
            // The tip reads as already drawn only when the plan carries a non-empty line-point
            // string.
            txtLineTip.setText(TextUtils.isEmpty(routePlanBean.getLinePoints()) ? "开始绘制" : "已绘制");
            StringBuilder stringBuilder = new StringBuilder();
            String addressnames = routePlanBean.getRouteRoadName();
            // A null road-name string becomes empty, and "".split(";") yields one empty entry, so
            // the text gets a blank line between the start and end lines.
            if (addressnames == null) addressnames = "";
            String[] addresses = addressnames.split(";");
            stringBuilder.append("起点：").append(routePlanBean.startAddress).append("\n");
            for (String address : addresses) {
                // Puts the marker in parentheses, for example "Road A系统识别" becomes "Road A(系统识别)";
                // empty segments are still appended, as blank lines.
                if (!TextUtils.isEmpty(address) && address.contains("系统识别")) {
                    address = address.replace("系统识别", "(系统识别")
                            .concat(")");

                }
                stringBuilder.append(address).append("\n");
            }
            stringBuilder.append("终点：").append(routePlanBean.endAddress);
            layout_address.setVisibility(View.VISIBLE);
            txtAddress.setText(stringBuilder.toString());

            // A limit of exactly "0" hides the whole speed row; the text is still set, so the
            // hidden row holds "0".
            if (TextUtils.equals("0", routePlanBean.getSpeedLimitValue())) {
                llSpeed.setVisibility(View.GONE);
            }
            txtSpeed.setText(routePlanBean.getSpeedLimitValue());
        }
    }

    @OnClick({R2.id.layout_gotoaddress, R2.id.btn_ok})
    public void onViewClicked(View view) {
        // The request code 1001 must match the check in onActivityResult, or the drawn line that
        // comes back is ignored.
        if (R.id.layout_gotoaddress == view.getId()) {
            Intent intent = new Intent(this, ZJRoutePlanActivity.class);
            intent.putExtra("linebean", routePlanBean);
            intent.putExtra("isManual", isManual);
            startActivityForResult(intent, 1001);
        } else if (R.id.btn_ok == view.getId()) {
            if (routePlanBean == null || TextUtils.isEmpty(routePlanBean.getLinePoints())) {
                Toast.makeText(this, "请绘制路线", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("linebean", routePlanBean);
            intent.putExtra("position", position);
            // The caller gets the position back so it can tell which list entry this plan
            // replaces; -1 means none was given.
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without a "linebean" keep the previous plan; only the
        // address text and the tip are rebuilt here, not the speed row.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            CertSaveBean.RoutePlanBean resultbean = data.getParcelableExtra("linebean");
            if (resultbean == null) return;
            routePlanBean = resultbean;
            // Same address formatting as in init, applied to the returned plan.
            StringBuilder stringBuilder = new StringBuilder();
            String addressnames = routePlanBean.getRouteRoadName();
            if (addressnames == null) addressnames = "";
            String[] addresses = addressnames.split(";");
            stringBuilder.append("起点：").append(routePlanBean.startAddress).append("\n");
            for (String address : addresses) {
                if (!TextUtils.isEmpty(address) && address.contains("系统识别")) {
                    address = address.replace("系统识别", "(系统识别")
                            .concat(")");
                }
                stringBuilder.append(address).append("\n");
            }
            stringBuilder.append("终点：").append(routePlanBean.endAddress);
            layout_address.setVisibility(View.VISIBLE);
            txtAddress.setText(stringBuilder.toString());
            txtLineTip.setText("已绘制");
        }
    }
}
