/*
 * Sets up the title bar, back button and a divided list, then requests one pass by id with the
 * plate as a query value. From the returned list only the first bean is used; its fields become
 * nine label and value rows that replace the adapter's data. An empty response gives an empty
 * list, and an error also shows its message in a toast.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.LicenseDetailItemAdapter;
import com.bradevik.csl.backeightrounds.bean3.LicenseItem;
import com.bradevik.csl.backeightrounds.bean3.PassLicenseDetailBean3;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Detail of one pass (extras id = dyxh, licenseNum = plate), laid out like the transport licence
 * detail.
 */
public class PassLicenseDetailActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_license_detail;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_license).init();
        ((TextView) findViewById(R.id.tv_title)).setText("通行证详情");
        findViewById(R.id.imv_left_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray_padding));
        recyclerview.addItemDecoration(decoration);
        // Starts empty; the rows arrive in _onNext.
        LicenseDetailItemAdapter adapter = new LicenseDetailItemAdapter(R.layout.item_license_detail, new ArrayList<>());
        recyclerview.setAdapter(adapter);

        String licenseNum = getIntent().getStringExtra("licenseNum");
        ApiFactory.createService(ApiService.class, this)
                .getPassLicenseDetail(getIntent().getStringExtra("id"),
                        Collections.singletonMap("licenseplateNo", licenseNum == null ? "" : licenseNum))
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<PassLicenseDetailBean3>>(this) {
                    @Override
                    protected void _onNext(List<PassLicenseDetailBean3> beans) {
                        List<LicenseItem> data = new ArrayList<>();
                        // Only the first result is shown; any later ones are ignored.
                        if (!beans.isEmpty()) {
                            PassLicenseDetailBean3 bean = beans.get(0);
                            data.add(new LicenseItem("通行证编号", bean.getTxzh()));
                            data.add(new LicenseItem("车牌号码", bean.getHphm()));
                            data.add(new LicenseItem("企业名称", bean.getDw()));
                            // String concatenation turns a null part into the text "null", so a
                            // missing date shows as such.
                            data.add(new LicenseItem("有效日期", bean.getKsrq() + " ~ " + bean.getJsrq()));
                            data.add(new LicenseItem("通行时间", bean.getYssjq() + "—" + bean.getYssjz()));
                            data.add(new LicenseItem("通行路线", bean.getYsqd() + " → " + bean.getYszd()));
                            data.add(new LicenseItem("GPS名称", bean.getGdmc()));
                            data.add(new LicenseItem("联系人", bean.getLxr()));
                            data.add(new LicenseItem("电话", bean.getDh()));
                        }
                        // Replaces all rows, so an empty response also clears the list.
                        adapter.setNewData(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        // The base handling runs first, then the message is also shown as a toast.
                        super._onError(msg);
                        Toast.makeText(PassLicenseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
