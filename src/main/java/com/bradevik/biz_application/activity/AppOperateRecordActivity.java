/*
 * Shows the operation record of one application, fetched from the server by application id and
 * operation id. One request fills a single list that is handed to two adapters, each feeding its
 * own vertical list. Before display, each record gets an item type: records of type 20 or above
 * are classed by type, and the rest by their compCode. The adapters presumably pick a row layout
 * from that item type.
 */
package com.bradevik.biz_application.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.AppOperateRecordAfterAdapter;
import com.bradevik.biz_application.adapter.AppOperateRecordPreviousAdapter;
import com.bradevik.biz_application.bean.AppOperateRecordBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;

import java.util.ArrayList;
import java.util.List;

public class AppOperateRecordActivity extends BaseActivity {

    @BindView(R2.id.rcv_previous)
    RecyclerView rcvPrevious;
    @BindView(R2.id.rcv_after)
    RecyclerView rcvAfter;
    /**
     * 操作记录
     */
    private AppOperateRecordPreviousAdapter previousAdapter;
    /**
     * Both adapters start on the same empty list, and both later receive the same fetched list.
     */
    private AppOperateRecordAfterAdapter afterAdapter;
    /**
     * certOperateId 操作记录ID<br/>
     */
    private String certOperateId = "";
    /**
     * Taken from the intent extra "appId" and sent as the first query argument.
     */
    private String appId = "";
    /**
     * Replaced wholesale by the server's list in _onNext, not filled in place.
     */
    private List<AppOperateRecordBean> certInstanceList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_operate_record;
    }

    @Override
    protected void init() {
        initToolbar("操作记录");

        certOperateId = getIntent().getStringExtra("certOperateId");
        appId = getIntent().getStringExtra("appId");
        previousAdapter = new AppOperateRecordPreviousAdapter(certInstanceList);
        afterAdapter = new AppOperateRecordAfterAdapter(certInstanceList);

        // One decoration instance is added to both lists, so both draw the same bold gray divider.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray_bold));

        rcvPrevious.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvPrevious.addItemDecoration(itemDecoration);
        rcvAfter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAfter.addItemDecoration(itemDecoration);

        rcvPrevious.setAdapter(previousAdapter);
        rcvAfter.setAdapter(afterAdapter);

        // Runs after both adapters are attached, so the response always has adapters to update.
        queryOperateRecord();
    }

    /**
     * Requests the records on the UI transformer's threads and classifies them in _onNext before
     * showing them. No error handling is defined here; the ApiObserver base decides that.
     */
    private void queryOperateRecord() {
        ApiFactory.createService(ApplicationApiService.class, this)
                .queryOperateRecord(appId, certOperateId)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<AppOperateRecordBean>>(this) {
                    @Override
                    protected void _onNext(List<AppOperateRecordBean> list) {
                        // Keeps the server's list so the loop below sets item types on the same
                        // objects the adapters will show.
                        certInstanceList = list;
                        int id, type;
                        String compCode;
                        for (int i = 0; i < certInstanceList.size(); i++) {
                            AppOperateRecordBean appOperateRecordBean = certInstanceList.get(i);
                            // Both values are read for every record, but compCode is only used
                            // when type is below 20.
                            type = appOperateRecordBean.getType();
                            compCode = appOperateRecordBean.getCompCode();

                            // item type from the record type when it is 20 or above
                            if (type >= 20) {
                                // Types 20, 21 and 23 to 28 become SIMPLE_INFO, and only 22
                                // becomes ATTACH_INFO. Any other type of 20 or more, such as 29,
                                // matches no case and keeps its existing item type.
                                switch (type) {
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 27:
                                    case 28:
                                    case 23:
                                    case 21:
                                    case 20:
                                        appOperateRecordBean.setItemType(AppOperateRecordBean.SIMPLE_INFO);
                                        break;
                                    case 22:
                                        appOperateRecordBean.setItemType(AppOperateRecordBean.ATTACH_INFO);
                                        break;
                                }
                            } else {
                                /**
                                 * 每个插件的Id值，插件是通过compCode区分
                                 */
                                switch (compCode) {
                                    // compCode is first mapped to a small id. A null compCode
                                    // makes this string switch throw NullPointerException, and an
                                    // unknown code gives -1.
                                    case "selectCar":
                                        id = 0;
                                        break;
                                    case "blackCarNum":
                                        id = 1;
                                        break;
                                    case "selectComp":
                                        id = 2;
                                        break;
                                    case "selectConstruction":
                                        id = 3;
                                        break;
                                    case "selectEarth":
                                        id = 4;
                                        break;
                                    default:
                                        id = -1;
                                        break;
                                }
                                // Worked examples: type 5 with "selectCar" gives id 0 and
                                // VEHICLE_INFO; "blackCarNum" gives id 1 and SIMPLE_INFO; an
                                // unknown code gives -1, and the item type is left as it was.
                                switch (id) {
                                    case 0:
                                        appOperateRecordBean.setItemType(AppOperateRecordBean.VEHICLE_INFO);
                                        break;
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        appOperateRecordBean.setItemType(AppOperateRecordBean.SIMPLE_INFO);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The same list goes to both adapters, so both show every record.
                        previousAdapter.setNewData(certInstanceList);
                        afterAdapter.setNewData(certInstanceList);
                    }
                });
    }
}
