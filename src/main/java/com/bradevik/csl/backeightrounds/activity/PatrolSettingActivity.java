/*
 * Edits the patrol monitoring settings: auto-refresh on or off, refresh interval, query distance,
 * vehicle status filter and vehicle types. init loads the current values through SpValueUtils into
 * the widgets and fields, and listeners keep the fields in step as the user changes them. The
 * vehicle-type row opens PatrolSelectVehicleTypeActivity for a result that replaces vehicleIds and
 * nameStr. Nothing is stored until the confirm button runs saveSetting, which writes every setting
 * to the "patrol" preferences and finishes with RESULT_OK; backing out discards the edits.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;

import java.util.Locale;

/**
 * <p>巡区监控 设置</p>
 */
public class PatrolSettingActivity extends BaseActivity {

    /**
     * These are the slider ranges: 5 to 30 seconds and 500 to 2000 meters. Their spans of 25 and
     * 1500 convert between a value and a progress that the code treats as a percentage.
     */
    private static int INTERVAL_MIN_SECONDS = 5;
    private static int INTERVAL_MAX_SECONDS = 30;
    private static int LENGTH_INTERVAL = INTERVAL_MAX_SECONDS - INTERVAL_MIN_SECONDS;
    private static int DISTANCE_MIN_METER = 500;
    private static int DISTANCE_MAX_METER = 2000;
    private static int LENGTH_DISTANCE = DISTANCE_MAX_METER - DISTANCE_MIN_METER;

    @BindView(R.id.rg_vehicle_status)
    RadioGroup rgStatus;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_offline)
    RadioButton rbOffline;
    @BindView(R.id.rb_stop)
    RadioButton rbStop;
    @BindView(R.id.rb_moving)
    RadioButton rbMoving;
    @BindView(R.id.rb_abnormal)
    RadioButton rbAbnormal;

    @BindView(R.id.tv_refresh_frequency)
    TextView tvInterval;
    @BindView(R.id.sb_refresh_interval)
    SeekBar sbInterval;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.sb_distance)
    SeekBar sbDistance;

    @BindView(R.id.tv_vehicle_type)
    TextView tvVehicleType;
    @BindView(R.id.tv_vehicle_type_names)
    TextView tvTypeNames;

    @BindView(R.id.sw_auto_refresh)
    Switch swAutoRefresh;
    @BindView(R.id.cons_refresh_frequency)
    ConstraintLayout consFrequency;
    /**
     * Used only to set the switch's starting state; saveSetting reads the switch itself.
     */
    private boolean isAutoRefresh;
    private int interval;
    private int distance;
    private String vehicleStatus;

    private String vehicleIds = "";

    private SharedPreferences sp;

    private String nameStr = "";


    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_patrol_setting).init();
        sp = getSharedPreferences("patrol", MODE_PRIVATE);

        isAutoRefresh = SpValueUtils.getIsAutoRefresh(this);
        swAutoRefresh.setChecked(isAutoRefresh);
        // The frequency row is shown only while auto-refresh is on, both at load time and on each
        // toggle.
        if (isAutoRefresh) {
            consFrequency.setVisibility(View.VISIBLE);
        } else {
            consFrequency.setVisibility(View.GONE);
        }

        swAutoRefresh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                consFrequency.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        interval = SpValueUtils.getPatrolInterval(this);
        tvInterval.setText(String.format(Locale.CHINESE, "刷新频率  %ds", interval));

        distance = SpValueUtils.getPatrolDistance(this);
        tvDistance.setText(String.format(Locale.CHINESE, "查询距离  %dm", distance));

        // Converts a value to progress: interval 15 gives (15-5)*100/25 = 40, and integer division
        // truncates, so 1000 m gives 500*100/1500 = 33. These calls run before the listeners are
        // attached, so the progress callbacks do not overwrite the loaded interval and distance.
        sbInterval.setProgress((interval - INTERVAL_MIN_SECONDS) * 100 / LENGTH_INTERVAL);
        sbDistance.setProgress((distance - DISTANCE_MIN_METER) * 100 / LENGTH_DISTANCE);
        sbInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LoggerUtil.e(TAG, "sbInterval progress: " + progress);
                // Converts progress back to a value: 40 gives 5 + 40*25/100 = 15 seconds.
                interval = INTERVAL_MIN_SECONDS + progress * LENGTH_INTERVAL / 100;

                tvInterval.setText(String.format(Locale.CHINESE, "刷新频率  %ds", interval));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LoggerUtil.e(TAG, "sbDistance progress: " + progress);
                // Progress 33 gives 500 + 33*1500/100 = 995 meters.
                distance = DISTANCE_MIN_METER + progress * LENGTH_DISTANCE / 100;

                tvDistance.setText(String.format(Locale.CHINESE, "查询距离  %dm", distance));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        vehicleStatus = SpValueUtils.getPatrolVehicleStatus(this);
        // The status codes "0" to "3" and "" (all) each check one radio button, and any other
        // string checks none. The group listener is attached after this, so this first check does
        // not rewrite vehicleStatus.
        switch (vehicleStatus) {
            case "0"://异常
                rbAbnormal.setChecked(true);
                break;
            case "1"://离线
                rbOffline.setChecked(true);
                break;
            case "2"://行驶
                rbMoving.setChecked(true);
                break;
            case "3"://停车
                rbStop.setChecked(true);
                break;
            case "":
                rbAll.setChecked(true);
                break;
        }

        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Maps the checked button back to the same codes used when loading, with ""
                // meaning all statuses.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_offline://离线
                        vehicleStatus = "1";
                        break;
                    case R.id.rb_all://全部
                        vehicleStatus = "";
                        break;
                    case R.id.rb_moving://行驶
                        vehicleStatus = "2";
                        break;
                    case R.id.rb_stop://停车
                        vehicleStatus = "3";
                        break;
                    case R.id.rb_abnormal://异常
                        vehicleStatus = "0";
                        break;
                }
            }
        });

        vehicleIds = SpValueUtils.getVehicleTypeIds(this);
        nameStr = SpValueUtils.getVehicleTypeNames(this);
        // The comma-joined type ids and names are passed to the selector as "vehicleIds" and
        // "nameStr", and its result replaces them.
        tvTypeNames.setText(nameStr);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_patrol_setting;
    }


    @OnClick({R.id.imv_left_back, R.id.tv_right, R.id.cons_vehicle_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                saveSetting();
                break;
            case R.id.cons_vehicle_type:
                Intent intent = new Intent(this, PatrolSelectVehicleTypeActivity.class);
                intent.putExtra("vehicleIds", vehicleIds);
                intent.putExtra("nameStr", nameStr);
                // Request code 110 is the code that onActivityResult checks for.
                startActivityForResult(intent, 110);
                break;
        }
    }

    private void saveSetting() {

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("patrol_interval", interval);
        editor.putInt("patrol_distance", distance);
        // Reads the switch directly, so a toggle made on this screen is saved.
        editor.putBoolean("is_auto_refresh", swAutoRefresh.isChecked());
        editor.putString("patrol_vehicle_status_new", vehicleStatus);
        editor.putString("patrol_vehicle_type_ids", vehicleIds);
        editor.putString("patrol_vehicle_type_names", nameStr);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background; the result sent back carries no data.
        editor.apply();

        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the fields and the label are updated here; the new types are stored only if the
            // user then confirms through saveSetting.
            if (requestCode == 110 && data != null) {
                vehicleIds = data.getStringExtra("idStr");
                nameStr = data.getStringExtra("nameStr");
                tvTypeNames.setText(nameStr);
            }
        }
    }
}
