/*
 * Edits the ordered waypoints of a route between the fixed start and end addresses of the
 * "linebean" extra. init shows those addresses and one row per WayMarkerObj from the "ways" extra.
 * The add button and a tap on a row both open RouteSearchActivity with request code 100, after
 * storing in position where the chosen place should go. onActivityResult appends or replaces at
 * that index, the close icon removes an entry, and each change rebuilds every row. OK returns the
 * list under "ways".
 */
package com.bradevik.routeplan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.biz_report.activity.RouteSearchActivity;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.WayMarkerObj;

import java.util.ArrayList;

public class ZJRouteWayEditActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return (R.layout.routeway_edit_activity);
    }

    @BindView(R2.id.txt_startaddress)
    TextView txtStartaddress;
    @BindView(R2.id.layout_ways)
    LinearLayout layout_ways;
    @BindView(R2.id.txt_endaddress)
    TextView txtEndaddress;

    /**
     * Row i of layout_ways shows wayMarkers.get(i), because every add, replace and removal clears
     * and re-adds all rows.
     */
    ArrayList<WayMarkerObj> wayMarkers = new ArrayList<>();
    /**
     * Index that the next search result goes to; a value equal to the list size means append.
     */
    int position = 0;

    @Override
    protected void init() {
        final View v = findViewById(R.id.layout_contanier);
        immersionBar.titleBar(v)
                .statusBarDarkFont(true, 0.2f)
                .init();

        CertSaveBean.RoutePlanBean routePlanBean = getIntent().getParcelableExtra("linebean");
        txtStartaddress.setText(routePlanBean.startAddress);
        txtEndaddress.setText(routePlanBean.endAddress);

        wayMarkers = getIntent().getParcelableArrayListExtra("ways");
        if (wayMarkers.size() > 0) {
            for (int i = 0; i < wayMarkers.size(); i++) {
                addWayView(wayMarkers.get(i), i);
            }
        }
    }

    /**
     * The row index is captured in the tap listener, so rows must be rebuilt after any change to
     * the list or taps would target stale indexes.
     */
    private void addWayView(final WayMarkerObj obj, final int index) {
        View v = LayoutInflater.from(getBaseContext()).inflate(R.layout.routeway_editcell, null);
        ImageView close = v.findViewById(R.id.image_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first list entry equal to obj and rebuilds the rows so each row's
                // index matches the list again.
                wayMarkers.remove(obj);
                layout_ways.removeAllViews();
                for (int i = 0; i < wayMarkers.size(); i++) {
                    addWayView(wayMarkers.get(i), i);
                }
            }
        });
        TextView txtWayAddress = v.findViewById(R.id.txt_wayaddress);
        if (null != obj) {
            String name = obj.getAddress();

            // Marks system-recognized names with a space and parentheses, for example "Road A系统识别"
            // becomes "Road A (系统识别)".
            if (!TextUtils.isEmpty(name) && name.contains("系统识别")) {
                name = name.replace("系统识别", " (系统识别")
                        .concat(")");

            }
            txtWayAddress.setText(name);
        }
        txtWayAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers which row was tapped so the search result replaces that waypoint.
                position = index;
                Intent intent = new Intent(ZJRouteWayEditActivity.this, RouteSearchActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        layout_ways.addView(v);
    }

    @OnClick({R2.id.btn_ok, R2.id.routeplan_ic_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("ways", wayMarkers);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.routeplan_ic_add) {
            // At 16 waypoints the add button only shows a message and opens no search.
            if (wayMarkers.size() >= 16) {
                Toast.makeText(getBaseContext(), "途经点最多只能添加十六个", Toast.LENGTH_LONG).show();
            } else {
                // Setting position to the list size makes the result append to the end.
                position = wayMarkers.size();
                Intent intent = new Intent(this, RouteSearchActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            WayMarkerObj marker = data.getParcelableExtra("data");
            // A position at or past the end appends; otherwise the entry at that index is replaced
            // in place, for example position 1 in [A, B, C] gives [A, X, C].
            if (position >= wayMarkers.size()) {
                wayMarkers.add(marker);
            } else {
                for (int i = 0; i < wayMarkers.size(); i++) {
                    if (i == position) {
                        wayMarkers.remove(position);
                        wayMarkers.add(position, marker);
                    }
                }
            }
            layout_ways.removeAllViews();
            for (int i = 0; i < wayMarkers.size(); i++) {
                addWayView(wayMarkers.get(i), i);
            }
        }
    }
}
