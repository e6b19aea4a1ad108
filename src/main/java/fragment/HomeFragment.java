/*
 * Shows a two-column home grid: a full-width vehicle status summary tile at position 0, followed
 * by menu tiles built from the server's menu list for the current user. Every call to query() runs
 * on resume, on pull-to-refresh and when the adapter reports a vehicle type selection, and it
 * fires three independent requests: the status summary, the menu list and the published control
 * templates. The menu response rebuilds gridItemList through initGridList, which also writes
 * permission flags and a station alarm type string to SharedPreferences. It then starts three
 * count requests that put task numbers on matching tiles. The adapter and the click handler share
 * gridItemList, and the template count decides where the intelligent control tile navigates.
 */
package fragment;

import activity.MainActivity;

import adapter.HomeGridAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.view.SiteBuildingAdCodeActivity;
import com.bradevik.backeightrounds.site.view.StationAlarmClassifyActivity;
import com.bradevik.biz_control.bean.TemplateTypeBean;
import com.bradevik.biz_credential.bean.CertAmountBean;
import com.bradevik.biz_patrol_report.bean.ReportBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.AlarmClassifyListActivity;
import com.bradevik.csl.backeightrounds.activity.FenceListActivity;
import com.bradevik.csl.backeightrounds.activity.LiveMonitorAdcodeActivity;
import com.bradevik.csl.backeightrounds.activity.LiveMonitorVehicleActivity;
import com.bradevik.csl.backeightrounds.activity.LiveVehicleMapActivity;
import com.bradevik.csl.backeightrounds.activity.OnlineRateAreaActivity;
import com.bradevik.csl.backeightrounds.activity.PatrolActivity;
import com.bradevik.csl.backeightrounds.activity.ProgressManageActivity;
import com.bradevik.csl.backeightrounds.activity.ReviewVehicleActivity;
import com.bradevik.csl.backeightrounds.activity.SearchVehicleActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleManageActivity;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.bradevik.csl.backeightrounds.bean3.HomeSummaryBean;
import com.bradevik.csl.backeightrounds.bean3.LoginBean;
import com.bradevik.csl.backeightrounds.customview.RcvItemDecoration;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-宫格
 */
public class HomeFragment extends BaseFragment {

    /**
     * Pull-to-refresh container. Only summary()'s success or error callback stops its spinner, so
     * a refresh keeps spinning until the status request answers, whatever happens to the menu
     * requests.
     */
    @BindView(R.id.smrl_main)
    SmartRefreshLayout smartRefreshLayout; //刷新框架
    @BindView(R.id.rcv_grid)
    RecyclerView rcvGrid;
    /**
     * Top header block. query() makes it visible right away, and each menu response hides it again
     * once the grid has been rebuilt.
     */
    @BindView(R.id.cons_home_top)
    ConstraintLayout consTop;

    /**
     * Created once in onViewCreated over the same gridItemList instance, so later clear and add
     * calls on that list change what the adapter shows.
     */
    private HomeGridAdapter gridAdapter;
    /**
     * Names of the evaluation menus in serial order. initGridList resets it to empty, and the
     * evaluation click fills it again just before passing it to the evaluation route as the "menu"
     * extra.
     */
    private ArrayList<String> evaluationList; //功能菜单-评价菜单
    /**
     * Backing list of the adapter. After a rebuild, index 0 holds the summary item with serial
     * "-1" and the menu tiles follow in ascending serial order. The click handler reads it by
     * adapter position, so it must stay the list the adapter was given.
     */
    private List<HomeGridItem> gridItemList = new ArrayList<>();
    /**
     * Raw menus from the latest menu response. It is cleared and refilled on each response, so
     * nothing carries over from an earlier user or refresh.
     */
    private ArrayList<LoginBean.MenuConfig> menuConfigList = new ArrayList<>(); //功能菜单
    /**
     * Type "2" menus whose id is one of the three APP10013 ids, kept in the order received. The
     * evaluation tile's click sorts them by serial number before use.
     */
    private ArrayList<LoginBean.MenuConfig> evaluationMenus; //功能菜单-评价菜单
    /**
     * The "Login_user" preferences file, opened in onCreate. This class writes only true
     * permission flags and the chosen control template's id and name into it.
     */
    private SharedPreferences userSp; //用户登录
    /**
     * Number of published control templates from the last template response. It stays 1 until the
     * first response arrives. On click, 1 opens the approve route, more than 1 opens the template
     * list, and 0 shows a toast.
     */
    private int controlTemplateCount = 1; //智能管控模板数目

