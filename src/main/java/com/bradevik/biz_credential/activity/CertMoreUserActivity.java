/*
 * Lists the users of one process node handed over by the caller: the intent carries them as the
 * parcelable list "userList" and the node's name as "nodeName", which becomes the title. The users
 * are shown in a vertical list with a gray divider between rows.
 */
package com.bradevik.biz_credential.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CertMoreUserAdapter;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;

public class CertMoreUserActivity extends BaseActivity {


    @BindView(R2.id.rcv_cert_user)
    RecyclerView rcvCertUser;
    private CertMoreUserAdapter mAdapter;
    private ArrayList<CertProcessNodeBean.UserListBean> userList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cert_more_user;
    }


    @Override
    protected void init() {
        // Replaces the empty list from the declaration with the caller's list, which the adapter
        // below is given.
        userList = getIntent().getParcelableArrayListExtra("userList");
        String nodeName = getIntent().getStringExtra("nodeName");
        // An empty or absent node name falls back to 联系人 as the title.
        initToolbar(TextUtils.isEmpty(nodeName) ? "联系人" : nodeName);
        rcvCertUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The divider's drawable is set to shape_divider_gray before the decoration is added, so
        // rows are split by that shape instead of the default divider.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvCertUser.addItemDecoration(itemDecoration);
        mAdapter = new CertMoreUserAdapter(R.layout.item_cert_more_user, userList);
        rcvCertUser.setAdapter(mAdapter);

    }
}
