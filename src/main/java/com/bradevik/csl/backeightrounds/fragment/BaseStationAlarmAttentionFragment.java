/*
 * Shows a user's alarm settings for one kind of station, split into four level groups, and lets
 * the user flip the subscribe and attention flags of each alarm type before saving them. Once the
 * view exists, searchOtherAlarmConfig loads the submit bean and its active period, passes that
 * period to an AlarmAttentionActivity host, and then calls searchAlarmConfig, which loads the
 * alarm list and sorts it into the four level lists. Switch taps write flipped flags into
 * alarmConfigBeanList, which shares its bean objects with the level lists. Saving needs
 * refreshFinished and a loaded submit bean; it sends the whole list plus the period as JSON and,
 * on success, reloads from the start.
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

/**
 * 站点报警关注的fragment
 */
public abstract class BaseStationAlarmAttentionFragment extends BaseFragment {
    /**
     * The layout holds four level blocks, each made of a header TextView and a RecyclerView. The
     * headers are hidden whenever their level has no alarm types.
     */
    @BindView(R.id.rcv_level_zero)
    RecyclerView rcvLevelZero;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rcv_level_one)
    RecyclerView rcvLevelOne;
    @BindView(R.id.rcv_level_two)
    RecyclerView rcvLevelTwo;
    @BindView(R.id.rcv_level_three)
    RecyclerView rcvLevelThree;
    @BindView(R.id.tv_level_zero)
    TextView tvLevelZero;
    @BindView(R.id.tv_level_one)
    TextView tvLevelOne;
    @BindView(R.id.tv_level_two)
    TextView tvLevelTwo;
    @BindView(R.id.tv_level_three)
    TextView tvLevelThree;

    /**
     * Holds every alarm type returned by the server; this whole list, with the flags the switches
     * have changed, is what saveConfig submits.
     */
    private List<AlarmConfigBean> alarmConfigBeanList = new ArrayList<>();
    /**
     * These four per-level buckets hold the same bean objects as alarmConfigBeanList, not copies.
     * They are also the data lists the adapters were built with.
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
     * Stays false from the start of a load until searchAlarmConfig finishes or either load fails.
     * While it is false, taps on the save button are ignored.
     */
    private boolean refreshFinished = false;
    /**
     * Filled only by a successful searchOtherAlarmConfig. While it is null, saveConfig sends
     * nothing.
     */
    private AlarmSubmitBean alarmSubmitBean;

    /**
     * These are the values a subclass can return from getStationType, which is sent as the
     * objectType query parameter.
     */
    protected final int STATION_TYPE_SITE = 1;
    protected final int STATION_TYPE_EARTH = 2;
    protected final int STATION_TYPE_PARKING = 3;
    protected final int STATION_TYPE_CONCRETE = 4;

    /**
     * Save runs only after loading has ended, so a half-filled list cannot be submitted.
     */
    @OnClick({R.id.btn_save})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if(refreshFinished){
                    saveConfig();
                }
                break;
            default:
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_alarm_attention;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One divider instance is shared by all four lists, so they all draw the same gray line.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvLevelZero.addItemDecoration(mDividerItemDecoration);
        rcvLevelOne.addItemDecoration(mDividerItemDecoration);
        rcvLevelTwo.addItemDecoration(mDividerItemDecoration);
        rcvLevelThree.addItemDecoration(mDividerItemDecoration);

        rcvLevelZero.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvLevelOne.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvLevelTwo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcvLevelThree.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Each adapter is bound to its level list. The refresh in searchAlarmConfig refills those
        // same lists in place.
        mAdapterZero = new AlarmTypeAdapter(R.layout.item_alarm_type, levelZeroList);
        mAdapterOne = new AlarmTypeAdapter(R.layout.item_alarm_type, levelOneList);
        mAdapterTwo = new AlarmTypeAdapter(R.layout.item_alarm_type, levelTwoList);
        mAdapterThree = new AlarmTypeAdapter(R.layout.item_alarm_type, levelThreeList);
        // A tap on a switch reads the tapped item's current flag and writes the opposite value
        // into every entry of alarmConfigBeanList with the same id. For example, subscribe 1
        // becomes 0, and 0 or any other value becomes 1. Because the level lists hold the same
        // objects, the tapped item changes as well. The adapter is not told to redraw.
        mAdapterZero.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_subscribe:
                        boolean subscribe = levelZeroList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelZeroList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_attention:
                        boolean attention = levelZeroList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelZeroList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    default:
                }
            }
        });
        // Same toggle as the level-zero listener, but it reads positions from levelOneList.
        mAdapterOne.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_subscribe:
                        boolean subscribe = levelOneList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelOneList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_attention:
                        boolean attention = levelOneList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelOneList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    default:
                }
            }
        });
        // Same toggle, with positions taken from levelTwoList.
        mAdapterTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_subscribe:
                        boolean subscribe = levelTwoList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelTwoList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_attention:
                        boolean attention = levelTwoList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelTwoList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    default:
                }
            }
        });
        // Same toggle, with positions taken from levelThreeList.
        mAdapterThree.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.swc_subscribe:
                        boolean subscribe = levelThreeList.get(position).getSubscribe() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelThreeList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setSubscribe(subscribe ? 0 : 1);
                            }
                        }
                        break;
                    case R.id.swc_attention:
                        boolean attention = levelThreeList.get(position).getAttention() == 1;
                        for (int i = 0; i < alarmConfigBeanList.size(); i++) {
                            if (TextUtils.equals(alarmConfigBeanList.get(i).getId(), levelThreeList.get(position).getId())) {
                                alarmConfigBeanList.get(i).setAttention(attention ? 0 : 1);
                            }
                        }
                        break;
                    default:
                }
            }
        });

        // Nested scrolling is turned off on all four lists, so they take no part in nested
        // scrolling with an enclosing scrolling parent.
        rcvLevelZero.setNestedScrollingEnabled(false);
        rcvLevelOne.setNestedScrollingEnabled(false);
        rcvLevelTwo.setNestedScrollingEnabled(false);
        rcvLevelThree.setNestedScrollingEnabled(false);

        rcvLevelZero.setAdapter(mAdapterZero);
        rcvLevelOne.setAdapter(mAdapterOne);
        rcvLevelTwo.setAdapter(mAdapterTwo);
        rcvLevelThree.setAdapter(mAdapterThree);

        // Starts the load chain. The period request runs first, and only its success triggers the
        // alarm-list request.
        searchOtherAlarmConfig();
    }

    /**
     * 获取报警关注的配置信息
     */
    private void searchAlarmConfig() {
        // Loading begins, so saving is blocked until a callback below sets refreshFinished back to
        // true.
        refreshFinished = false;
        ProgressDialogUtil.showProgressDialog(mActivity, true);
        ApiObserver<List<AlarmConfigBean>> observer = new ApiObserver<List<AlarmConfigBean>>(mActivity) {
            @Override
            protected void _onNext(List<AlarmConfigBean> alarmConfigBeans) {
                refreshFinished = true;
                pbLoading.setVisibility(View.GONE);
                // All five lists are cleared before they are filled. Without this, the reload that
                // follows a save would append duplicates.
                alarmConfigBeanList.clear();
                levelZeroList.clear();
                levelOneList.clear();
                levelTwoList.clear();
                levelThreeList.clear();
                alarmConfigBeanList.addAll(alarmConfigBeans);
                // Sorts beans by their exact level text: 无级别 (no level), 一级, 二级 and 三级. A bean
                // with any other level appears in no list on screen, but it stays in
                // alarmConfigBeanList and is still submitted on save.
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
                // A header is shown only when its level has at least one alarm type.
                tvLevelOne.setVisibility(levelOneList.size() > 0 ? View.VISIBLE : View.GONE);
                tvLevelTwo.setVisibility(levelTwoList.size() > 0 ? View.VISIBLE : View.GONE);
                tvLevelThree.setVisibility(levelThreeList.size() > 0 ? View.VISIBLE : View.GONE);
                tvLevelZero.setVisibility(levelZeroList.size() > 0 ? View.VISIBLE : View.GONE);
                // Hands the freshly filled lists to the adapters so that they redraw with the new
                // contents.
                mAdapterZero.setNewData(levelZeroList);
                mAdapterOne.setNewData(levelOneList);
                mAdapterTwo.setNewData(levelTwoList);
                mAdapterThree.setNewData(levelThreeList);
            }

            @Override
            protected void _onError(String message) {
                // A failed load also ends the loading state. Without this, the save button would
                // stay dead.
                refreshFinished = true;
                pbLoading.setVisibility(View.GONE);
                super._onError(message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Empty strings are sent for the attention, level, name and subscribe filters. The query
        // is narrowed only by station type and user id.
        Map<String, String> map = new HashMap<>();
        map.put("attention", "");
        map.put("level", "");
        map.put("name", "");
        map.put("objectType", "" + getStationType());
        map.put("subscribe", "");
        map.put("userId", SpValueUtils.getUserId(mActivity));
        // This shows pbLoading; the observer hides it when the request ends.
        pbLoading.setVisibility(View.VISIBLE);
        ApiFactory.createService(ApiService.class, mActivity)
                .queryStationAlarmSubscribe(map)
                .compose(new ApplyUiTransTransformer<List<AlarmConfigBean>>())
                .subscribe(observer);
    }

    /**
     * 获取报警关注的配置生效时间段
     */
    private void searchOtherAlarmConfig() {
        // refreshFinished is not set on success here. It stays false until searchAlarmConfig
        // finishes.
        refreshFinished = false;
        ApiObserver<AlarmSubmitBean> observer = new ApiObserver<AlarmSubmitBean>(mActivity) {
            @Override
            protected void _onNext(AlarmSubmitBean alarmSubmitBeans) {
                // The period is built by string concatenation, so a missing cycleFrom or cycleTo
                // reaches the activity as the text "null". saveConfig checks for this when it
                // reads the period back.
                alarmSubmitBean = alarmSubmitBeans;
                if(mActivity instanceof AlarmAttentionActivity){
                    ((AlarmAttentionActivity)mActivity).setTimeSection(alarmSubmitBean.getCycleFrom()+"~"+alarmSubmitBean.getCycleTo());
                }
                // The alarm list is requested only after the submit bean has arrived, so a save
                // never runs without a bean to carry the list.
                searchAlarmConfig();
            }

            @Override
            protected void _onError(String message) {
                // On failure the alarm-list request never runs, and the lists keep whatever they
                // held before.
                refreshFinished = true;
                pbLoading.setVisibility(View.GONE);
                super._onError(message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        // This request is keyed only by the user id stored in preferences.
        map.put("userId", SpValueUtils.getUserId(mActivity));
        ApiFactory.createService(ApiService.class, mActivity)
                .searchAlarmOtherConfig(map)
                .compose(new ApplyUiTransTransformer<AlarmSubmitBean>())
                .subscribe(observer);
    }

    /**
     * 保存报警关注的配置
     */
    private void saveConfig() {
        ApiObserver<AlarmSubmitBean> observer = new ApiObserver<AlarmSubmitBean>(mActivity) {
            @Override
            protected void _onNext(AlarmSubmitBean alarmSubmerBean) {
                // The button is re-enabled on both outcomes, because saveConfig disabled it before
                // sending.
                btnSave.setEnabled(true);
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
                // A successful save reruns the whole load chain, so the screen shows what the
                // server now stores.
                searchOtherAlarmConfig();
            }

            @Override
            protected void _onError(String message) {
                btnSave.setEnabled(true);
                super._onError(message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Without a loaded bean, the method does nothing: it sends no request and shows no
        // message.
        if(alarmSubmitBean!=null) {
            ProgressDialogUtil.showProgressDialog(mActivity, true);
            btnSave.setEnabled(false);
            // The full list is attached, including alarm types that appear in no level group.
            alarmSubmitBean.setAlarmSubscribeList(alarmConfigBeanList);
            alarmSubmitBean.setUserId(SpValueUtils.getUserId(mActivity));
            // The period text from the activity has the form "from~to", e.g. "08:00:00~18:00:00"
            // splits into a cycleFrom of "08:00:00" and a cycleTo of "18:00:00". An empty side,
            // such as the end of "08:00:00~", falls back to 00:00:00 or 23:59:59.
            if(mActivity instanceof AlarmAttentionActivity){
                //"00:00:00~23:59:59"
                String timeSection = ((AlarmAttentionActivity)mActivity).getTimeSection();
                // The length check sends the single character "~" to the else branch. For "~"
                // alone, both ends therefore become the defaults 00:00:00 and 23:59:59.
                if(!TextUtils.isEmpty(timeSection) && timeSection.contains("~") && timeSection.length() > 1){
                    // The limit of -1 keeps trailing empty strings, so "08:00:00~" still yields
                    // two parts, and parts[1] exists.
                    String[] parts = timeSection.split("~", -1);
                    alarmSubmitBean.setCycleFrom(TextUtils.isEmpty(parts[0]) ? "00:00:00" : parts[0]);
                    alarmSubmitBean.setCycleTo(TextUtils.isEmpty(parts[1]) ? "23:59:59" : parts[1]);
                    // This catches the "null~null" text that searchOtherAlarmConfig produces when
                    // both ends were missing, and falls back to the whole day.
                    if(TextUtils.equals(timeSection,"null~null")){
                        alarmSubmitBean.setCycleFrom("00:00:00");
                        alarmSubmitBean.setCycleTo("23:59:59");
                    }
                }else{
                    alarmSubmitBean.setCycleFrom("00:00:00");
                    alarmSubmitBean.setCycleTo("23:59:59");
                }
            }
            // Gson turns the bean into the JSON request body. The same JSON is logged before it is
            // sent.
            String beanJson = new Gson().toJson(alarmSubmitBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    beanJson);
            LoggerUtil.e(TAG,"saveConfig  bean: "+beanJson);
            ApiFactory.createService(ApiService.class, mActivity)
                    .submitStationAlarmConfig(body)
                    .compose(new ApplyUiTransTransformer<AlarmSubmitBean>())
                    .subscribe(observer);
        }
    }

    /**
     * Each subclass supplies its station type, normally one of the STATION_TYPE constants. It is
     * the only value that varies between subclasses, and it filters the alarm list request.
     */
    protected abstract int getStationType();
}
