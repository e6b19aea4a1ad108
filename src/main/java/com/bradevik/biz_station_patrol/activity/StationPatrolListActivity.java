/*
 * Hosts two list fragments in a ViewPager, with a matching two-tab TabLayout and a toolbar holding
 * back and search buttons. Selecting a tab moves the pager, and a TabLayoutOnPageChangeListener
 * moves the tab back on swipes, so each follows the other. The fragment order and the title order
 * must agree: page 0 is the construct fragment under "工地" and page 1 is the earth fragment under
 * "土场".
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.fragment.StationConstructFragment;
import com.bradevik.biz_station_patrol.fragment.StationEarthFragment;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StationPatrolListActivity extends BaseActivity {

    @BindView(R2.id.tl_station)
    TabLayout tabLayout;
    @BindView(R2.id.vp_fragment)
    ViewPager viewPager;

    private List<String> tabTitleList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_patrol;
    }



    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar).init();
        List<Fragment> list = new ArrayList<>();

        StationConstructFragment constructFragment = StationConstructFragment.newInstance();
        StationEarthFragment earthFragment = StationEarthFragment.newInstance();

        list.add(constructFragment);
        list.add(earthFragment);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);


        // Registered before initTabs because the first tab added to an empty TabLayout becomes
        // selected, and this listener then moves the pager to page 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        initTabs();
        viewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initTabs() {
        // Clearing both the titles and the tabs first keeps a repeat call from adding duplicates.
        tabTitleList.clear();
        tabTitleList.add("工地");
        tabTitleList.add("土场");
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }
    }

    @OnClick({R2.id.imv_left_back, R2.id.imv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        } else if (view.getId()==R.id.imv_search){
            // Opens the search screen as a plain start, not for result.
            startActivity(new Intent(this, SearchStationActivity.class));
        }
    }

    private View getTabView(int i){
        // getTabView reads tabTitleList by index, so the titles must be filled in before the tabs
        // are built.
        View title = LayoutInflater.from(this).inflate(R.layout.tab_station_header, null, false);
        TextView tabTitle = title.findViewById(R.id.station_title);
        tabTitle.setText(tabTitleList.get(i));
        return title;
    }

}