    /**
     * Attaches an empty arguments bundle, so the fragment reads no launch parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here because onCreate runs before onViewCreated and onResume, so userSp is
        // already set when the menu callback writes permission flags into it.
        userSp = mActivity.getSharedPreferences("Login_user", Context.MODE_PRIVATE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs only when the fragment is shown again through a show/hide transaction; it restores
        // the host title to the app name. Nothing happens when the fragment is hidden or the host
        // is not a MainActivity.
        if (!hidden) {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).setTitleBar(getResources().getString(com.wang.avi.R.string.app_name));
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the same title on first view creation, because onHiddenChanged is not called for
        // the initial display.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setTitleBar(getResources().getString(com.wang.avi.R.string.app_name));
        }

        // Load-more is off, so the only gesture is pull-down, and that reruns the whole query()
        // set of requests.
        smartRefreshLayout.setEnableLoadMore(false); //不需要上拉加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                query();
            }
        });

        // Two columns. The span lookup set further down makes position 0 fill both columns, so the
        // summary tile sits alone on the first row.
        GridLayoutManager mgr = new GridLayoutManager(mActivity, 2);
        rcvGrid.setLayoutManager(mgr);
        Drawable green = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_green);
        Drawable gray = ContextCompat.getDrawable(mActivity, com.fenbevia.mvsp.R.drawable.shape_divider_gray);
        Drawable borderWhite = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_white);
        RcvItemDecoration itemDecoration = new RcvItemDecoration(gray, green, borderWhite); //分隔线
        rcvGrid.addItemDecoration(itemDecoration);

        // The adapter gets the shared gridItemList; initGridList later hands the same list back
        // through setNewData after mutating it.
        gridAdapter = new HomeGridAdapter(gridItemList, mActivity);
        //监听
        gridAdapter.setOnVehicleTypeSelectedListener(new HomeGridAdapter.OnVehicleTypeSelectedListener() {
            @Override
            public void onVehicleTypeSelected() {
                // A vehicle type choice reported by the adapter reruns query(), so the summary,
                // the menus and the template count all reload for the new selection.
                query();
            }
        });
        // Child-view clicks open the live vehicle map with a vehicleState extra: offline 1,
        // abnormal 0, moving 2, stop 3. The intent is built up front but started only in a
        // matching case, so clicks on any other child id do nothing.
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, LiveVehicleMapActivity.class);
                switch (view.getId()) {  //车辆运行状态
                    case R.id.view_offline:
                        intent.putExtra("vehicleState", 1);
                        startActivity(intent);
                        break;
                    case R.id.view_abnormal://异常
                        intent.putExtra("vehicleState", 0);
                        startActivity(intent);
                        break;
                    case R.id.view_moving://行驶中
                        intent.putExtra("vehicleState", 2);
                        startActivity(intent);
                        break;
                    case R.id.view_stop:
                        intent.putExtra("vehicleState", 3);
                        startActivity(intent);
                        break;
                }
            }
        });
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One intent is shared by the cases that need a target class or extras; the cases
                // that only need a class build their own intents inline.
                Intent intent1 = new Intent();
                // Dispatches on the tapped tile's menu code. The summary item's code is empty and
                // matches no case, so tapping the top tile through this listener does nothing.
                switch (gridItemList.get(position).getMenuCode()) { //功能菜单
                    case "areasearch": //搜索车辆
                        startActivity(new Intent(mActivity, SearchVehicleActivity.class));
                        break;
                    case "spotmonitoring": //现场监控
                        startActivity(new Intent(mActivity, PatrolActivity.class));
                        break;
                    case "locationmonitoring": //定位监控
                        //orgType 为 10、11、12 时直接跳到车辆选择列表界面
                        boolean isCityOrgType = TextUtils.equals("10", SpValueUtils.getOrgType(mActivity)) || TextUtils.equals("11", SpValueUtils.getOrgType(mActivity)) ||
                                TextUtils.equals("12", SpValueUtils.getOrgType(mActivity));
                        // The org type is read three times from SpValueUtils. For example, "11"
                        // goes straight to the vehicle list; any other value, including a missing
                        // one (TextUtils.equals treats null as unequal), goes to the adcode
                        // selection screen first.
                        if (isCityOrgType) {
                            intent1.setClass(mActivity, LiveMonitorVehicleActivity.class);
                            startActivity(intent1);
                        } else {
                            startActivity(new Intent(mActivity, LiveMonitorAdcodeActivity.class));
                        }
                        break;
                    case "vehicletransfer": //车辆流转
                        // Transfer and service share VehicleManageActivity and differ only in the
                        // type extra: 1 for transfer, 0 for service.
                        intent1.setClass(mActivity, VehicleManageActivity.class);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                        break;
                    case "vehicleservice": //车辆服务
                        intent1.setClass(mActivity, VehicleManageActivity.class);
                        intent1.putExtra("type", 0);
                        startActivity(intent1);
                        break;
                    case "alarmmessage"://报警消息
                        startActivity(new Intent(mActivity, AlarmClassifyListActivity.class));
                        break;
                    case "progressManage": //工程进度管理
                        startActivity(new Intent(mActivity, ProgressManageActivity.class));
                        break;
                    case "vehicleverify": //车辆核实
                        startActivity(new Intent(mActivity, ReviewVehicleActivity.class));
                        break;
                    case "onlineratestatistics": //车辆在线率统计
                        startActivity(new Intent(mActivity, OnlineRateAreaActivity.class));
                        break;
                    case "intelligencecontrol": //智能管控
                        // Uses the count left by the last template response. For example, 3
                        // published templates open the template list, 1 opens the approve screen
                        // directly, and an empty list shows the toast. Before any response the
                        // default of 1 applies.
                        if (controlTemplateCount == 1) {
                            //直接跳到二级页面
                            ARouter.getInstance().build("/biz_control/approve_activity").navigation();
                        } else if (controlTemplateCount > 1) {
                            //跳到一级页面
                            ARouter.getInstance().build("/biz_control/template_activity").navigation();
                        } else {
                            Toast.makeText(mActivity, "\u672a\u83b7\u53d6\u5230\u7ba1\u63a7\u6a21\u677f", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "credentmanager": //证书管理
                        ARouter.getInstance().build("/biz_credentials/type_activity").navigation();
                        break;
                    case "drivermanager": //驾驶员管理
                        ARouter.getInstance().build("/biz_driver/activity").navigation();
                        break;
                    case "sitemanager": //工地站管理
                        // The four site management codes open SiteBuildingAdCodeActivity with type
                        // 1 to 4. The station alarm cases below use the same 1 to 4 numbering for
                        // StationAlarmClassifyActivity.
                        intent1.setClass(mActivity, SiteBuildingAdCodeActivity.class);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                        break;
                    case "earthsitesmanager": //工地站管理（土场）
                        intent1.setClass(mActivity, SiteBuildingAdCodeActivity.class);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                        break;
                    case "parkingmanager": //工地站管理（停车场）
                        intent1.setClass(mActivity, SiteBuildingAdCodeActivity.class);
                        intent1.putExtra("type", 3);
                        startActivity(intent1);
                        break;
                    case "concretesitesmanager": //工地站管理（商砼站）
                        intent1.setClass(mActivity, SiteBuildingAdCodeActivity.class);
                        intent1.putExtra("type", 4);
                        startActivity(intent1);
                        break;
                    case "sitemessager": //工地站报警（工地站）
                        intent1.setClass(mActivity, StationAlarmClassifyActivity.class);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                        break;
                    case "earthsitesmessager": //工地站报警（土场）
                        intent1.setClass(mActivity, StationAlarmClassifyActivity.class);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                        break;
                    case "parkingmessager": //工地站报警（停车场）
                        intent1.setClass(mActivity, StationAlarmClassifyActivity.class);
                        intent1.putExtra("type", 3);
                        startActivity(intent1);
                        break;
                    case "concretesitesmessager": //工地站报警（商砼站）
                        intent1.setClass(mActivity, StationAlarmClassifyActivity.class);
                        intent1.putExtra("type", 4);
                        startActivity(intent1);
                        break;
                    case "sitemonitoring": //站点巡查
                        ARouter.getInstance().build("/biz_station_patrol/list_activity").navigation();
                        break;
                    case "appManagerRoot":    //应用管理
                        ARouter.getInstance().build("/biz_application/type_activity")
                                .navigation();
                        break;
                    case "reportsTransports":     //趟数报表
                        Log.d(TAG, "\u8d9f\u6570\u62a5\u8868");
                        ARouter.getInstance().build("/biz_count/activity").navigation();
                        break;
                    case "constructRecord":
                        // Construct records and earth records share one route and differ only in
                        // the type int: 1 and 2.
                        ARouter.getInstance().build("/biz_site_record/list_activity")
                                .withInt("type", 1)
                                .navigation();
                        break;
                    case "earthRecord":
                        ARouter.getInstance().build("/biz_site_record/list_activity")
                                .withInt("type", 2)
                                .navigation();
                        break;
                    case "patrolReport":
                        ARouter.getInstance().build("/biz_patrol_report/list_activity")
                                .navigation();
                        break;
                    case "electricFence": //电子围栏
                        intent1.setClass(mActivity, FenceListActivity.class);
                        startActivity(intent1);
                        break;
                    case "scheduleTask": //调度任务管理
                        ARouter.getInstance().build("/biz_schedule/activity")
                                .navigation();
                        break;
                    case "evaluation": //车辆运输大数据考评

                        // Sorts at click time by parsing serial numbers, so every evaluation
                        // menu's serial must be an integer string; a non-numeric one makes
                        // parseInt throw inside the click.
                        Collections.sort(evaluationMenus, new Comparator<LoginBean.MenuConfig>() {
                            @Override
                            public int compare(LoginBean.MenuConfig menu1, LoginBean.MenuConfig menu2) { //顺序排序
                                int s1 = Integer.parseInt(menu1.getSerialNo());
                                int s2 = Integer.parseInt(menu2.getSerialNo());
                                // Explicit three-way comparison, ascending. For example, serials
                                // "3", "1", "2" come out as 1, 2, 3, and equal serials keep their
                                // received order because Collections.sort is stable.
                                return s1 > s2 ? 1 : (s1 == s2 ? 0 : -1);
                            }
                        });

                        // Rebuilt on every tap so repeated taps do not keep appending the same
                        // names to the list passed on.
                        evaluationList = new ArrayList<>();
                        for (LoginBean.MenuConfig e : evaluationMenus) {
                            evaluationList.add(e.getName());
                        }

                        // The sorted names go to the evaluation screen as a string array list
                        // under the key "menu".
                        ARouter.getInstance().build("/biz_evaluation/activity")
                                .withStringArrayList("menu", evaluationList)
                                .navigation();

                        break;
                }
            }
        });
        // The span lookup below is attached after the adapter; both only take effect when the
        // layout runs.
        rcvGrid.setAdapter(gridAdapter);
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Assumes the summary item is at position 0. sortMenus keeps it there as long as
                // no menu serial is below -1: an equal serial keeps it first because it is
                // inserted at index 0 and the sort is stable.
                return position == 0 ? 2 : 1; //顶部的统计框占2格，其余的占1格
            }
        });
    }

    /**
     * 权限设置
     */
    private void getMenus() {
        // Handles the menu response. All grid rebuilding and the three count requests start from
        // this callback, so a failed menu request leaves the previous grid in place.
        ApiObserver<LoginBean> observer = new ApiObserver<LoginBean>(mActivity) {
            @Override
            protected void _onNext(LoginBean response) {
                // Both lists are cleared before being refilled, so each response replaces the grid
                // instead of adding to it.
                menuConfigList.clear();
                gridItemList.clear();

                menuConfigList.addAll(response.getMenus());
                //菜单
                initGridList();

                // Hides the header that query() showed, now that the menus are in place.
                consTop.setVisibility(View.GONE);

                // The three count requests start only after initGridList, because their callbacks
                // look up tiles by menu code in gridItemList. Started earlier, they would find the
                // old tiles, which this callback then clears away.
                queryCertAmount();  //证书图标

                queryAppAmount(); //应用服务

                queryPatrolReportCount(); //巡查上报
            }
        };

        // Menus are requested for the user id stored in preferences, so the grid reflects that
        // user's permissions.
        ApiFactory.createService(ApiService.class, mActivity).getMenus(SpValueUtils.getUserId(mActivity))
                .compose(new ApplyUiTransTransformer<LoginBean>())
                .subscribe(observer);
    }

