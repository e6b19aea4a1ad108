/*
 * Shows the users passed in the launching intent as a vertical list with dividers, titled with the
 * node name. init reads the "userList" and "nodeName" extras and hands the list to the adapter.
 */
package com.bradevik.biz_report.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportMoreUserAdapter;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;

public class ReportMoreUserActivity extends BaseActivity {
    @BindView(R2.id.rcv_cert_user)
    RecyclerView rcvCertUser;
    private ReportMoreUserAdapter mAdapter;
    private ArrayList<CertProcessNodeBean.UserListBean> userList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_more_user;
    }

    @Override
    protected void init() {

        // Replaces the empty default list. If the intent lacks this extra, userList becomes null.
        userList = getIntent().getParcelableArrayListExtra("userList");
        String nodeName = getIntent().getStringExtra("nodeName");
        // Uses the fixed title when nodeName is null or empty.
        initToolbar(TextUtils.isEmpty(nodeName) ? "联系人" : nodeName);
        rcvCertUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvCertUser.addItemDecoration(decoration);
        // The adapter receives the list read from the intent, not the initial empty list.
        mAdapter = new ReportMoreUserAdapter(R.layout.item_report_nore_user, userList);
        rcvCertUser.setAdapter(mAdapter);
    }
}
