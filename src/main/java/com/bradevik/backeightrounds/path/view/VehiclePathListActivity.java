/*
 * Builds a list screen for one vehicle from the "vehicle" extra. The first row always covers today
 * from midnight to the moment the screen opens. A request for today's 00:00:00–23:59:59 then
 * appends one row per trip. Two lists grow together through addRow: the text shown and the [start,
 * end, km] values for the same position. A tap looks up its position in the second list and opens
 * OrbitActivity with those values.
 */
package com.bradevik.backeightrounds.path.view;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradevik.backeightrounds.path.bean.VehiclePathBean;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.OrbitActivity;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Today's tracks of a vehicle (extra vehicle, a VehicleStatusInfoBean): the whole day so far, then
 * each trip the server lists. A row opens its track in OrbitActivity.
 */
public class VehiclePathListActivity extends com.bradevik.commonlib.BaseActivity {
    /**
     * Read at once in init, so the caller must pass the "vehicle" extra or init throws.
     */
    private VehicleStatusInfoBean vehicle;
    /** Rows as [startTime, endTime, mileage km]. */
    private final List<String[]> paths = new ArrayList<>();
    /**
     * Backs the adapter directly; addRow is the only writer, which keeps index i here matching
     * index i in paths.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_path_list;
    }

    @Override
    protected void init() {
        vehicle = getIntent().getParcelableExtra("vehicle");
        initToolbar(vehicle.getLicenseplateNo());
        // day is only the date part, and both bounds below are built from it by adding a time such
        // as " 00:00:00".
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Row 0 takes its mileage from the vehicle's own today figure, not from a sum of the
        // trips.
        addRow("今日全天", day + " 00:00:00", now, vehicle.getMileageToday());

        ListView lvPath = findViewById(R.id.lv_path);
        // The adapter reads rows itself, so new rows appear only after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvPath.setAdapter(adapter);
        lvPath.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes paths because rows and paths are appended in the same order.
            String[] path = paths.get(position);
            Intent intent = new Intent(this, OrbitActivity.class);
            intent.putExtra("vehicleId", vehicle.getVehicleId());
            intent.putExtra("startTime", path[0]);
            intent.putExtra("endTime", path[1]);
            // The mileage goes out as the formatted string, e.g. "3.46", not as a number.
            intent.putExtra("totalMileage", path[2]);
            intent.putExtra("licenseNumber", vehicle.getLicenseplateNo());
            startActivity(intent);
        });

        Map<String, String> params = new HashMap<>();
        params.put("vehicleId", vehicle.getVehicleId());
        params.put("startTime", day + " 00:00:00");
        // The request spans the whole calendar day, while row 0 ends at the time the screen
        // opened.
        params.put("endTime", day + " 23:59:59");
        ApiFactory.createService(ApiService.class, this)
                .getVehiclePath(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<VehiclePathBean>>(this) {
                    @Override
                    protected void _onNext(List<VehiclePathBean> beans) {
                        // Trips follow row 0 in the order the server lists them; an empty list
                        // leaves row 0 as the only row.
                        for (VehiclePathBean bean : beans) {
                            addRow("行程", bean.getStartTime(), bean.getEndTime(), bean.getMileage());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A row reads like "行程 2024-05-01 08:00:00 ~ 2024-05-01 09:30:00  12.50 km".
     */
    private void addRow(String label, String startTime, String endTime, double mileage) {
        // Two decimals, e.g. 3.456 becomes "3.46"; Locale.CHINA keeps "." as the separator.
        String km = String.format(Locale.CHINA, "%.2f", mileage);
        paths.add(new String[]{startTime, endTime, km});
        rows.add(String.format("%s %s ~ %s  %s km", label, startTime, endTime, km));
    }
}
