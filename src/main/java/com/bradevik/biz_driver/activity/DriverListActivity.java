/*
 * Shows a driver screen with a row of tabs over swipeable pages, one page per approval state plus
 * an all-drivers page, and lets the user invite a driver by identity number and name. init builds
 * the page list and the tab titles from the same permission check, so pages and tabs must stay in
 * the same order and count. Tab taps move the pager, and pager swipes move the tab indicator. The
 * add button opens an input dialog whose callback checks the identity number and then posts an
 * invite request, showing the server reply or error as a toast.
 */
package com.bradevik.biz_driver.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;
import com.bradevik.biz_driver.fragment.AllDriverListFragment;
import com.bradevik.biz_driver.fragment.InviteDriverDialogFragment;
import com.bradevik.biz_driver.fragment.PassedFragment;
import com.bradevik.biz_driver.fragment.RefusedFragment;
import com.bradevik.biz_driver.fragment.ToApproveFragment;
import com.bradevik.biz_driver.fragment.ToSubmitFragment;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.CustomFragmentPagerAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description：驾驶员界面
 */
public class DriverListActivity extends BaseActivity {

    @BindView(R2.id.tl_driver)
    TabLayout tabLayout;
    @BindView(R2.id.vp_fragment)
    ViewPager viewPager;

    /**
     * Titles in page order. initTabs drops the first one when the submit page is not built, so
     * this list must mirror the fragments list built in init.
     */
    private List<String> tabTitleList = new ArrayList<>(Arrays.asList("待提交", "待审核", "审核通过", "审核拒绝", "全部"));

    @Override
    protected int getContentViewId() {
        return R.layout.activity_driver_list;
    }

    @OnClick({R2.id.imv_add, R2.id.imv_search})
    public void onViewClicked(View view) {

        // Both bound buttons route to this handler, and the view id picks the action.
        if (view.getId() == R.id.imv_add) {
            showInviteDialog();
        } else if (view.getId() == R.id.imv_search) {

        }
    }

    /**
     * 显示输入对话框
     */
    private void showInviteDialog() {
        InviteDriverDialogFragment dialogFragment = InviteDriverDialogFragment.newInstance();
        dialogFragment.setOnInviteClickListener(new InviteDriverDialogFragment.OnInviteClickListener() {
            @Override
            public void onInviteClick(String identityNo, String name) {
                // Only the identity number is required; an empty name still goes on to
                // inviteDriver.
                if (TextUtils.isEmpty(identityNo)) {
                    Toast.makeText(DriverListActivity.this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    inviteDriver(identityNo, name);
                }
            }
        });
        // The listener is set before the dialog is added, so the callback exists once the dialog
        // shows. The dialog is added under a fixed tag and committed in one transaction.
        getSupportFragmentManager().beginTransaction()
                .add(dialogFragment, "InviteDriverDialogFragment")
                .show(dialogFragment)
                .commit();
    }

    /**
     * 邀请驾驶员
     *
     * @param identityNo
     * @param name
     */
    private void inviteDriver(String identityNo, String name) {

        // The two fields are serialized by Gson into a JSON object with identityNo and name keys
        // and sent as the request body.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("identityNo", identityNo);
        paramsMap.put("name", name);

        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);

        // The progress dialog is shown before subscribing so that it covers the whole request.
        ProgressDialogUtil.showProgressDialog(this);

        ApiObserver<String> observer = new ApiObserver<String>(this) {
            @Override
            protected void _onNext(String response) {
                Toast.makeText(DriverListActivity.this, response, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // A 409 status in the error text is mapped to a fixed not-found message; any other
                // error text is shown as received.
                if (message.contains("409")) {//没有找到驾驶员，请检查身份证号和姓名是否有误
                    Toast.makeText(DriverListActivity.this, "没有找到驾驶员，请检查身份证和姓名", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DriverListActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Sent as a UTF-8 JSON body. The transformer is applied before subscribe, so the
        // observer's callbacks run after it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiFactory.createService(IDriverService.class, this)
                .inviteDriver(body)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }

    @Override
    protected void init() {
        initToolbar("驾驶员");

        List<Fragment> fragments = new ArrayList<>();

        //权限控制tab显示消失（根据是否可以提交驾驶员/车辆）
        boolean isCanSubmit = false;
        LoggerUtil.d(TAG, "orgType: " + SpValueUtils.getOrgType(this));
        // Only organization types "10", "11" and "12" get the to-submit page. For them fragments
        // holds five pages; for any other type it holds four, starting at the to-approve page.
        if (TextUtils.equals(SpValueUtils.getOrgType(this), "10") ||
                TextUtils.equals(SpValueUtils.getOrgType(this), "11") ||
                TextUtils.equals(SpValueUtils.getOrgType(this), "12")) {

            isCanSubmit = true;
            //可以提交申请，增加待提交的fragment
            ToSubmitFragment toSubmitFragment = ToSubmitFragment.newInstance();
            fragments.add(toSubmitFragment);
        }

        ToApproveFragment toApproveFragment = ToApproveFragment.newInstance();
        PassedFragment passedFragment = PassedFragment.newInstance();
        RefusedFragment refusedFragment = RefusedFragment.newInstance();
        AllDriverListFragment allDriverListFragment = AllDriverListFragment.newInstance();

        // This order must match tabTitleList: to-approve, passed, refused, then all.
        fragments.add(toApproveFragment);
        fragments.add(passedFragment);
        fragments.add(refusedFragment);
        fragments.add(allDriverListFragment);
        //ViewPager加载adapter
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Tab taps jump straight to the matching page with no scroll animation; only selection is
        // handled.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The reverse link: swiping pages moves the tab selection, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        initTabs(isCanSubmit);
        viewPager.setCurrentItem(0);
        // A limit of 4 keeps up to four pages on each side of the current one alive. With at most
        // five pages, none is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * 初始化标签
     *
     * @param isCanSubmit
     */
    private void initTabs(boolean isCanSubmit) {

        //没有待提交标签时应该把标题从集合中移除
        if (!isCanSubmit) {
            // Removes "待提交" so the titles shift down one place and line up with the four pages
            // built without the submit page.
            tabTitleList.remove(0);
        }

        // Clears any tabs already present so that tab i gets title i and the tab count equals the
        // page count.
        tabLayout.removeAllTabs();

        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }
    }

    /**
     * 获取自定义标签视图
     *
     * @param i index
     * @return View
     */
    private View getTabView(int i) {
        // Inflated without a parent for use as a tab's custom view; only its title text is filled,
        // from tabTitleList at index i.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_view_driver, null, false);
        TextView tv_title = v.findViewById(R.id.tv_title);
        tv_title.setText(tabTitleList.get(i));
        return v;
    }

}
