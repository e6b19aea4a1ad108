/*
 * Shows a paged list of stations for one site type, which the subclass supplies through
 * getSiteType, and fetches each page only after a single location fix. A pull-to-refresh,
 * load-more, onResume or a filter choice calls startLocation; onLocationChanged stores the
 * coordinates and calls fetchStationList, which posts the filters, position, page and type as JSON
 * and appends the response to the list the adapter shares. The location client exists only after
 * location permission is granted, so until then startLocation does nothing and no page is
 * requested. Two popup filters hold the selected row indexes that the next request reads, and two
 * count labels are filled once by separate calls.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.activity.PatrolMapActivity;
import com.bradevik.biz_station_patrol.adapter.StationListAdapter;
import com.bradevik.biz_station_patrol.adapter.StringAdapter;
import com.bradevik.biz_station_patrol.bean.SiteCertCountBean;
import com.bradevik.biz_station_patrol.bean.SiteCountBean;
import com.bradevik.biz_station_patrol.bean.StationListBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.ManagerUtil;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseStationListFragment extends BaseFragment implements AMapLocationListener {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_site)
    RecyclerView rcvSite;
    @BindView(R2.id.tv_filter_work)
    TextView tvFilterWork;
    @BindView(R2.id.tv_filter_cert)
    TextView tvFilterCert;
    @BindView(R2.id.pop_line)
    View popLine;
    @BindView(R2.id.cons_empty)
    ConstraintLayout consEmpty;
    @BindView(R2.id.imv_arrow1)
    ImageView imvArrow1;
    @BindView(R2.id.imv_arrow2)
    ImageView imvArrow2;
    @BindView(R2.id.tv_valid_count_key)
    TextView tvValidCountKey;
    @BindView(R2.id.tv_valid_count)
    TextView tvValidCount;
    @BindView(R2.id.tv_apply_count)
    TextView tvCertCount;
    @BindView(R2.id.tv_cert_count)
    TextView tvCertCountKey;


    @BindArray(com.bradevik.backeightrounds.pro.R.array.vehicle_serve_state)
    String[] arrayWorkFilter;

    @BindArray(com.bradevik.backeightrounds.pro.R.array.info_tab_array)
    String[] arrayCertFilter;

    /**
     * Sent as the "size" field of every page request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page index; load-more raises it before requesting, and a failed location fix
     * lowers it again.
     */
    private int currentPage = 1;
    /**
     * Taken from the server's page count on each response; starting at 1 makes load-more report no
     * more data until a first page arrives.
     */
    private int totalPage = 1;
    private StationListAdapter mAdapter;
    /**
     * The same list object backs the adapter and the item click handler, so positions index it
     * directly; refresh clears it and each response appends to it.
     */
    private List<StationListBean> stationListBeanList = new ArrayList<>();

    private PopupWindow popWork;
    private PopupWindow popCert;

    /**
     * Row positions of the two filter popups; 0 means no filter for both, and fetchStationList
     * maps each to a request value.
     */
    private int currentWorkStatus = 0;
    private int currentCertStatus = 0;

    /**
     * Stays null until initLocation runs after permission is granted; startLocation and onDestroy
     * check for null.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Null until the first successful fix, in which case empty latitude and longitude strings are
     * sent.
     */
    private LatLng currentLatLng;
    private YesNoDialogFragment ynDialog;

    /**
     * A return of 1 selects the construction-site labels and counts in the header; any other value
     * selects the earth-site ones. It is also sent as the request "type" and as the "siteType"
     * extra.
     */
    protected abstract int getSiteType();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new StationListAdapter(R.layout.item_station, stationListBeanList);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Log.d(TAG, "position: " + position);
            Intent intent = new Intent(mActivity, PatrolMapActivity.class);
            // The click position indexes stationListBeanList directly, which is valid because the
            // adapter was built on that same list.
            intent.putExtra("stationId", stationListBeanList.get(position).getId());
            intent.putExtra("stationName", stationListBeanList.get(position).getName());
            // Concatenating with an empty string passes the type as a String extra, not an int.
            intent.putExtra("siteType", "" + getSiteType());
            intent.putExtra("workStatus", stationListBeanList.get(position).getExpired());
            intent.putExtra("workStatusStr", stationListBeanList.get(position).getExpiredName());
            startActivity(intent);
        });

        rcvSite.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvSite.setAdapter(mAdapter);


        refreshLayout.setOnRefreshListener(refreshLayout1 -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // For example, with currentPage 2 and totalPage 3, page 3 is requested after the next
            // location fix; with currentPage equal to totalPage the footer shows no more data and
            // nothing is fetched.
            if (currentPage < totalPage) {
                currentPage = currentPage + 1;
                startLocation();
            } else {
                refreshLayout1.finishLoadMoreWithNoMoreData();
            }
        });
        // Permission is requested only when the device location service is on; otherwise the
        // client is never created, so only the counts load and the list stays empty.
        if (ManagerUtil.isLocServiceEnable(mActivity)) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant (all false) leaves the client uncreated.
                            if (all) {
                                initLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            // "Go to settings" opens the system permission page, whose return is
                            // handled in onActivityResult; the cancel button leaves the screen
                            // through onBackPressed.
                            ynDialog = YesNoDialogFragment.newInstance("无法获取你的位置信息", "请在【设置】中开启定位权限", "去设置", "暂不设置");
                            ynDialog.setOnCertainClickListener(new YesNoDialogFragment.OnCertainClickListener() {
                                @Override
                                public void OnCertainClick() {
                                    XXPermissions.startPermissionActivity(mActivity, permissions);
                                }
                            });
                            ynDialog.setOnCancelClickListener(new YesNoDialogFragment.OnCancelClickListener() {
                                @Override
                                public void OnCancelClick() {
                                    if (mActivity != null) {
                                        mActivity.onBackPressed();
                                    }
                                }
                            });

                            ynDialog.show(getChildFragmentManager(), "YesNoDialogFragment");
                        }
                    });
        } else {
            Toast.makeText(mActivity, "定位服务已关闭，请先开启", Toast.LENGTH_SHORT).show();
        }
        // The header counts do not depend on location, so they are requested even when permission
        // is missing.
        fetchValidSiteCount();
        fetchCertSiteCount();
        // The list is still empty here, so the empty view is shown and the refresh layout hidden
        // until data arrives.
        checkEmptyVisibility();

        initWorkPop();
        initCertPop();

        // Does nothing while mLocationClient is still null.
        startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null) {
            // Starts the refresh listener, so each return to the screen reloads from page 1.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Set up as a one-shot, high-accuracy client, so each startLocation produces one
     * onLocationChanged callback on this fragment.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mActivity);
        mLocationOption = new AMapLocationClientOption();
        //设置定位一次
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    private void startLocation() {
        if (mLocationClient != null) {
            //启动定位
            mLocationClient.startLocation();
        }
    }

    private void refresh() {
        // The list is cleared and the adapter notified before the new fix, so stale rows disappear
        // while the request is pending.
        currentPage = 1;
        stationListBeanList.clear();
        mAdapter.notifyDataSetChanged();
        startLocation();
    }

    /**
     * Toggles between the empty view and the list by the current item count.
     */
    private void checkEmptyVisibility() {
        if (stationListBeanList.size() > 0) {
            consEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            consEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void fetchStationList() {
        ApiObserver<ListPageBean<StationListBean>> subscribe = new ApiObserver<ListPageBean<StationListBean>>(mActivity) {
            @Override
            protected void _onNext(ListPageBean<StationListBean> bean) {
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<StationListBean> list = bean.getList();
                totalPage = bean.getPages();
                stationListBeanList.addAll(list);
                checkEmptyVisibility();
                // Passes the list the adapter already holds, after appending the new page to it.
                mAdapter.setNewData(stationListBeanList);
            }
        };

        Map<String, String> stringMap = new HashMap<>();
        String certStr = "";
        // Position 0 and any unknown value send an empty string, 1 sends "1" and 2 sends "0"; the
        // default label falls through to case 0.
        switch (currentCertStatus) {
            default:
            case 0:
                certStr = "";
                break;
            case 1:
                certStr = "1";
                break;
            case 2:
                certStr = "0";
                break;
        }
        stringMap.put("existCert", certStr);
        // Position 0 sends an empty string; any other position is sent as its number, so position
        // 2 becomes "2".
        stringMap.put("expired", currentWorkStatus == 0 ? "" : currentWorkStatus + "");
        stringMap.put("latitude", currentLatLng != null ? currentLatLng.latitude + "" : "");
        stringMap.put("longitude", currentLatLng != null ? currentLatLng.longitude + "" : "");
        stringMap.put("page", currentPage + "");
        stringMap.put("size", PAGE_SIZE + "");
        stringMap.put("type", getSiteType() + "");
        // Every value is a string, so the body is a flat JSON object such as
        // "page":"1","size":"10" alongside the other fields.
        String s = new Gson().toJson(stringMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        ApiFactory.createService(StationAPiService.class, mActivity)
                .searchStationCertList(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(subscribe);
    }

    private void fetchCertSiteCount() {
        ApiObserver<SiteCertCountBean> subscribe = new ApiObserver<SiteCertCountBean>(mActivity) {
            @Override
            protected void _onNext(SiteCertCountBean bean) {
                updateCertSiteCount(bean);
            }
        };
        ApiFactory.createService(StationAPiService.class, mActivity)
                .searchCertSiteCount()
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(subscribe);
    }

    private void fetchValidSiteCount() {
        ApiObserver<SiteCountBean> subscribe = new ApiObserver<SiteCountBean>(mActivity) {
            @Override
            protected void _onNext(SiteCountBean bean) {
                updateCertSite(bean);
            }
        };
        ApiFactory.createService(StationAPiService.class, mActivity)
                .searchValidSiteCount()
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(subscribe);
    }


    /**
     * Shows the construction-site certified count when the type is 1, otherwise the earth-site
     * count, formatted as a plain integer.
     */
    private void updateCertSiteCount(SiteCertCountBean bean) {
        if(getSiteType() == 1){
            tvCertCountKey.setText("办证工地/个");
            tvCertCount.setText(String.format(Locale.CHINA, "%d", bean.getCertConstructConuts()));
        }else{
            tvCertCountKey.setText("办证土场/个");
            tvCertCount.setText(String.format(Locale.CHINA, "%d", bean.getCertEarthConuts()));
        }

    }

    /**
     * Same choice as updateCertSiteCount, applied to the valid-site counts.
     */
    private void updateCertSite(SiteCountBean bean) {
        if(getSiteType() == 1){
            tvValidCountKey.setText("有效工地/个");
            tvValidCount.setText(String.format(Locale.CHINA, "%d", bean.getConstructValidConuts()));
        }else{
            tvValidCountKey.setText("有效土场/个");
            tvValidCount.setText(String.format(Locale.CHINA, "%d", bean.getEarthValidConuts()));
        }

    }

    /**
     * The window is created once, but its listener and content view are rebuilt on every call;
     * onViewCreated is the only caller here.
     */
    private void initCertPop() {
        if (popCert == null) {
            popCert = new PopupWindow(mActivity);
            popCert.setBackgroundDrawable(mActivity.getDrawable(R.drawable.bg_transparent));
            popCert.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popCert.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Resets the arrow however the popup closes, including an outside tap.
        popCert.setOnDismissListener(() -> {
            imvArrow2.setImageResource(R.drawable.icon_arrow_down_grey);
        });
        // Lets a tap outside the popup dismiss it.
        popCert.setOutsideTouchable(true);
        popCert.update();
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popup_filter_cert, null);
        RecyclerView rcvCert = rootView.findViewById(R.id.rcv_cert);
        rcvCert.setLayoutManager(new LinearLayoutManager(mActivity));
        // The resource array is copied into a list that the adapter and the click handler both
        // index by position.
        List<String> stations = new ArrayList<>(Arrays.asList(arrayCertFilter));
        StringAdapter stationAdapter = new StringAdapter(R.layout.item_string, stations);

        stationAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            imvArrow2.setImageResource(R.drawable.icon_arrow_down_grey);
            // Storing the position and then calling autoRefresh makes the refresh fetch a new fix
            // and then page 1 with the new filter.
            currentCertStatus = position;
            tvFilterCert.setText(stations.get(position));
            stationAdapter.setCurrentStatus(currentCertStatus);
            popCert.dismiss();
            refreshLayout.autoRefresh();
        });
        rcvCert.setAdapter(stationAdapter);
        popCert.setContentView(rootView);
    }

    private void initWorkPop() {
        if (popWork == null) {
            popWork = new PopupWindow(mActivity);
            popWork.setBackgroundDrawable(mActivity.getDrawable(R.drawable.bg_transparent));
            popWork.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWork.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popWork.setOnDismissListener(() -> {
            imvArrow1.setImageResource(R.drawable.icon_arrow_down_grey);
        });
        popWork.setOutsideTouchable(true);
        popWork.update();

        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popup_filter_work, null);
        RecyclerView rcvWork = rootView.findViewById(R.id.rcv_work);
        rcvWork.setLayoutManager(new LinearLayoutManager(mActivity));
        List<String> stations = new ArrayList<>(Arrays.asList(arrayWorkFilter));
        StringAdapter stationAdapter = new StringAdapter(R.layout.item_string, stations);

        stationAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Same sequence as the certificate filter: store the position, update the label and
            // highlight, close, and reload from page 1.
            currentWorkStatus = position;
            tvFilterWork.setText(stations.get(position));
            stationAdapter.setCurrentStatus(currentWorkStatus);
            popWork.dismiss();
            imvArrow1.setImageResource(R.drawable.icon_arrow_down_grey);
            refreshLayout.autoRefresh();
        });
        rcvWork.setAdapter(stationAdapter);

        popWork.setContentView(rootView);
    }

    /**
     * Both labels and both arrows open their filter; the active one turns the main color with an
     * up arrow while the other is reset.
     */
    @OnClick({R2.id.tv_filter_work, R2.id.imv_arrow1, R2.id.imv_arrow2, R2.id.tv_filter_cert})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_filter_work || view.getId() == R.id.imv_arrow1) {
            imvArrow2.setImageResource(R.drawable.icon_arrow_down_grey);
            imvArrow1.setImageResource(R.drawable.icon_arrow_up_green);
            tvFilterWork.setTextColor(getResources().getColor(R.color.main_color));
            tvFilterCert.setTextColor(getResources().getColor(R.color.text_gray));
            // Both popups are anchored below tvFilterWork with the same pixel offsets.
            popWork.showAsDropDown(tvFilterWork, -36, -8, Gravity.CENTER_HORIZONTAL);
        } else if (view.getId() == R.id.tv_filter_cert || view.getId() == R.id.imv_arrow2) {
            tvFilterWork.setTextColor(getResources().getColor(R.color.text_gray));
            tvFilterCert.setTextColor(getResources().getColor(R.color.main_color));
            imvArrow1.setImageResource(R.drawable.icon_arrow_down_grey);
            imvArrow2.setImageResource(R.drawable.icon_arrow_up_green);
            popCert.showAsDropDown(tvFilterWork, -36, -8, Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the location client if it was ever created.
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 is a successful fix; only then are the coordinates replaced and a
            // page requested.
            if (amapLocation.getErrorCode() == 0) {

                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                fetchStationList();
            } else {
                // Undoes the load-more increment; for example, a failed fix for page 3 puts
                // currentPage back to 2 so the next load-more asks for 3 again. The list is left
                // unchanged.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the system permission page opened by the denial dialog.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            boolean isGranted = XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean isGranted2 = XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both fine and coarse location are required; on success the client is only created,
            // and the next refresh or load-more starts a fix.
            if (isGranted && isGranted2) {
                initLocation();
            } else {
                Toast.makeText(mActivity, "用户没有在权限设置页授予权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