    /**
     * Walks menuConfigList by menu type. Type "1" becomes a grid tile, type "2" becomes an
     * evaluation menu or a permission flag, and type "4" becomes a permission flag; any other type
     * is ignored. It then adds the summary item, sorts, refreshes the adapter and saves the joined
     * station alarm labels.
     */
    private void initGridList() {
        // Fresh lists on each rebuild, so evaluation menus and alarm labels from an older response
        // are dropped.
        evaluationList = new ArrayList<>();
        evaluationMenus = new ArrayList<>(); //全部的评价菜单
        List<String> stationAlarmTypeList = new ArrayList<>();

        // The menu list is serialized only to log it; nothing else uses the JSON.
        String menusJson = new Gson().toJson(menuConfigList, new TypeToken<List<LoginBean.MenuConfig>>() {
        }.getType());
        LoggerUtil.d(TAG, "menus: " + menusJson);

        if (menuConfigList != null && menuConfigList.size() > 0) {
            for (int i = 0; i < menuConfigList.size(); i++) {
                LoginBean.MenuConfig menuConfig = menuConfigList.get(i);

                if (TextUtils.equals("1", menuConfig.getMenuType())) {  //功能菜单
                    // Each type "1" menu gets an item with its name and serial number, but it
                    // reaches the grid only if its code matches a case below. Items with other
                    // codes are built and then discarded.
                    HomeGridItem homeGridItem = new HomeGridItem(menuConfig.getName(), menuConfig.getSerialNo());
                    //菜单功能码
                    switch (menuConfig.getCode()) {
                        // Each case sets the tile icon and copies the menu code onto the item, and
                        // the click switch later dispatches on that same code.
                        case "areasearch": //搜索车辆
                            homeGridItem.setImgResId(R.mipmap.icon_car_search);
                            homeGridItem.setMenuCode("areasearch");
                            gridItemList.add(homeGridItem);
                            break;
                        case "locationmonitoring": //定位监控
                            homeGridItem.setImgResId(R.mipmap.icon_live_monitor);
                            homeGridItem.setMenuCode("locationmonitoring");
                            gridItemList.add(homeGridItem);
                            break;
                        case "spotmonitoring": //现场监控
                            homeGridItem.setImgResId(R.mipmap.icon_patrol);
                            homeGridItem.setMenuCode("spotmonitoring");
                            gridItemList.add(homeGridItem);
                            break;
                        case "alarmmessage"://报警消息
                            homeGridItem.setImgResId(R.mipmap.icon_alarm);
                            homeGridItem.setMenuCode("alarmmessage");
                            gridItemList.add(homeGridItem);
                            break;
                        case "credentmanager": //证书管理
                            homeGridItem.setImgResId(R.mipmap.icon_route_approve);
                            homeGridItem.setMenuCode("credentmanager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "vehicletransfer": //车辆流转
                            homeGridItem.setImgResId(R.mipmap.icon_vehicle_transfer);
                            homeGridItem.setMenuCode("vehicletransfer");
                            gridItemList.add(homeGridItem);
                            break;
                        case "vehicleservice": //车辆服务
                            homeGridItem.setImgResId(R.mipmap.icon_vehicle_serve);
                            homeGridItem.setMenuCode("vehicleservice");
                            gridItemList.add(homeGridItem);
                            break;
                        case "vehicleverify": //车辆核实
                            homeGridItem.setImgResId(R.mipmap.icon_vehicle_review);
                            homeGridItem.setMenuCode("vehicleverify");
                            gridItemList.add(homeGridItem);
                            break;
                        case "onlineratestatistics": //在线率统计
                            homeGridItem.setImgResId(R.mipmap.icon_online_percent);
                            homeGridItem.setMenuCode("onlineratestatistics");
                            gridItemList.add(homeGridItem);
                            break;
                        case "sitemanager": //工地站管理
                            homeGridItem.setImgResId(R.mipmap.icon_menu_site); //图片
                            homeGridItem.setMenuCode("sitemanager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "drivermanager": //驾驶员管理
                            homeGridItem.setImgResId(R.mipmap.icon_driver_manage); //图片
                            homeGridItem.setMenuCode("drivermanager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "earthsitesmanager": //土场站管理
                            homeGridItem.setImgResId(R.mipmap.icon_menu_earth); //图片
                            homeGridItem.setMenuCode("earthsitesmanager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "parkingmanager": //停车场管理
                            homeGridItem.setImgResId(R.mipmap.icon_menu_park); //图片
                            homeGridItem.setMenuCode("parkingmanager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "concretesitesmanager": //商砼站管理
                            homeGridItem.setImgResId(R.mipmap.icon_menu_concrete); //图片
                            homeGridItem.setMenuCode("concretesitesmanager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "intelligencecontrol": //智能管控
                            homeGridItem.setImgResId(R.mipmap.icon_intelligent_control);
                            homeGridItem.setMenuCode("intelligencecontrol");
                            gridItemList.add(homeGridItem);
                            break;
                        case "sitemessager": //工地站报警
                            // The four station alarm cases also append a label to
                            // stationAlarmTypeList in menu order. These labels are joined and
                            // saved at the end of the rebuild.
                            stationAlarmTypeList.add("\u5de5\u5730");
                            homeGridItem.setImgResId(R.mipmap.icon_menu_site_alarm); //图片
                            homeGridItem.setMenuCode("sitemessager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "earthsitesmessager": //土场报警
                            stationAlarmTypeList.add("\u571f\u573a");
                            homeGridItem.setImgResId(R.mipmap.icon_menu_earth_alarm); //图片
                            homeGridItem.setMenuCode("earthsitesmessager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "parkingmessager": //停车场报警
                            stationAlarmTypeList.add("\u505c\u8f66\u573a");
                            homeGridItem.setImgResId(R.mipmap.icon_menu_parking_alarm); //图片
                            homeGridItem.setMenuCode("parkingmessager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "concretesitesmessager": //商砼站报警
                            stationAlarmTypeList.add("\u5546\u783c\u7ad9");
                            homeGridItem.setImgResId(R.mipmap.icon_menu_concrete_alarm); //图片
                            homeGridItem.setMenuCode("concretesitesmessager");
                            gridItemList.add(homeGridItem);
                            break;
                        case "electricFence": //电子围栏
                            homeGridItem.setImgResId(R.mipmap.icon_menu_electric_fence); //图片
                            homeGridItem.setMenuCode("electricFence");
                            gridItemList.add(homeGridItem);
                            break;
                        case "scheduleTask": //调度任务管理
                            homeGridItem.setImgResId(R.mipmap.icon_menu_schedule_task);
                            homeGridItem.setMenuCode("scheduleTask");
                            gridItemList.add(homeGridItem);
                            break;
                        case "evaluation": //车辆运输大数据考评
                            homeGridItem.setImgResId(R.mipmap.icon_menu_evaluation);
                            homeGridItem.setMenuCode("evaluation");
                            gridItemList.add(homeGridItem);
                            break;
                        case "progressManage":
                            homeGridItem.setImgResId(R.mipmap.icon_menu_project_manage);
                            homeGridItem.setMenuCode("progressManage");
                            gridItemList.add(homeGridItem);
                            break;
                        case "reportsTransports"://趟数报表
                            homeGridItem.setImgResId(R.mipmap.icon_menu_transports);
                            homeGridItem.setMenuCode("reportsTransports");
                            gridItemList.add(homeGridItem);
                            break;
                        case "appManagerRoot"://应用管理
                            homeGridItem.setImgResId(R.mipmap.icon_menu_application);
                            homeGridItem.setMenuCode("appManagerRoot");
                            gridItemList.add(homeGridItem);
                            break;
                        case "sitemonitoring"://站点巡查
                            homeGridItem.setImgResId(R.mipmap.icon_menu_station_patrol);
                            homeGridItem.setMenuCode("sitemonitoring");
                            gridItemList.add(homeGridItem);
                            break;
                        case "constructRecord":    //建设工地记录
                            homeGridItem.setImgResId(R.mipmap.icon_menu_contruct_record);
                            homeGridItem.setMenuCode("constructRecord");
                            gridItemList.add(homeGridItem);
                            break;
                        case "earthRecord":
                            homeGridItem.setImgResId(R.mipmap.icon_menu_earth_record);
                            homeGridItem.setMenuCode("earthRecord");
                            gridItemList.add(homeGridItem);
                            break;
                        case "patrolReport":  //巡查上报
                            homeGridItem.setImgResId(R.mipmap.icon_menu_patrol_report);
                            homeGridItem.setMenuCode("patrolReport");
                            gridItemList.add(homeGridItem);
                            break;
                    }
                    // Type 1 marks a menu tile, as opposed to type 0 for the summary. It is set
                    // after the add, but the list holds the same object, so the adapter sees the
                    // type.
                    homeGridItem.setItemType(1); //菜单

                } else if (TextUtils.equals("2", menuConfig.getMenuType())) {
                    // Maps known ids to buckets 0 to 5. Any other id keeps -1, which matches no
                    // case in the next switch, so the menu is ignored.
                    int x = -1;
                    switch (menuConfig.getId()) {
                        case "APP10013-1":
                            x = 0;
                            break;
                        case "APP10013-2":
                            x = 1;
                            break;
                        case "APP10013-3":
                            x = 2;
                            break;
                        case "APP6001":
                            x = 3;
                            break;
                        case "APP9001":
                            x = 4;
                            break;
                        case "APP0001": //智能管控
                            x = 5;
                            break;
                    }
                    switch (x) {
                        case 0:
                        case 1:
                        case 2:
                            // Buckets 0 to 2 are the three evaluation entries. They are collected
                            // here and sorted by serial number only when the evaluation tile is
                            // clicked.
                            Log.d(TAG, "\u5e8f\u53f7=" + menuConfig.getSerialNo());
                            evaluationMenus.add(menuConfig);
                            break;
                        case 3: //车辆审核
                            // Buckets 3 to 5 only set flags to true in userSp, for later reads by
                            // other screens. A user who loses a permission keeps an earlier true
                            // value, because nothing here writes false.
                            SharedPreferences.Editor editor3 = userSp.edit();
                            editor3.putBoolean("can_vehicle_audit", true);
                            editor3.apply();
                            break;
                        case 4://证书注销
                            SharedPreferences.Editor editor = userSp.edit();
                            editor.putBoolean("can_cert_logout", true);
                            editor.apply();
                            break;
                        case 5: //智能管控
                            SharedPreferences.Editor editor4 = userSp.edit();
                            editor4.putBoolean("can_intelligent_control", true);
                            editor4.apply();
                            break;
                    }
                } else if (TextUtils.equals("4", menuConfig.getMenuType())) { //接口权限检查
                    // Interface permission checks. APP0001 sets the same can_intelligent_control
                    // flag as the type "2" APP0001 entry, so either menu type grants it.
                    if (TextUtils.equals(menuConfig.getId(), "APP0001")) {
                        //存入sp
                        SharedPreferences.Editor editor = userSp.edit();
                        editor.putBoolean("can_intelligent_control", true);
                        editor.apply();
                    } else if (TextUtils.equals(menuConfig.getId(), "APP10013-1-1")) { //平台申诉
                        //存入sp
                        SharedPreferences.Editor editor = userSp.edit();
                        editor.putBoolean("can_evaluation_appeal", true);
                        editor.apply();
                    } else if (TextUtils.equals(menuConfig.getId(), "APP4001")) { //平台核实
                        Log.d(TAG, "\u5e73\u53f0\u6838\u5b9e");
                        //存入sp
                        SharedPreferences.Editor editor = userSp.edit();
                        editor.putBoolean("can_platform_verify", true);
                        editor.apply();
                    } else if (TextUtils.equals(menuConfig.getId(), "APP4002")) { //人工复核
                        Log.d(TAG, "\u4eba\u5de5\u590d\u6838");
                        //存入sp
                        SharedPreferences.Editor editor = userSp.edit();
                        editor.putBoolean("can_manual_review", true);
                        editor.apply();
                    } else if (TextUtils.equals(menuConfig.getId(), "APP10021")) { //辖区任务
                        Log.d(TAG, "\u8f96\u533a\u4efb\u52a1");
                        //存入sp
                        SharedPreferences.Editor editor = userSp.edit();
                        editor.putBoolean("can_show_area_task", true);
                        editor.apply();
                    }
                }
            }
        }

        // The summary item is added last at index 0 with serial "-1", so the ascending sort keeps
        // it first. Its empty menu code keeps it out of the click switch.
        HomeGridItem homeGridItem = new HomeGridItem();
        homeGridItem.setItemType(0);
        homeGridItem.setSerialNo("-1");
        homeGridItem.setMenuCode("");
        gridItemList.add(0, homeGridItem);

        // Orders tiles by serial number. For example, serials -1, 5, 2 become -1, 2, 5, which puts
        // the summary first and the menu tiles in server order.
        sortMenus();

        // Hands the same, now sorted list back to the adapter so it redraws the rebuilt grid.
        gridAdapter.setNewData(gridItemList);

        //拼接站的类型
        StringBuilder builder = new StringBuilder();
        // Joins the labels with commas. For example, labels A, B, C collected in menu order become
        // "A,B,C".
        for (int i = 0; i < stationAlarmTypeList.size(); i++) {
            if (i == 0) {
                builder = new StringBuilder(stationAlarmTypeList.get(i));
            } else {
                builder.append(",").append(stationAlarmTypeList.get(i));
            }
        }
        LoggerUtil.d(TAG, "stationAlarmTypeStr: " + builder.toString());
        // Saved in its own preferences file and overwritten on each rebuild, so it reflects only
        // the latest menu response.
        SharedPreferences sp = mActivity.getSharedPreferences("sp_station_alarm_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("station_alarm_type_str", builder.toString());
        editor.apply();
    }

    /**
     * 升序排列
     */
    private void sortMenus() {
        // Serial numbers are parsed as integers, so every tile's serial must be an integer string
        // or the sort throws. Collections.sort is stable, so tiles with equal serials keep their
        // insertion order.
        Collections.sort(gridItemList, (o1, o2) -> { //默认按升序排列
            int s1 = Integer.parseInt(o1.getSerialNo());
            int s2 = Integer.parseInt(o2.getSerialNo());
            return s1 > s2 ? 1 : (s1 == s2 ? 0 : -1);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means the grid, the counts and the template count refresh every time the
        // fragment resumes, not only on the first display.
        query();
    }

    /**
     * Fires three requests back to back without waiting, so their callbacks can arrive in any
     * order. The header is made visible right away, and the later menu callback hides it again.
     */
    private void query() {
        //1. 顶部 2. 中部功能菜单
        summary(); //顶部

        getMenus();

        queryPublishedTemplate();

        consTop.setVisibility(View.VISIBLE);//刷新
    }

    /**
     * 智能管控管控权限 和 审核模板个数
     */
    private void queryPublishedTemplate() {
        // Asks for approval control templates (type "1") for the stored org, user and org type.
        Map<String, String> params = new HashMap<>();
        params.put("orgId", SpValueUtils.getOrgId(mActivity)); //机构
        params.put("userId", SpValueUtils.getUserId(mActivity)); //用户id
        params.put("orgType", SpValueUtils.getOrgType(mActivity));
        params.put("type", "1"); //审批管控模板列表
        ApiObserver<List<TemplateTypeBean>> observer = new ApiObserver<List<TemplateTypeBean>>(mActivity) {
            @Override
            protected void _onNext(List<TemplateTypeBean> response) {
                // The count drives the intelligent control click. Only when the list is not empty
                // are the first template's id and name stored; an empty response leaves any
                // earlier stored values in userSp.
                controlTemplateCount = response.size();
                if (response.size() > 0) { //取第一条id
                    TemplateTypeBean bean = response.get(0);
                    String id = bean.getId();
                    SharedPreferences.Editor editor = userSp.edit();
                    editor.putString("intelligent_control_template_id", id);
                    editor.putString("intelligent_control_template_name", bean.getName());
                    editor.apply();
                }
            }
        };
        ApiFactory.createService(ApiService.class, mActivity)
                .queryPublishedCert(params)
                .compose(new ApplyUiTransTransformer<List<TemplateTypeBean>>())
                .subscribe(observer);
    }

    /**
     * 顶部，刷新车辆状态统计
     */
    private void summary() {
        ApiObserver<HomeSummaryBean> observer = new ApiObserver<HomeSummaryBean>(mActivity) {
            @Override
            protected void _onNext(HomeSummaryBean response) {
                // The refresh is stopped on both success and error, so the pull-to-refresh spinner
                // ends whichever way the status request finishes.
                smartRefreshLayout.finishRefresh();
                // The summary goes to the adapter, which renders it in the top tile.
                gridAdapter.setSummaryBean(response);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                LoggerUtil.e(TAG, "error: " + message);
                smartRefreshLayout.finishRefresh();
            }
        };
        Map<String, String> params = new HashMap<>();
        // The status query is scoped by the stored adcode and org id.
        params.put("adcode", SpValueUtils.getAdcode(mActivity));
        params.put("orgid", SpValueUtils.getOrgId(mActivity));
        params.put("orgtypeid", "");
        ApiFactory.createService(ApiService.class, mActivity)
                .queryVehicleStatus(params)
                .compose(new ApplyUiTransTransformer<HomeSummaryBean>())
                .subscribe(observer);
    }

    /**
     * 查询证书相关的
     */
    private void queryCertAmount() {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", SpValueUtils.getOrgId(mActivity)); //orgId
        params.put("userId", SpValueUtils.getUserId(mActivity)); //userId

        ApiObserver<CertAmountBean> observer = new ApiObserver<CertAmountBean>(mActivity) {
            @Override
            protected void _onNext(CertAmountBean response) {
                // The count is kept as the response's string result and put on each credentmanager
                // tile, then the whole adapter is redrawn. If no tile has that code, nothing
                // changes.
                String amount = response.getResult();
                for (HomeGridItem e : gridItemList) {
                    if (TextUtils.equals(e.getMenuCode(), "credentmanager")) {
                        e.setTaskNum(amount);
                        gridAdapter.notifyDataSetChanged();  //更新View
                    }
                }
            }
        };

        ApiFactory.createService(ApiService.class, mActivity)
                .queryCertAmount(params)
                .compose(new ApplyUiTransTransformer<CertAmountBean>())
                .subscribe(observer);
    }

    /**
     * 巡查上报
     */
    private void queryPatrolReportCount(){
        ApiObserver<ListPageBean<ReportBean>> observer = new ApiObserver<ListPageBean<ReportBean>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<ReportBean> response) {
                // Only the total is read from the report page; the returned rows themselves are
                // never used.
                int number = response.getTotal();
                LoggerUtil.d(TAG, "patrol amount: " + number);
                for (HomeGridItem e : gridItemList) {
                    if (TextUtils.equals(e.getMenuCode(), "patrolReport")) {
                        // The total is turned into a string because task numbers are stored as
                        // strings, matching the other two count callbacks.
                        e.setTaskNum(number+"");
                        gridAdapter.notifyDataSetChanged();  //更新View
                    }
                }
            }
        };

        // Uses ReportApiService rather than ApiService, requesting page 1 with 15 rows for the
        // stored user id.
        ApiFactory.createService(ReportApiService.class, mActivity)
                .queryReportList(1,15,"1","",
                        "","",SpValueUtils.getUserId(mActivity))
                .compose(new ApplyUiTransTransformer<ListPageBean<ReportBean>>())
                .subscribe(observer);
    }

    /**
     * 应用服务
     */
    private void queryAppAmount() {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", SpValueUtils.getOrgId(mActivity)); //orgId
        params.put("userId", SpValueUtils.getUserId(mActivity)); //userId

        ApiObserver<CertAmountBean> observer = new ApiObserver<CertAmountBean>(mActivity) {//应用服务任务数量
            @Override
            protected void _onNext(CertAmountBean response) {
                // Same pattern as the certificate count, but the result goes onto the
                // appManagerRoot tile; if that tile is missing, the response changes nothing.
                String amount = response.getResult();
                for (HomeGridItem e : gridItemList) {
                    if (TextUtils.equals(e.getMenuCode(), "appManagerRoot")) {
                        e.setTaskNum(amount);
                        gridAdapter.notifyDataSetChanged();  //更新View
                    }
                }
            }
        };

        ApiFactory.createService(ApiService.class, mActivity)
                .queryAppAmount(params)
                .compose(new ApplyUiTransTransformer<CertAmountBean>())
                .subscribe(observer);
    }
}
