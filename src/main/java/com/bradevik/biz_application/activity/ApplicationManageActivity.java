/*
 * Shows the applications for one template in three swipeable lists: created by the user, awaiting
 * approval, and already approved. The template id, name, comment-required value and tips come from
 * the launching Intent. init reads those extras, builds three list fragments from the same four
 * arguments, and links the TabLayout and ViewPager both ways so that either one moves the other. A
 * server permission query decides whether the toolbar's right-hand add action is shown; its answer
 * is kept in isAddPermit, which the click handler checks before opening AddApplicationActivity.
 * Fragments can call refreshTabs later to put item counts into the tab titles.
 */
package com.bradevik.biz_application.activity;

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

import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.fragment.AppCreatedListFragment;
import com.bradevik.biz_application.fragment.AppHasApprovedListFragment;
import com.bradevik.biz_application.fragment.AppToApproveListFragment;
import com.bradevik.biz_application.net.ApplicationApiService;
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

public class ApplicationManageActivity extends BaseActivity {

    @BindView(R2.id.toolbar_righttxt)
    TextView tvRight;

    @BindView(R2.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R2.id.tl_application)
    TabLayout tabLayout;

    /**
     * Tab labels in page order; getTabView reads this list by index, so it must be filled before
     * any tab is built.
     */
    private List<String> tabTitleList = new ArrayList<>();
    private String templateId = "";
    private String templateName = "";

    /**
     * Set only by the permission query's success callback, and false until a reply whose result is
     * "Y" arrives.
     */
    private boolean isAddPermit = false;
    private String commentRequired = "";
    private String tips = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_application_manage;
    }

    @Override
    protected void init() {
        templateId = getIntent().getStringExtra("templateId");
        templateName = getIntent().getStringExtra("templateName");
        // The int extra is turned into a string, so a missing extra becomes "0" rather than null.
        commentRequired = String.valueOf(getIntent().getIntExtra("commentRequired", 0));
        tips = getIntent().getStringExtra("tips");
        initToolbar(templateName);
        // The click sends the query again, but the check below reads isAddPermit as it already
        // stands, because the query's reply reaches the observer later.
        initToolbarRight("新增", v -> {
            queryCertAddPermission();

            Intent intent = new Intent(ApplicationManageActivity.this, AddApplicationActivity.class);
            intent.putExtra("templateId", templateId);
            intent.putExtra("templateName", "新增" + templateName);
            intent.putExtra("isEdit", false);
            if (isAddPermit) {
                startActivity(intent);
            }

        });
        // Hidden until the permission reply reports "Y", so users without permission never see the
        // add action.
        tvRight.setVisibility(View.GONE);
        queryCertAddPermission();

        AppCreatedListFragment appCreatedListFragment = AppCreatedListFragment.newInstance(templateId, commentRequired, tips, templateName);
        AppToApproveListFragment appToApproveListFragment = AppToApproveListFragment.newInstance(templateId, commentRequired, tips, templateName);
        AppHasApprovedListFragment appHasApprovedListFragment = AppHasApprovedListFragment.newInstance(templateId, commentRequired, tips, templateName);

        // The order of insertion fixes page positions 0, 1 and 2, which must match the tab order
        // built in initTabs and the positions refreshTabs accepts.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(appCreatedListFragment);
        fragmentList.add(appToApproveListFragment);
        fragmentList.add(appHasApprovedListFragment);
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without the swipe animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Feeds page swipes back into the tab bar, so with the listener above, tabs and pages stay
        // in step whichever one the user moves.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Adding the first tab selects it and moves the pager to page 0 through the listener
        // above, so setCurrentItem(1) must come afterwards to open on the pending-approval page.
        initTabs();
        viewPager.setCurrentItem(1);
        // A limit of 2 keeps all three pages alive while off screen, so each fragment loads its
        // list once and keeps it.
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * 判断是否有新增权限
     */
    private void queryCertAddPermission() {
        Map<String, String> map = new HashMap<>();

        // The template id, plus the org and user values stored on the device, identify whose
        // permission is asked; type is fixed at "6", the same value ApplicationTypeActivity sends.
        map.put("appTempId", templateId);
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId((this)));
        map.put("orgType", SpValueUtils.getOrgType(this));
        map.put("type", "6");
        ApiFactory.createService(ApplicationApiService.class, this)
                .queryCertAddPermission(map)
                .compose(new ApplyUiTransTransformer<Map<String, String>>())
                .subscribe(new ApiObserver<Map<String, String>>(this) {
                    @Override
                    protected void _onNext(Map<String, String> s) {
                        String result = s.get("result");
                        // TextUtils.equals accepts null, so a reply without a result key counts as
                        // no permission.
                        isAddPermit = TextUtils.equals(result, "Y");
                        tvRight.setVisibility(isAddPermit ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        Toast.makeText(ApplicationManageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initTabs() {
        // Clearing first lets this run again without doubling the titles; removeAllTabs below does
        // the same for the tab bar.
        tabTitleList.clear();
        // default
        tabTitleList.add("我发起的" + " (" + 0 + ")");
        tabTitleList.add("待审批" + " (" + 0 + ")");
        tabTitleList.add("已审批" + " (" + 0 + ")");

        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }
    }

    /**
     * Rewrites the tab at fragmentPosition to show total; for example, (1, 5) sets tab 1 to "待我审批
     * (5)". Positions outside 0 to 2 are ignored. The tabs must already carry the custom views
     * that initTabs gives them.
     */
    public void refreshTabs(int fragmentPosition, int total) {
        String tabTxtStr;
        switch (fragmentPosition) {
            case 0:
                tabTxtStr = "我发起的" + " (" + total + ")";
                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.order_title)).setText(tabTxtStr);
                break;
            case 1:
                tabTxtStr = "待我审批" + " (" + total + ")";
                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.order_title)).setText(tabTxtStr);
                break;
            case 2:
                tabTxtStr = "我已审批" + " (" + total + ")";
                ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.order_title)).setText(tabTxtStr);
                break;
            default:
                break;
        }
    }


    private View getTabView(int position) {
        // Inflated with no parent; its order_title text view is the one refreshTabs later finds to
        // change the count.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view_credential, null);
        TextView txt = view.findViewById(R.id.order_title);
        txt.setText(tabTitleList.get(position));
        return view;
    }


}
