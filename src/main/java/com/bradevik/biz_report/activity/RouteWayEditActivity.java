/*
 * Edits the list of waypoints for a route and hands the edited list back to the caller. init shows
 * the start and end names from the "linebean" extra and builds one row per marker from the "ways"
 * extra. Adding a row, or tapping an existing one, opens RouteSearchActivity with request code
 * 100. position records which entry the reply fills, and onActivityResult either appends or
 * replaces that entry and then rebuilds every row. A row's close icon removes both the row and its
 * marker, and OK returns the list under "ways".
 */
package com.bradevik.biz_report.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.bean.ReportSaveBean;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.map.WayMarkerObj;

import java.util.ArrayList;

public class RouteWayEditActivity extends BaseActivity {

    @BindView(R2.id.txt_startaddress)
    TextView txtStartaddress;
    @BindView(R2.id.txt_endaddress)
    TextView txtEndaddress;
    @BindView(R2.id.layout_ways)
    LinearLayout layout_ways;
    /**
     * Markers in row order, with each row in layout_ways matching the entry at the same index;
     * init replaces this list with the "ways" extra.
     */
    private ArrayList<WayMarkerObj> wayMarkers = new ArrayList<>();
    /**
     * Index the next search result goes to: wayMarkers.size() for an append, or a row's index for
     * a replacement.
     */
    private int position;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_route_way_edit;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.layout_contanier).statusBarDarkFont(true, 0.2f).init();
        ReportSaveBean.RoutePlanBean bean = getIntent().getParcelableExtra("linebean");
        if (bean != null) {
            txtStartaddress.setText(bean.getStartPointName());
            txtEndaddress.setText(bean.getEndPointName());
        }
        wayMarkers = getIntent().getParcelableArrayListExtra("ways");
        if (wayMarkers != null && wayMarkers.size() > 0) {
            for (int i = 0; i < wayMarkers.size(); i++) {
                addWayView(wayMarkers.get(i), i);
            }
        }
    }

    @OnClick({R2.id.btn_ok, R2.id.routeplan_ic_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("ways", wayMarkers);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        else if (view.getId() == R.id.routeplan_ic_add) {
            // Caps the list at ten waypoints: once ten are present, the add button only shows a
            // toast.
            if (wayMarkers.size() >= 10) {
                Toast.makeText(getBaseContext(), "途经点最多只能添加十个", Toast.LENGTH_LONG).show();
            }
            else {
                // Setting position to the current size makes onActivityResult append the result.
                position = wayMarkers.size();
                startActivityForResult(new Intent(this, RouteSearchActivity.class), 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    WayMarkerObj way = data.getParcelableExtra("data");
                    // Example: with three markers, position 3 appends the result as the fourth,
                    // while position 1 replaces the second marker in place.
                    if (position >= wayMarkers.size()) {
                        wayMarkers.add(way);
                    }
                    else {
                        // Removing and then inserting at the same index keeps the size constant,
                        // so the loop bound stays valid and only the entry at position changes.
                        for (int i = 0; i < wayMarkers.size(); i++) {
                            if (i == position) {
                                wayMarkers.remove(position);
                                wayMarkers.add(position, way);
                            }
                        }
                    }
                    // All rows are rebuilt so each row's view index again matches its marker's
                    // index.
                    layout_ways.removeAllViews();
                    for (int i = 0; i < wayMarkers.size(); i++) {
                        addWayView(wayMarkers.get(i), i);
                    }
                }
            }
        }
    }

    private void addWayView(WayMarkerObj way, int pos) {
        // The row is inflated without a parent and then added at the end of layout_ways, so the
        // order of calls sets the row order.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.routeway_edit_cell, null);
        ImageView imageView = view.findViewById(R.id.image_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_ways.removeView(view);
                // remove(Object) drops the first marker equal to way, shifting later markers down
                // just as removeView shifts later rows.
                wayMarkers.remove(way);
            }
        });

        TextView textView = view.findViewById(R.id.txt_wayaddress);
        if (way != null) textView.setText(way.getAddress());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's index is read at click time, so it is still correct after earlier rows
                // have been removed.
                position = layout_ways.indexOfChild(view);
                Intent intent = new Intent(RouteWayEditActivity.this, RouteSearchActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        layout_ways.addView(view);
    }
}
