/*
 * Shows one transport license as a vertical list of label/value rows. init reads the "id" and
 * "licenseNum" intent extras, wires the RecyclerView to an adapter built over the shared data
 * list, then requests the detail. The first element of the response is flattened into LicenseItem
 * rows appended to that same list, which is then handed back to the adapter. The back arrow is
 * wired through ButterKnife to onBackPressed, and request errors surface as a toast.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.LicenseDetailItemAdapter;
import com.bradevik.csl.backeightrounds.bean3.LicenseItem;
import com.bradevik.csl.backeightrounds.bean3.TransportLicenseDetailBean3;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TransportLicenseDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    LicenseDetailItemAdapter myAdapter;
    /**
     * Both start as empty strings but are overwritten in init by intent extras, which are null
     * when an extra is absent.
     */
    private String id = "", licenseNum = "";
    /**
     * Backing list given to the adapter at construction and again after the response; the shown
     * code only ever appends to it and never clears it.
     */
    private ArrayList<LicenseItem> data = new ArrayList<LicenseItem>();
    /**
     * Parses the night start and end strings as hour:minute only, so both parsed Dates share the
     * same base day and their milliseconds can be compared directly.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_license_detail;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_license).init();

        id = getIntent().getStringExtra("id");
        licenseNum = getIntent().getStringExtra("licenseNum");
        tv_title.setText("准运证详情");
        // The adapter is created over the same list that _onNext later appends to.
        myAdapter = new LicenseDetailItemAdapter(R.layout.item_license_detail, data);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutmanager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray_padding));
        recyclerview.addItemDecoration(decoration);
        recyclerview.setAdapter(myAdapter);
        // Issued last so the layout manager, divider and adapter are in place before any response
        // arrives.
        getTransportLicenseDetail();
    }

    @OnClick({R.id.imv_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }

    private void getTransportLicenseDetail() {
        ApiObserver<List<TransportLicenseDetailBean3>> apiObserver = new ApiObserver<List<TransportLicenseDetailBean3>>(this) {
            @Override
            protected void _onNext(List<TransportLicenseDetailBean3> bean) {
                TransportLicenseDetailBean3 licenseDetailBean = null;
                // Only the first element is used; an empty list adds no rows, and the adapter is
                // refreshed with the list unchanged.
                if (bean.size() > 0) {
                    licenseDetailBean = bean.get(0);
                    data.add(new LicenseItem("证件编号", licenseDetailBean.getCode()));

                    data.add(new LicenseItem("车牌号码", licenseDetailBean.getLicenseplatenumber()));

                    String allowedTime, nightTime;
                    // Only the midnight time suffix is stripped. A value of the form "<day>
                    // 00:00:00" becomes "<day> " with its trailing space kept, while values with
                    // any other time pass through unchanged.
                    String startDate = licenseDetailBean.getBegindate().replace("00:00:00", "");
                    String endDate = licenseDetailBean.getEnddate().replace("00:00:00", "");
                    String date = String.format("%s ~ %s", startDate, endDate);
                    data.add(new LicenseItem("有效日期", date));

                    // The day range is added only when the day start is non-empty. It ends in two
                    // spaces so that a following night range stays separated.
                    if (!TextUtils.isEmpty(licenseDetailBean.getBegindaytime()))
                        allowedTime = String.format("日间:%s—%s  ", licenseDetailBean.getBegindaytime(), licenseDetailBean.getEnddaytime());
                    else
                        allowedTime = "";
                    if (!TextUtils.isEmpty(licenseDetailBean.getBeginnighttime())) {
                        Date nighStartTime = null, nighEndTime = null;
                        try {
                            nighStartTime = sdf.parse(licenseDetailBean.getBeginnighttime());
                            nighEndTime = sdf.parse(licenseDetailBean.getEndnighttime());
                            // The utility's boolean picks the wording: true gives the form that
                            // marks the end as falling on the next day, false gives a plain range.
                            // With HH:mm input such as 22:00 and 06:00, the end's milliseconds are
                            // the smaller of the two.
                            boolean nextDay = DateTimeUtil.compareDateTime(nighStartTime.getTime(), nighEndTime.getTime());
                            if (nextDay)
                                nightTime = String.format("夜间:%s至次日%s止", licenseDetailBean.getBeginnighttime(), licenseDetailBean.getEndnighttime());
                            else
                                nightTime = String.format("夜间:%s—%s", licenseDetailBean.getBeginnighttime(), licenseDetailBean.getEndnighttime());
                        } catch (ParseException e) {
                            // A parse failure drops only the night range; any day range already
                            // built is kept.
                            nightTime = "";
                            e.printStackTrace();
                        }
                        allowedTime += nightTime;
                    }
                    // This row is an empty string when neither the day start nor the night start
                    // is set.
                    data.add(new LicenseItem("准行时间", allowedTime));
                    data.add(new LicenseItem("项目名称", licenseDetailBean.getProjectName()));
                    data.add(new LicenseItem("建设单位", licenseDetailBean.getConstructionCompanyName()));
                    data.add(new LicenseItem("中标单位", licenseDetailBean.getBidCompanyName()));
                    data.add(new LicenseItem("承运单位", licenseDetailBean.getCarrierCompanyName()));
                    data.add(new LicenseItem("施工地点", licenseDetailBean.getFieldinfoName()));
                    data.add(new LicenseItem("弃置地点", licenseDetailBean.getXareainfoName()));
                    data.add(new LicenseItem("交警大队", licenseDetailBean.getAdcodename()));
                    // The void-time row is appended only for the flag value "1", so when present
                    // it is the last row.
                    if (TextUtils.equals(licenseDetailBean.getIsdelete(), "1"))//1表示作废
                        data.add(new LicenseItem("作废时间", licenseDetailBean.getEdittime()));
                }
                // Runs even for an empty response, passing the same list the adapter already
                // holds.
                myAdapter.setNewData(data);
            }

            @Override
            protected void _onError(String msg) {
                // The base handling runs before the toast is shown.
                super._onError(msg);
                Toast.makeText(TransportLicenseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        // A null plate number from the intent is sent as an empty string, while id is passed as it
        // is.
        map.put("licenseplateNo", licenseNum == null ? "" : licenseNum);
        ApiFactory.createService(ApiService.class, this)
                .getTransportLicenseDetail(id, map)
                .compose(new ApplyUiTransTransformer<List<TransportLicenseDetailBean3>>())
                .subscribe(apiObserver);
    }
}
