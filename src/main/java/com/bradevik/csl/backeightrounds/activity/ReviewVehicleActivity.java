/*
 * Shows two review lists, transfer review and stop-service review, as ViewPager pages behind a
 * two-tab TabLayout. Tabs and pages are linked both ways: selecting a tab jumps the pager, and
 * swiping a page moves the tab selection. The tabs use custom views inflated from a shared layout,
 * one per entry of tabTitle, in the same order as the fragment list.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehiclePageAdapter;
import com.bradevik.csl.backeightrounds.fragment.StopServiceReviewFragment;
import com.bradevik.csl.backeightrounds.fragment.TransferReviewFragment;

import java.util.ArrayList;
import java.util.List;

public class ReviewVehicleActivity extends BaseActivity {
    @BindView(R.id.tab_layout_review)
    TabLayout tabLayout;
    @BindView(R.id.vp_review_fragment)
    ViewPager viewPager;
    private TextView tvTabTitleFirst;//过户审核标签
    private TextView tvTabTitleSecond;//报停审核标签

    /**
     * Index i titles page i, so this array and the fragment list must keep the same length and
     * order.
     */
    private String[] tabTitle = new String[]{"过户审核","报停审核"};


    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_vehicle_review).init();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TransferReviewFragment.newInstance());//1过户审核
        fragments.add(StopServiceReviewFragment.newInstance());//2报停审核
        // The adapter gets the fragment list in tab order: transfer at position 0, stop-service at
        // position 1.
        viewPager.setAdapter(new VehiclePageAdapter(getSupportFragmentManager(),fragments));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false skips the scroll animation, so switching tabs jumps straight to
                // the page.
                viewPager.setCurrentItem(tab.getPosition(),false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Keeps the tab selection in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Tabs are added after the listener is registered, so the first added tab's automatic
        // selection also reaches the pager.
        initTabs();
    }

    /**
     * 初始化Tab标题
     */
    private void initTabs(){
        // Removing existing tabs first stops a repeated call from adding duplicates.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View  view = getTabView(i);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    private View getTabView(int position) {
        // Inflated without a parent. The tab holds it once it is set as the tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view_common, null, false);
        // Only positions 0 and 1 get a title. Any other position would return a tab view with the
        // layout's own text.
        if (position == 0) {
            tvTabTitleFirst = view.findViewById(R.id.tab_title);
            tvTabTitleFirst.setText(tabTitle[position]);
        } else if (position == 1) {
            tvTabTitleSecond = view.findViewById(R.id.tab_title);
            tvTabTitleSecond.setText(tabTitle[position]);
        }
        return view;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_review_vehicle;
    }

    @OnClick({R.id.imv_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
        }
    }
}
