/*
 * Lets the user type a query and see either matching stations or matching vehicles, depending on a
 * type picked from a popup list, and opens the patrol map for a tapped result. init builds both
 * adapters, the text watcher and the popup. Every edit or type change calls fetchVehicle or
 * fetchStation, and their callbacks swap the RecyclerView to the matching adapter, replace that
 * adapter's list and update the empty view. The shared searchType field decides which request is
 * sent, which hint shows and which list checkEmptyVisibility inspects. Tapping a vehicle first
 * asks for its position and opens the map only if coordinates come back.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.adapter.SearchStationAdapter;
import com.bradevik.biz_station_patrol.adapter.SearchVehicleAdapter;
import com.bradevik.biz_station_patrol.adapter.StringAdapter;
import com.bradevik.biz_station_patrol.bean.SearchStationRequest;
import com.bradevik.biz_station_patrol.bean.StationSearchBean;
import com.bradevik.biz_station_patrol.bean.VehicleListBean;
import com.bradevik.biz_station_patrol.bean.VehiclePositionBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchStationActivity extends BaseActivity {

    @BindView(R2.id.edt_search)
    EditText edtSearch;
    @BindView(R2.id.rcv_search)
    RecyclerView rcvSearch;
    @BindView(R2.id.cons_empty)
    ConstraintLayout consEmpty;
    @BindView(R2.id.imv_arrow)
    ImageView imvArrow;
    @BindView(R2.id.tv_search_type)
    TextView tvSearchType;
    @BindArray(R2.array.search_type)
    String[] arraySearchFilter;
    /**
     * Replaced wholesale by each station response; the station click listener reads this field, so
     * a tapped position indexes the list last shown.
     */
    private List<StationSearchBean> stationSearchBeanList = new ArrayList<>();
    private SearchStationAdapter stationAdapter;
    private PopupWindow popType;

    /**
     * 0 means a plate-number vehicle search and any other value a station search, in which case
     * the value is also sent as the "type" query parameter; it starts at 1, matching the popup's
     * initial highlight.
     */
    private int searchType = 1;
    @BindString(R2.string.input_hint_plate_no)
    String hintPlateNo;
    @BindString(R2.string.input_hint_construct)
    String hintConstruct;
    @BindString(R2.string.input_hint_earth)
    String hintEarth;
    private SearchVehicleAdapter vehicleAdapter;
    /**
     * Same replacement rule as the station list: fetchVehicle reassigns it and the vehicle click
     * listener reads the current field.
     */
    private List<VehicleListBean> vehicleListBeanList = new ArrayList<>();

    /**
     * Fixed key sent in place of the user's text when the input is empty or too short, so the list
     * is refilled instead of left stale.
     */
    private final String SEARCH_KEY = "@dfg1111222233334444";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_search;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar).statusBarDarkFont(true, 0.4f).init();

        vehicleAdapter = new SearchVehicleAdapter(R.layout.item_search_station, vehicleListBeanList);
        // The map is not opened here; searchVehicleDetail opens it only after it confirms
        // coordinates.
        vehicleAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            VehicleListBean item = vehicleListBeanList.get(position);
            searchVehicleDetail(item.getId());
        });

        stationAdapter = new SearchStationAdapter(R.layout.item_search_station, stationSearchBeanList);
        // Station taps go straight to the map with the station's id, name and type as extras.
        stationAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            StationSearchBean item = stationSearchBeanList.get(position);
            Intent intent = new Intent(SearchStationActivity.this, PatrolMapActivity.class);
            intent.putExtra("stationId", item.getId());
            intent.putExtra("stationName", item.getName());
            intent.putExtra("siteType", item.getType());
            startActivity(intent);
        });

        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getDrawable(R.drawable.shape_divider_gray);
        // The divider is added only when the drawable resolves; otherwise the list has no
        // dividers.
        if (drawable != null) {
            decoration.setDrawable(drawable);
            rcvSearch.addItemDecoration(decoration);
        }
        // The station adapter is attached first because searchType starts as a station search; the
        // fetch callbacks swap adapters later.
        rcvSearch.setAdapter(stationAdapter);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke that leaves at least one character fires a request at once, with
                // no debounce.
                if (charSequence.length() > 0) {//输入不为空时搜索
                    if (searchType == 0) {//车牌号搜索
                        fetchVehicle(charSequence.toString());
                    } else {
                        fetchStation(charSequence.toString());
                    }
                } else {
                    // Emptying the field waits 200 ms and then searches with SEARCH_KEY;
                    // searchType is read when the delayed task runs, so a type change inside that
                    // gap is honored.
                    new Handler(getMainLooper()).postDelayed(() -> {
                        if (searchType == 0) {
                            fetchVehicle(SEARCH_KEY);
                        } else {
                            fetchStation(SEARCH_KEY);
                        }
                    }, 200);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Built once here; setOutsideTouchable below lets a touch outside the popup dismiss it.
        if (popType == null) {
            popType = new PopupWindow(this);
            popType.setBackgroundDrawable(getDrawable(R.drawable.bg_transparent));
            popType.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popType.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popType.setOutsideTouchable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_filter_work, null);
        RecyclerView rcvWork = view.findViewById(R.id.rcv_work);
        rcvWork.setLayoutManager(new LinearLayoutManager(this));
        // Copied into a mutable list for the adapter; index i of the resource array becomes search
        // type i, so the array order defines what each searchType value means.
        List<String> stringList = new ArrayList<>(Arrays.asList(arraySearchFilter));
        StringAdapter filterAdapter = new StringAdapter(R.layout.item_string, stringList);
        filterAdapter.setCurrentStatus(1);
        filterAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            searchType = position;
            tvSearchType.setText(stringList.get(position));
            // Hint by type: 0 plate number, 1 construct, any other value earth.
            edtSearch.setHint(searchType == 0 ? hintPlateNo : searchType == 1 ? hintConstruct : hintEarth);
            filterAdapter.setCurrentStatus(searchType);

            imvArrow.setImageResource(R.drawable.icon_arrow_down_grey);
            popType.dismiss();

            //选择类型后立马触发搜索
            String inputStr = edtSearch.getText().toString().trim();
            // Unlike the text watcher, which searches from one character, this path needs at least
            // two trimmed characters; for example a single "A" falls through to the delayed
            // SEARCH_KEY search.
            if (inputStr.length() > 1) {//当输入至少两个字符时才搜索
                if (searchType == 0) {
                    fetchVehicle(inputStr);
                } else {
                    fetchStation(inputStr);
                }
            } else {
                new Handler(getMainLooper()).postDelayed(() -> {
                    if (searchType == 0) {
                        fetchVehicle(SEARCH_KEY);
                    } else
                        fetchStation(SEARCH_KEY);
                }, 200);
            }
        });
        rcvWork.setAdapter(filterAdapter);
        popType.setContentView(view);
    }

    /**
     * Posts {"vehicleId": id, "status": ""} as JSON and checks only the first returned position:
     * the map opens for that vehicle when both coordinates are non-zero, otherwise a toast is
     * shown.
     */
    private void searchVehicleDetail(String vehicleId) {
        ApiObserver<List<VehiclePositionBean>> observer = new ApiObserver<List<VehiclePositionBean>>(this) {
            @Override
            protected void _onNext(List<VehiclePositionBean> vehiclePositionBeanList) {
                // An empty result does nothing at all, with no toast and no navigation.
                if (vehiclePositionBeanList.size() > 0) {
                    VehiclePositionBean bean = vehiclePositionBeanList.get(0);
                    // Zero in either coordinate counts as missing, so a point with latitude 0 and
                    // a real longitude still yields the toast.
                    if (bean.getLatitude() != 0D && bean.getLongitude() != 0D) {
                        Intent intent = new Intent(SearchStationActivity.this, PatrolMapActivity.class);
                        intent.putExtra("vehicleId", vehicleId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SearchStationActivity.this, "未获取到车辆坐标", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", vehicleId);
        map.put("status", "");

        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiFactory.createService(StationAPiService.class, this).
                queryVehiclePosition(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Requests page 1 with up to 1000 vehicles, passed as query parameters and filtered only by
     * the plate text; the response replaces the vehicle list.
     */
    private void fetchVehicle(String licenseplateNo) {
        ApiObserver<ListPageBean<VehicleListBean>> observer = new ApiObserver<ListPageBean<VehicleListBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<VehicleListBean> bean) {
                // Whichever search answered last decides which adapter is shown, so results of the
                // other kind are swapped out here.
                if (rcvSearch.getAdapter() instanceof SearchStationAdapter) {
                    rcvSearch.setAdapter(vehicleAdapter);
                }
                vehicleListBeanList = bean.getList();
                vehicleAdapter.setNewData(vehicleListBeanList);
                checkEmptyVisibility();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("adCode", "");
        map.put("valid", "0");
        map.put("licenseplateNo", licenseplateNo);
        map.put("page", "1");
        map.put("size", "1000");

        ApiFactory.createService(StationAPiService.class, this)
                .searchVehicle(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);

    }

    /**
     * All four views are routed here by the generated binding, which debounces the clicks.
     */
    @OnClick({R2.id.imv_clear, R2.id.tv_cancel, R2.id.tv_search_type, R2.id.imv_arrow})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_clear) {//清除所输入的内容
            // Clearing fires the text watcher with length 0, which schedules the delayed
            // SEARCH_KEY search.
            edtSearch.setText("");
        } else if (view.getId() == R.id.tv_cancel) {//取消搜索
            onBackPressed();
        } else if (view.getId() == R.id.tv_search_type || view.getId() == R.id.imv_arrow) {//搜索类型选择
            // The arrow points up and the label takes the main color while the popup is open; only
            // picking an item turns the arrow back, and this class never resets the label color.
            imvArrow.setImageResource(R.drawable.icon_arrow_up_green);
            tvSearchType.setTextColor(getResources().getColor(R.color.main_color));
            // The offsets -36 and 8 are pixels relative to tvSearchType, with the popup centered
            // horizontally.
            popType.showAsDropDown(tvSearchType, -36, 8, Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Sends paging and type as query parameters (page 1, size 999, type = searchType), and sends
     * the name filter plus fixed status, expired and valid values as a JSON body.
     */
    private void fetchStation(String searchKey) {
        ApiObserver<ListPageBean<StationSearchBean>> observer = new ApiObserver<ListPageBean<StationSearchBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<StationSearchBean> stationSearchBeanListPageBean) {
                if (rcvSearch.getAdapter() instanceof SearchVehicleAdapter) {
                    rcvSearch.setAdapter(stationAdapter);
                }
                stationSearchBeanList = stationSearchBeanListPageBean.getList();
                stationAdapter.setNewData(stationSearchBeanList);
                checkEmptyVisibility();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "999");
        map.put("type", searchType + "");

        // Only the name comes from the user's text; the other three fields are the same for every
        // station search.
        SearchStationRequest request = generateRequest(searchKey);
        request.setStatus("2");
        request.setExpired("5");
        request.setValid("0");

        Gson gson = new Gson();
        String json = gson.toJson(request, SearchStationRequest.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiFactory.createService(StationAPiService.class, this)
                .searchStationList(requestBody, map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Wraps the search text as the request's name field; SEARCH_KEY passes through unchanged.
     */
    private SearchStationRequest generateRequest(String content) {
        SearchStationRequest request = new SearchStationRequest();
        request.setName(content);
        return request;
    }

    /**
     * Called only from the fetch callbacks, so after a type change the empty view keeps its last
     * state until a response arrives; it inspects only the list that belongs to the current
     * searchType.
     */
    private void checkEmptyVisibility() {
        //列表不为空时隐藏空视图，否则显示空视图
        if ((stationSearchBeanList.size() > 0 && searchType != 0)
                ||
                (vehicleListBeanList.size() > 0 && searchType == 0)) {
            consEmpty.setVisibility(View.GONE);
        } else {
            consEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps status 1, 2 and 3 to fixed labels and any other value to an empty string.
     */
    private String getStatusStr(int status) {
        switch (status) {
            case 1:
                return "未开工";
            case 2:
                return "施工中";
            case 3:
                return "已停工";
        }
        return "";
    }
}
