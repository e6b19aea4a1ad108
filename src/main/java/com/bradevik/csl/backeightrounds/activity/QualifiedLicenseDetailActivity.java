/*
 * Shows a vehicle's qualified-license certificate as a list with sticky group headers. init reads
 * the id and licenseNum extras, sets up the RecyclerView with header and divider decorations over
 * the shared data list, and then requests the details. When the response arrives, the first record
 * becomes label/value rows grouped under vehicle, driver and collection headers, and the adapter
 * is told to redraw; an error shows its message in a toast.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.LicenseDetailItemAdapter;
import com.bradevik.csl.backeightrounds.bean3.CertificateDetailBean;
import com.bradevik.csl.backeightrounds.bean3.LicenseItem;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * description: 合格证详情
 */
public class QualifiedLicenseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    LicenseDetailItemAdapter myAdapter;
    /**
     * Shared with the adapter, so rows added here appear after notifyDataSetChanged; it starts
     * empty and is only filled by a successful response.
     */
    private ArrayList<LicenseItem> data = new ArrayList<>();
    private String id;

    /**
     * Null when the caller passes no extra; in that case the request sends an empty string.
     */
    private String licenseNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_license_detail;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_license).init();
        id = getIntent().getStringExtra("id");
        licenseNum = getIntent().getStringExtra("licenseNum");
        tv_title.setText("合格证详情");
        myAdapter = new LicenseDetailItemAdapter(R.layout.item_license_detail,data);
        //创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(),RecyclerView.VERTICAL,false);
        recyclerview.setLayoutManager(manager);
        // The adapter is passed in here so the decoration can ask it for each row's header, which
        // draws the group titles given as each LicenseItem's third argument.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(myAdapter);
        recyclerview.addItemDecoration(headersDecoration);
        //设置item之间的间隔
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray_padding));

        recyclerview.addItemDecoration(divider);
        recyclerview.setAdapter(myAdapter);

        getCertificateDetail();
    }

    @OnClick({R.id.imv_left_back})
    public void onViewClicked(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }

    private void getCertificateDetail() {
        ApiObserver<List<CertificateDetailBean>> mObserver = new ApiObserver<List<CertificateDetailBean>>(this) {
            @Override
            protected void _onNext(List<CertificateDetailBean> data1) {
                // Only the first record is shown, and an empty list leaves the screen with no
                // rows.
                if (data1.size() > 0) {
                    CertificateDetailBean bean = data1.get(0);
                    data.add(new LicenseItem("证件编号", bean.getAqzbh(), "车辆信息"));
                    data.add(new LicenseItem("车牌号码", bean.getHphm(), "车辆信息"));
                    data.add(new LicenseItem("单位名称", bean.getCydwmc(), "车辆信息"));
                    data.add(new LicenseItem("单位编号", bean.getDwid(), "车辆信息"));
                    data.add(new LicenseItem("单位地址", bean.getCydwdz(), "车辆信息"));
                    data.add(new LicenseItem("联系电话", bean.getCydwlxdh(), "车辆信息"));
                    // Strips the midnight time from both ends of the validity range. A value
                    // ending in 00:00:00 keeps its date and the space before the time, so the row
                    // reads as start date, dash, end date.
                    String time2 = String.format("%s - %s",bean.getAqzsysj().replace("00:00:00",""),bean.getSyyxqz().replace("00:00:00",""));
                    data.add(new LicenseItem("有效日期", time2, "车辆信息"));
                    data.add(new LicenseItem("更新时间", bean.getGxsj() , "车辆信息"));
                    data.add(new LicenseItem("车架号码", bean.getClsbh() , "车辆信息"));
                    data.add(new LicenseItem("车辆状态", bean.getClzt() , "车辆信息"));
                    data.add(new LicenseItem("年检有效期", bean.getNjyxq() , "车辆信息"));
                    data.add(new LicenseItem("交强险有效期", bean.getJqxyxq() , "车辆信息"));
                    data.add(new LicenseItem("交通违法记录", bean.getJtwfjl() , "车辆信息"));

                    data.add(new LicenseItem("姓　　名", bean.getJsyxm1(), "驾驶员信息"));
                    data.add(new LicenseItem("身份证号", bean.getJsz1(), "驾驶员信息"));
                    data.add(new LicenseItem("驾驶年龄", bean.getJl1(), "驾驶员信息"));
                    data.add(new LicenseItem("驾驶证有效期", bean.getJszyxq1(), "驾驶员信息"));

                    // Starts as the raw collection time, so the row still shows that text if
                    // parsing fails.
                    String s = bean.getCjsj();
                    // On success the same formatter is switched to yyyy-MM-dd and reformats the
                    // parsed date; on ParseException the code only prints the stack trace and s
                    // keeps the original string.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM月 -yy", Locale.CHINESE);
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(bean.getCjsj());
                        simpleDateFormat.applyPattern("yyyy-MM-dd");
                        s = simpleDateFormat.format(date);
                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }
                    data.add(new LicenseItem("采集时间", s, "采集信息"));
                    data.add(new LicenseItem("采集人名", bean.getCjr(), "采集信息"));
                    data.add(new LicenseItem("更新时间", bean.getGxsj(), "采集信息"));
                    data.add(new LicenseItem("更新人名", bean.getGxr(), "采集信息"));
                    // Only the exact string 1 becomes 删除 (deleted); anything else, including null,
                    // becomes 正常 (normal).
                    String status = bean.getScbj();
                    if ("1".equals(status)) {
                        status = "删除";
                    } else {
                        status = "正常";
                    }
                    data.add(new LicenseItem("更新状态", status, "采集信息"));
                    // One full refresh runs after all rows have been added.
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(QualifiedLicenseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        // The id is passed as its own argument, and the plate number goes in the query map, with
        // an empty string used when it is absent.
        map.put("licenseplateNo", licenseNum == null ? "" : licenseNum);
        ApiFactory.createService(ApiService.class, this)
                .getCertificateDetail(id, map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(mObserver);
    }
}
