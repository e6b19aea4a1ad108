/*
 * Shows the user's alarm types in four lists grouped by level, lets the user flip each type's
 * attention and subscribe switches, and posts the whole configuration back to the server. Loading
 * runs as two chained requests. searchOtherAlarmConfig fetches the submit bean with its time cycle
 * and hands the cycle to the hosting activity. searchAlarmConfig then fetches the alarm types and
 * splits them into the level lists. Switch taps change the shared beans held in
 * alarmConfigBeanList, and saveConfig sends that list inside the stored submit bean.
 * refreshFinished is false while a load is in flight and true once the chain ends by success or
 * error, and a save can start only while it is true; a successful save loads everything again.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.activity.AlarmAttentionActivity;
import com.bradevik.csl.backeightrounds.adapter.AlarmTypeAdapter;
import com.bradevik.csl.backeightrounds.bean3.AlarmConfigBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmSubmitBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VehicleAlarmAttentionFragment extends BaseFragment {

    @BindView(R.id.rcv_level_zero)
    RecyclerView rcvLevelZero;
    @BindView(R.id.rcv_level_one)
    RecyclerView rcvLevelOne;
    @BindView(R.id.rcv_level_two)
    RecyclerView rcvLevelTwo;
    @BindView(R.id.rcv_level_three)
    RecyclerView rcvLevelThree;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_level_one)
    TextView tvLevelOne;
    @BindView(R.id.tv_level_two)
    TextView tvLevelTwo;
    @BindView(R.id.tv_level_three)
    TextView tvLevelThree;
    @BindView(R.id.tv_level_zero)
    TextView tvLevelZero;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Holds every alarm type from the last successful load, in the order the server returned them,
     * and is the list sent on save. The four level lists below hold references to the same bean
     * objects, so a change made through one is seen through the other.
     */
    private List<AlarmConfigBean> alarmConfigBeanList = new ArrayList<>();
    /**
     * Holds the beans whose level is "无级别". Each level list is also the backing list of its
     * adapter, so clearing and refilling it changes what that adapter shows.
     */
    private List<AlarmConfigBean> levelZeroList = new ArrayList<>();
    private List<AlarmConfigBean> levelOneList = new ArrayList<>();
    private List<AlarmConfigBean> levelTwoList = new ArrayList<>();
    private List<AlarmConfigBean> levelThreeList = new ArrayList<>();
    private AlarmTypeAdapter mAdapterZero;
    private AlarmTypeAdapter mAdapterOne;
    private AlarmTypeAdapter mAdapterTwo;
    private AlarmTypeAdapter mAdapterThree;
    /**
     * Holds the last bean returned by searchAlarmOtherConfig. It stays null until that request
     * succeeds, and saveConfig does nothing while it is null.
     */
    private AlarmSubmitBean alarmSubmitBean;
    /**
     * False from the start of a load until the load chain ends in success or error. OnViewClicked
     * saves only when it is true, so a save never sends a half-filled list.
     */
    private boolean refreshFinished = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vehicle_alarm_attention;
    }

    /**
     * Builds the fragment with an empty argument bundle; nothing is read back from it in this
     * class.
     */
    public static VehicleAlarmAttentionFragment newInstance() {
        Bundle args = new Bundle();
        VehicleAlarmAttentionFragment fragment = new VehicleAlarmAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One divider decoration, drawn with the gray divider shape, is shared by all four lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvLevelZero.addItemDecoration(dividerItemDecoration);
        rcvLevelOne.addItemDecoration(dividerItemDecoration);
        rcvLevelTwo.addItemDecoration(dividerItemDecoration);
        rcvLevelThree.addItemDecoration(dividerItemDecoration);

        rcvLevelZero.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvLevelOne.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvLevelTwo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvLevelThree.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mAdapterZero = new AlarmTypeAdapter(R.layout.item_alarm_type, levelZeroList);
        mAdapterOne = new AlarmTypeAdapter(R.layout.item_alarm_type, levelOneList);
        mAdapterTwo = new AlarmTypeAdapter(R.layout.item_alarm_type, levelTwoList);
        mAdapterThree = new AlarmTypeAdapter(R.layout.item_alarm_type, levelThreeList);

        // A tap on a row's attention or subscribe switch flips that value on the matching beans in
        // alarmConfigBeanList: a current 1 becomes 0, and any other value becomes 1. The tapped
        // row's value is read once before the loop, so every match gets the same new value. Rows
        // in this level are matched by getEventTypeId, so every bean with that event type id is
        // changed, not only the tapped one.
        mAdapterZero.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_attention:
                        // Example: if getAttention() returns 1, attention is true and each match
                        // is set to 0; if it returns 0, each match is set to 1.
                        boolean attention = levelZeroList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getEventTypeId(), levelZeroList.get(position).getEventTypeId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_subscribe:
                        boolean subscribe = levelZeroList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getEventTypeId(), levelZeroList.get(position).getEventTypeId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                }

            }
        });

        // Uses the same toggle as the level-zero listener, but beans are matched on getId rather
        // than on the event type id.
        mAdapterOne.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_attention:
                        boolean attention = levelOneList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelOneList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_subscribe:
                        boolean subscribe = levelOneList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelOneList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                }

            }
        });

        // Uses the same getId-based toggle for the level-two rows.
        mAdapterTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_attention:
                        boolean attention = levelTwoList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelTwoList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_subscribe:
                        boolean subscribe = levelTwoList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelTwoList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                }
            }
        });

        // Uses the same getId-based toggle for the level-three rows.
        mAdapterThree.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_attention:
                        boolean attention = levelThreeList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelThreeList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_subscribe:
                        boolean subscribe = levelThreeList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelThreeList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                }
            }
        });

        // Turns off nested scrolling on each list, so the lists do not dispatch nested scroll
        // events to a scrolling parent.
        rcvLevelZero.setNestedScrollingEnabled(false);
        rcvLevelOne.setNestedScrollingEnabled(false);
        rcvLevelTwo.setNestedScrollingEnabled(false);
        rcvLevelThree.setNestedScrollingEnabled(false);

        rcvLevelZero.setAdapter(mAdapterZero);
        rcvLevelOne.setAdapter(mAdapterOne);
        rcvLevelTwo.setAdapter(mAdapterTwo);
        rcvLevelThree.setAdapter(mAdapterThree);

        // Starts the load chain. The lists stay empty until searchAlarmConfig succeeds.
        searchOtherAlarmConfig();
    }

    @OnClick(R.id.btn_save)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Taps are ignored while a load is running or before the first load has ended.
                if(refreshFinished) {
                    saveConfig();
                }
                break;
        }
    }

    /**
     * Sends alarmSubmitBean as a JSON body after filling it with the current alarmConfigBeanList,
     * the stored user id and the activity's time section. The save button stays disabled until the
     * server answers. On success the whole configuration is loaded again. On error the message is
     * shown and the button is enabled again.
     */
    private void saveConfig() {
        ApiObserver<AlarmSubmitBean> observer = new ApiObserver<AlarmSubmitBean>(mActivity) {
            @Override
            protected void _onNext(AlarmSubmitBean bean) {
                btnSave.setEnabled(true);
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
                // Reloading clears refreshFinished, so any further save waits until the fresh data
                // arrives.
                searchOtherAlarmConfig();
            }

            @Override
            protected void _onError(String message) {
                btnSave.setEnabled(true);
                super._onError(message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        };

        // Without a bean from searchAlarmOtherConfig there is nothing to fill, so the tap is
        // dropped with no message.
        if (alarmSubmitBean != null) {
            ProgressDialogUtil.showProgressDialog(mActivity, true);
            btnSave.setEnabled(false);
            // The list is set by reference, so the serialized body carries the switch states as
            // they stand at this moment.
            alarmSubmitBean.setAlarmSubscribeList(alarmConfigBeanList);
            alarmSubmitBean.setUserId(SpValueUtils.getUserId(mActivity));
            // When the host is not AlarmAttentionActivity, the cycle fields keep the values the
            // server returned.
            if (mActivity instanceof AlarmAttentionActivity) {
                String timeSection = ((AlarmAttentionActivity) mActivity).getTimeSection();
                // For example, "08:00:00~18:00:00" splits into from "08:00:00" and to "18:00:00".
                // An empty value or one without "~" falls back to the whole day, and an empty side
                // such as the end of "08:00:00~" falls back to 00:00:00 or 23:59:59.
                if (!TextUtils.isEmpty(timeSection) && timeSection.contains("~") && timeSection.length() > 1) {
                    // The limit -1 keeps trailing empty strings, so "08:00:00~" gives two parts
                    // with an empty second one. Without it, split would return a single part and
                    // reading parts[1] would throw. Any parts after the second, as in "a~b~c", are
                    // ignored.
                    String[] parts = timeSection.split("~", -1);
                    alarmSubmitBean.setCycleFrom(TextUtils.isEmpty(parts[0]) ? "00:00:00" : parts[0]);
                    alarmSubmitBean.setCycleTo(TextUtils.isEmpty(parts[1]) ? "23:59:59" : parts[1]);
                    // The time section given to the activity at load time is built by string
                    // concatenation. A bean whose cycle fields were null therefore yields the
                    // literal "null~null", and that case is reset to the whole day.
                    if(TextUtils.equals(timeSection,"null~null")){
                        alarmSubmitBean.setCycleFrom("00:00:00");
                        alarmSubmitBean.setCycleTo("23:59:59");
                    }
                } else {
                    alarmSubmitBean.setCycleFrom("00:00:00");
                    alarmSubmitBean.setCycleTo("23:59:59");
                }
            }
            // Gson serializes the bean's fields, including the list and cycle set above, into the
            // request body.
            String beanJson = new Gson().toJson(alarmSubmitBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), beanJson);
            LoggerUtil.e(TAG, "saveConfig  bean: " + beanJson);
            ApiFactory.createService(ApiService.class, mActivity)
                    .submitAlarmConfig(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * This is the first step of the load chain. It asks for the user's submit bean by userId,
     * stores it, gives its cycle to the activity as "from~to", and then starts searchAlarmConfig.
     * On error the chain stops here: refreshFinished is set to true and the spinner is hidden,
     * while alarmSubmitBean keeps whatever it held before.
     */
    private void searchOtherAlarmConfig() {
        refreshFinished = false;
        ApiObserver<AlarmSubmitBean> observer = new ApiObserver<AlarmSubmitBean>(mActivity) {
            @Override
            protected void _onNext(AlarmSubmitBean bean) {
                // The bean is replaced on every reload. Switch changes that were not saved are
                // dropped once searchAlarmConfig refills the lists.
                alarmSubmitBean = bean;
                // For example, cycleFrom "08:00:00" and cycleTo "18:00:00" give
                // "08:00:00~18:00:00", which is the form saveConfig splits.
                if (mActivity instanceof AlarmAttentionActivity) {
                    ((AlarmAttentionActivity) mActivity)
                            .setTimeSection(alarmSubmitBean.getCycleFrom() + "~" + alarmSubmitBean.getCycleTo());
                }
                searchAlarmConfig();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                refreshFinished = true;
                pbLoading.setVisibility(View.GONE);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userId", SpValueUtils.getUserId(mActivity));
        ApiFactory.createService(ApiService.class, mActivity)
                .searchAlarmOtherConfig(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * This is the second step of the load chain. It loads every alarm type for the user, shows the
     * spinner while waiting, and then rebuilds the master list and the four level lists from the
     * result.
     */
    private void searchAlarmConfig() {
        refreshFinished = false;
        ApiObserver<List<AlarmConfigBean>> observer =
                new ApiObserver<List<AlarmConfigBean>>(mActivity) {
                    @Override
                    protected void _onNext(List<AlarmConfigBean> beanList) {
                        // The chain is finished at this point, so saving is allowed from here on.
                        refreshFinished = true;
                        pbLoading.setVisibility(View.GONE);
                        alarmConfigBeanList.clear();
                        for (AlarmConfigBean alarmConfigBean : beanList) {
                            TextUtils.isEmpty(alarmConfigBean.getAlarmConfigId());
                        }
                        levelZeroList.clear();
                        levelOneList.clear();
                        levelTwoList.clear();
                        levelThreeList.clear();
                        // The master list is refilled before the split, so the level lists point
                        // at the same bean objects that the switch listeners change and that
                        // saveConfig sends.
                        alarmConfigBeanList.addAll(beanList);
                        // Each bean goes to the bucket whose label exactly equals its getLevel().
                        // A bean with any other level, or a null one, stays in alarmConfigBeanList
                        // and is still saved, but it appears in no list.
                        for (AlarmConfigBean alarmConfigBean : alarmConfigBeanList) {
                            if (TextUtils.equals(alarmConfigBean.getLevel(), "无级别")) {
                                levelZeroList.add(alarmConfigBean);
                            } else if (TextUtils.equals(alarmConfigBean.getLevel(), "一级")) {
                                levelOneList.add(alarmConfigBean);
                            } else if (TextUtils.equals(alarmConfigBean.getLevel(), "二级")) {
                                levelTwoList.add(alarmConfigBean);
                            } else if (TextUtils.equals(alarmConfigBean.getLevel(), "三级")) {
                                levelThreeList.add(alarmConfigBean);
                            }
                        }
                        // A level's heading is shown only when that level holds at least one bean.
                        tvLevelOne.setVisibility(levelOneList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvLevelTwo.setVisibility(levelTwoList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvLevelThree.setVisibility(levelThreeList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvLevelZero.setVisibility(levelZeroList.size() > 0 ? View.VISIBLE : View.GONE);

                        // Each adapter is given the same list it was built with, which refreshes
                        // what it displays.
                        mAdapterZero.setNewData(levelZeroList);
                        mAdapterOne.setNewData(levelOneList);
                        mAdapterTwo.setNewData(levelTwoList);
                        mAdapterThree.setNewData(levelThreeList);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        refreshFinished = true;
                        pbLoading.setVisibility(View.GONE);
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    }
                };

        Map<String, String> map = new HashMap<>();
        map.put("userId", SpValueUtils.getUserId(mActivity));
        // The spinner is shown before the request, and both callbacks above hide it again.
        pbLoading.setVisibility(View.VISIBLE);

        ApiFactory.createService(ApiService.class, mActivity)
                .searchAlarmConfig(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }
}
