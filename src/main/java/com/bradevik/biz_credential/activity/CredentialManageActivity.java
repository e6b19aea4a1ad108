package com.bradevik.biz_credential.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.fragment.CertCreatedListFragment;
import com.bradevik.biz_credential.fragment.CertHasApprovedListFragment;
import com.bradevik.biz_credential.fragment.CertToApproveListFragment;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.CustomFragmentPagerAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证件管理区域
 */
public class CredentialManageActivity extends BaseActivity{

    @BindView(R2.id.tl_credential)
    TabLayout tabLayout;//证件页签
    @BindView(R2.id.vp_fragment)
    ViewPager viewPager;//viewpager
    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;//新增

    /**
     * Titles for the three tabs, filled by initTabs and read by position in getTabView.
     */
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * These "" defaults are overwritten in init, so an extra missing from the intent leaves the
     * field null, not empty.
     */
    private String templateId = "";//模板id
    private String templateName = "";//模板名称
    /**
     * Starts false and is set only when a queryCertAddPermission response arrives. Until then the
     * add button stays hidden and the add action does nothing.
     */
    private boolean isAddPermit = false;//是否存在新增权限
    private String commentRequired = "";//发证时填写备注 Y N
    private String tips = "";//注意事项

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credential_manage;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void init() {
        templateId = getIntent().getStringExtra("templateId");
        templateName = getIntent().getStringExtra("templateName");
        commentRequired = getIntent().getStringExtra("commentRequired");
        tips = getIntent().getStringExtra("tips");
        initToolbar(templateName);
        // The click handler starts a new permission query, but the result arrives asynchronously.
        // The check below uses the value from the last completed query, not this one. The
        // new-credential screen opens in create mode (isEdit false) only when that value is true.
        initToolbarRight("新增", view -> {
            queryCertAddPermission();
            Intent intent = new Intent(CredentialManageActivity.this, AddCredentialActivity.class);
            intent.putExtra("templateId", templateId);
            intent.putExtra("templateName", "新增证件");
            intent.putExtra("isEdit", false);
            if(isAddPermit) {//存在新增权限
                startActivity(intent);
            }
        });
        // Hidden until the permission query answers Y.
        tvRight.setVisibility(View.GONE);
        queryCertAddPermission();

        // All three fragments get the same three values. Their order in list sets the page
        // positions 0, 1 and 2, which match the tabs and the cases in refreshTabs.
        CertCreatedListFragment createdFragment = CertCreatedListFragment.newInstance(templateId, commentRequired, tips);
        CertToApproveListFragment toApproveFragment = CertToApproveListFragment.newInstance(templateId, commentRequired, tips);
        CertHasApprovedListFragment approvedFragment = CertHasApprovedListFragment.newInstance(templateId, commentRequired, tips);

        List<Fragment> list = new ArrayList<>();
        list.add(createdFragment);
        list.add(toApproveFragment);
        list.add(approvedFragment);

        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        // Tab taps switch pages without animation, and the page-change listener moves the tab
        // selection when the user swipes, so the two stay in step.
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
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Adds the tabs. Page 1, the awaiting-approval list, is then shown first. An offscreen
        // limit of 2 with only three pages keeps all three fragments alive, even from page 0.
        initTabs();
        viewPager.setCurrentItem(1);//tab2
        viewPager.setOffscreenPageLimit(2);//设置预加载页面个数
    }

    /**
     * 获取存证范围是否存在新增权限
     */
    private void queryCertAddPermission() {
        // Sends the template id along with the user's org id, user id and org type read through
        // SpValueUtils.
        Map<String, String> map = new HashMap<>();
        map.put("certTempId", templateId);
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId(this));
        map.put("orgType", SpValueUtils.getOrgType(this));

        ApiFactory.createService(CertApiService.class, this).queryCertAddPermission(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<Map<String, String>>(this) {
                    @Override
                    protected void _onNext(Map<String, String> o) {
                        // Only an exact "Y" in the result entry grants permission. A missing key
                        // gives null, which compares unequal, so permission stays false.
                        String addPermission = o.get("result");
                        isAddPermit = TextUtils.equals(addPermission, "Y");
                        tvRight.setVisibility(isAddPermit ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        Toast.makeText(CredentialManageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initTabs() {//处理tab页
        // Clears both the title list and any existing tabs. A repeated call therefore rebuilds
        // exactly three tabs with counts back at 0 instead of adding more.
        tabTitleList.clear();
        tabTitleList.add("我发起的 (0)");
        tabTitleList.add("待审批 (0)");
        tabTitleList.add("已审批 (0)");

        tabLayout.removeAllTabs();
        //添加tabLayout的各个Tab
        for (int i = 0; i < tabTitleList.size(); i++) {
            //新建Tab
            TabLayout.Tab tab = tabLayout.newTab();
            //设置每个Tab显示的文字
            View tabView = getTabView(i);
            // A custom view is used so refreshTabs can later find its order_title text by id.
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * 刷新tab
     */
    @SuppressLint("DefaultLocale")
    public void refreshTabs(int posotion, int count) {
        // Position picks tab 0, 1 or 2, and any other value changes nothing. getTabAt returns null
        // for a tab that does not exist, so this must run only after initTabs has added the tabs.
        // Example: refreshTabs(1, 5) sets the second tab's text to 待我审批 (5).
        switch (posotion) {
            case 0:
                String name1 = "我发起的 (" + count + ")";
                TextView title1 = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.order_title);
                title1.setText(name1);
                break;
            case 1:
                String name2 = "待我审批 (" + count + ")";
                TextView title2 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.order_title);
                title2.setText(name2);
                break;
            case 2:
                String name3 = "我已审批 (" + count + ")";
                TextView title3 = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.order_title);
                title3.setText(name3);
                break;
        }
    }

    @SuppressLint("InflateParams")
    private View getTabView(int position) {
        // Inflated with no parent because TabLayout attaches it through setCustomView.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_view_credential, null, false);
        TextView tv = v.findViewById(R.id.order_title);
        String tabName = tabTitleList.get(position);
        tv.setText(tabName);
        return v;
    }
}
