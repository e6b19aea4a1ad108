/*
 * Shows a list of violation event types and returns the chosen one to the caller. init reads the
 * previously selected id, sets up the adapter and the list with its dividers, and then requests
 * the types. When the response arrives, the list is replaced, the entry whose id equals the
 * selected id is marked checked, and the adapter is refreshed. Tapping a row puts that row's id
 * and name into a result intent with RESULT_OK and closes the screen.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.adapter.EventTypeAdapter;
import com.bradevik.biz_station_patrol.bean.EventRequest;
import com.bradevik.biz_station_patrol.bean.EventTypeBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectEventTypeActivity extends BaseActivity {

    /**
     * Replaced wholesale by the response list. The click listener reads this field at click time,
     * so it indexes the same list the adapter was last given.
     */
    private List<EventTypeBean> typeBeanList = new ArrayList<>();
    @BindView(R2.id.rcv_event)
    RecyclerView rcvEvent;
    private EventTypeAdapter adapter;
    /**
     * Overwritten in init by the "selectedId" extra, which is null when the caller sends none.
     * TextUtils.equals accepts null on either side.
     */
    private String selectedId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_event_type;
    }

    @Override
    protected void init() {
        initToolbar("违规事件");
        selectedId = getIntent().getStringExtra("selectedId");
        adapter = new EventTypeAdapter(R.layout.item_event_type, typeBeanList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The class only labels the intent. setResult hands it back to the calling activity,
            // and nothing is started.
            Intent data = new Intent(this, StopWorkActivity.class);
            data.putExtra("eventId", typeBeanList.get(position).getId());
            data.putExtra("eventName", typeBeanList.get(position).getName());
            setResult(RESULT_OK, data);
            finish();
        });

        rcvEvent.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration mDivider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvEvent.addItemDecoration(mDivider);
        rcvEvent.setAdapter(adapter);

        fetchEventTypes();
    }

    private void fetchEventTypes() {
        ApiObserver<ListPageBean<EventTypeBean>> eventTypeObserver = new ApiObserver<ListPageBean<EventTypeBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<EventTypeBean> bean) {
                typeBeanList = bean.getList();
                for (EventTypeBean item : typeBeanList
                ) {
                    // Each item is set from the comparison, so only matching items stay checked.
                    // For example, selectedId "7" against ids "3" and "7" checks only the second
                    // item and clears the first.
                    item.setChecked(TextUtils.equals(item.getId(), selectedId));
                }

                adapter.setNewData(typeBeanList);
            }
        };

        EventRequest mRequest = new EventRequest();
        // The body is an EventRequest with an empty object-type id list and a pager query of page
        // 0 and size 0. It is serialized to JSON and sent as application/json with UTF-8.
        mRequest.setObjectTypeIdList(new ArrayList<>());
        EventRequest.PagerQueryBean pagerQuery = new EventRequest.PagerQueryBean();
        pagerQuery.setPage(0);
        pagerQuery.setSize(0);
        mRequest.setPagerQuery(pagerQuery);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(mRequest, EventRequest.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        StationAPiService service = ApiFactory.createService(StationAPiService.class, this);
        service.queryEventType(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(eventTypeObserver);
    }

}
